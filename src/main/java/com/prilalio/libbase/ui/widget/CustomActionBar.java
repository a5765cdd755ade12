/*
 * Title bar that binds its back button, title text and right-hand menu slot from child views found
 * after XML inflation, then routes every click through one listener. The menu slot holds a single
 * view at a time: adding a text or image menu replaces whatever was there and makes the slot
 * visible. The back button and menu views all share this class as click handler, and the listener
 * receives the clicked view's id, so callers tell them apart by id. The setters assume
 * onFinishInflate has already run on a layout containing the expected ids.
 */
package com.prilalio.libbase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.libbase.R;

/**
 * 自定义标题栏（布局 customactionbar_layout 中的 customactionbar）：返回键、标题和右侧菜单。
 * 点击返回键或菜单项都回调 OnMenuClickListener.onMenuClick(该视图的 id)。
 */
public class CustomActionBar extends RelativeLayout implements View.OnClickListener {
    /** 右侧菜单容器 */
    public FrameLayout mFlGroup;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private OnMenuClickListener mOnMenuClickListener;

    public CustomActionBar(Context context) {
        super(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups only happen in onFinishInflate, so an instance built in code rather than
        // inflated from XML keeps null fields, and setTitle, setHomeButtonEnabled or the add-menu
        // methods would then throw NullPointerException.
        mIvBack = findViewById(R.id.iv_customactionbar_back);
        mTvTitle = findViewById(R.id.tv_customactionbar_title);
        mFlGroup = findViewById(R.id.fl_customactionbar_right_group);
        // Only the back button is null-checked; the title and menu group are used later without a
        // check.
        if (mIvBack != null) {
            mIvBack.setOnClickListener(this);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * 显示或隐藏返回键
     */
    public void setHomeButtonEnabled(boolean enabled) {
        mIvBack.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setBackImageResource(int resId) {
        mIvBack.setImageResource(resId);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * 右侧添加文字菜单，id 为点击时回调的 menuId
     */
    public void addCustomActionBarTextMenu(int id, String text) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(text);
        // Reuses the title's current color so the text menu matches the title.
        textView.setTextColor(mTvTitle.getCurrentTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels for the current screen, e.g. at density 3.0 this gives 36px of
        // left and right padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        addMenu(textView);
    }

    /**
     * 右侧添加图片菜单（布局 customactionbar_icon_menu），id 为点击时回调的 menuId
     */
    public void addCustomActionBarImageMenu(int id, int drawableRes) {
        // Inflating with mFlGroup as parent but attachToRoot false gives the view
        // FrameLayout-compatible layout params without adding it; addMenu attaches it.
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.customactionbar_icon_menu, mFlGroup, false);
        menu.setId(id);
        ((ImageView) menu.findViewById(R.id.iv_menu)).setImageResource(drawableRes);
        // Shares addMenu with the text variant, so an image menu also replaces any earlier menu.
        addMenu(menu);
    }

    private void addMenu(View menu) {
        // The menu view routes its click to onClick, which reports the id set just before.
        menu.setOnClickListener(this);
        // Clearing first keeps at most one menu in the slot; a second add call replaces the first
        // menu rather than adding beside it.
        mFlGroup.removeAllViews();
        mFlGroup.addView(menu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.END));
        // The group may start hidden in the layout, so it is shown whenever a menu is added.
        mFlGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mOnMenuClickListener != null) {
            // For the back button this is R.id.iv_customactionbar_back; menus report the id passed
            // to the add methods. Clicks before a listener is set are dropped.
            mOnMenuClickListener.onMenuClick(v.getId());
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int menuId);
    }
}
