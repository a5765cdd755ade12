/*
 * Draws its image as a bitmap through a shader, either as a circle sized to the view or as a
 * rounded rect, with an optional border stroke over it. The bitmap comes from src or background at
 * construction, from setImage, or from the toggle methods that swap between the original drawable
 * and the click drawable. onMeasure sizes the view from the bitmap and, for circles, stores the
 * center and radius that onDraw uses. setUpBitmapShader then centers and scales the bitmap on
 * every draw.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.prilalio.cartools.R;
import com.prilalio.cartools.util.BitmapUtils;

public class BaseImageView extends AppCompatImageView {

    private Paint mStrockPaint;
    private Paint mBitmapPaint;
    private BitmapShader bitmapShader;
    private float strokeWidth;
    private int strokeColor;
    //是否正方形
    private boolean isSquare = true;
    private static final int MIN_WIDTH = 30;
    private static final int MIN_HEIGHT = 30;
    //是否圆
    private boolean isCircle = false;
    //是否圆弧
    private boolean isRound = true;
    //圆弧大小
    private float radius = 0;
    //圆心
    private int centerX;
    private int centerY;
    private Drawable imageClick;
    private Drawable imageSrc;
    private Drawable imageBg;
    private Bitmap bitmap;

    public BaseImageView(@NonNull Context context) {
        this(context, null);
    }

    public BaseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseImageView);
        //获取边框宽度
        strokeWidth = typedArray.getDimension(R.styleable.BaseImageView_imageStrokeWidth, 0);
        //获取颜色
        if (strokeWidth > 0) {
            strokeColor = typedArray.getColor(R.styleable.BaseImageView_imageStrokeColor, 0x66000000);
        }
        //获取是否是圆形
        isCircle = typedArray.getBoolean(R.styleable.BaseImageView_isCircle, false);
        radius = typedArray.getDimension(R.styleable.BaseImageView_radius, 0);
        imageClick = typedArray.getDrawable(R.styleable.BaseImageView_imageClick);
        isSquare = typedArray.getBoolean(R.styleable.BaseImageView_isSquare, true);
        isRound = typedArray.getBoolean(R.styleable.BaseImageView_isRound, true);
        imageSrc = getDrawable();
        imageBg = getBackground();
        if (imageSrc != null) bitmap = BitmapUtils.drawableToBitmap(imageSrc);
        // When both src and background are set, the background's bitmap is the one drawn.
        if (imageBg != null) bitmap = BitmapUtils.drawableToBitmap(imageBg);
        if (imageClick != null) setClickable(true);
        // A circle is always measured square, and any nonzero radius turns on the rounded-rect
        // pass.
        if (isCircle) isSquare = true;
        if (radius != 0) isRound = true;
        typedArray.recycle();
        mStrockPaint = new Paint();
        mStrockPaint.setAntiAlias(true);
        mStrockPaint.setStyle(Paint.Style.STROKE);
        mStrockPaint.setStrokeWidth(strokeWidth);
        mStrockPaint.setColor(strokeColor);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without src, background or setImage there is nothing to size to: ImageView's measure stays.
        if (bitmap == null) return;

        // Only AT_MOST and UNSPECIFIED sizes are changed below; an EXACTLY size is kept as given.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // AT_MOST takes the bitmap side, at least 30, but never past the limit. A 200x100 bitmap
        // under AT_MOST 150 each way gives 150x100, which a square view shrinks to 100x100.
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, Math.max(w, MIN_WIDTH));
        if (heightMode == MeasureSpec.AT_MOST) height = Math.min(height, Math.max(h, MIN_HEIGHT));
        if (widthMode == MeasureSpec.UNSPECIFIED) width = Math.max(w, MIN_WIDTH);
        if (heightMode == MeasureSpec.UNSPECIFIED) height = Math.max(h, MIN_HEIGHT);

        int imageWidth = width;
        int imageHeight = height;
        if (isSquare) {
            int imageSize = Math.min(width, height);
            imageWidth = imageSize;
            imageHeight = imageSize;
        }

        // For that 100x100 circle the center is (50, 50) and radius becomes 50, replacing any
        // radius attribute.
        if (isCircle) {
            centerX = imageWidth / 2;
            centerY = imageHeight / 2;
            radius = imageWidth > imageHeight ? centerY : centerX;
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidth, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeight, heightMode);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        setUpBitmapShader();
        // isRound defaults to true, so a circle also gets the rounded-rect pass unless isRound is
        // set false; both shapes inset the outline by strokeWidth.
        if (isCircle) {
            canvas.drawCircle(centerX, centerY, radius - strokeWidth, mBitmapPaint);
            canvas.drawCircle(centerX, centerY, radius - strokeWidth, mStrockPaint);
        }
        if (isRound) {
            RectF rect = new RectF(0 + strokeWidth, 0 + strokeWidth, this.getWidth() - strokeWidth, this.getHeight() - strokeWidth);
            canvas.drawRoundRect(rect, radius, radius, mBitmapPaint);
            canvas.drawRoundRect(rect, radius, radius, mStrockPaint);
        }
    }

    private void setUpBitmapShader() {
        Matrix matrix = new Matrix();
        float scale;
        int dx, dy;
        // The bitmap is first moved so its center lands on the view center, then scaled about that
        // center.
        dx = getWidth() / 2 - bitmap.getWidth() / 2;
        dy = getHeight() / 2 - bitmap.getHeight() / 2;
        // A circle scales the shorter bitmap side to the diameter. Otherwise the larger of the two
        // ratios makes the bitmap cover the whole view, cropping the rest: a 200x100 bitmap in a
        // 100x100 view gets dx -50, dy 0 and scale 1, so 50px are cut off each side.
        if (isCircle) {
            int bitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = radius * 2 / bitmapSize;
        } else {
            scale = Math.max((getWidth() * 1.0f / bitmap.getWidth()), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.postTranslate(dx, dy);
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        // CLAMP repeats edge pixels over any area outside the bitmap; the shader is rebuilt on
        // every draw, so it follows the current bitmap and size.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        mBitmapPaint.setShader(bitmapShader);
    }

    /**
     * A null argument is ignored. Only a redraw is requested, so the size measured from the
     * earlier bitmap stays until another layout pass.
     */
    public void setImage(Bitmap b) {
        if (b == null) return;
        bitmap = b;
        invalidate();
    }

    public void setImage(Drawable d) {
        if (d == null) return;
        bitmap = BitmapUtils.drawableToBitmap(d);
        invalidate();
    }

    /**
     * Which slot is swapped depends on whether src or background existed at construction; the
     * selected state then flips.
     */
    public void toggleClickState() {
        if (isSelected()) {
            if (imageSrc != null) {
                setImageDrawable(imageSrc);
                bitmap = BitmapUtils.drawableToBitmap(imageSrc);
            }
            if (imageBg != null) {
                setBackground(imageBg);
                bitmap = BitmapUtils.drawableToBitmap(imageBg);
            }
        } else {
            if (imageSrc != null) {//Src
                setImageDrawable(imageClick);
                bitmap = BitmapUtils.drawableToBitmap(imageClick);
            }
            if (imageBg != null) {//背景
                setBackground(imageClick);
                bitmap = BitmapUtils.drawableToBitmap(imageClick);
            }
        }
        setSelected(!isSelected());
    }

    /**
     * Selection is set to the opposite of isClick before the swap and flipped after, so the view
     * ends with isSelected() equal to isClick. True shows the click drawable, and false restores
     * the original.
     */
    public void toggleClickState(boolean isClick) {
        setSelected(!isClick);
        if (isSelected()) {
            if (imageSrc != null) {
                setImageDrawable(imageSrc);
                bitmap = BitmapUtils.drawableToBitmap(imageSrc);
            }
            if (imageBg != null) {
                setBackground(imageBg);
                bitmap = BitmapUtils.drawableToBitmap(imageBg);
            }
        } else {
            if (imageSrc != null) {//Src
                setImageDrawable(imageClick);
                bitmap = BitmapUtils.drawableToBitmap(imageClick);
            }
            if (imageBg != null) {//背景
                setBackground(imageClick);
                bitmap = BitmapUtils.drawableToBitmap(imageClick);
            }
        }
        setSelected(!isSelected());
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        mStrockPaint.setColor(strokeColor);
        invalidate();
    }


}
