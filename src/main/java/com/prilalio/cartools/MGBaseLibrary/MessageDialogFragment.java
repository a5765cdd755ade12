/*
 * Message dialog fragment using the base dialog layout, with empty setup hooks. Its two static
 * factories create, initialise and return a new instance, with or without a custom layout id.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Passes layoutID to init and applies the cancelable flag before returning the new fragment.
     */
    public static MessageDialogFragment newInstance(Context mContext, boolean cancelable, int layoutID) {
        MessageDialogFragment DialogFragment = new MessageDialogFragment();
        DialogFragment.init(mContext, layoutID);
        DialogFragment.setCancelable(cancelable);
        return DialogFragment;
    }

    /**
     * Calls init without a layout id and applies the cancelable flag before returning.
     */
    public static MessageDialogFragment newInstance(Context mContext, boolean cancelable) {
        MessageDialogFragment DialogFragment = new MessageDialogFragment();
        DialogFragment.init(mContext);
        DialogFragment.setCancelable(cancelable);
        return DialogFragment;
    }

    @Override
    public void setListener() {

    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_base;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(View mContentView) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
