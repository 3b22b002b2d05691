/*
 * Caches one typeface in a static field and applies it to text views. initialize loads the asset
 * only on its first call, and later setFont calls reuse it.
 */
package com.qw.ddnote.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import core.base.util.screen.DpUtil;

/** The diary screens' helpers: their typeface (assets/fonts/font1.ttf) and dp sizes. */
public class Utils {
    private static Typeface typeface;

    public static void initialize(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font1.ttf");
        }
    }

    public static void setFont(Context context, TextView textView) {
        initialize(context);
        textView.setTypeface(typeface);
    }

    /**
     * dp2px and dip2px give the same result, since both come from DpUtil.dpToPx.
     */
    public static int dp2px(Context context, int dp) {
        return DpUtil.dpToPx(dp);
    }

    public static int dip2px(int dp) {
        return DpUtil.dpToPx(dp);
    }
}
