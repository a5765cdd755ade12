/*
 * Draws a horizontal progress bar as two round-capped lines, a background track and a coloured
 * progress segment, optionally topped by a bubble (a rounded rectangle plus a small triangle) that
 * shows the whole-number percentage. Progress is a 0–100 value in mProgress, which onDraw maps to
 * an x position between the side paddings. setCurrentProgress sets it directly, while
 * setProgressWithAnimation drives it with a ValueAnimator. When progressColor is -1, a second
 * animator also blends the paint colour from curcolor to progressEndColor. Attributes and sizes
 * are fixed in the constructor, and the paints and animators are reused across frames and calls.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.prilalio.cartools.R;

import java.text.DecimalFormat;

/**
 * 自定义进度条组件
 */
public class BaseProgressBar extends View {
    //整个控件的高度
    private int mViewHeight;
    //进度条的宽度
    private int progressPaintWidth;
    //进度条的上边距
    private int progressMarginTop;
    //进度tip的高度
    private int tipHeight;
    //进度tip的宽度
    private int tipWidth;
    //tip画笔的宽度
    private int tipPaintWidth;
    //tipview的三角形高度
    private int triangleHeight;
    //圆角矩形半径
    private int roundRectRadius;
    //当前的文字大小
    private int textPaintSize;
    //进度条左右边距
    float barPadding = 10;
    //View的高度
    private int mHeight;
    //View的宽度
    private int mWidth;
    /**
     * Left x of the tip bubble. onDraw updates it only while the bubble fits inside the view, so
     * near either end it keeps the last fitting value and the bubble stops at the edge.
     */
    private float moveDis;
    //progressBar是否显示tipView，一般来说显示在进度的上面
    boolean isShowTip = true;
    /**
     * Pixel x where the progress line ends, recomputed on every draw from mProgress.
     */
    private float currentProgress;
    /**
     * Built once in initPaint; afterwards the animators change only the colours of progressPaint
     * and tipPaint.
     */
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint tipPaint;
    private Paint textPaint;
    //进度的动画
    private ValueAnimator progressAnimator;
    //进度条当前颜色，（初始颜色和结束时颜色是有区别的）
    private int curcolor;
    //渐变颜色的动画
    private ValueAnimator argbAnimator;
    //当前显示的进度
    private float mProgress;
    //动画延迟
    private int startDelay = 300;

    /**
     * Reused by the draw helpers so onDraw allocates no objects per frame; the path is reset after
     * each use.
     */
    private Path path = new Path();
    private Rect textRect = new Rect();
    //progressbar的回调
    private ProgressListener progressListener;
    //默认显示的文字
    private String textString = "0";
    //tipview的背景颜色
    private int tipBgColor = 0xffe1e5e8;
    //tip的文字颜色
    private int tipTextColor = Color.WHITE;
    //背景颜色
    private int bgColor = 0xffe1e5e8;
    //进度颜色（如果progressColor为-1，说明设置了startcolor和endcolor，如果不为-1，那么会说明了进度条是设置了固定颜色）
    private int progressColor = Color.WHITE;
    //进度开始的颜色
    private int progressStartColor = 0xfff66b12;
    //进度结束时的颜色
    private int progressEndColor = 0xfff66b12;

    private RectF rectF = new RectF();

    public BaseProgressBar(Context context) {
        this(context, null);
    }

    public BaseProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // init must run before initPaint because the paints take the widths and colours it reads.
        super(context, attrs, defStyleAttr);

        init(context, attrs);
        initPaint();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the R.styleable.BaseProgressBar array, so each index
        // here must match that styleable's entry order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseProgressBar);
        progressPaintWidth = (int) array.getDimension(6, dp2px(4));
        progressMarginTop = (int) array.getDimension(8, dp2px(8));
        // The dimension is truncated to whole pixels before it is stored in the float field.
        barPadding = (int) array.getDimension(4, dp2px(10));
        // Color.WHITE equals -1 as an int, so leaving progressColor unset selects the gradient
        // path in setProgressWithAnimation. The same holds for tipBgColor, which then lets the
        // bubble follow that gradient.
        progressColor = array.getColor(2, Color.WHITE);
        progressStartColor = array.getColor(5, 0xfffcac61);
        progressEndColor = array.getColor(3, 0xffe70c06);
        tipBgColor = array.getColor(7, Color.WHITE);
        tipTextColor = array.getColor(9, Color.WHITE);
        bgColor = array.getColor(1, Color.WHITE);
        isShowTip = array.getBoolean(0, true);
        array.recycle();
        tipHeight = dp2px(15);
        tipWidth = dp2px(30);
        tipPaintWidth = dp2px(1);
        triangleHeight = dp2px(3);
        roundRectRadius = dp2px(2);
        textPaintSize = sp2px(10);
        //进度条当前位置的颜色
        curcolor = progressStartColor;

        // With the bubble, the wrap-content height stacks the bubble, its outline width, the
        // triangle, the bar width and the gap, e.g. 15 + 1 + 3 + 4 + 8 = 31 dp with the defaults.
        // Without it, the line is centred at y = width/2, which fits within twice the width.
        if (isShowTip) {
            mViewHeight = tipHeight + tipPaintWidth + triangleHeight + progressPaintWidth + progressMarginTop;
        } else {
            mViewHeight = progressPaintWidth * 2;
        }
    }

    private void initPaint() {
        bgPaint = getPaint(progressPaintWidth, bgColor, Paint.Style.STROKE);
        progressPaint = getPaint(progressPaintWidth, progressColor, Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        tipPaint = getPaint(tipPaintWidth, tipBgColor, Paint.Style.FILL);
        initTextPaint();
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textPaintSize);
        textPaint.setColor(tipTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private Paint getPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMode, widthSize),
                measureHeight(heightMode, heightSize));
    }

    /**
     * Only an exact width spec updates mWidth. For wrap_content or unspecified, the previous
     * mWidth is returned, which is 0 until an exact measure has happened.
     */
    private int measureWidth(int widthMode, int widthSize) {
        if (widthMode == MeasureSpec.EXACTLY) {
            //match＿parent和精确值
            mWidth = widthSize;
        }
        return mWidth;
    }

    /**
     * For wrap_content or unspecified the height is the computed mViewHeight; an exact spec
     * overrides it.
     */
    private int measureHeight(int heightMode, int heightSize) {
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //wrap＿content
            mHeight = mViewHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            //match＿parent和精确值
            mHeight = heightSize;
        }
        return mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress maps linearly onto the track between the paddings: with mWidth 400, barPadding
        // 10 and mProgress 50, currentProgress = 50 × 380 / 100 + 10 = 200. The bubble is centred
        // on that x only if tipWidth/2 ≤ x ≤ mWidth − tipWidth/2, using integer halves.
        super.onDraw(canvas);
        //计算当前进度的位置
        currentProgress = mProgress * (mWidth - barPadding * 2) / 100 + barPadding;
        {
            //让当前的tipview的距离不超过规定的大小
            if (currentProgress >= tipWidth / 2 && currentProgress <= mWidth - tipWidth / 2) {
                //矩形左边起始位置
                moveDis = currentProgress - tipWidth / 2;
            }
        }
        // With the bubble, the bar sits below it at y = tipHeight + progressMarginTop. Without it,
        // the bar sits at y = progressPaintWidth/2 so the stroke starts at the top edge. The
        // progress line is drawn after the track so it covers it.
        if (isShowTip) {
            //绘制背景ProgressBar
            canvas.drawLine(getPaddingLeft() + barPadding, tipHeight + progressMarginTop, mWidth - barPadding, tipHeight + progressMarginTop, bgPaint);
            //绘制进度ProgressBar
            canvas.drawLine(getPaddingLeft() + barPadding, tipHeight + progressMarginTop, currentProgress, tipHeight + progressMarginTop, progressPaint);
            //绘制tipview
            drawTipView(canvas);
            //绘制提示的文字
            drawText(canvas, textString);
        } else {
            //绘制背景ProgressBar
            canvas.drawLine(getPaddingLeft() + barPadding, progressPaintWidth / 2, mWidth - barPadding, progressPaintWidth / 2, bgPaint);
            //绘制进度ProgressBar
            canvas.drawLine(getPaddingLeft() + barPadding, progressPaintWidth / 2, currentProgress, progressPaintWidth / 2, progressPaint);
        }
    }

    /*
     *画ProgressBar上的tipView
     * Draw TipView On ProgressBar
     */
    private void drawTipView(Canvas canvas) {
        // Rectangle and triangle share tipPaint, so they always match, including when the colour
        // animator recolours it.
        drawRoundRect(canvas);
        drawTriangle(canvas);
    }

    /**
     * 绘制tipview上面的圆角矩形
     */
    private void drawRoundRect(Canvas canvas) {
        rectF.set(moveDis, 0, tipWidth + moveDis, tipHeight);
        canvas.drawRoundRect(rectF,
                roundRectRadius, roundRectRadius, tipPaint);
    }

    /**
     * 绘制tipview上面矩形下面的三角形
     */
    private void drawTriangle(Canvas canvas) {
        // The triangle's base lies on the bubble's bottom edge, 2 × triangleHeight wide around the
        // bubble centre, and its tip points down by triangleHeight toward the bar.
        path.moveTo(tipWidth / 2 - triangleHeight + moveDis, tipHeight);
        path.lineTo(tipWidth / 2 + moveDis, tipHeight + triangleHeight);
        path.lineTo(tipWidth / 2 + triangleHeight + moveDis, tipHeight);
        canvas.drawPath(path, tipPaint);
        // The path is a shared field; without the reset, each frame would add another triangle to
        // it.
        path.reset();
    }

    /**
     * 绘制tipview上面的文字
     */
    private void drawText(Canvas canvas, String text) {
        textRect.left = (int) moveDis;
        textRect.top = 0;
        textRect.right = (int) (tipWidth + moveDis);
        textRect.bottom = tipHeight;
        // The baseline puts the middle of the font's top-to-bottom box at the middle of the
        // bubble. For a 45 px bubble with fontMetrics top −30 and bottom 8, baseline = (45 + 0 − 8
        // + 30) / 2 = 33. The CENTER alignment centres it horizontally.
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        //baseline中线对齐
        int baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(text + "%", textRect.centerX(), baseline, textPaint);
    }

    /**
     * 设置进度条动画的开始位置和结束位置
     * setProgress Animation Start and Stop
     *
     * @param startprogress 开始位置
     * @param endprogress   结束位置
     * @param duration      动画时长
     */
    public void setProgressWithAnimation(float startprogress, float endprogress, int duration) {
        // Cancelling leaves mProgress and curcolor where the previous run stopped. If no colour
        // animator exists yet, the gradient starts from progressStartColor; otherwise it continues
        // from the last colour reached.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (argbAnimator != null) {
            argbAnimator.cancel();
        } else {
            curcolor = progressStartColor;
        }
        progressAnimator = ValueAnimator.ofFloat(startprogress, endprogress);
        progressAnimator.setDuration(duration);
        // Only the progress animator waits startDelay (300 ms); the colour animator starts at once
        // with the same duration.
        progressAnimator.setStartDelay(startDelay);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the exact value for drawing, but the label and listener get it
                // truncated to an int, e.g. 49.9 shows "49".
                float curValue = (float) animation.getAnimatedValue();
                mProgress = curValue;
                textString = formatNum(format2Int(curValue));
                if (progressListener != null) {
                    progressListener.currentProgressListener(format2Int(curValue));
                }
                invalidate();
            }
        });
        progressAnimator.start();

        //当进度读条的颜色设置在代码中后就设置固定的颜色
        if (progressColor == -1) {
            // The custom ArgbEvaluator interpolates each channel of the two packed colours instead
            // of treating them as plain ints.
            argbAnimator = ValueAnimator.ofInt(curcolor, progressEndColor);
            argbAnimator.setEvaluator(new ArgbEvaluator());
            argbAnimator.setDuration(duration);
            argbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (int) animation.getAnimatedValue();
                    //这个是当前的颜色值
                    curcolor = currentValue;
                    progressPaint.setColor(currentValue);
                    //形状和文字的颜色随着进度的变化而变化
                    if (tipBgColor == -1) {
                        tipPaint.setColor(currentValue);
                    }
                }
            });
            argbAnimator.start();
        } else {
            // A fixed colour reaches the paint only here, so setProgressColor takes effect on the
            // next call of this method.
            progressPaint.setColor(progressColor);
        }


    }

    /**
     * 设置进度条的progress
     * setProgress
     */
    public BaseProgressBar setCurrentProgress(float progress) {
        //先停止节省动画，并绘制
        stopProgressAnimation();
        // Stopping with end() jumps any running animation to its final value and fires its update
        // listener. mProgress and textString are therefore assigned afterwards so the requested
        // value wins. For 0, both animator references are dropped, so the next animation restarts
        // the gradient from progressStartColor.
        if (progress == 0) {
            progressAnimator = null;
            argbAnimator = null;
        }
        invalidate();
        mProgress = progress;
        textString = formatNum(format2Int(progress));
        invalidate();
        return this;
    }

    /**
     * 开启动画
     * start progress animation
     */
    public void startProgressAnimation() {
        // Pausing uses cancel(), so starting again here replays each animator from its start
        // value. Animators that are running or waiting out their delay are left alone.
        if (progressAnimator != null && (!progressAnimator.isRunning() && !progressAnimator.isStarted())) {
            progressAnimator.start();
        }
        if (argbAnimator != null && (!argbAnimator.isRunning() && !argbAnimator.isStarted())) {
            argbAnimator.start();
        }
    }

    /**
     * 暂停动画
     * pause progress animation
     */
    public void pauseProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (argbAnimator != null) {
            argbAnimator.cancel();
        }
    }

    /**
     * 终止动画
     * stop progress animation
     */
    public void stopProgressAnimation() {
        // end() sets the final values, progress at endprogress and colour at the end colour,
        // rather than leaving them midway.
        if (progressAnimator != null) {
            progressAnimator.end();
        }
        if (argbAnimator != null) {
            argbAnimator.end();
        }
    }

    //进度条的回调
    public interface ProgressListener {
        /**
         * Receives the animated progress truncated to a whole number, once per animation frame.
         */
        void currentProgressListener(float progress);
    }

    /**
     * 设置井号条的进度回调
     * set progress listener
     */
    public BaseProgressBar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * Converts with the display density and truncates, e.g. 4 dp at density 2.75 gives 11 px.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    /**
     * 保留两位小数点
     */
    public static String formatNumTwo(double money) {
        // E.g. 3.14159 gives "3.14"; DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("0.00");//格式化到小数点后两位
        String dd = df.format(money);
        return dd;
    }

    /**
     * 保留0位小数点
     */
    public static String formatNum(int money) {
        // An int has no fraction, so this yields its plain digits, e.g. 42 gives "42".
        DecimalFormat df = new DecimalFormat("0");//格式化为整数
        String dd = df.format(money);
        return dd;
    }

    public static int format2Int(double money) {
        // Casting truncates toward zero: 49.9 gives 49 and −0.5 gives 0.
        return (int) money;
    }

    public class ArgbEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Channels are split by shifting. Alpha is not masked, so it keeps its sign (0xff
            // reads as −1), which for two opaque colours stays −1 and shifts back to 0xff. Each
            // channel moves linearly: at fraction 0.5, red from 252 to 231 gives 252 +
            // (int)(−10.5) = 242.
            int startInt = (Integer) startValue;
            int startA = (startInt >> 24);
            int startR = (startInt >> 16) & 0xff;
            int startG = (startInt >> 8) & 0xff;
            int startB = startInt & 0xff;

            int endInt = (Integer) endValue;
            int endA = (endInt >> 24);
            int endR = (endInt >> 16) & 0xff;
            int endG = (endInt >> 8) & 0xff;
            int endB = endInt & 0xff;

            return ((startA + (int) (fraction * (endA - startA))) << 24) |
                    ((startR + (int) (fraction * (endR - startR))) << 16) |
                    ((startG + (int) (fraction * (endG - startG))) << 8) |
                    (startB + (int) (fraction * (endB - startB)));
        }
    }

    public ValueAnimator getProgressAnimator() {
        return progressAnimator;
    }

    /**
     * Only swaps the reference; start, pause and stop then act on the animator given here.
     */
    public void setProgressAnimator(ValueAnimator progressAnimator) {
        this.progressAnimator = progressAnimator;
    }

    public void setArgbAnimator(ValueAnimator argbAnimator) {
        this.argbAnimator = argbAnimator;
    }

    /**
     * 设置进度条的高度
     */
    public void setProgressHeight(int progressPaintWidth) {
        // Zero is ignored. The new width goes to both line paints, and the wrap-content height is
        // recomputed with the same formula as in init, so requestLayout lets the view resize.
        if (progressPaintWidth == 0) return;
        this.progressPaintWidth = progressPaintWidth;
        bgPaint.setStrokeWidth(progressPaintWidth);
        progressPaint.setStrokeWidth(progressPaintWidth);
        mViewHeight = isShowTip ? tipHeight + tipPaintWidth + triangleHeight + progressPaintWidth + progressMarginTop : progressPaintWidth * 2;
        requestLayout();
        invalidate();
    }

    /**
     * 设置进度条的背景色
     */
    public void setBgColor(int bgColor) {
        // Zero, which is fully transparent, is ignored here and in the colour setters below.
        if (bgColor == 0) return;
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * 如果只想修改进度条的固定颜色，就调用这个方法
     */
    public void setProgressColor(int progressColor) {
        if (progressColor == 0) return;
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * 设置渐变开始的颜色
     */
    public void setProgressStartColor(int progressStartColor) {
        // Start and end colours are read only when setProgressWithAnimation builds the colour
        // animator, never by onDraw.
        if (progressStartColor == 0) return;
        this.progressStartColor = progressStartColor;
        invalidate();
    }

    /**
     * 设置渐变结束时候的颜色
     */
    public void setProgressEndColor(int progressEndColor) {
        if (progressEndColor == 0) return;
        this.progressEndColor = progressEndColor;
        invalidate();
    }
}
