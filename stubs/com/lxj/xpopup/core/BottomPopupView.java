/*
 * Replacement of XPopup's bottom sheet (com.lxj.xpopup), which no registry serves: the
 * implementation layout in a full-width window at the bottom of the activity.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM);
    }
}
