/*
 * Custom view that draws a dim full ring, a white arc from 12 o'clock whose sweep is proportional
 * to the progress, and the percentage centred inside. setProgress clamps the value and posts a
 * redraw, so it can be driven from a worker thread. onDraw reads the stored value and derives
 * every size from the current view bounds.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按进度（0~100）画一段弧，中间显示百分比。
 */
public class RoundProgressBar extends View {

    public static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private final float mRoundWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ring stroke is 3 dp in pixels; it is also used to inset the radius.
        mRoundWidth = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * Synchronized together with setProgress, so a reader on another thread sees the latest stored
     * value.
     */
    public synchronized int getProgress() {
        return mProgress;
    }

    /**
     * @param progress 0~100，超出范围的值按边界处理；可在非 UI 线程调用
     */
    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate rather than invalidate, because this may run off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the shorter side, so a 100x80 view at density 2 (stroke 6 px) gets center 40 and
        // radius 37. The ring then stays fully inside the view.
        float center = Math.min(getWidth(), getHeight()) / 2f;
        float radius = center - mRoundWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(Color.WHITE);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start angle of -90 degrees is 12 o'clock. Progress 25 gives a sweep of 360 * 25 / 100
        // = 90 degrees, clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The paint is shared with the ring, so the style and stroke are reset before drawing the
        // text.
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(radius * 0.6f);
        String text = mProgress + "%";
        float textWidth = mPaint.measureText(text);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifts the baseline by half of (ascent + descent) so the glyphs are centred vertically
        // on cy rather than sitting on it.
        canvas.drawText(text, cx - textWidth / 2f, cy - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
