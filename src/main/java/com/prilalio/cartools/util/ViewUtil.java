/*
 * Static helpers that act on views found by id in an Activity or a root View. They change
 * visibility, editability, text and backgrounds, hide the soft keyboard, size list and grid views
 * to their content and filter repeated clicks. Most lookup helpers skip an id that finds no view,
 * but getText(Activity, int), append and changeBg use the result directly, so their ids must
 * resolve. The only shared state is lastClickTime, which only isFastDoubleClick reads and writes.
 */
package com.prilalio.cartools.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 界面工具
 */

public class ViewUtil{

    /**
     * Time in milliseconds of the last click accepted by isFastDoubleClick; starts at 0 and is
     * shared by all callers.
     */
    static long lastClickTime;

    /**
     * @description 隐藏控件
     */
    public static void hide(Activity activity, int... resourdIds) {
        View view;
        for (int id : resourdIds) {
            view = activity.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @description 隐藏控件
     */
    public static void hide(View v, int... resourdIds) {
        View view;
        for (int id : resourdIds) {
            view = v.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each id must name an EditText or the cast throws; unlike the Activity overload, enabling
     * here does not set focusable-in-touch-mode again.
     */
    public static void setAllEditable(View v, boolean enable, int... resourdIds) {
        EditText et;
        for (int id : resourdIds) {
            et = (EditText) v.findViewById(id);
            if (et != null) {
                et.setFocusable(enable);
                et.setEnabled(enable);
            }
        }
    }

    public static void setAllEditable(Activity activity, boolean enable, int... resourdIds) {
        EditText et;
        for (int id : resourdIds) {
            et = (EditText) activity.findViewById(id);
            if (et != null) {
                // setFocusable(false) also clears focusable-in-touch-mode, so enabling restores it
                // before setFocusable; disabling skips this call.
                if (enable) {
                    et.setFocusableInTouchMode(enable);
                }
                et.setFocusable(enable);
                et.setEnabled(enable);
            }
        }
    }

    /**
     * @description 显示控件
     */
    public static void show(Activity activity, int... resourdIds) {
        View view;
        for (int id : resourdIds) {
            view = activity.findViewById(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @description 设置文字
     */
    public static void setText(Activity activity, int textViewId, String text) {
        // A null activity or an id with no view makes this a silent no-op; clearText relies on
        // this to blank several ids with an empty string.
        if (activity == null) {
            return;
        }
        TextView textview = (TextView) activity.findViewById(textViewId);
        if (textview != null) {
            setText(textview, text);
        }
    }

    public static void setText(TextView textview, String text) {
        textview.setText(text);
    }

    public static void clearText(Activity activity, int... textViewId) {
        for (int i : textViewId) {
            setText(activity, i, "");
        }
    }

    public static String getText(TextView textview) {
        return textview.getText().toString();
    }

    /**
     * 获取textview文字
     */
    public static String getText(Activity activity, int textViewId) {
        // No null check here: the id must resolve to a TextView in the activity.
        TextView textview = (TextView) activity.findViewById(textViewId);
        return getText(textview);
    }

    /**
     * @description 设置图片
     */
    public static void setImage(Activity activity, int resourdId, int imgId) {
        // The looked-up view may be null; the overload then does nothing.
        setImage(activity, activity.findViewById(resourdId), imgId);
    }

    /**
     * @description 设置图片
     */
    public static void setImage(Activity activity, View view, int imgId) {
        if (view != null) {
            view.setBackgroundResource(imgId);
        }
    }

    /**
     * @description 追加文字
     */
    public static void append(Activity activity, int textViewId, String str) {
       ( (TextView)activity.findViewById(textViewId)).append(str);
    }

    /**
     * 隐藏软键盘
     *
     */
    public static void hideKeyboard(final Activity activity) {
        // Uses the decor view's window token, so it works even when no view holds focus;
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with a forced request open.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 关闭软键盘
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入软键盘
     *
     */
    public static void hideInputMethod(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike hideKeyboard, this needs the focused view's token and does nothing when no view
        // has focus.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void changeBg(Activity mac, int clickId, int clickBg, int otherBg, int... otherId) {
        // A clickId of 0 or below skips the clicked view. Each id in otherId gets otherBg, so
        // listing clickId there as well would overwrite clickBg.
        if(clickId > 0){
            mac.findViewById(clickId).setBackgroundResource(clickBg);
        }
        if(otherId!=null  && otherId.length>0){
            for(int id:otherId){
                mac.findViewById(id).setBackgroundResource(otherBg);
            }
        }
    }

    /**
     * The generic return lets the call site pick the view type; a mismatched type fails with
     * ClassCastException at that call site.
     */
    public static <T extends View> T findViewById(Activity context, int id) {
        return context.findViewById(id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * 计算listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // A null adapter leaves the current height unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int count = listAdapter.getCount();

        for (int i = 0; i < count; i++) {
            // Each row is inflated fresh with a null convertView and measured with spec 0, which
            // is an UNSPECIFIED spec, so it reports its natural height. Example: 3 rows of 100 px
            // with a 2 px divider give 300 + 2 * 2 = 304.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * 计算gridView的高度
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int count = listAdapter.getCount();

        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds every item's height as if the items were stacked in one column, plus
        // verticalSpacing between each pair. Example: 4 items of 80 px with 10 px spacing give 320
        // + 3 * 10 = 350.
        params.height = totalHeight
                + (listView.getVerticalSpacing() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * Returns true when called within 1000 ms (inclusive) of the last accepted click, leaving
     * lastClickTime unchanged, so a burst is measured from its first click. Example: accepted at
     * 5000, a call at 5600 returns true, and one at 6100 returns false and becomes the new
     * reference. A negative gap, as after a clock change, counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
