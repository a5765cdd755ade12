// Stand-in for AndroidTagView (co.lujun:androidtagview, not served here): a ViewGroup (used from XML) that shows
// a list of strings as tags flowing left to right and wrapping onto new lines; clicks on a tag go to the
// OnTagClickListener.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final List<String> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;
    private final int mHorizontalInterval;
    private final int mVerticalInterval;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tag spacing is fixed at 5dp here, and attrs reach only the ViewGroup; AndroidTagView
        // reads its horizontal_interval, vertical_interval and other container and tag attributes
        // from XML.
        mHorizontalInterval = dp(5);
        mVerticalInterval = dp(5);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the shown tags with these (the list is copied). */
    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        removeAllViews();
        for (String text : mTags) {
            TagView tagView = new TagView(getContext(), text);
            tagView.setOnTagClickListener(mOnTagClickListener);
            addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        postInvalidate();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setOnTagClickListener(listener);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int childSpecW = MeasureSpec.makeMeasureSpec(Math.max(0, available == Integer.MAX_VALUE ? 0 : available),
                available == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childSpecH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpecW, childSpecH);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mHorizontalInterval + w > available) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight + mVerticalInterval;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalInterval : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        totalHeight += lineHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > available) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
