/*
 * Draws a title backdrop that fills its whole bounds with a nearly opaque light color and outlines
 * them with a dashed grey border. Every constructor configures the shared paint identically: a 2dp
 * anti-aliased stroke with 6dp dashes separated by 6dp gaps. onDraw only uses the paint and reads
 * no other state.
 */
package com.qw.ddnote.note.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import core.base.util.screen.DpUtil;

public final class NotebookTitleBackgroundView extends View {

  /**
   * Created once per view and reused on every draw, so onDraw allocates nothing.
   */
  public final Paint paint = new Paint();

  public NotebookTitleBackgroundView(Context context) {
    super(context);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(DpUtil.dpToPx(2));
    paint.setColor(Color.parseColor("#FF999999"));
    // The interval array {6dp, 6dp} alternates 6dp of drawn line with 6dp of gap, starting at
    // phase 0.
    paint.setPathEffect(new DashPathEffect(new float[]{DpUtil.dpToPx(6f), DpUtil.dpToPx(6f)}, 0));
  }

  public NotebookTitleBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(DpUtil.dpToPx(2));
    paint.setColor(Color.parseColor("#FF999999"));
    paint.setPathEffect(new DashPathEffect(new float[]{DpUtil.dpToPx(6f), DpUtil.dpToPx(6f)}, 0));
  }

  public NotebookTitleBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(DpUtil.dpToPx(2));
    paint.setColor(Color.parseColor("#FF999999"));
    paint.setPathEffect(new DashPathEffect(new float[]{DpUtil.dpToPx(6f), DpUtil.dpToPx(6f)}, 0));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (canvas != null) {
      // In ARGB, the 0xE5 alpha is 229 of 255, so the fill is about 90% opaque.
      canvas.drawColor(0xE5FCFCFC);
      // The stroke is centered on the view's edges, so half of the 2dp line falls outside the
      // bounds.
      canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
  }
}
