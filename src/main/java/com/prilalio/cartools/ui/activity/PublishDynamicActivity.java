/*
 * Screen for publishing a video post to the square. initView opens VideoSelectActivity straight
 * away with request code 1, and onActivityResult keeps the ImgVideoBean returned under "data" and
 * shows its thumbnail. The title bar's right button publishes only after a bean has been picked,
 * sending the bean and the text through ApiClient.publishVideoToSquare. On success it raises the
 * user's post count by one, posts a refresh event on EventBus and closes.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishDynamicActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private CardView mCvAddPhoto;
    private BaseEditText mEtDynamicContent;
    private ImageView mIvVideoThumb;
    private CardView mCvThumb;

    /**
     * Set only in onActivityResult from the picker's result. Null means no video has been chosen,
     * and barRightClick checks it before publishing.
     */
    private ImgVideoBean bean;

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.cvAddPhoto:
                // Opens the video picker again with the same request code 1 that initView uses, so
                // both results go through onActivityResult.
                startActivityForResult(VideoSelectActivity.class, null, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hint is reset on every result, even when the picker returns no data.
        mEtDynamicContent.setHint("尚未添加视频，无法发布动态");
        if (data == null) {
            return;
        }
        // When the result has a bean, the thumbnail card is shown and the text field is filled
        // with the default tag text. When the bean is null the card is hidden, and bean stays
        // null, which blocks publishing.
        bean = data.getParcelableExtra("data");
        if (bean != null) {
            GlideUtil.getInstance().showImageView(mIvVideoThumb, bean.getImgurl());
            mCvThumb.setVisibility(View.VISIBLE);
            mEtDynamicContent.setText("记路者#随手拍#");
        } else {
            mCvThumb.setVisibility(View.GONE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("发布动态", "发布");
        // The picker is launched before the views below are looked up. Its result can only arrive
        // after initView has returned, so the fields used in onActivityResult are set by then.
        startActivityForResult(VideoSelectActivity.class, null, 1);
        mEtDynamicContent = findViewById(R.id.etDynamicContent);
        mCvAddPhoto = findViewById(R.id.cvAddPhoto);
        mCvAddPhoto.setOnClickListener(this);
        mIvVideoThumb = findViewById(R.id.ivVideoThumb);
        mCvThumb = findViewById(R.id.cvThumb);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    @Override
    public void barRightClick(View v) {
        if (bean == null) {
            toast("尚未添加视频，无法发布动态");
        } else {
            publishDynamic();
        }
    }

    private void publishDynamic() {
        ApiClient.publishVideoToSquare(bean, mEtDynamicContent.getText().toString(), new BaseListener() {
            @Override
            public void onNoNetWork() {
                toast("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                toast("应用异常");
            }

            @Override
            public void onResponse(JSONObject object) {
                try {
                    // The server's "reason" text is read into requestId and shown as the toast
                    // when "error" is not 0.
                    String requestId = object.getString("reason");
                    int error = object.getInt("error");
                    if (error == 0) {
                        toast("发布动态成功");
                        // The post count kept in memory is raised by one on the client, and the
                        // "event_message_refresh_squares" event asks subscribers to reload.
                        GlobalUserInfo.getUserInfo().setSqureCount(GlobalUserInfo.getUserInfo().getSqureCount() + 1);
                        EventBus.getDefault().post(new MessageEvent("event_message_refresh_squares"));
                        finish();
                    } else {
                        toast(requestId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed goes to onErrorResponse, which shows the same
                    // generic toast as a failed request.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {

            }
        });
    }

}
