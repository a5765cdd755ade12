/*
 * Bottom dialog fragment that shows a titled list or grid of items with a cancel button. A caller
 * gets an instance from newInstance, then calls initRecyclerView or initGridRecyclerView to attach
 * a BaseQuickAdapter and an item-click listener. One of these must run before initView, because
 * initView reads the RecyclerView they look up. setListener routes cancel clicks to onClick, which
 * dismisses the dialog. setTitle and isTitleVisible change the title view in the inflated content.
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

public class BaseRecyclerDialog extends BaseDialogFragment {
    private RecyclerView rvDialog;
    private OnItemClickListener onItemClickListener;
    private TextView tvTitle, tvCancel;

    /**
     * An instance method that builds and configures a separate dialog rather than this one. The
     * new dialog gets full width, bottom gravity, the popup slide style and the given cancelable
     * flag.
     */
    public BaseRecyclerDialog newInstance(Context context, boolean mCancelable) {
        BaseRecyclerDialog dialog = new BaseRecyclerDialog();
        dialog.init(context)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.BOTTOM)
                .setDialogAnimation(R.style.showPopupAnimation)
                .setCancelable(mCancelable);
        return dialog;
    }

    @Override
    public void initView(View mContentView) {
        tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvCancel = mContentView.findViewById(R.id.tvCancel);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.dialogSelectedTextColor));
        // Only a linear list gets the gray divider; grids get none. rvDialog is null here unless
        // one of the init methods has already run.
        if (!(rvDialog.getLayoutManager() instanceof GridLayoutManager)) {
            rvDialog.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.gray));
        }
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
    }

    public BaseRecyclerDialog initRecyclerView(BaseQuickAdapter mAdapter, OnItemClickListener onItemClickListener) {
        // Reads mContentView, so the content must already be inflated. The click listener is
        // handed to the adapter; the field of the same name is not set.
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(mAdapter);
        return this;
    }

    /**
     * Works like initRecyclerView but lays items out in span columns. For example, span 4 puts
     * items 0 to 3 in the first row.
     */
    public BaseRecyclerDialog initGridRecyclerView(BaseQuickAdapter mAdapter, OnItemClickListener onItemClickListener, int span) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new GridLayoutManager(getActivity(), span));
        mAdapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(mAdapter);
        return this;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_recycler_dialog;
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


    @Override
    public void doBusiness() {

    }

    public void setTitle(String title) {
        // Looks the title view up again in mContentView instead of using tvTitle, so it does not
        // depend on initView having set that field.
        mContentView.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        ((TextView) mContentView.findViewById(R.id.tvTitle)).setText(title);
    }

    /**
     * Hides the title with GONE, so it takes no space in the layout.
     */
    public void isTitleVisible(boolean mVisible) {
        if(mVisible){
            mContentView.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        }else{
            mContentView.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }
    }

}
