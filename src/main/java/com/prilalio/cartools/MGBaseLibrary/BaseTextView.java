/*
 * Extends the app-compat text view so that it paints a rounded fill and an optional outline behind
 * its text and swaps between a default and a "clicked" set of compound drawables and text colour.
 * The constructor reads both sets, the sizes and the colours from the BaseTextView styleable
 * attributes. onDraw picks the set that matches isSelected() on every pass, and sizes the
 * drawables through init only when isInit is set. toggleClickState flips or forces the selected
 * state, and setSelected then triggers the redraw that shows the other set.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilalio.cartools.R;

public class BaseTextView extends AppCompatTextView {

    /**
     * 标准高度
     */
    private int textHeight;
    /**
     * Set when the drawables need new bounds. It starts true, onDraw clears it after calling init,
     * and onSizeChanged sets it again.
     */
    private boolean isInit = true;
    private float drawableSize = 50f;       //drawable大小
    private float drawableOffset = 20f;   //drawable偏移量
    private float drawablePadding = 0;   //drawable与文字间距
    private float radius = 0;
    public Drawable mLeftDrawable, mRightDrawable, mTopDrawable, mBottomDrawable;//默认图片
    public Drawable mLeftDrawableClick;//点击左侧图片
    public Drawable mRightDrawableClick;//点击右侧图片
    public Drawable mTopDrawableClick;//点击上侧图片
    public Drawable mBottomDrawableClick;//点击底部图片
    private Paint mStrockPaint;
    private float strokeWidth;
    private int strokeColor = 0; //描边颜色
    private int solidColor = 0;     //填充颜色
    /**
     * Field initialisers run after the superclass constructor has applied the XML attributes, so
     * this holds the colour from android:textColor; textColorClick falls back to it when no click
     * colour is given.
     */
    private int textColor = this.getTextColors().getDefaultColor(); //默认的字符颜色
    private int textColorClick;   //点击后字符颜色

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getCompoundDrawables returns left, top, right and bottom, in that order; these four are
        // the default drawables set in XML.
        mLeftDrawable = getCompoundDrawables()[0];
        mTopDrawable = getCompoundDrawables()[1];
        mRightDrawable = getCompoundDrawables()[2];
        mBottomDrawable = getCompoundDrawables()[3];
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView, defStyleAttr, 0);
        // Attributes are read by raw index into R.styleable.BaseTextView, so the indices must
        // follow the declare-styleable order. A missing drawableSize yields 0, and init then
        // leaves every drawable's bounds as they are.
        drawableSize = ta.getDimension(2, 0);
        drawableOffset = ta.getDimension(0, 0);
        drawablePadding = ta.getDimension(1, 0);
        textColorClick = ta.getColor(7, textColor);
        //获取点击后的图片，未设置时使用默认图片
        mLeftDrawableClick = ta.getDrawable(4);
        // Each click drawable falls back to the default one for the same side, so a side with only
        // a default image keeps it when selected.
        mLeftDrawableClick = mLeftDrawableClick == null ? mLeftDrawable : mLeftDrawableClick;
        mRightDrawableClick = ta.getDrawable(5);
        mRightDrawableClick = mRightDrawableClick == null ? mRightDrawable : mRightDrawableClick;
        mTopDrawableClick = ta.getDrawable(6);
        mTopDrawableClick = mTopDrawableClick == null ? mTopDrawable : mTopDrawableClick;
        mBottomDrawableClick = ta.getDrawable(3);
        mBottomDrawableClick = mBottomDrawableClick == null ? mBottomDrawable : mBottomDrawableClick;

        //没有描边宽度 说明不需要描边，否则需要描边
        strokeWidth = ta.getDimension(11, 0);
        // With no stroke width, strokeColor stays 0 (fully transparent), so the outline pass in
        // onDraw paints nothing visible.
        if (strokeWidth > 0) {
            strokeColor = ta.getColor(10, 0);
        }
        solidColor = ta.getColor(9, 0);
        radius = ta.getDimension(8, 0);
        ta.recycle();
        mStrockPaint = new Paint();
        mStrockPaint.setAntiAlias(true);
        //设置了填充色或描边色后，设置透明背景色
        if (solidColor != 0 || strokeColor != 0) {
            // A transparent background lets the rounded rectangle drawn in onDraw show without a
            // rectangular background under its corners.
            this.setBackgroundColor(0);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // init sets bounds on the drawables, which only has to happen once per size; running it on
        // every frame would redo the same setBounds calls.
        if (isInit) {//解决onDraw多次调用的问题
            isInit = false;
            if (isSelected()) {
                init(mLeftDrawableClick
                        , mTopDrawableClick
                        , mRightDrawableClick
                        , mBottomDrawableClick);
                this.setTextColor(textColorClick);
            } else {
                init(mLeftDrawable
                        , mTopDrawable
                        , mRightDrawable
                        , mBottomDrawable);
                this.setTextColor(textColor);
            }
        }

        // setCompoundDrawables uses each drawable's existing bounds, so the set chosen here only
        // appears at the size that init gave it.
        if (isSelected()) {
            this.setCompoundDrawables(
                    mLeftDrawableClick
                    , mTopDrawableClick
                    , mRightDrawableClick
                    , mBottomDrawableClick);
        } else {
            this.setCompoundDrawables(
                    mLeftDrawable
                    , mTopDrawable
                    , mRightDrawable
                    , mBottomDrawable);
        }
        if (drawablePadding != 0) {
            this.setCompoundDrawablePadding((int) drawablePadding);
        }
        // The rectangle is inset by the stroke width on all sides, e.g. a 200×80 view with
        // strokeWidth 2 gives (2, 2, 198, 78).
        RectF rectF = new RectF(strokeWidth + 0, strokeWidth + 0, this.getWidth() - strokeWidth, this.getHeight() - strokeWidth);
        //画填充色
        mStrockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStrockPaint.setStrokeWidth(strokeWidth);
        mStrockPaint.setColor(solidColor);
        canvas.drawRoundRect(rectF, radius, radius, mStrockPaint);
        //画描边
        mStrockPaint.setStyle(Paint.Style.STROKE);
        mStrockPaint.setColor(strokeColor);
        canvas.drawRoundRect(rectF, radius, radius, mStrockPaint);
        // Calling super last puts the text and compound drawables on top of the fill and outline.
        super.onDraw(canvas);
    }


    private Drawable mLeftDrawableTemp, mTopDrawableTemp, mRightDrawableTemp, mBottomDrawableTemp;

    /**
     * @param drawables 依次为L,T,R,B
     */
    private void init(Drawable... drawables) {
        // A size of 0 means the attribute was not set, so drawables keep whatever bounds they
        // already had.
        if (drawableSize == 0)
            return;

        int left, top, right, bottom;

        mLeftDrawableTemp = drawables[0];
        mTopDrawableTemp = drawables[1];
        mRightDrawableTemp = drawables[2];
        mBottomDrawableTemp = drawables[3];

        // The left drawable is shifted right by the offset, e.g. size 50 and offset 20 give bounds
        // (20, 0, 70, 50).
        if (mLeftDrawableTemp != null) {
            left = (int) drawableOffset;
            right = (int) (drawableOffset + drawableSize);
            top = 0;
            bottom = (int) drawableSize;
            mLeftDrawableTemp.setBounds(left, top, right, bottom);

        }

        if (mTopDrawableTemp != null) {
            left = 0;
            right = (int) drawableSize;
            top = (int) drawableOffset;
            bottom = (int) (drawableSize + this.drawableOffset);
            mTopDrawableTemp.setBounds(left, top, right, bottom);
        }

        // Right and bottom drawables are shifted back by the offset, e.g. size 50 and offset 20
        // give the right one (-20, 0, 30, 50).
        if (mRightDrawableTemp != null) {
            left = (int) -drawableOffset;
            right = (int) (drawableSize - drawableOffset);
            top = 0;
            bottom = (int) (drawableSize);
            mRightDrawableTemp.setBounds(left, top, right, bottom);

        }
        if (mBottomDrawableTemp != null) {
            left = 0;
            right = (int) (drawableSize);
            top = -(int) (drawableOffset);
            bottom = (int) (drawableSize - drawableOffset);
            mBottomDrawableTemp.setBounds(left, top, right, bottom);
        }
        // Installs the drawables whose bounds were just set; a null entry leaves that side empty.
        this.setCompoundDrawables(mLeftDrawableTemp, mTopDrawableTemp, mRightDrawableTemp, mBottomDrawableTemp);
        this.setCompoundDrawablePadding((int) drawablePadding);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size forces the next onDraw to run init again.
        isInit = true;
    }

    /**
     * Bounds are set on the click set and then on the default set, so both sets are sized. The
     * default set is left installed until setSelected redraws the view and onDraw installs the set
     * for the new state.
     */
    public void toggleClickState() {
        if (isSelected()) {
            init(mLeftDrawable
                    , mTopDrawable
                    , mRightDrawable
                    , mBottomDrawable);
            this.setTextColor(textColor);

        } else {
            init(mLeftDrawableClick
                    , mTopDrawableClick
                    , mRightDrawableClick
                    , mBottomDrawableClick);
            init(mLeftDrawable
                    , mTopDrawable
                    , mRightDrawable
                    , mBottomDrawable);
            this.setTextColor(textColorClick);
        }
        // The selected state is read before it is flipped, so the branch above chose the colour
        // for the state being entered.
        this.setSelected(!isSelected());
    }


    /**
     * Sets the selected state to isSelected using the same steps as toggleClickState().
     */
    public void toggleClickState(boolean isSelected) {
        // Unlike the no-argument form, the target state comes from the caller, so calling it with
        // the current state reapplies that state's text colour.
        if (!isSelected) {
            init(mLeftDrawable
                    , mTopDrawable
                    , mRightDrawable
                    , mBottomDrawable);
            this.setTextColor(textColor);

        } else {
            init(mLeftDrawableClick
                    , mTopDrawableClick
                    , mRightDrawableClick
                    , mBottomDrawableClick);
            init(mLeftDrawable
                    , mTopDrawable
                    , mRightDrawable
                    , mBottomDrawable);
            this.setTextColor(textColorClick);
        }
        this.setSelected(isSelected);
    }

    /**
     * 设置描边色
     */
    public void setStrokeColor(int strokeColor) {
        // invalidate() makes onDraw repaint the outline with the new colour; the same holds for
        // the fill colour below.
        this.strokeColor = strokeColor;
        this.invalidate();
    }

    /**
     * 设置填充色
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        this.invalidate();
    }


}
