/*
 * Draws the tick scale behind one time-bar row: a flat dark fill when its range is empty,
 * otherwise a grey fill with one tick per grid unit, lineLineInterval pixels apart, long where the
 * running count is a multiple of five. setDialRange must be called before drawing, since onDraw
 * reads only the two stored counts. A row itemTime grids wide puts its last tick on the right
 * edge.
 */
package com.prilalio.wifirecorder.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public class TimeBarDialView extends View {

    /**
     * Public so rows can be sized in the same pixel unit as the ticks.
     */
    public static final int lineLineInterval = 25; //刻度间距
    private static final int longLineHeight = 20;  //长刻度高度
    private static final int shortLineHeight = 10; //短刻度高度

    private int dialBackgroud = Color.GRAY;//背景色
    private int emptyBackgroud = Color.BLACK; // 空白色
    /**
     * Both are set by setDialRange: cumulantTime offsets which ticks are long, and itemTime sets
     * how many ticks are drawn.
     */
    private long cumulantTime;
    private long itemTime;
    private Paint mPaint = new Paint();

    public TimeBarDialView(Context context) {
        this(context, null);
    }

    public TimeBarDialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeBarDialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.FILL);
        // These replace the plain colours from the field initializers.
        dialBackgroud = Color.parseColor("#48494C");
        emptyBackgroud = Color.parseColor("#18181A");

    }

    public void setDialRange(long currentTime, long maxTime) {
        cumulantTime = currentTime;
        itemTime = maxTime;
    }

    public void setColor(int color) {
        dialBackgroud = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawNormal(canvas);
    }

    private void drawNormal(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清除上次绘制

        int height = getHeight();

        // A zero range is drawn in the empty colour with no ticks.
        if (itemTime == 0) {// 实时 ，无内容span
            canvas.drawColor(emptyBackgroud);
        } else {
            canvas.drawColor(dialBackgroud);

            long startTime = cumulantTime;
            long endTime = startTime + itemTime;

            // Draws itemTime + 1 ticks: with cumulantTime 3 and itemTime 4, ticks at x 0, 25, 50,
            // 75 and 100 stand for 3 to 7, and only x 50 (value 5) is long.
            for (long i = 0; i <= (endTime - startTime); i++) {//one interval, one time
                int control = (int) (i * lineLineInterval);
                if ((startTime + i) % 5 == 0) {
                    //绘制长刻度
                    mPaint.setStrokeWidth(5);
                    canvas.drawLine(control, height - longLineHeight, control, height, mPaint);
                } else {
                    //绘制短刻度
                    mPaint.setStrokeWidth(4);
                    canvas.drawLine(control, height - shortLineHeight, control, height, mPaint);
                }
            }
        }

        canvas.save();
    }
}
