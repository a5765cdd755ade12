/*
 * Full-width, bottom-anchored dialog fragment that shows a title, a list or grid of adapter items
 * and a cancel button. A caller builds it with newInstance, then calls initRecyclerView or
 * initGridRecyclerView, which find the RecyclerView in mContentView, set its layout manager and
 * attach the adapter and the item click listener. initView reads rvDialog's layout manager to
 * decide whether to add dividers, so rvDialog has to be assigned before initView runs.
 */
package com.prilalio.wifiwigets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;
import com.prilalio.wifirecorder.R;
import com.prilalio.cartools.util.RecycleViewDivider;

/**
 * 描述：简单列表类型的弹框
 */
public class BaseRecyclerDialog extends BaseDialogFragment {

    private TextView tvTitle;
    private TextView tvCancel;

    private RecyclerView rvDialog;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    /**
     * Returns a separate, newly configured dialog, not this one; the flag is passed to
     * setCancelable.
     */
    public BaseRecyclerDialog newInstance(Context context, boolean isCanceledOnTouchOutside) {
        BaseRecyclerDialog listDialog = new BaseRecyclerDialog();
        listDialog
                .init(context)
                .setWidth(ViewGroup.LayoutParams
                        .MATCH_PARENT)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimation(R.style.showPopupAnimation)
                .setCancelable(isCanceledOnTouchOutside);
        return listDialog;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_recycler_dialog;
    }

    @Override
    public void initView(View mContentView) {
        tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvCancel = mContentView.findViewById(R.id.tvCancel);
        tvCancel.setTextColor(getResources().getColor(R.color.dialogSelectedTextColor));
        // Linear lists get a gray divider between rows, and grid layouts get none.
        if (!(rvDialog.getLayoutManager() instanceof GridLayoutManager)) {
            rvDialog.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.gray));
        }
    }

    @Override
    public void setListener() {
        // Cancel clicks go to this class's onClick, which dismisses the dialog.
        tvCancel.setOnClickListener(this);

    }

    @Override
    public void doBusiness() {

    }

    /**
     * RecyclerView 初始化相关
     */
    public BaseRecyclerDialog initRecyclerView(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener) {
        // Looks up the RecyclerView in mContentView, so the content view must already exist when
        // this is called.
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(listener);
        rvDialog.setAdapter(adapter);
        return this;
    }

    public BaseRecyclerDialog initGridRecyclerView(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener, int gridSize) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        // gridSize is the GridLayoutManager span count, which is the number of columns in a
        // vertical grid.
        rvDialog.setLayoutManager(new GridLayoutManager(getActivity(), gridSize));
        adapter.setOnItemClickListener(listener);
        rvDialog.setAdapter(adapter);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a cancel click then closes the dialog.
        super.onClick(v);
        if (v.getId() == R.id.tvCancel) {
            BaseRecyclerDialog.this.dismiss();
        }
    }

    /**
     * 设置默认弹框标题
     */
    public void setTitle(String title) {
        // The title is made visible first, then isTitleVisible hides it again if the title is null
        // or empty.
        mContentView.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        ((TextView) mContentView.findViewById(R.id.tvTitle)).setText(title);
        isTitleVisible(!TextUtils.isEmpty(title));
    }

    /**
     * 默认弹框标题的显示与隐藏
     */
    public void isTitleVisible(boolean isTitleVisible) {
        if (isTitleVisible) {
            mContentView.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        } else {
            mContentView.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }
    }

}
