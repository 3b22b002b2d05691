package com.qw.ddnote.widget.BoardViewUtils;

import android.content.Context;

/** The drawing board's shared state: the application context it works in. */
public class SuperModel {
    public static Context context;

    public static void initialize(Context context) {
        SuperModel.context = context.getApplicationContext();
    }
}
