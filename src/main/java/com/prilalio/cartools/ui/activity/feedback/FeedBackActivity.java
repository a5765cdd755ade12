/*
 * Collects a feedback description and up to IMAGE_LIMIT images and submits them through
 * FeedBackViewModel. The image grid holds a list of strings: a non-empty entry is a picked file
 * path and an empty entry is the add-photo tile. Tapping any tile opens the Matisse picker after a
 * storage-permission check, and onActivityResult places the returned paths with addImage. Deleting
 * blanks an entry and removes it only when another empty tile already exists. Submitting needs a
 * non-empty description and closes the screen on success.
 */
package com.prilalio.cartools.ui.activity.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.List;

/**
 * 意见反馈
 *
 */

public class FeedBackActivity extends BaseTitleBarActivity {

    /**
     * Links the picker launched in onItemClick to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 211;

    /**
     * Maximum number of images; the grid is laid out with the same number of columns.
     */
    private static final int IMAGE_LIMIT = 4;
    private EditText mEtFeedbackDes;
    private EditTextView mEtEmail;
    private EditTextView mEtQQ;
    private EditTextView mEtPhone;
    private Button mBtnSubmit;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * The tile tapped to open the picker, or -1 when several images came back, which makes
     * addImage prepend them instead.
     */
    private int mSelectedPosition;

    private FeedBackViewModel mViewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(getResources().getString(R.string.feed_back));
        mEtFeedbackDes = (EditText) findViewById(R.id.et_feedback_des);
        mEtEmail = (EditTextView) findViewById(R.id.et_email);
        mEtQQ = (EditTextView) findViewById(R.id.et_qq);
        mEtPhone = (EditTextView) findViewById(R.id.et_phone);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBtnSubmit.setOnClickListener(this);


        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Empty entries draw the add-photo drawable and hide the delete icon. Other entries load
        // the file at that path and show the delete icon, whose taps reach onItemChildClick.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feeback_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (TextUtils.isEmpty(item)) {
                    GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.iv_image), R.drawable.addphoto);
                } else {
                    GlideUtil.getInstance().showImageView((ImageView) helper.getView(R.id.iv_image), new File(item));
                }
                helper.addOnClickListener(R.id.iv_delete).setGone(R.id.iv_delete, !TextUtils.isEmpty(item));
            }
        };

        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mViewModel = new FeedBackViewModel();
        // The grid starts with a single empty entry, the add-photo tile.
        mAdapter.addData("");
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            deleteImage(position);
        }
    }


    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mSelectedPosition = position;
        checkPermissions("权限获取失败", "请打开读写外置存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(b -> {
                    // The picker allows IMAGE_LIMIT minus the current image count, but at least
                    // one. With three images it allows 1, and with four it still allows 1, which
                    // then replaces the tapped tile.
                    Matisse.from(FeedBackActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(Math.max(1, FeedBackActivity.IMAGE_LIMIT - getImageListValidCount()))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                });
    }

    /**
     * Counts only non-empty entries, so the placeholder tile is left out.
     */
    public int getImageListValidCount() {
        int selectedCount = 0;
        for (String data : mAdapter.getData()) {
            if (!TextUtils.isEmpty(data)) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            // Several paths reset the position, so each one is prepended rather than all being
            // inserted at the tapped index.
            if (result.size() > 1) {
                mSelectedPosition = -1;
            }
            for (String s : result) {
                addImage(s);
            }
        }
    }

    public void addImage(String imgs) {

        // Starting from one placeholder and picking a, b and c, each is inserted at index 0,
        // giving [c, b, a, placeholder]. Once the list holds four entries, every empty entry is
        // overwritten with the path instead.
        if (mSelectedPosition == -1) {
            if (mAdapter.getItemCount() < FeedBackActivity.IMAGE_LIMIT) {
                mAdapter.addData(0, imgs);
            } else {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(mAdapter.getItem(i))) {
                        mAdapter.setData(i, imgs);
                    }
                }
            }
        } else {
            // Below the limit the path is inserted at the tapped index, pushing that tile right:
            // tapping a in [a, placeholder] gives [new, a, placeholder]. At four entries the
            // tapped tile is replaced, so tapping the placeholder in [a, b, c, placeholder] gives
            // four images.
            if (getImageListValidCount() < FeedBackActivity.IMAGE_LIMIT && mAdapter.getItemCount() < FeedBackActivity.IMAGE_LIMIT) {
                mAdapter.addData(mSelectedPosition, imgs);
            } else {
                mAdapter.setData(mSelectedPosition, imgs);
            }
        }
    }

    public void deleteImage(int position) {
        // The entry becomes a placeholder first and is removed only if another empty entry already
        // exists. Deleting b from [a, b, c, d] leaves [a, placeholder, c, d], while deleting a
        // from [a, b, placeholder] gives [b, placeholder].
        mAdapter.setData(position, "");
        int validCount = getImageListValidCount();
        if (validCount < FeedBackActivity.IMAGE_LIMIT && (mAdapter.getItemCount() - validCount) > 1) {
            mAdapter.remove(position);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                //提交反馈信息
                if (TextUtils.isEmpty(mEtFeedbackDes.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.feedback_empty_warm_content));
                    return;
                }
                feedBack();
                break;
        }
    }

    public void feedBack() {
        String feedbackContent = mEtFeedbackDes.getText().toString();
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.show(getResources().getString(R.string.feedback_empty_warm_content));
            return;
        }
        // The app version name is passed both as the version and as the bound-id argument. The
        // whole adapter list goes along, placeholders included, and the view model skips the empty
        // entries. Image encoding inside the view model runs here on the calling thread, before
        // the scheduler is applied.
        mViewModel.feeback(getResources().getString(R.string.app_name), AppUtils.getAppVersionName(), AppUtils.getAppVersionName(), feedbackContent, mAdapter.getData())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    // The loading overlay appears when the subscription starts and is hidden on
                    // both success and error; success also toasts and closes the screen.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading(getResources().getString(R.string.network_requesting));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        hideLoading();
                        ToastUtils.show(getResources().getString(R.string.submit_feedback_success));
                        finish();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        hideLoading();
                        ToastUtils.show(errorMsg);
                    }
                });
    }


    @Override
    protected void initData() {

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }
}
