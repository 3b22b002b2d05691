/*
 * Adds nothing to AppCompatImageView; its three constructors forward, so it can be built in code
 * or inflated from XML, with or without a style attribute.
 */
package com.dorrolia.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view.
 */
public class FMImageView extends AppCompatImageView {
    public FMImageView(Context context) {
        super(context);
    }

    public FMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
