/*
 * Fills each row of a BaseQuickAdapter list with its string, writing it into the first TextView
 * found by a depth-first search of the row view. Rows without any TextView are left unchanged.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 文字列表适配器（底部弹出的选项菜单用）：每项把字符串放进条目布局里的 TextView。
 */
public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter(@LayoutRes int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = findTextView(helper.itemView);
        if (textView != null) {
            textView.setText(item);
        }
    }

    /**
     * 条目布局的根或其中第一个 TextView
     */
    private static TextView findTextView(View view) {
        // Checks the root first, then each child in order, so the first TextView in layout order
        // wins; returns null when there is none.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
