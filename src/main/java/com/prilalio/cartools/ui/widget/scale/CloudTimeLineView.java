/*
 * Draws a horizontal time ruler that can be dragged and pinch-zoomed, with the moment in
 * mCurrentTime always drawn at the centre of the ruler band. Ticks, recorded slices and the centre
 * date tag are placed by converting between timestamps and x, using the divider width and the
 * seconds per division of the active ScaleMode. onMeasure lays out the band, and onDraw paints the
 * background, slices, ticks and indicator in that order. onTouchEvent either shifts mCurrentTime
 * by a drag, clamped to the start/end range, or resizes divisions by a pinch, after which the next
 * draw may switch between minute and hour modes. A java.util.Timer drives playback one second at a
 * time on the UI thread, jumping from slice to slice until the last one ends.
 */
package com.prilalio.cartools.ui.widget.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.prilalio.cartools.ui.widget.TimeSlice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间轴控件
 */
public class CloudTimeLineView extends View {
    public static final String TAG = "TimeLineView";
    /**
     * 刻度尺线条颜色
     */
    private int mRulingColor = Color.WHITE;

    /**
     * 刻度尺线宽
     */
    private float mRulingWidth = 1;

    /**
     * 中心线线宽
     */
    private float mIndicatorLineWidth = dip2px(1);

    /**
     * 刻度尺背景颜色
     */
    private int mRulingBgColor = Color.parseColor("#2c2c2c");

    /**
     * 默认每个刻度的宽度(px)
     */
    private float mDefaultDividerWidth = getWindowWidth(getContext()) / 60;

    /**
     * 每个刻度的宽度(px)
     */
    private float mDividerWidth = mDefaultDividerWidth;

    /**
     * 当前时间
     */
    private long mCurrentTime = System.currentTimeMillis();

    /**
     * 调用方提供的开始时间
     */
    private long mStartTime = System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
    /**
     * 调用方提供的结束时间
     */
    private long mEndTime = System.currentTimeMillis();

    /**
     * Used for the midnight date labels in hour mode and for the centre tag whenever the centre
     * time is not today.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Its unitSec is the seconds covered by one division, and its calendarUnit is the Calendar
     * field stepped once per tick. It changes through changeScaleMode, which is called from
     * isShowRulingTag while drawing, or through setScaleMode.
     */
    private ScaleMode mScaleMode = ScaleMode.MIN;


    /**
     * 时间轴的高度的百分比
     */
    private float mTimeLineHightPercent = 0.7f;

    /**
     * 时间轴对齐方式
     */
    private int mTimeLineGravity = Gravity.BOTTOM;

    /**
     * 长刻度线间隔
     */
    private int mRulingIntervalRatio = 2;

    /**
     * Whole view size taken from the measure specs. mWidth also normalises pinch distances in
     * onTouchEvent.
     */
    private float mHeihgt;
    private float mWidth;
    /**
     * 刻度尺
     */
    private Paint mRulingPaint;
    private Paint mRulingTagTextPaint;
    private Paint mTagTextPaint;
    private Paint mIndicatorPaint;
    private Paint mTagBgPaint;

    /**
     * Ruler band inside the view, filled by onMeasure. Its width sets the visible time span, and
     * its horizontal centre is where mCurrentTime is drawn.
     */
    private RectF mTimeLineRect;

    /**
     * Kept equal to mDefaultDividerWidth / mDividerWidth after each pinch move, so values above 1
     * mean divisions narrower than default (zoomed out). isShowRulingTag reads it to choose label
     * spacing or to switch modes.
     */
    private float mDividerScale = 1.0f;            //间隔转换比例

    private SimpleDateFormat mRulingDataFormat;//日期格式
    private Timer mTimer;
    /**
     * Playback cursor: set by startTimer and advanced inside the timer task when the current
     * slice's end is passed.
     */
    private TimeSlice mCurrentTimeSlice;
    private TimeSlice mNextTimeSlice;
    private Paint mTimeBgPanit;

    private CloudTimeLineView.OnClickListener mOnClickListener;
    private OnDragTimeLineListener mOnDragTimeLineListener;
    private OnProgressListener mOnProgressListener;
    private OnTimeLinePlayEndListener mOnTimeLinePlayEndListener;

    /**
     * Assigned only in drawIndicator, on every draw. onTouchEvent hit-tests it for taps on the
     * centre tag and for stopping drags.
     */
    private RectF mCenterTagRectF;//中心实时日期文本区域
    /**
     * Treated as ordered by time: initStartTimeAndEndTime takes the first slice's start and the
     * last slice's end as the range, and getNextTimeSlice steps by index.
     */
    private List<TimeSlice> mTimeSliceList = new ArrayList<>();

    public CloudTimeLineView(Context context) {
        this(context, null);
    }

    public CloudTimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CloudTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initialisers, including the screen-based default divider width, have already run
        // when init builds the paints.
        init();
    }

    //获取屏幕宽度
    public static int getWindowWidth(Context context) {
        // Reads the default display's pixel width from the window service. It is used once, in a
        // field initialiser, to give 60 default divisions across the screen (integer division,
        // e.g. 1080 / 60 = 18 px).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void init() {
        mTimeLineRect = new RectF();
        // The tick label pattern follows the starting mode, so ticks show HH:mm for MIN.
        mRulingDataFormat = new SimpleDateFormat(mScaleMode.timePattern);
        mRulingPaint = new Paint();
        mRulingPaint.setColor(mRulingColor);
        mRulingPaint.setStrokeWidth(mRulingWidth);
        mRulingPaint.setAntiAlias(true);

        mRulingTagTextPaint = new Paint();
        mRulingTagTextPaint.setColor(Color.LTGRAY);
        mRulingTagTextPaint.setAntiAlias(true);
        mRulingTagTextPaint.setTextAlign(Paint.Align.CENTER);
        mRulingTagTextPaint.setTextSize(sp2px(10));

        mTagTextPaint = new Paint();
        mTagTextPaint.setColor(Color.WHITE);
        mTagTextPaint.setAntiAlias(true);

        mTagTextPaint.setTextAlign(Paint.Align.CENTER);
        mTagTextPaint.setTextSize(sp2px(14));

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setColor(Color.GREEN);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStrokeWidth(mIndicatorLineWidth);

        mTagBgPaint = new Paint();
        mTagBgPaint.setColor(Color.parseColor("#2A91F4"));
        mTagBgPaint.setAntiAlias(true);

        // Shared fill paint whose colour is reset before each use, in onDraw for the background
        // and in drawTimeSlice for each slice.
        mTimeBgPanit = new Paint();
        initTestTimeSliceData();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records the measured size, and the sizes below are read straight from
        // the specs without regard to their mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeihgt = MeasureSpec.getSize(heightMeasureSpec);
        // Example: height 200 with 0.7 gives a 60 px blank strip. BOTTOM puts the band at 60..200,
        // TOP at 0..140, and any other gravity at 30..170. The blank space holds the centre tag
        // and the midnight dates.
        float blankHeight = (1 - mTimeLineHightPercent) * mHeihgt;
        switch (mTimeLineGravity) {
            case Gravity.TOP:
                mTimeLineRect.left = 0;
                mTimeLineRect.right = mWidth;
                mTimeLineRect.top = 0;
                mTimeLineRect.bottom = mHeihgt - blankHeight;
                break;
            case Gravity.BOTTOM:
                mTimeLineRect.left = 0;
                mTimeLineRect.right = mWidth;
                mTimeLineRect.top = blankHeight;
                mTimeLineRect.bottom = mHeihgt;
                break;
            default:
                mTimeLineRect.left = 0;
                mTimeLineRect.right = mWidth;
                mTimeLineRect.top = blankHeight / 2.0f;
                mTimeLineRect.bottom = mHeihgt - blankHeight / 2.0f;
                break;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTimeBgPanit.setColor(mRulingBgColor);
        canvas.drawRect(new RectF(mTimeLineRect.left, mTimeLineRect.top, mTimeLineRect.right, mTimeLineRect.bottom), mTimeBgPanit);
        // Baseline along the band's bottom edge; ticks rise from it.
        canvas.drawLine(mTimeLineRect.left, mTimeLineRect.bottom, mTimeLineRect.right, mTimeLineRect.bottom, mRulingPaint);
        // The band's left is always 0, so half its width is its horizontal centre.
        float indicatorX = mTimeLineRect.width() / 2.0f;

        // Settle the scale mode before slices and ticks read the divider width.
        isShowRulingTag(Calendar.getInstance());
        // Slices go first so that ticks and the indicator are painted over them.
        drawTimeSlice(canvas);
        drawRuling(canvas);
        drawIndicator(canvas, indicatorX);
    }

    /**
     * 绘制每个时间片段
     */
    private void drawTimeSlice(Canvas canvas) {
        // Each slice is converted to x through converTimeStampToX, and slices entirely off either
        // side are skipped. Drawn slices are widened by 2 px on each side, so very short slices
        // stay visible.
        for (TimeSlice timeSlice : mTimeSliceList) {
            float start = converTimeStampToX(timeSlice.getStartTime());
            float end = converTimeStampToX(timeSlice.getEndTime());
            if (end < mTimeLineRect.left || start > mTimeLineRect.right) {
                continue;
            }
            mTimeBgPanit.setColor(timeSlice.getColorRes());
            canvas.drawRect(new RectF(start - 2, mTimeLineRect.top, (end + 2), mTimeLineRect.bottom), mTimeBgPanit);
        }
    }

    /**
     * 绘制刻度尺
     */
    private void drawRuling(Canvas canvas) {
        Calendar mCurrentCalendar = Calendar.getInstance();
        mCurrentCalendar.setTimeInMillis(mCurrentTime);

        // Example in MIN mode, width 1080, divider 18, centre time 10:15:30: the offset is
        // 30/60*18 = 9, so 10:15 sits at x 531. 531 % 18 = 9 is the first tick x, and 531 / 18
        // gives 29 divisions back, to 09:46.
        float startX = (mTimeLineRect.width() / 2.0f - getCenterOffset(mCurrentCalendar)) % mDividerWidth;
        float timeLineWidth = mTimeLineRect.width();
        int centerDividerCout = -(int) ((mTimeLineRect.width() / 2.0f - getCenterOffset(mCurrentCalendar)) / mDividerWidth);
        mCurrentCalendar.add(mScaleMode.calendarUnit, centerDividerCout);
        // One division per pass until the right edge. The calendar advances in step with x, so
        // each tick's label matches its position.
        while (startX < timeLineWidth) {
            boolean needDrawRulingTag = isShowRulingTag(mCurrentCalendar);
            if (needDrawRulingTag) {
                //小时刻度下，零点处绘制日期
                if (mScaleMode == ScaleMode.HOUR) {
                    // In hour mode, midnight ticks also get an MM-dd date in the blank strip. The
                    // paint is left grey, and drawIndicator sets it back to white.
                    if (mCurrentCalendar.get(Calendar.HOUR_OF_DAY) == 0) {
                        Rect bounds = new Rect();
                        String tagName = mDateFormat.format(mCurrentCalendar.getTime());
                        mTagTextPaint.getTextBounds(tagName, 0, tagName.length(), bounds);
                        mTagTextPaint.setColor(Color.GRAY);
                        canvas.drawText(tagName, startX, getTagY() + bounds.height() / 2.0f, mTagTextPaint);
                    }
                }
                // The label's text height is used to centre it vertically on the band's middle.
                String rulingTag = mRulingDataFormat.format(mCurrentCalendar.getTime());
                Rect rulingBounds = new Rect();
                mRulingTagTextPaint.getTextBounds(rulingTag, 0, rulingTag.length(), rulingBounds);
                canvas.drawText(rulingTag, startX, mTimeLineRect.centerY() + rulingBounds.height() / 2.0f, mRulingTagTextPaint);
            }
            // Labelled ticks are 20% of the band height and the others 10%.
            float lineHeightPerRadio = needDrawRulingTag ? 0.2f : 0.1f;
            canvas.drawLine(startX, mTimeLineRect.bottom, startX, mTimeLineRect.bottom - mTimeLineRect.height() * lineHeightPerRadio, mRulingPaint);
            startX += mDividerWidth;
            mCurrentCalendar.add(mScaleMode.calendarUnit, 1);
        }
    }

    /**
     * 时间片段时间戳转为x坐标
     */
    public float converTimeStampToX(long timeStamp) {
        // Example with MIN, divider 18, width 1080: a time 2 minutes after mCurrentTime maps to
        // 120/60*18 + 540 = 576.
        return ((timeStamp - mCurrentTime) / 1000.0f) / mScaleMode.unitSec * mDividerWidth + mTimeLineRect.width() / 2.0f;
    }

    /**
     * x坐标转为时间戳
     */
    public long converXToTimeStamp(float x) {
        // Inverse of converTimeStampToX: x 576 gives (540-576)/18*60*1000 = -120000 ms, so the
        // result is mCurrentTime plus 2 minutes.
        long offsetTime = (long) (((mTimeLineRect.width() / 2.0f - x) / mDividerWidth * mScaleMode.unitSec) * 1000);
        return mCurrentTime - offsetTime;
    }

    /**
     * 获取时间轴所代表的总时长
     *
     * @return 总时长 (秒s)
     */
    public long getTimeLineAllTime() {
        // Seconds spanned by the band, e.g. 1080 / 18 * 60 = 3600 in MIN mode.
        return (long) (mTimeLineRect.width() / mDividerWidth * mScaleMode.unitSec);
    }

    private boolean isShowRulingTag(Calendar calendar) {
        // The field is read in the mode active at entry, before any switch below.
        int dayItem = calendar.get(mScaleMode.calendarUnit);
        switch (mScaleMode) {
            // A label shows when the minute is divisible by 5 * ratio: ratio 2 gives every 10
            // minutes, 3 every 15 and 6 every 30. Scales between the listed ranges keep the
            // previous ratio.
            case MIN:
                if (mDividerScale >= 0.5f & mDividerScale <= 1.0f) {
                    mRulingIntervalRatio = 2;
                } else if (mDividerScale >= 1.5f & mDividerScale <= 2.5f) {
                    mRulingIntervalRatio = 3;
                } else if (mDividerScale >= 2.5f & mDividerScale <= 4.5f) {
                    mRulingIntervalRatio = 6;
                } else if (mDividerScale > 4.5f) {
                    // Zoomed out past 4.5, the view moves to HOUR. This call still answers from
                    // the minute value read above, with the ratio changeScaleMode just set.
                    changeScaleMode(ScaleMode.HOUR);
                }
                return dayItem % (5 * mRulingIntervalRatio) == 0;
            case HOUR:
                // Below 0.3 (zoomed in) the view returns to MIN. Otherwise ratio 6 labels every 6
                // hours and ratio 12 every 12 hours.
                if (mDividerScale < 0.3f) {
                    changeScaleMode(ScaleMode.MIN);
                } else if (mDividerScale >= 0.5f & mDividerScale <= 1.0f) {
                    mRulingIntervalRatio = 6;
                } else if (mDividerScale <= 2.0f & mDividerScale >= 1.0f) {
                    mRulingIntervalRatio = 12;
                }
                return dayItem % (1 * mRulingIntervalRatio) == 0;
        }
        // Java needs a return after the switch; both constants return inside it.
        return false;
    }

    /**
     * 设置显示模式
     */
    public void changeScaleMode(ScaleMode scaleMode) {
        switch (scaleMode) {
            case HOUR:
                // Entering HOUR at scale 0.3 gives, with an 18 px default, 60 px per hour. HOUR
                // only switches back when the scale drops strictly below 0.3, so the next draw
                // keeps HOUR.
                mDividerScale = 0.3f;
                mRulingIntervalRatio = 3;
                break;
            case MIN:
                // Entering MIN at scale 4.5 gives 4 px per minute for an 18 px default. MIN only
                // leaves when the scale is strictly above 4.5, so the next draw stays in MIN.
                mDividerScale = mScaleMode == ScaleMode.HOUR ? 4.5f : 4.5f;
                mRulingIntervalRatio = 6;
                break;
            default:
                break;
        }
        mScaleMode = scaleMode;
        mDividerWidth = (mDefaultDividerWidth / mDividerScale);
        // The tick label pattern is replaced to match the new mode.
        mRulingDataFormat = new SimpleDateFormat(scaleMode.timePattern);
        return;
    }

    public float getTagY() {
        // For non-TOP gravity this is half the band's top, the middle of the strip above the band;
        // e.g. a top of 60 gives 30.
        return (mTimeLineGravity == Gravity.TOP ? (mHeihgt - mTimeLineRect.bottom) : mTimeLineRect.top) / 2.0f;
    }

    /**
     * 绘制中心时间点指示器
     *
     * @param indicatorX 中心时间点x值
     */
    private void drawIndicator(Canvas canvas, float indicatorX) {
        Date currentDate = new Date(mCurrentTime);
        Date nowDate = new Date();
        String tagName;
        // Compares year, month and day in the default time zone, so any centre time on the current
        // calendar day shows the "today" label.
        if (currentDate.getYear() == nowDate.getYear() && currentDate.getMonth() == nowDate.getMonth()
                && currentDate.getDate() == nowDate.getDate()) {
            tagName = "今天";
        } else {
            tagName = mDateFormat.format(currentDate);
        }
        Rect bounds = new Rect();
        mTagTextPaint.getTextBounds(tagName, 0, tagName.length(), bounds);
        // Size of the triangular caps at each end of the indicator.
        float tagWidth = dip2px(10);
        float tagHeight = dip2px(5);
        //绘制经过中心的绿色竖线
        Path indicatorPath = new Path();
        // Closed outline: a cap tapering down from the band top, a thin stem of
        // mIndicatorLineWidth, and a cap widening to the band bottom. It is filled with the
        // paint's default fill style.
        indicatorPath.moveTo(indicatorX - mIndicatorLineWidth / 2.0f, mTimeLineRect.top + tagHeight);
        indicatorPath.lineTo(indicatorX - tagWidth / 2.0f, mTimeLineRect.top);
        indicatorPath.lineTo(indicatorX + tagWidth / 2.0f, mTimeLineRect.top);
        indicatorPath.lineTo(indicatorX + mIndicatorLineWidth / 2.0f, mTimeLineRect.top + tagHeight);
        indicatorPath.lineTo(indicatorX + mIndicatorLineWidth / 2.0f, mTimeLineRect.bottom - tagHeight);
        indicatorPath.lineTo(indicatorX + tagWidth / 2.0f, mTimeLineRect.bottom);
        indicatorPath.lineTo(indicatorX - tagWidth / 2.0f, mTimeLineRect.bottom);
        indicatorPath.lineTo(indicatorX - mIndicatorLineWidth / 2.0f, mTimeLineRect.bottom - tagHeight);
        indicatorPath.lineTo(indicatorX - mIndicatorLineWidth / 2.0f, mTimeLineRect.top + tagHeight);
        canvas.drawPath(indicatorPath, mIndicatorPaint);

        float topY = getTagY();
        // Twice the text's width and height, centred on the text. The same rectangle is the touch
        // area for tag taps.
        mCenterTagRectF = new RectF(indicatorX - bounds.width(), topY - bounds.height(),
                indicatorX + bounds.width(), topY + bounds.height());
        //调整位置，使对齐中心
        canvas.drawRoundRect(mCenterTagRectF, dip2px(10), dip2px(10), mTagBgPaint);
        // drawRuling may have left the paint grey.
        mTagTextPaint.setColor(Color.WHITE);
        //绘制 tag
        canvas.drawText(tagName, indicatorX, topY + bounds.height() / 2, mTagTextPaint);
    }

    /**
     * 根据时间计算出中心时间点应距屏幕中点的偏移量 和零点时刻的偏移量
     */
    private float getCenterOffset(Calendar calendar) {
        // Converts the part of the centre time below the mode's unit into pixels. MIN uses seconds
        // within the minute; HOUR uses seconds within the hour, e.g. 10:15:30 gives 930 / 3600 *
        // divider.
        int offset = 0;
        switch (mScaleMode) {
            case MIN:
                int second = calendar.get(Calendar.SECOND);
                offset = second;
                break;
            case HOUR:
                int min = calendar.get(Calendar.MINUTE);
                second = calendar.get(Calendar.SECOND);
                offset = min * 60 + second;
                break;
        }
        return offset / mScaleMode.unitSec * mDividerWidth;
    }

    /**
     * dp转px
     */

    private float dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 px to the scaled value, which stays a float.
        return dpValue * scale + 0.5f;
    }

    /**
     * sp转px
     */
    public float sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale + 0.5f;

    }

    //相对容器的消除事件传递
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks every ancestor not to intercept, so horizontal drags inside scrolling parents reach
        // this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    //上一次触摸的x坐标
    float preEventX;
    /**
     * Set when a single-finger press lands on the centre tag; while set, moves do not drag the
     * ruler.
     */
    private boolean isClickElement;
    /**
     * Time of the last two-finger event. Single-finger moves within 300 ms of it are ignored, so
     * lifting the fingers of a pinch does not scroll.
     */
    long lastMultiTouch;
    /**
     * Finger distance at the previous pinch step; each move compares against it and then replaces
     * it.
     */
    double nLenStart;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        final int pointerCount = event.getPointerCount();
        // Milliseconds since the last two-finger event, checked against the 300 ms guard below.
        long curTouchT = System.currentTimeMillis() - lastMultiTouch;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A non-zero preEventX arms a drag; several branches set it to 0 to disarm.
                if (pointerCount == 1 && mCenterTagRectF.contains(x, y)) {
                    isClickElement = true;
                    preEventX = event.getX();
                }
                if (pointerCount == 1 && curTouchT > 300 && mTimeLineRect.contains(event.getX(), event.getY())) {
                    preEventX = event.getX();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted, so 2 means one finger
                // remains.
                if (pointerCount == 2) {
                    //双指抬起时记录时间
                    lastMultiTouch = System.currentTimeMillis();
                    preEventX = 0;//双指缩放过程中禁用滑动
                }
                break;
            case MotionEvent.ACTION_UP:
                // Counts as a tag tap only if the finger lifts inside the tag and no move disarmed
                // it.
                if (mCenterTagRectF.contains(event.getX(), event.getY()) && preEventX != 0) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onCenterTagClick();
                    }
                }
                if (pointerCount == 1 && curTouchT > 300) {
                    if (mOnDragTimeLineListener != null) {
                        // Reports the final position with the drag flag off.
                        mOnDragTimeLineListener.onDrapTimeLine(mCurrentTime, false);
                    }
                    preEventX = 0;
                }
                isClickElement = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount == 2) {
                    //两个手指时，计算双指距离。
                    lastMultiTouch = System.currentTimeMillis();
                    // Starting distance for the pinch, compared on each later move.
                    float x1 = event.getX(0) - event.getX(1);
                    float y1 = event.getY(0) - event.getY(1);
                    nLenStart = Math.sqrt(x1 * x1 + y1 * y1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving over the tag disarms the drag and consumes the event without a redraw.
                if (mCenterTagRectF.contains(x, y)) {
                    preEventX = 0;//禁用时间标尺的滑动
                    return true;
                }
                if (pointerCount == 1 && curTouchT > 300 && preEventX != 0 && !isClickElement) {
                    float deltaX = preEventX - event.getX();
                    // Example: deltaX 18 px on width 1080 with 3600 s visible gives
                    // 18/1080*3600*1000 = 60000 ms. Moving the finger left by one division
                    // advances one minute.
                    int ms = (int) (deltaX / mTimeLineRect.width() * getTimeLineAllTime() * 1000);
                    // Moves past either end pin the time to that end and disarm the drag until a
                    // new press arms it.
                    if (ms < 0 & mCurrentTime + ms < mStartTime) {
                        mCurrentTime = mStartTime;
                        preEventX = 0;
                    } else if (deltaX > 0 & mCurrentTime + ms > mEndTime) {
                        mCurrentTime = mEndTime;
                        preEventX = 0;
                    } else {
                        mCurrentTime += ms;
                        if (mOnDragTimeLineListener != null) {
                            mOnDragTimeLineListener.onDrapTimeLine(mCurrentTime, true);
                        }
                    }
                    // Any single-finger drag stops playback.
                    stopTimer();
                } else if (pointerCount == 2) {
                    //两个手指时，计算双指距离。
                    lastMultiTouch = System.currentTimeMillis();
                    float x1 = event.getX(0) - event.getX(1);
                    float y1 = event.getY(0) - event.getY(1);
                    double lenEnd = Math.sqrt(x1 * x1 + y1 * y1);
                    // Example: the distance grows 54 px on a 1080 px view, so 0.05 * 1.1 = 0.055
                    // and divisions widen by 5.5%.
                    double multiScale = Math.abs((lenEnd - nLenStart) / mWidth) * 1.1f;
                    if (lenEnd > nLenStart) {
                        mDividerWidth += multiScale * mDividerWidth;
                        // In MIN mode divisions are capped at twice the default, which keeps the
                        // scale at 0.5 or above.
                        if (mDividerWidth > 2 * mDefaultDividerWidth && mScaleMode == ScaleMode.MIN) {
                            mDividerWidth = 2 * mDefaultDividerWidth;
                        }
                    } else if (lenEnd < nLenStart) {
                        // In HOUR mode, pinching in stops shrinking divisions once the scale
                        // reaches 1.1.
                        if (!(mDividerScale >= 1.1f && mScaleMode == ScaleMode.HOUR)) {
                            mDividerWidth -= multiScale * mDividerWidth;
                        }
                    }
                    // The recomputed scale is what the next draw's isShowRulingTag uses to pick
                    // spacing or change mode.
                    mDividerScale = mDefaultDividerWidth / mDividerWidth;
                    nLenStart = lenEnd;
                }
                // Latest x becomes the base for the next move's delta.
                preEventX = x;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 设置时间区间
     */
    public void setTimeRange(long startTime, long endTime) {
        // Bounds used to clamp drags. No redraw is triggered, and setting or adding slices
        // overwrites them.
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * 设置当前时间
     */
    public void setCurrentTime(long currentTime) {
        // postInvalidate lets this be called off the UI thread; the timer task also uses it to
        // jump between slices.
        this.mCurrentTime = currentTime;
        postInvalidate();
    }

    /**
     * 设置显示模式
     */
    public void setScaleMode(ScaleMode scaleMode) {
        // Divisions go back to the default width and the ratio to 1 until the next draw recomputes
        // it. No redraw is requested.
        this.mScaleMode = scaleMode;
        mRulingDataFormat = new SimpleDateFormat(scaleMode.timePattern);
        mDividerWidth = mDefaultDividerWidth;
        mRulingIntervalRatio = 1;
    }

    /**
     * 设置时间段集合
     */
    public void setSliceData(List<TimeSlice> timeSlices) {
        // Keeps the caller's list itself; later addSliceData calls append into it.
        this.mTimeSliceList = timeSlices;
        initStartTimeAndEndTime();
        invalidate();
    }

    /**
     * 添加时间段集合
     */
    public void addSliceData(List<TimeSlice> timeSlices) {
        // Besides appending, this starts playback from the current centre time.
        mTimeSliceList.addAll(timeSlices);
        initStartTimeAndEndTime();
        invalidate();
        startTimer();
    }

    /**
     * 设置 开始时间和结束时间
     */
    public void initStartTimeAndEndTime() {
        // An empty list leaves the previous range unchanged.
        if (mTimeSliceList.size() > 0) {
            mStartTime = mTimeSliceList.get(0).getStartTime();
            mEndTime = mTimeSliceList.get(mTimeSliceList.size() - 1).getEndTime();
        }
    }


    public TimeSlice getTimeSliceBytimeStamp(long timeStamp) {
        // Returns the first slice containing the timestamp, both ends inclusive, or null when none
        // does.
        for (TimeSlice slice : mTimeSliceList) {
            if (timeStamp >= slice.getStartTime() & timeStamp <= slice.getEndTime()) {
                return slice;
            }
        }
        return null;
    }

    public TimeSlice getNextTimeSlice(TimeSlice currentSlice) {
        // With a null or unknown slice, indexOf gives -1. That returns the first slice when the
        // list is not empty, and null when it is.
        int index = mTimeSliceList.indexOf(currentSlice);
        if (index == mTimeSliceList.size() - 1){
            return null;
        }
        return mTimeSliceList.get(index + 1);
    }

    /**
     * 开始播放
     */
    public void startTimer() {
        // Only one timer runs at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCurrentTimeSlice = getTimeSliceBytimeStamp(mCurrentTime);
        mNextTimeSlice = getNextTimeSlice(mCurrentTimeSlice);
        // If no slice covers the current time, playback does not start.
        if (mCurrentTimeSlice == null) {
            Log.e(TAG, "时间片段为空");
            return;
        }
        // Offsets the first tick, which runs at once and adds 1000, so the first reported time
        // equals the starting time.
        mCurrentTime -= 1000;
        mTimer = new Timer();
        // First run at once, then about once a second, with each run scheduled relative to the end
        // of the previous one.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread posts each tick to the UI thread, so mCurrentTime is only
                // changed there.
                post(() -> {
                    mCurrentTime += 1000;
                    // The listener is called from a further post, after this tick's slice
                    // handling.
                    post(() -> {
                        if (mOnProgressListener != null) {
                            mOnProgressListener.onTimeLineTick(mCurrentTime);
                        }
                    });
                    // Past the current slice's end, playback jumps to the next slice's start and
                    // moves the cursor on.
                    if (mCurrentTime > mCurrentTimeSlice.getEndTime()) {
                        if (mNextTimeSlice != null) {
                            setCurrentTime(mNextTimeSlice.getStartTime());
                            mCurrentTimeSlice = mNextTimeSlice;
                            mNextTimeSlice = getNextTimeSlice(mCurrentTimeSlice);
                        } else {
                            // After the last slice, the timer stops and the end listener is
                            // notified.
                            post(() -> {
                                stopTimer();
                                if (mOnTimeLinePlayEndListener != null) {
                                    mOnTimeLinePlayEndListener.onPlayTimeSliceEnd();
                                }
                            });

                        }


                    }
                    postInvalidate();
                });
            }
        }, 0, 1000);
    }

    public void stopTimer() {
        // The cancelled timer stays referenced; startTimer cancels it again before creating a new
        // one.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    public void setOnTimeLinePlayEndListener(CloudTimeLineView.OnTimeLinePlayEndListener onTimeLinePlayEndListener) {
        mOnTimeLinePlayEndListener = onTimeLinePlayEndListener;
    }

    public void setOnDrapTimeLineListener(CloudTimeLineView.OnDragTimeLineListener onDragTimeLineListener) {
        mOnDragTimeLineListener = onDragTimeLineListener;
    }

    public void setOnProgressListener(CloudTimeLineView.OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public void setOnViewClickListener(CloudTimeLineView.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks once the view leaves the window, so nothing keeps posting to it.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public long getStartTimeStamp() {
        return mStartTime;
    }

    public long getEndTimeStamp() {
        return mEndTime;
    }


    /**
     * 显示模式
     */
    private enum ScaleMode {

        /**
         * MIN: one division is 60 s, stepped by the minute field and labelled HH:mm. HOUR: one
         * division is 3600 s, stepped by the hour field and labelled HH:00.
         */
        MIN(60, Calendar.MINUTE, "HH:mm", 5),
        HOUR(3600, Calendar.HOUR_OF_DAY, "HH:00", 3);

        float unitSec;//代表的时长（单位:s)
        int calendarUnit;
        String timePattern;
        int longRulingInterval;

        ScaleMode(float unitSec, int calendarUnit, String timePattern, int longRulingInterval) {
            this.unitSec = unitSec;
            this.calendarUnit = calendarUnit;
            this.timePattern = timePattern;
            this.longRulingInterval = longRulingInterval;
        }
    }

    /**
     * Called once playback passes the end of the last slice.
     */
    public interface OnTimeLinePlayEndListener {
        /**
         * 当前播放的时间片段已经结束
         */
        void onPlayTimeSliceEnd();

    }

    /**
     * Called when a press and release both fall inside the centre tag without a disarming move.
     */
    public interface OnClickListener {
        /**
         * 当前时间点Tag
         */
        void onCenterTagClick();
    }

    /**
     * Called with isDrap true on each drag move and false when the finger lifts.
     */
    public interface OnDragTimeLineListener {
        /**
         * 当前时间轴位置改变
         *
         * @param pts    当前时间戳
         * @param isDrap 是否为拖动过程
         */
        void onDrapTimeLine(long pts, boolean isDrap);
    }

    /**
     * Called about once per second during playback with the new centre time.
     */
    public interface OnProgressListener {
        /**
         * 时间轴回放滚动
         *
         * @param pts 当前时间戳
         */
        void onTimeLineTick(long pts);

    }


    private void initTestTimeSliceData() {
    }
}
