/*
 * Draws the image itself, scaled so it fills the view and covers it on both axes. The part that
 * overflows sideways is panned by a progress value from 0 to 1, and the part that overflows
 * vertically stays centred. updateProgress and setEnableScrollbar only store state and call
 * invalidate. onDraw redoes all the geometry on each frame from the current drawable and view
 * size.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 全景背景图：图片按视图高度等比缩放，比视图宽的部分随进度（0~1）左右平移；
 * 可选在底部画一条显示当前可见范围的滚动条。
 */
public class PanoramaImageView extends AppCompatImageView {

    /**
     * Shared by every frame; its colour is a white with partial alpha, set once in the
     * constructor.
     */
    private final Paint mScrollbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEnableScrollbar = true;
    /**
     * Always kept within 0..1 by updateProgress, so offsetX in onDraw never goes past either edge
     * of the scaled image.
     */
    private float mProgress;
    private final float mScrollbarHeight;

    public PanoramaImageView(Context context) {
        this(context, null);
    }

    public PanoramaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the normal path onDraw positions the drawable itself, so this scale type only affects
        // the fallback branch that calls super.onDraw.
        setScaleType(ScaleType.MATRIX);
        // 2 dp converted to pixels, for example 6 px at density 3.
        mScrollbarHeight = 2 * getResources().getDisplayMetrics().density;
        mScrollbarPaint.setColor(0x99FFFFFF);
    }

    public void setEnableScrollbar(boolean enable) {
        if (mEnableScrollbar != enable) {
            mEnableScrollbar = enable;
            invalidate();
        }
    }

    /**
     * @param progress 0 显示最左边，1 显示最右边
     */
    public void updateProgress(float progress) {
        // Out-of-range input is clamped, so 1.4 becomes 1 (right edge) and -0.2 becomes 0 (left
        // edge).
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        // Falls back to the normal ImageView drawing when there is no drawable, when the intrinsic
        // size is unknown (non-positive), or before layout. This keeps the divisions below from
        // running on zero.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int viewW = getWidth();
        int viewH = getHeight();
        // Takes the larger of the two factors so the image covers the view. View 1080x600 and
        // image 4000x1000 give max(0.6, 0.27) = 0.6, so the drawn size is 2400x600.
        float scale = Math.max((float) viewH / d.getIntrinsicHeight(), (float) viewW / d.getIntrinsicWidth());
        float drawW = d.getIntrinsicWidth() * scale;
        float drawH = d.getIntrinsicHeight() * scale;
        // With the numbers above and progress 0.5, offsetX = (2400 - 1080) * 0.5 = 660. If the
        // width factor had won, drawW would equal viewW and the offset would be 0.
        float offsetX = (drawW - viewW) * mProgress;
        float offsetY = (drawH - viewH) / 2f;
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(scale, scale);
        // Bounds are in intrinsic pixels because the canvas scale above already maps them to
        // screen size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        canvas.restore();
        // The bar appears only when there is something to pan. An image that fits exactly gets no
        // bar.
        if (mEnableScrollbar && drawW > viewW) {
            // The bar width is the visible fraction of the view width, 1080 * 1080 / 2400 = 486.
            // At progress 0.5 its left edge is (1080 - 486) * 0.5 = 297.
            float barW = viewW * viewW / drawW;
            float barLeft = (viewW - barW) * mProgress;
            canvas.drawRect(barLeft, viewH - mScrollbarHeight, barLeft + barW, viewH, mScrollbarPaint);
        }
    }
}
