/*
 * Opens a web page for one car-tour entry and lets the user share that entry. start packs the URL
 * into an IntentBrowseBean under the "setting" extra and puts the entry under KEY_INFO. initView
 * reads the entry back into mCarTourInfo, so that when the share dialog reports a platform and
 * scene, onShareClick can pass that same entry to CarTourShareTools.
 */
package com.prilalio.cartools.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.square.tools.CarTourShareTools;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.libnet.model.CarTourInfoBean;

/**
 * 车游-内容界面
 */

public class CarTourBrowserActivity extends BrowserActivity implements ShareDialog.ShareDialogClickListener {


    /**
     * Extra key written by start and read by initView; both must use the same key, or mCarTourInfo
     * comes back null and the share has no entry to send.
     */
    private static final String KEY_INFO = "INFO";

    private ShareDialog mShareDialog;
    private CarTourInfoBean.CarTourInfo mCarTourInfo;

    public static void start(Context context, String url, CarTourInfoBean.CarTourInfo info){
        Intent intent = new Intent(context,CarTourBrowserActivity.class);
        IntentBrowseBean browseBean = new IntentBrowseBean(url);
        intent.putExtra("setting", browseBean);
        intent.putExtra(KEY_INFO, info);
        // Needed because the caller may pass a plain Context rather than an Activity, and starting
        // an activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        mCarTourInfo = getIntent().getParcelableExtra(KEY_INFO);
        tvBarTitle.setText(getResources().getString(R.string.cartour_content));
    }

    @Override
    public void barRightClick(View view) {
        mShareDialog.show();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        ivBarRight.setImageResource(R.drawable.shuaxin);
        ivBarRight.setVisibility(View.GONE);
    }

    @Override
    public void onShareClick(int plateform, int scene) {
        CarTourShareTools.share(mCarTourInfo,this,plateform,scene);
    }


}
