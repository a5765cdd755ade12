/*
 * Draws a nine-patch image clipped from the left so that only the share matching progress shows,
 * like a fill bar. setProgress clamps and stores the value, then schedules a redraw on the main
 * thread; onDraw turns the value into a clip width.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.view.View;

public class ClipProgress extends View {
    private NinePatchDrawable progressDrawable;
    private int progress;
    private int max;
    private int min;
    private Rect rc;

    public ClipProgress(Context context) {
        super(context);
        init();
    }

    private void init() {
        rc = new Rect(0, 0, 0, 0);
        progress = 0;
        max = 100;
        min = 0;
        progressDrawable = null;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped into min..max, which init fixes at 0 and 100. For example, 150 becomes 100 and
        // -5 becomes 0.
        int pro = Math.max(min, progress);
        pro = Math.min(max, pro);
        // An unchanged value skips the redraw.
        if (this.progress == pro) {
            return;
        }
        this.progress = pro;
        if (isInEditMode())
            invalidate();
        // invalidate must run on the UI thread, so a call from any other thread posts it to the
        // view's queue instead.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId())
            invalidate();
        else
            post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rc != null) {
            // The clip width scales the view width by progress over max, using integer division.
            // For example, a 300 px view at progress 40 shows 300*40/100 = 120 px.
            rc.right = getWidth() * progress / max;
            rc.bottom = getHeight();
            canvas.clipRect(rc, Region.Op.INTERSECT);
        }
        if (progressDrawable != null) {
            // The drawable always spans the full view; the clip, not the bounds, hides the
            // unfilled part.
            progressDrawable.setBounds(0, 0, getWidth(), getHeight());
            progressDrawable.draw(canvas);
        }
    }

    public void setDrawable(NinePatchDrawable drawable) {
        progressDrawable = drawable;
    }

}
