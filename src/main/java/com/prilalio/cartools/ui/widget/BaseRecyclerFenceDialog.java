/*
 * Bottom dialog fragment like BaseRecyclerDialog, but its linear list opens scrolled to a stored
 * position. setPos stores that position in a static field shared by every instance.
 * initRecyclerView passes the position to MoveToPosition after attaching the adapter, so setPos
 * must be called before initRecyclerView to take effect. As in BaseRecyclerDialog, one of the init
 * methods must run before initView, which reads the RecyclerView.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;

public class BaseRecyclerFenceDialog extends BaseDialogFragment {
    private RecyclerView rvDialog;
    private OnItemClickListener onItemClickListener;
    /**
     * Static, so a position set for one dialog stays in place for every later dialog until setPos
     * is called again. It starts at 0.
     */
    private static int poss;
    private TextView tvTitle, tvCancel;


    /**
     * Unlike the factory in BaseRecyclerDialog, this one is static, so it needs no existing
     * instance.
     */
    public static BaseRecyclerFenceDialog newInstance(Context mContext, boolean cancelable) {
        BaseRecyclerFenceDialog recyclerFenceDialog = new BaseRecyclerFenceDialog();
        recyclerFenceDialog.init(mContext)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimation(R.style.showPopupAnimation)
                .setCancelable(cancelable);
        return recyclerFenceDialog;
    }


    @Override
    public void initView(View mContentView) {
        tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvCancel = mContentView.findViewById(R.id.tvCancel);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.dialogSelectedTextColor));
        // Only the linear layout gets a divider; the grid path leaves rvDialog without one.
        if (!(rvDialog.getLayoutManager() instanceof GridLayoutManager)) {
            rvDialog.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.gray));
        }

    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
    }


    public BaseRecyclerFenceDialog initRecyclerView(BaseQuickAdapter mAdapter, OnItemClickListener onItemClickListener) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvDialog.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(mAdapter);
        // For example, after setPos(5), item 5 is requested at offset 0 and the list is then set
        // to stack from the end.
        MoveToPosition(layoutManager, poss);
        return this;
    }

    public void setPos(int poss) {
        BaseRecyclerFenceDialog.poss = poss;
    }

    /**
     * Requests position n at zero offset, then switches the manager to lay items out from the
     * bottom edge of the list.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        //滑到对应位置并从底部开始排列
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * The grid path does no scrolling, so the stored position is ignored here.
     */
    public BaseRecyclerFenceDialog initGridRecyclerView(BaseQuickAdapter mAdapter, OnItemClickListener onItemClickListener, int span) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new GridLayoutManager(getActivity(), span));
        mAdapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(mAdapter);
        return this;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_recycler_fence_dialog;
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancel:
                this.dismiss();
                break;
        }
    }

    public void setTitle(String title) {
        // Looks the title view up in mContentView, so it works without the tvTitle field having
        // been set.
        mContentView.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        ((TextView) mContentView.findViewById(R.id.tvTitle)).setText(title);
    }

}
