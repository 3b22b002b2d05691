/*
 * Replacement of XPopup (com.lxj.xpopup), a popup library no registry serves: the builder the
 * screens show their popups with.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        /** The popup opens the soft keyboard for its focused text field when it shows. */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** The popup with this builder's settings, ready to show(). */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.autoOpenSoftInput = autoOpenSoftInput;
            return popup;
        }
    }
}
