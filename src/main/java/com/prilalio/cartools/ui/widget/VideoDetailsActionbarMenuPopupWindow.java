/*
 * Dropdown popup holding two rows, share and delete. Clicks on either row close the popup and then
 * call the matching listener method. The popup is focusable and closes on outside touches.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prilalio.cartools.databinding.PopupwindowVideodetailsActionbarMenuBinding;

/**
 * 视频详情页标题栏右上角的下拉菜单：分享、删除。点一项后关闭菜单并回调。
 */
public class VideoDetailsActionbarMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private final PopupwindowVideodetailsActionbarMenuBinding mBinding;
    private OnMenuClickListener mMenuClickListener;

    public VideoDetailsActionbarMenuPopupWindow(Context context) {
        super(context);
        mBinding = PopupwindowVideodetailsActionbarMenuBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup. Together with outside touch, a tap outside
        // closes it as well.
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background is set, so the inflated layout's own look is what shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        mBinding.rlShare.setOnClickListener(this);
        mBinding.rlDelete.setOnClickListener(this);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before checking the listener, so the menu always closes even when no listener
        // is set.
        dismiss();
        if (mMenuClickListener == null) {
            return;
        }
        if (v == mBinding.rlShare) {
            mMenuClickListener.onMenuShare();
        } else if (v == mBinding.rlDelete) {
            mMenuClickListener.onMenuDelete();
        }
    }

    public interface OnMenuClickListener {
        void onMenuShare();

        void onMenuDelete();
    }
}
