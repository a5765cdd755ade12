/*
 * Base dialog fragment that inflates a content view from the subclass layout, or from dialog_base
 * when bindLayout returns 0. It caches child views by id and offers chainable setters for text,
 * visibility, background, size, gravity, dim and animation. The expected order is init, then
 * addItemClickListener and the setters, then show. onCreateView re-runs init only when no content
 * view exists, binds the stored click listeners, then calls initView, setListener and doBusiness
 * in that order. Window settings are applied in onStart, and dismiss drops the caches and the
 * content view, so per-instance setup must be done again after init.
 */
package com.prilalio.libbase.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prilalio.libbase.R;

/**
 * 描述：DialogFragment的基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Maps a view id to its listener. It is filled by addItemClickListener and applied only in
     * onCreateView, and it is null before init and after dismiss.
     */
    private SparseArray<View.OnClickListener> itemClickListeners;//child click listener array
    public View mContentView;
    /**
     * Caches findViewById results by id. An id missing from the layout is stored as null, and
     * because get returns null for it too, it is looked up again on every call.
     */
    private SparseArray<View> views;

    /**
     * WRAP_CONTENT unless setWidth or setHeight changes it; the values reach the window only in
     * onStart.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * 默认动画"fadAnimation"
     */
    private int dialogAnimation = R.style.fadAnimation;
    /**
     * 默认居中
     */
    private int gravity = Gravity.CENTER;

    /**
     * 默认背景透明度
     */
    private float dimAmount = 0.5f;

    /**
     * Records the chosen layout. init(Context, int) stores its argument here before resolving 0 to
     * a fallback, so this field can stay 0 even when dialog_base or bindLayout's layout was
     * inflated.
     */
    private int layoutId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which onCreate guarantees. It removes
        // the title bar and applies the custom_dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.custom_dialog);
    }

    /**
     * Calls init when it has not run, such as after the system recreates the fragment. The content
     * view is inflated there. Listeners are bound before initView, setListener and doBusiness.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            init(inflater.getContext());
        }
        if (itemClickListeners != null) {
            for (int i = 0; i < itemClickListeners.size(); i++) {
                // findViewById returns null for an id absent from the layout, and calling
                // setOnClickListener on that null throws NullPointerException, so every registered
                // id must exist in the inflated view.
                mContentView.findViewById(itemClickListeners.keyAt(i)).setOnClickListener(itemClickListeners.valueAt(i));
            }
        }

        initView(mContentView);
        setListener();
        doBusiness();

        return mContentView;
    }

    public BaseDialogFragment init(Context context) {
        // bindLayout is called twice when it is nonzero, so a subclass must return the same value
        // each time; a subclass returning 0 gets dialog_base.
        if (bindLayout() == 0) {
            layoutId = R.layout.dialog_base;
        } else {
            layoutId = bindLayout();
        }
        // Inflated with a null parent, so the root's layout_* attributes are not applied; the
        // dialog's size comes from width and height in onStart instead.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        // Each init creates fresh arrays, so listeners and cached views from an earlier init are
        // discarded.
        views = new SparseArray<>();
        itemClickListeners = new SparseArray<>();

        return this;
    }

    /**
     * 初始化弹框 Mvp模式下 View为接口 View为空传id
     *
     * @param context
     * @param layoutId
     * @return
     */
    public BaseDialogFragment init(Context context, int layoutId) {
        this.layoutId = layoutId;
        // For example, init(ctx, 0) with bindLayout() returning 0 inflates dialog_base, while
        // init(ctx, X) with a nonzero X inflates X and never calls bindLayout.
        if (layoutId == 0) {
            if (bindLayout() == 0) {
                layoutId = R.layout.dialog_base;
            } else {
                layoutId = bindLayout();
            }
        }
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        views = new SparseArray<>();
        itemClickListeners = new SparseArray<>();

        return this;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Needs init first, because before it or after dismiss the array is null and put throws. The
     * same id registered twice keeps only the later listener, and listeners added after
     * onCreateView has run are never bound.
     */
    public BaseDialogFragment addItemClickListener(int viewId, View.OnClickListener listener) {
        itemClickListeners.put(viewId, listener);

        return this;
    }

    // 通过view的id获取对应的控件，如果没有则加入views
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so requesting the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        View view = views.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseDialogFragment setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }


    public BaseDialogFragment setText(int viewId, int srtId) {
        TextView view = getView(viewId);
        view.setText(srtId);
        return this;
    }

    /**
     * true sets VISIBLE and false sets GONE; this method never uses INVISIBLE.
     */
    public BaseDialogFragment setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseDialogFragment setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }


    /**
     * dialog 宽度
     *
     * @param width
     * @return
     */
    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * dialog 高度
     *
     * @param height
     * @return
     */
    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 设置dialog 动画
     *
     * @param dialogAnimation
     * @return
     */
    public BaseDialogFragment setDialogAnimation(int dialogAnimation) {
        this.dialogAnimation = dialogAnimation;
        return this;
    }

    /**
     * 设置dialogwei 位置 默认为居中
     *
     * @param gravity
     * @return
     */
    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置背景透明度 默认为半透明
     *
     * @param dimAmount 0-1
     * @return
     */
    public BaseDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            // Edits the window's current attributes and writes them back with setAttributes, so
            // setters called after onStart have no effect until the next onStart.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.gravity = gravity;
            params.width = width;
            params.height = height;
            params.windowAnimations = dialogAnimation;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置默认不弹出软键盘
            window.setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // showNow commits the transaction synchronously. If the host has already saved its
            // state, it throws IllegalStateException, which is printed and swallowed, so the
            // dialog is simply not shown.
            super.showNow(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Clears the caches before super.dismiss. With mContentView null, a later show re-runs
        // init through onCreateView, and any listeners must be added again after that.
        if (itemClickListeners != null) {
            itemClickListeners.clear();
            itemClickListeners = null;
        }
        if (views != null) {
            views.clear();
            views = null;
        }
        mContentView = null;
        super.dismiss();
    }

    /**
     * dialog 布局文件
     *
     * @return
     */
    public abstract int bindLayout();

    /**
     * 初始化dialog
     *
     * @param mContentView dialog view
     */
    public abstract void initView(View mContentView);

    /**
     * 初始化listener
     */
    public abstract void setListener();

    /**
     * 业务相关
     */
    public abstract void doBusiness();
}
