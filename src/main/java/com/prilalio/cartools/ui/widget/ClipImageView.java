/*
 * Lets the user pan and pinch an image behind a fixed square crop box, and returns the pixels
 * inside it. resetMatrix scales the image to cover the box whenever a bitmap is set or the size
 * changes. Touch moves and the scale listener then post translations and scales to that same
 * matrix, each followed by checkBorder so that no gap opens inside the box. clip renders the view
 * and cuts out the box, so it needs a laid-out view.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 头像/二维码裁剪用的图片视图：单指拖动、双指缩放，图片始终盖满裁剪框。
 * 裁剪框与 {@link ClipView} 画的框一致：左右各留 {@link ClipView#BORDERDISTANCE}，正方形，垂直居中。
 * {@link #clip()} 返回框内的图像。
 */
public class ClipImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Zoom limit relative to the cover-the-box scale, allowing up to four times mMinScale.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    private final PointF mLastPoint = new PointF();
    /**
     * Smallest scale at which the image still covers the crop box; set by resetMatrix.
     */
    private float mMinScale;
    /**
     * True only during a single-finger drag that began with ACTION_DOWN.
     */
    private boolean mDragging;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMatrix = new Matrix();
        mScaleDetector = new ScaleGestureDetector(context, this);
        // The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * 裁剪框在视图中的位置
     */
    private RectF getClipRect() {
        int width = getWidth();
        int height = getHeight();
        // Example, taking a width of 720, a height of 1000 and a border distance of 60: side =
        // 600, so the box spans x 60 to 660 and y 200 to 800.
        int side = width - 2 * ClipView.BORDERDISTANCE;
        return new RectF(ClipView.BORDERDISTANCE, (height - side) / 2f,
                ClipView.BORDERDISTANCE + side, (height + side) / 2f);
    }

    /**
     * 初始状态：图片按能盖满裁剪框的最小比例缩放，并居中在框内。
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Returns early until the view is laid out and has a drawable; drawables with no intrinsic
        // size, which report -1, are skipped too.
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF clip = getClipRect();
        // Example: a 400x300 image and a 600x600 box give scale max(1.5, 2) = 2. The image becomes
        // 800x600 and is centred on the box, hanging 100 px over on each side horizontally.
        mMinScale = Math.max(clip.width() / dw, clip.height() / dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        mMatrix.postTranslate(clip.centerX() - dw * mMinScale / 2f, clip.centerY() - dh * mMinScale / 2f);
        setImageMatrix(mMatrix);
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reading only the x scale is enough because the matrix is only ever scaled uniformly and
        // translated.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 移动或缩放后把图片拉回，保证裁剪框内没有空白。
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the image bounds through the matrix to find where the image sits on screen now.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        RectF clip = getClipRect();
        float dx = 0;
        float dy = 0;
        // Because the scale never drops below mMinScale, the image is at least as big as the box,
        // so on each axis at most one side can show a gap. For example, a left edge at 80 with the
        // box left at 60 shifts the image by -20. The caller must apply the matrix afterwards.
        if (rect.left > clip.left) {
            dx = clip.left - rect.left;
        } else if (rect.right < clip.right) {
            dx = clip.right - rect.right;
        }
        if (rect.top > clip.top) {
            dy = clip.top - rect.top;
        } else if (rect.bottom < clip.bottom) {
            dy = clip.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so it can start a pinch before the drag logic
        // runs.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastPoint.set(event.getX(), event.getY());
                mDragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends dragging for the rest of the gesture, so lifting one finger
                // of a pinch doesn't make the image jump.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastPoint.x, event.getY() - mLastPoint.y);
                    checkBorder();
                    setImageMatrix(mMatrix);
                }
                // The last point is updated on every move, even when not dragging, so each delta
                // stays relative to the previous event.
                mLastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getCurrentScale();
        float factor = detector.getScaleFactor();
        float target = scale * factor;
        // Clamps the factor so the resulting scale stays between mMinScale and 4 * mMinScale. For
        // example, scale 2, min 1 and factor 0.4 would give 0.8, so the factor becomes 0.5 and the
        // scale lands on 1.
        if (target < mMinScale) {
            factor = mMinScale / scale;
        } else if (target > mMinScale * MAX_SCALE_TIMES) {
            factor = mMinScale * MAX_SCALE_TIMES / scale;
        }
        // Scaling about the pinch focus keeps the point under the fingers fixed, and the border
        // check then pulls the edges back.
        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        checkBorder();
        setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 裁剪：把视图当前画面画到位图上，取裁剪框内的部分。
     */
    public Bitmap clip() {
        // Renders the view at its current size; a view that hasn't been laid out has zero size,
        // and Bitmap.createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        RectF clip = getClipRect();
        Bitmap clipped = Bitmap.createBitmap(bitmap, (int) clip.left, (int) clip.top,
                (int) clip.width(), (int) clip.height());
        // createBitmap can return the source itself when the crop covers all of it, so the full
        // frame is recycled only when a separate bitmap came back.
        if (clipped != bitmap) {
            bitmap.recycle();
        }
        return clipped;
    }
}
