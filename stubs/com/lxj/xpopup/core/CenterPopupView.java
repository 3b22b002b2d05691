/*
 * Replacement of XPopup's centred popup (com.lxj.xpopup), which no registry serves: the
 * implementation layout in a window centred over the activity.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
