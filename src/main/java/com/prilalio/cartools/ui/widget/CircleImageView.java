/*
 * Draws the current image as a centre-cropped circle. Every image setter and the constructor's
 * init call initBitmap, which gets a bitmap, wraps it in a clamped BitmapShader and recomputes the
 * shader matrix. onSizeChanged recomputes the matrix for the new size, and onDraw fills the
 * inscribed circle with that shader. Nothing is drawn while there is no bitmap.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prilalio.cartools.util.BitmapUtils;

/**
 * 圆形头像：把当前图片按 centerCrop 缩放后画进视图内切圆里，圆外透明。
 */
public class CircleImageView extends AppCompatImageView {

    // 父类构造时（XML 里写了 src）就会回调 setImageDrawable，此时字段还没初始化，
    // 所以 initBitmap 在 mReady 之前什么也不做，构造结束后再补一次。
    private Paint mBitmapPaint;
    /**
     * Reused for every size or image change, and reset before each use.
     */
    private Matrix mShaderMatrix;
    private boolean mReady;
    /**
     * Kept so that updateShaderMatrix can read the bitmap's size.
     */
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShaderMatrix = new Matrix();
        // mReady is set before the first initBitmap, so an image set during super construction is
        // picked up here.
        mReady = true;
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShaderMatrix();
    }

    private void initBitmap() {
        if (!mReady) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mBitmap = null;
        } else if (drawable instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables that aren't bitmaps are rendered into a new bitmap by the helper.
            mBitmap = BitmapUtils.drawableToBitmap(drawable);
        }
        if (mBitmap != null) {
            // CLAMP repeats the edge pixels, which never show because the centre crop makes the
            // bitmap cover the whole content area.
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mBitmapShader);
        } else {
            mBitmapShader = null;
            mBitmapPaint.setShader(null);
        }
        updateShaderMatrix();
        invalidate();
    }

    /**
     * centerCrop：取宽高缩放比中较大的一个，图片居中。
     */
    private void updateShaderMatrix() {
        // Skipped until the view has a size; onSizeChanged calls it again once layout provides
        // one.
        if (!mReady || mBitmapShader == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        // Example: a 100x100 content area and a 200x100 bitmap give scale = max(0.5, 1) = 1, dx =
        // (100 - 200) / 2 = -50 and dy = 0, so the middle 100x100 of the bitmap shows.
        float scale = Math.max(viewW / bw, viewH / bh);
        float dx = (viewW - bw * scale) / 2f + getPaddingLeft();
        float dy = (viewH - bh * scale) / 2f + getPaddingTop();
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmapShader == null) {
            return;
        }
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the shorter side of the content area, so a non-square view gets a
        // centred circle and the rest stays transparent.
        float radius = Math.min(viewW, viewH) / 2f;
        canvas.drawCircle(getPaddingLeft() + viewW / 2f, getPaddingTop() + viewH / 2f, radius, mBitmapPaint);
    }
}
