package com.qw.ddnote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qw.ddnote.widget.shape.DrawShape;
import com.qw.ddnote.widget.shape.ShapeResource;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing board: shows its strokes, and while a pen is set (setPen: 126 line, 123 dashed line,
 * 127 eraser) a finger draws a new stroke in DrawShape's colour and width. The eraser clears what
 * the board's earlier strokes drew under it.
 */
public class BoardView extends View {
    private final List<ShapeResource> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int pen;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void updateDrawFromPaths(List<ShapeResource> drawPaths) {
        paths.clear();
        paths.addAll(drawPaths);
        invalidate();
    }

    public List<ShapeResource> getPaths() {
        return paths;
    }

    /** The line style or eraser a finger draws with from now on; 0: the board only shows. */
    public void setPen(int type) {
        pen = type;
    }

    /** Whether a stroke (not an eraser's) passes near this point of the board. */
    public boolean touches(float x, float y) {
        Paint near = new Paint(paint);
        near.setPathEffect(null);
        Path outline = new Path();
        Region region = new Region();
        for (ShapeResource shape : paths) {
            near.setStrokeWidth(shape.width + getResources().getDisplayMetrics().density * 24);
            near.getFillPath(path(shape), outline);
            region.setPath(outline, new Region(0, 0, getWidth(), getHeight()));
            if (shape.type != 127 && region.contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pen == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ShapeResource shape = new ShapeResource();
            shape.type = pen;
            shape.color = DrawShape.mPaintColor;
            shape.width = DrawShape.mPaintWidth;
            paths.add(shape);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            List<Float> points = paths.get(paths.size() - 1).points;
            points.add(event.getX() / getWidth());
            points.add(event.getY() / getHeight());
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        for (ShapeResource shape : paths) {
            paint.setColor(shape.color);
            paint.setStrokeWidth(shape.width);
            paint.setXfermode(shape.type == 127 ? clear : null);
            paint.setPathEffect(shape.type == 123 ? new DashPathEffect(new float[]{shape.width * 2, shape.width * 2}, 0) : null);
            canvas.drawPath(path(shape), paint);
        }
        canvas.restoreToCount(layer);
    }

    /** The stroke's line through its points, in this board's pixels. */
    private Path path(ShapeResource shape) {
        Path path = new Path();
        for (int i = 0; i < shape.points.size(); i += 2) {
            float x = shape.points.get(i) * getWidth();
            float y = shape.points.get(i + 1) * getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            }
            path.lineTo(x, y);
        }
        return path;
    }
}
