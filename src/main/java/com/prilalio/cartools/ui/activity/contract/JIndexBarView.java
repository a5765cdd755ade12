package com.prilalio.cartools.ui.activity.contract;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 A~Z 和 #，按下或滑过某个字母时回调该字母。
 * 由 {@link JListView} 摆在列表右侧并替它绘制、转发触摸。
 */
public class JIndexBarView extends View {

    static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int DEFAULT_WIDTH_DP = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener mListener;
    private int mTouchIndex = -1;

    public JIndexBarView(Context context) {
        this(context, null);
    }

    public JIndexBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    void setOnIndexTouchListener(OnIndexTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) (DEFAULT_WIDTH_DP * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : defaultWidth;
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTouchIndex >= 0) {
            canvas.drawColor(0x22000000);
        }
        float itemHeight = getHeight() / (float) INDEXES.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEXES.length; i++) {
            mPaint.setColor(i == mTouchIndex ? 0xFF2E7CF6 : 0xFF666666);
            float cy = itemHeight * i + itemHeight / 2f;
            canvas.drawText(INDEXES[i], getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * INDEXES.length);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onIndexTouch(INDEXES[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onIndexRelease();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    interface OnIndexTouchListener {
        void onIndexTouch(String index);

        void onIndexRelease();
    }
}
