// Stand-in for AndroidTagView (co.lujun:androidtagview, not served here): one tag of a TagContainerLayout, a
// rounded label whose click and long click are reported to the container's OnTagClickListener with the tag's
// position and text.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {

    private OnTagClickListener mOnTagClickListener;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Text size, colours, padding, border and corner radius are fixed here; in AndroidTagView
        // they come from the container's tag attributes.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#FF666666"));
        int padH = dp(10);
        int padV = dp(8);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#33F44336"));
        background.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#88F44336"));
        background.setCornerRadius(dp(15));
        setBackground(background);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(getTagPosition(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick(getTagPosition(), getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The position of this tag in its container. */
    private int getTagPosition() {
        if (getParent() instanceof TagContainerLayout) {
            return ((TagContainerLayout) getParent()).indexOfChild(this);
        }
        return -1;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * This stub calls only onTagClick and onTagLongClick, because its tags have no drag or cross;
     * the library also reports these.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
