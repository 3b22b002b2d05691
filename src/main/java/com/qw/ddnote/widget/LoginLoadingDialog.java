package com.qw.ddnote.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The diary screens' loading indicator while a request runs. */
public class LoginLoadingDialog extends Dialog {
    public LoginLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
