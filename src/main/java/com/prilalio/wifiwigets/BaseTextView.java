/*
 * AppCompatTextView that paints a rounded, optionally filled and stroked background under its
 * text, sizes its compound drawables to a square, and switches drawables and text colour between a
 * normal set and a selected ("click") set. The constructor reads the custom attributes, and any
 * click drawable that is absent falls back to the normal one. onDraw applies drawable bounds once
 * after construction or a size change, picks the drawable set by selection state, paints fill and
 * stroke, and then lets TextView draw. The toggleClickState methods change selection and text
 * colour together.
 */
package com.prilalio.wifiwigets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilalio.wifirecorder.R;

/**
 * 描述：
 * 1、可以工具设置Drawable大小
 * 2、点击状态自动切换图片文字颜色
 * 3、背景圆角边框自定义
 */

public class BaseTextView extends AppCompatTextView {

    /**
     * While true, the next onDraw sets drawable bounds and text colour for the current state;
     * onSizeChanged sets it back to true.
     */
    private boolean isInit = true;
    private int textHeight;

    /**
     * The constructor overwrites these defaults with attribute values that default to 0, so an
     * unset size makes init return early.
     */
    private float drawableSize = 50;//显示图片的大小
    private float drawableOffset = 20;//显示图片的大小偏移
    private float drawablePadding = 0; //图片与文字间距
    private float radius = 0;//边框圆角度角
    private int strokeColor = 0;//边框颜色 默认透明
    private int solidColor = 0; //填充颜色 默认透明
    private float strokeWidth;

    /**
     * Read during field initialisation, after the super constructor has applied the XML text
     * colour.
     */
    private int textColor = getTextColors().getDefaultColor();//默认状态的文字颜色
    private int textColorClick;

    public Drawable mLeftDrawable;
    public Drawable mTopDrawable;
    public Drawable mRightDrawable;
    public Drawable mBottomDrawable;

    public Drawable mLeftDrawableClick;
    public Drawable mRightDrawableClick;
    public Drawable mTopDrawableClick;
    public Drawable mBottomDrawableClick;

    private Drawable mLeftDrawableTemp;
    private Drawable mTopDrawableTemp;
    private Drawable mRightDrawableTemp;
    private Drawable mBottomDrawableTemp;

    private Paint mStrockPaint;

    public BaseTextView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView, defStyleAttr, 0);
        drawableSize = a.getDimension(R.styleable.BaseTextView_cdrawableSize, 0);
        drawableOffset = a.getDimension(R.styleable.BaseTextView_cdrawableOffset, 0);
        drawablePadding = a.getDimension(R.styleable.BaseTextView_cdrawablePaddding, 0);
        // Without the attribute, the selected colour equals the normal text colour.
        textColorClick = a.getColor(R.styleable.BaseTextView_textColorClick, textColor);

        // getCompoundDrawables returns the drawables in the order left, top, right, bottom.
        mLeftDrawable = getCompoundDrawables()[0];
        mTopDrawable = getCompoundDrawables()[1];
        mRightDrawable = getCompoundDrawables()[2];
        mBottomDrawable = getCompoundDrawables()[3];

        mLeftDrawableClick = a.getDrawable(R.styleable.BaseTextView_drawableLeftclick);
        mLeftDrawableClick = mLeftDrawableClick == null ? mLeftDrawable : mLeftDrawableClick;

        mRightDrawableClick = a.getDrawable(R.styleable.BaseTextView_drawableRightclick);
        mRightDrawableClick = mRightDrawableClick == null ? mRightDrawable : mRightDrawableClick;

        mTopDrawableClick = a.getDrawable(R.styleable.BaseTextView_drawableTopclick);
        mTopDrawableClick = mTopDrawableClick == null ? mTopDrawable : mTopDrawableClick;

        mBottomDrawableClick = a.getDrawable(R.styleable.BaseTextView_drawableBottomclick);
        mBottomDrawableClick = mBottomDrawableClick == null ? mBottomDrawable : mBottomDrawableClick;

        strokeWidth = a.getDimension(R.styleable.BaseTextView_tvStrokewidth, 0);
        // If the stroke width is 0, strokeColor stays 0, which is transparent.
        if (strokeWidth > 0) {
            strokeColor = a.getColor(R.styleable.BaseTextView_tvStrokecolor, 0);
        }
        solidColor = a.getColor(R.styleable.BaseTextView_tvSolidcolor, 0);

        radius = a.getDimension(R.styleable.BaseTextView_tvRadius, 0);

        a.recycle();

        mStrockPaint = new Paint();
        mStrockPaint.setAntiAlias(true);

        // Replaces any XML or theme background with transparency, so only the painted shapes show
        // behind the text.
        if (solidColor != 0 || strokeColor != 0) {
            setBackgroundColor(Color.TRANSPARENT);
        }

    }

    public BaseTextView(Context context) {
        // Chains to the three-argument constructor with null attributes and defStyleAttr 0.
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInit) {
            isInit = false;
            if (isSelected()) {
                init(mLeftDrawableClick, mTopDrawableClick, mRightDrawableClick, mBottomDrawableClick);
                setTextColor(textColorClick);
            } else {
                init(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
                setTextColor(textColor);
            }
        }

        // Runs on every frame; the bounds set by init stay on the same Drawable objects, so the
        // sizes persist.
        if (isSelected()) {
            setCompoundDrawables(mLeftDrawableClick, mTopDrawableClick, mRightDrawableClick, mBottomDrawableClick);
        } else {
            setCompoundDrawables(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
        }

        if (drawablePadding != 0) {
            setCompoundDrawablePadding((int) drawablePadding);
        }

        // Inset by strokeWidth on each side; for example, 200x80 with stroke 2 gives (2, 2, 198,
        // 78).
        RectF rectF = new RectF(strokeWidth + 0, strokeWidth + 0, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // Fill pass in solidColor; a colour of 0 leaves nothing visible.
        mStrockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStrockPaint.setStrokeWidth(strokeWidth);
        mStrockPaint.setColor(solidColor);
        canvas.drawRoundRect(rectF, radius, radius, mStrockPaint);

        // Outline pass over the same rectangle and radius in strokeColor.
        mStrockPaint.setStyle(Paint.Style.STROKE);
        mStrockPaint.setColor(strokeColor);
        canvas.drawRoundRect(rectF, radius, radius, mStrockPaint);


        // Called last, so the text and drawables are drawn over the background.
        super.onDraw(canvas);

    }

    private void init(Drawable... drawables) {
        // A drawableSize of 0 leaves the drawables at the bounds they already have and skips
        // setCompoundDrawables.
        if (drawableSize == 0) {
            return;
        }

        mLeftDrawableTemp = drawables[0];
        if (null != mLeftDrawableTemp) {
            // For offset 20 and size 50, left bounds are (20, 0, 70, 50), which shifts the icon
            // right by the offset.
            mLeftDrawableTemp.setBounds((int) drawableOffset, 0, (int) (drawableOffset + drawableSize), (int) drawableSize);
        }

        mTopDrawableTemp = drawables[1];
        if (null != mTopDrawableTemp) {
            // The top drawable shifts down by the offset: (0, 20, 50, 70) for the same numbers.
            mTopDrawableTemp.setBounds(0, (int) drawableOffset, (int) drawableSize, (int) (drawableOffset + drawableSize));
        }

        mRightDrawableTemp = drawables[2];
        if (null != mRightDrawableTemp) {
            // The right drawable shifts left by the offset: (-20, 0, 30, 50).
            mRightDrawableTemp.setBounds((int) -drawableOffset, 0, (int) (drawableSize - drawableOffset), (int) drawableSize);
        }

        mBottomDrawableTemp = drawables[3];
        if (null != mBottomDrawableTemp) {
            // The bottom drawable shifts up by the offset: (0, -20, 50, 30).
            mBottomDrawableTemp.setBounds(0, -(int) drawableOffset, (int) drawableSize, (int) (drawableSize - drawableOffset));
        }

        // setCompoundDrawables keeps the bounds set above instead of using intrinsic sizes.
        setCompoundDrawables(mLeftDrawableTemp, mTopDrawableTemp, mRightDrawableTemp, mBottomDrawableTemp);
        setCompoundDrawablePadding((int) drawablePadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Makes the next onDraw re-apply drawable bounds and text colour.
        isInit = true;
    }

    /**
     * Branches on the selection state before the flip, then inverts it; onDraw picks the drawable
     * set from the new state.
     */
    public void toggleClickState() {
        if (isSelected()) {
            init(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
            setTextColor(textColor);
        } else {
            init(mLeftDrawableClick, mTopDrawableClick, mRightDrawableClick, mBottomDrawableClick);
            init(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
            setTextColor(textColorClick);
        }
        setSelected(!isSelected());
    }

    /**
     * Sets an explicit state; the text colour follows isSelected, and onDraw chooses the matching
     * drawables.
     */
    public void toggleClickState(boolean isSelected) {
        if (!isSelected) {
            init(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
            setTextColor(textColor);
        } else {
            init(mLeftDrawableClick, mTopDrawableClick, mRightDrawableClick, mBottomDrawableClick);
            init(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
            setTextColor(textColorClick);
        }
        setSelected(isSelected);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // invalidate schedules onDraw, which repaints the outline in the new colour.
        invalidate();
    }

    public void setSolidColor(int color) {
        solidColor = color;
        invalidate();
    }

}
