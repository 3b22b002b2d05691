package com.qw.ddnote.widget.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke drawn on the board: the pen's line style (type: 126 line, 123 dashed line, 127 eraser),
 * colour (ARGB) and width (px), and its points as x, y pairs in fractions of the board's size.
 * A drawing is saved as the JSON of its strokes.
 */
public class ShapeResource {
    public int type;
    public int color;
    public float width;
    public List<Float> points = new ArrayList<>();
}
