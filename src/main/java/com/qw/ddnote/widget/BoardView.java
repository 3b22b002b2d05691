package com.qw.ddnote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qw.ddnote.widget.shape.ShapeResource;

import java.util.ArrayList;
import java.util.List;

/** A page's drawing board: holds the strokes drawn on it. */
public class BoardView extends View {
    private final List<ShapeResource> paths = new ArrayList<>();

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateDrawFromPaths(List<ShapeResource> drawPaths) {
        paths.clear();
        paths.addAll(drawPaths);
        invalidate();
    }
}
