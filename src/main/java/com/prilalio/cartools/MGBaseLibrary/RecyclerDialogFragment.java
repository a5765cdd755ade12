/*
 * Shows a full-width dialog anchored at the bottom, holding a RecyclerView list or grid, an
 * optional title and a cancel button that dismisses it. newInstance configures the dialog through
 * the base class builder. The caller then chains initRecyclerView or initGridRecyclerView and,
 * optionally, setTitle. These look up views in mContentView, so that view must already exist, and
 * initView reads rvDialog, so one of the two init methods must have assigned it first.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;

public class RecyclerDialogFragment extends BaseDialogFragment {
    private RecyclerView rvDialog;
    private TextView tvTitle;
    private TextView tvCancel;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public RecyclerDialogFragment() {
    }

    /**
     * cancelable is passed to setCancelable, while width, gravity and animation are the same for
     * every instance.
     */
    public static RecyclerDialogFragment newInstance(Context context, boolean cancelable) {
        final RecyclerDialogFragment dialogFragment = new RecyclerDialogFragment();
        dialogFragment.init(context).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                setGravity(Gravity.BOTTOM).
                setDialogAnimation(R.style.showPopupAnimation)
                .setCancelable(cancelable);
        return dialogFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_recycler_dialog;
    }

    @Override
    public void initView(View mContentView) {
        tvCancel = mContentView.findViewById(R.id.tvCancel);
        // rvDialog must already be assigned here. A divider is added only for linear layouts, so
        // grids from initGridRecyclerView get none.
        if (!(rvDialog.getLayoutManager() instanceof GridLayoutManager)) {
            rvDialog.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.gray));
        }
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
    }

    public RecyclerDialogFragment initRecyclerView(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item taps reach the caller's listener through the adapter; the method returns this so
        // calls can be chained.
        adapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(adapter);
        return this;
    }

    public RecyclerDialogFragment initGridRecyclerView(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener onItemClickListener, int spanCount) {
        rvDialog = mContentView.findViewById(R.id.rvDialog);
        // spanCount sets the number of columns; for example, 3 lays items out three per row.
        rvDialog.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        adapter.setOnItemClickListener(onItemClickListener);
        rvDialog.setAdapter(adapter);
        return this;
    }

    @Override
    public void doBusiness() {
    }


    public RecyclerDialogFragment setTitle(String title) {
        // The title view is made visible only when setTitle is called.
        tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, and then a tap on the cancel button dismisses the dialog.
        super.onClick(v);
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }
}
