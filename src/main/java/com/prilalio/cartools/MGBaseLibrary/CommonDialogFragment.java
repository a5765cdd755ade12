/*
 * Dialog fragment using the base dialog layout, with empty hooks for view, listener and business
 * setup. Its newInstance methods are instance methods that build and return a new fragment, so an
 * existing instance is needed to call them.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;

public class CommonDialogFragment extends BaseDialogFragment {

    /**
     * Passes the given layout id to init and sets whether the dialog can be cancelled.
     */
    public CommonDialogFragment newInstance(Context mContext, boolean cancelable, int layoutId) {
        CommonDialogFragment DialogFragment = new CommonDialogFragment();
        DialogFragment.init(mContext, layoutId);
        DialogFragment.setCancelable(cancelable);
        return DialogFragment;
    }

    public CommonDialogFragment newInstance(Context mContext, boolean cancelable) {
        CommonDialogFragment DialogFragment = new CommonDialogFragment();
        DialogFragment.init(mContext);
        DialogFragment.setCancelable(cancelable);
        return DialogFragment;
    }

    @Override
    public int bindLayout() {
        // The layout returned here is the shared base dialog layout.
        return R.layout.dialog_base;
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(View mContentView) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
