/*
 * Adds nothing to AppCompatTextView; its three constructors forward, so it can be built in code or
 * inflated from XML, with or without a style attribute.
 */
package com.dorrolia.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class FMTextView extends AppCompatTextView {
    public FMTextView(Context context) {
        super(context);
    }

    public FMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
