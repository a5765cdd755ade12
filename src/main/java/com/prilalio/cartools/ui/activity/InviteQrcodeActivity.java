/*
 * Fetches an invite code from the server, builds a QR image URL from it, shows one image variant
 * and saves another as a JPEG file for sharing. sendInvite runs on start and on each
 * pull-to-refresh; its reply sets result and qrcodeurl, which the share and update buttons depend
 * on. The share button sends the cached file or, if that file does not exist yet, sets
 * mSharePending and starts a Glide load whose callback saves and then shares. The update button
 * sends the stored code to UpdateInviteTime and reloads the displayed image. The swipe spinner is
 * turned on before each request and off in its callbacks.
 */
package com.prilalio.cartools.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteQrcodeActivity extends BaseTitleBarActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView mIvQrcode;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * Base QR URL ending in type=; callers append 0 for the displayed image and 1 for the image
     * saved for sharing. It is set only by a successful fetch.
     */
    private String qrcodeurl;
    /**
     * Last bitmap delivered by Glide for saving; it is cleared in onLoadCleared.
     */
    private Bitmap mBitmap;
    /**
     * Invite code from the last successful fetch; it stays null until then, and the update button
     * refuses to act while it is null.
     */
    private String result;
    /**
     * Set when a share tap finds no cached file, so the next successful save also shares; cleared
     * when that share happens or the load fails.
     */
    private boolean mSharePending;

    @Override
    public int bindLayout() {
        return R.layout.activity_qrcode_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("二维码邀请");
        mIvQrcode = findViewById(R.id.ivQrcode);
        refreshLayout = findViewById(R.id.refresh);
        ((TextView) findViewById(R.id.tv_qrcode_invite_app_content)).setText(MessageFormat.format("下载【{0}】APP，登录注册后点击右上角+，扫描二维码绑定好友的设备。", getResources().getString(R.string.app_name)));
        // The WeChat hint texts are shown only when ApplicationIDUtils.isSelectAppId matches the
        // given id, and hidden otherwise.
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            findViewById(R.id.tv_qrcode_invite_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_qrcode_invite_weixin_content).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_qrcode_invite_weixin).setVisibility(View.GONE);
            findViewById(R.id.tv_qrcode_invite_weixin_content).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.cvInvite).setOnClickListener(this);
        findViewById(R.id.tvUpdate).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The spinner is shown by hand because setRefreshing does not call onRefresh; the fetch
        // then takes the same path as a pull.
        refreshLayout.setRefreshing(true);
        //刷新操作
        onRefresh();
    }

    @Override
    public void viewClick(View V) {

        switch (V.getId()) {
            case R.id.cvInvite:
                //分享

                if (TextUtils.isEmpty(qrcodeurl)) {
                    toast("图片加载失败！");
                    sendInvite(new long[]{});
                    return;
                }
                // A null drawable means the displayed QR image has not loaded yet.
                if (null == mIvQrcode.getDrawable()) {
                    toast("请先等二维码刷新出来，在分享！");
                    return;
                }
                // savePictureToPhone only starts an asynchronous load; the file is written later
                // in onResourceReady, which then shares it.
                if (!MediaFileUtils.shareImageIsExists()) {
                    mSharePending = true;
                    savePictureToPhone();//图片不存在，先去保存一次图片
                    return;
                }
                // The file shared is the one at this path in the cache directory, the same path
                // onResourceReady shares after saving.
                MediaFileUtils.shareImage(InviteQrcodeActivity.this, new File(MediaFileUtils.FILE_PATH_IMAGE_CACH, "share_cache.jpg"));
                break;
            case R.id.tvUpdate:
                //更新二维码
                if (BaseClickUtils.isFastClick(2000)) {
                    return;
                }
                if (null == result) {
                    ToastUtils.show("您不是设备管理员，不能刷新二维码分享");
                    return;
                }
                updateInviteTime(result);
                // The spinner is turned on after the request is queued; each callback of
                // updateInviteTime turns it off.
                refreshLayout.setRefreshing(true);
                break;
        }
    }

    /**
     * 图片从网络加载资源后将其给bitamp,用于保存后分享
     * 使用CustomTarget
     */
    private void savePictureToPhone() {
        // Variant 1 is loaded for the saved file, while the ImageView shows variant 0.
        String url = qrcodeurl + "1";
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mSharePending = false;
                        hideLoading();//加载失败，隐藏加载对话框
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide may reuse the bitmap once it is cleared, so the reference is
                        // dropped here.
                        mBitmap = null;
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBitmap = resource;
                        try {
                            // Only a bitmap with positive width and height is compressed; JPEG
                            // bytes at quality 100 are handed to saveImage.
                            if (mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
                                //加载成功
                                //保存图片
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                                // This local result shadows the invite-code field, which is left
                                // unchanged.
                                byte[] result = output.toByteArray();
                                MediaFileUtils.saveImage(InviteQrcodeActivity.this, result);
                                // After a save started by sendInvite the flag is false, so the
                                // file is only saved; after a share tap it is shared as soon as it
                                // is written.
                                if (mSharePending) {
                                    mSharePending = false;
                                    MediaFileUtils.shareImage(InviteQrcodeActivity.this, new File(MediaFileUtils.FILE_PATH_IMAGE_CACH, "share_cache.jpg"));
                                }
                            }
                        } catch (Exception e) {
                            hideLoading();//保存失败，隐藏加载对话框
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void sendInvite(long[] mobilelist) {

        // Called here with an empty array and 1 as the third argument; a successful reply carries
        // the invite code in result.
        ApiClient.SendInvite(DataRepository.getInstance().getCurrentVehicle().getObjectID(), mobilelist, 1, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show("应用异常");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject response) {
                // The spinner stops on any reply, before parsing.
                refreshLayout.setRefreshing(false);
                try {
                    final int error = response.getInt("error");
                    final String reason = response.getString("reason");
                    if (error == 0) {
                        result = response.getString("result");
                        // The server base comes from the cartools.invite.server system property,
                        // with a built-in default; e.g. result abc gives
                        // .../GetInviteQr?inviteCode=abc&type=, to which 0 or 1 is appended later.
                        qrcodeurl = System.getProperty("cartools.invite.server", "http://api.invite-service.example") + "/" + "znml/api/BindObject/GetInviteQr?inviteCode=" + result + "&type=";

                        // The reply may arrive after the activity has started finishing, and the
                        // check keeps image loads off a closing screen. On success the shown image
                        // is refreshed and the share file is saved ahead of any tap.
                        if (!isFinishing() && mContext != null) {
                            GlideUtil.getInstance().showImageView(mIvQrcode, qrcodeurl + "0");
                            savePictureToPhone();
                        }

                    } else {
                        toast(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
            }
        });
    }

    private void updateInviteTime(String inviteCode) {

        ApiClient.UpdateInviteTime(inviteCode, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show("应用异常");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject response) {
                // Stops the spinner one second after any reply that reaches onResponse, whether
                // the code is accepted or rejected below.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);

                try {
                    final int error = response.getInt("error");
                    final String reason = response.getString("reason");
                    if (error == 0) {
                        if (!isFinishing() && mContext != null) {
                            // The local name shadows the field; it holds the field plus 0, the
                            // same variant first shown in sendInvite.
                            String qrcodeurl = InviteQrcodeActivity.this.qrcodeurl + "0";
                            GlideUtil.getInstance().showImageView(mIvQrcode, qrcodeurl);
                        }
                    } else {
                        // A rejected update stops the spinner at once and shows the server's
                        // reason; the delayed stop above still runs later.
                        toast(reason);
                        refreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
            }
        });
    }

    @Override
    public void barLeftClick(View view) {

    }

    @Override
    public void barRightClick(View view) {

    }

    @Override
    public void onRefresh() {
        //刷新操作
        sendInvite(new long[]{});
    }
}
