package com.qw.ddnote.widget.shape;

import android.graphics.Color;

/** The drawing board's pen: width, colour (ARGB), and the colour's hex digits and alpha as text. */
public abstract class DrawShape {
    public static float mPaintWidth = 6;
    public static int mPaintColor = Color.BLACK;
    public static String mPaintColorStr = "000000";
    public static String mPaintColortransparent = "ff";
}
