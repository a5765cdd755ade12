/*
 * Lets the user report a square video. The user picks one of five report types, and the chosen one
 * is marked by showing its tag image. Submitting sends the video id taken from the launching
 * intent through ReportViewModel. A loading indicator shows during the upload, errors are shown as
 * toasts, and on success a confirmation is shown and the screen closes.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.R;
import com.prilalio.cartools.mvvm.viewmodel.ReportViewModel;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;

/**
 * @Description: 举报界面
 */
public class ReportActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    private TextView[] mTvTypes;
    private ImageView[] mIvTags;
    private ReportViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle(getResources().getString(R.string.report));
        mCustomActionBar.setHomeButtonEnabled(true);
        // Each type view carries its array position as a tag, which onClick reads back to choose
        // the tag image at the same position in mIvTags. The two arrays must stay in the same
        // order.
        mTvTypes = new TextView[]{(TextView) findViewById(R.id.tv_zhapian),
                (TextView) findViewById(R.id.tv_sex_ad),
                (TextView) findViewById(R.id.tv_eyi_yinxiao),
                (TextView) findViewById(R.id.tv_yaoyin),
                (TextView) findViewById(R.id.tv_renshen_gongji)};
        for (int i = 0; i < mTvTypes.length; i++) {
            mTvTypes[i].setTag(i);
            mTvTypes[i].setOnClickListener(this);
        }
        // Must be filled before selectTag(0) on the next lines, because selectTag walks this
        // array.
        mIvTags = new ImageView[]{(ImageView) findViewById(R.id.iv_zhapian_tag),
                (ImageView) findViewById(R.id.iv_sex_ad_tag),
                (ImageView) findViewById(R.id.iv_eyi_yinxiao_tag),
                (ImageView) findViewById(R.id.iv_yaoyin_tag),
                (ImageView) findViewById(R.id.iv_renshen_gongji_tag)};
        //默认诈骗
        selectTag(0);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading(R.string.uploading);
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, error -> toast(error.getErrorMsg()));
        mViewModel.getReportLiveData().observe(this, aBoolean -> {
            toast(R.string.report_square_video_success);
            finish();
        });
    }

    @Override
    public void onMenuClick(int viewId) {
        if (viewId == R.id.iv_customactionbar_back) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            reportSquareVideo();
            break;
        case R.id.tv_zhapian:
        case R.id.tv_sex_ad:
        case R.id.tv_eyi_yinxiao:
        case R.id.tv_yaoyin:
        case R.id.tv_renshen_gongji:
            // Unboxes the Integer stored by setTag(i), giving a value from 0 to 4.
            int tag = (int) v.getTag();
            selectTag(tag);
            break;
        }
    }

    private void reportSquareVideo() {
        // Falls back to 0 when the intent has no "id" extra.
        int videoId = getIntent().getIntExtra("id", 0);
        mViewModel.reportSquareVideo(videoId);
    }

    private void selectTag(int tag) {
        // Hides every mark, then shows only the chosen one, so exactly one type is marked after
        // each call. A tag outside 0 to 4 throws.
        for (ImageView imageView : mIvTags) {
            imageView.setVisibility(View.GONE);
        }
        mIvTags[tag].setVisibility(View.VISIBLE);
    }
}
