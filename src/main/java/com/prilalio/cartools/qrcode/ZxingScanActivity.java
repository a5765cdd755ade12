/*
 * A QR code scan screen, built on the XQRCode capture activity, that turns scanned or picked-image
 * text into a device binding step. Text containing inviteCode is confirmed as an invite. Text
 * containing imeiNum, or any other text, is checked as a device IMEI through VerifyViewModel.
 * While a request runs a progress dialog is shown. The view model's invite, IMEI and error
 * LiveData then either open the next screen and finish, or show a message and set the capture up
 * again. Album images are decoded from their file path.
 */
package com.prilalio.cartools.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.mvvm.VerifyViewModel;
import com.prilalio.cartools.ui.activity.BindActivity;
import com.prilalio.cartools.ui.activity.DeviceBindActivity;
import com.prilalio.cartools.ui.activity.EmptyActivity;
import com.prilalio.cartools.ui.activity.QrcodeCropActivity;
import com.prilalio.cartools.ui.activity.VerifyImeiActivity;
import com.prilalio.cartools.util.PathUtils;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;
import com.xuexiang.xutil.app.IntentUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ZxingScanActivity extends CaptureActivity implements View.OnClickListener{

    /**
     * Captures the IMEI value lazily, up to the first & or the end of the text. For
     * "...?imeiNum=A1&x=2" group 1 is "A1". For text ending in "imeiNum=" group 1 is empty, which
     * verifyImei rejects.
     */
    public Pattern pattern = Pattern.compile("imeiNum=(.*?)(?:$|&)");

    /**
     * Request code for the document picker started by the album button. Its result URI is decoded
     * as a QR image.
     */
    public static final int REQUEST_IMAGE = 112;
    /**
     * Request code for an image picked from the media store. Its result is resolved to a file path
     * and passed on to the crop screen.
     */
    private static final int REQUEST_PIC_FROM_ALBUM = 4;

    /**
     * Handles a scan decoded by the capture view. The String overload below repeats the same
     * routing for album images, so any change must be made in both.
     */
    @Override
    protected void handleAnalyzeSuccess(Bitmap mBitmap, String result) {
        ToastUtils.show("扫描成功");
        Log.i("Zxing", "result:success:" + result);
        vibrate();
        // Example: "p?inviteCode=K9" splits into ["p?","K9"] and sends K9. Text ending in
        // "inviteCode=" splits into one part, because trailing empty strings are dropped, so it
        // counts as a failed scan. Anything after the code, such as further parameters, stays in
        // part 1.
        if (result.contains("inviteCode")){
            String[] inviteParts = result.split("inviteCode=");
            if (inviteParts.length < 2) {
                handleAnalyzeFailed();
                return;
            }
            String splitInviteCode = inviteParts[1];
            // The invite is confirmed with state 1 and the user code held by GlobalUserInfo.
            confirmInvite(1,GlobalUserInfo.getUserInfo().getUserCode(),splitInviteCode);
        }else {
            if (result.contains("imeiNum")){
                Matcher matcher = pattern.matcher(result);
                // If the text contains imeiNum but no "imeiNum=", nothing matches and nothing is
                // shown or sent.
                if (matcher.find()){
                    String imei = matcher.group(1);
                    Log.d(TAG, "handleAnalyzeSuccess: "+imei);
                    verifyImei(imei);
                }
            }else {
                // Any other text is treated as the IMEI itself.
                verifyImei(result);
            }
        }
    }

    private static final String TAG = "Zxing";

    /**
     * Opens the scanner, passing the chosen capture theme as an intent extra.
     */
    public static void start(Activity activity, int capture_theme) {
        Intent intent = new Intent(activity, ZxingScanActivity.class);
        intent.putExtra("com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME", capture_theme);
        activity.startActivity(intent);
    }
    /**
     * Used by the album path. Unlike the camera callback, it does not log the raw result.
     */
    protected void handleAnalyzeSuccess(String result) {
        ToastUtils.show("扫描成功");
        vibrate();
        if (result.contains("inviteCode")){
            String[] inviteParts = result.split("inviteCode=");
            if (inviteParts.length < 2) {
                handleAnalyzeFailed();
                return;
            }
            String splitInviteCode = inviteParts[1];
            confirmInvite(1,GlobalUserInfo.getUserInfo().getUserCode(),splitInviteCode);
        }else {
            if (result.contains("imeiNum")){
                Matcher matcher = pattern.matcher(result);
                if (matcher.find()){
                    String imei = matcher.group(1);
                    Log.d(TAG, "handleAnalyzeSuccess: "+imei);
                    verifyImei(imei);
                }
            }else {
                verifyImei(result);
            }
        }
    }

    @Override
    protected void handleAnalyzeFailed() {
        // Shown for failed decodes and for invite text that yields no code. Capture is not
        // restarted here.
        ToastUtils.show("扫描失败");
    }
    private Activity mContext;
    private VerifyViewModel mViewModel;
    private MGWarmDialog mgWarmDialog;
    private RxPermissions mRxPermissions;
    /**
     * mTipDialogFragment holds the latest error dialog, so that dialog's cancel button can dismiss
     * it.
     */
    private CommonDialogFragment mCommonDialogFragment, mTipDialogFragment;
    private MGProgressDialog mgProgressDialog;
    private TextView tv_scanner;

    /**
     * 获取打开相册的Intent
     *
     * @return
     */
    public static Intent getPhotoPickIntent() {
        // Returns an ACTION_PICK intent over external media images.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
    private void getAnalyzeQRCodeResult(Uri uri) {
        // Converts the URI to a file path with PathUtils, then routes the decode result to the
        // String overload or to handleAnalyzeFailed.
        XQRCode.analyzeQRCode(PathUtils.getFilePathByUri(mContext, uri), new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Log.d(TAG, "解析结果:" + result);
                handleAnalyzeSuccess(result);
            }

            @Override
            public void onAnalyzeFailed() {
                Log.d(TAG, "解析二维码失败");
                handleAnalyzeFailed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a 1000 ms autofocus interval before the views and observers are set up.
        XQRCode.setAutoFocusInterval(1000L);
        // initView must run first, because initData observes the view model that initView creates.
        initView();
        initData();
    }

    private ImageView cancelButton;
    private TextView tv_led,tvAlbum,tvUnFindQrcode;
    private void initView() {
        mContext = this;
        mCommonDialogFragment = new CommonDialogFragment();
        cancelButton = (ImageView) findViewById(R.id.iv_back);
        tv_led = (TextView) findViewById(R.id.tv_led);
        tv_scanner = (TextView) findViewById(R.id.tv_scanner);
        tvAlbum = (TextView) findViewById(R.id.tvAlbum);
        tvUnFindQrcode = (TextView) findViewById(R.id.tv_un_find_qrcode);
        tv_scanner.setOnClickListener(this);
        tvUnFindQrcode.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tv_led.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        mgProgressDialog = new MGProgressDialog(this);
        // Configured as a single-button notice for an image that contains no QR code or barcode.
        mgWarmDialog = new MGWarmDialog(this);
        mgWarmDialog.setTitle("二维码识别错误");
        mgWarmDialog.setContent("未发现二维码/条形码");
        mgWarmDialog.setConfirmText("确定");
        mgWarmDialog.setCancelBtnGone();
        // The view model is scoped to this activity, so its LiveData keep their values across
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
    }


    /**
     * 注册ViewModel数据观察
     */
    private void initData() {

        mViewModel.getConfirmInviteLiveData().observe(this, isConfirmSuccess -> {
            // A false value does nothing, so the progress dialog stays up in that case.
            if (isConfirmSuccess) {
                hideProgress();
                startActivity(new Intent(mContext,EmptyActivity.class));
                // Screens subscribed on EventBus are told to refresh user info before this screen
                // finishes.
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                finish();
            }
        });
        mViewModel.getErrorLiveData().observe(this, myException -> {
            hideProgress();
            // Code 30002 gets a dialog with a fixed title and fixed details text instead of the
            // server message. Closing it sets up the capture fragment again.
            if (myException.getErrorCode() == 30002) {
                mTipDialogFragment = mCommonDialogFragment.newInstance(mContext, false, R.layout.dialog_imei_tip);
                mTipDialogFragment.setText(R.id.tvContent, R.string.qrcode_error_details);
                mTipDialogFragment.setText(R.id.tvTitle, R.string.qrcode_error_title);
                mTipDialogFragment.addItemClickListener(R.id.tvCancel, view -> {
                    mTipDialogFragment.dismiss();
                    initCaptureFragment();
                });
                mTipDialogFragment.show(getSupportFragmentManager(), "1");
                return;
            }
            // Code -1 only shows the message as a toast and restarts capture at once, with no
            // dialog.
            if (myException.getErrorCode() == -1) {
                initCaptureFragment();
                ToastUtils.show(myException.getErrorMsg());
                return;
            }
            // Any other code shows the server message in the dialog, and capture resumes when its
            // cancel button is tapped.
            mTipDialogFragment = mCommonDialogFragment.newInstance(mContext, false, R.layout.dialog_imei_tip);
            mTipDialogFragment.setText(R.id.tvContent, myException.getErrorMsg());
            mTipDialogFragment.setText(R.id.tvTitle, R.string.qrcode_error_title);
            mTipDialogFragment.addItemClickListener(R.id.tvCancel, view -> {
                mTipDialogFragment.dismiss();
                initCaptureFragment();
            });
            mTipDialogFragment.show(getSupportFragmentManager(), "1");
            mgProgressDialog.dismiss();
        });

        mViewModel.getVerifyImeiLiveData().observe(this, verifyImeiBean -> {
            hideProgress();
            Intent intent;
            // Admins go to DeviceBindActivity with the IMEI. Everyone else goes to BindActivity
            // with the object name, object id and user name from the response.
            if (verifyImeiBean.isIsAdmin()){
                intent = new Intent(mContext, DeviceBindActivity.class);
                intent.putExtra("qrcode", verifyImeiBean.getImei());
            }else {
                intent = new Intent(mContext, BindActivity.class);
                intent.putExtra("objectname", verifyImeiBean.getObjectName());
                intent.putExtra("objectid", verifyImeiBean.getObjectid());
                intent.putExtra("name", verifyImeiBean.getUserName());
            }
            startActivity(intent);
            finish();

        });
    }

    /**
     * 确认绑定
     *
     * @param state    1，绑定，2否定
     * @param userCode
     * @param inviteCode
     */
    private void confirmInvite(int state, String userCode, String inviteCode) {
        // States 1 and 2 only choose the progress text. Any other value shows no dialog but is
        // still sent.
        if (state==1){
            mgProgressDialog.show("绑定中");
        }else if (state==2){
            mgProgressDialog.show("已拒绝");
        }
        mViewModel.confirmInvite(state, userCode, inviteCode);
    }


    /**
     * 去验证imei是否存在
     *
     * @param imei
     */
    private void verifyImei(String imei) {
        // Null or empty IMEI text shows a toast and sends no request.
        if (TextUtils.isEmpty(imei)) {
            ToastUtils.show("未识别到设备IMEI,请重新尝试");
            return;
        }
        mgProgressDialog.show("验证中");
        mViewModel.verifyImei(imei);
    }

    private void hideProgress() {
        // The guard lets the observers call this even when no progress dialog is showing.
        if (mgProgressDialog!=null && mgProgressDialog.isShowing()) {
            mgProgressDialog.dismiss();
        }
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms on each successful decode.
        vibrator.vibrate(200L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvAlbum:
                try {
                    // Opens a picker for any image type. If no app can handle it, the exception is
                    // caught and a toast is shown.
                    startActivityForResult(IntentUtils.getDocumentPickerIntent("image/*"),
                            REQUEST_IMAGE);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("系统未安装手机相册应用");
                }
                break;
            case R.id.tv_led:
                // The LED button's selected state serves as the flash on/off flag and is toggled
                // on each tap.
                if (tv_led.isSelected() != true) {
                    tv_led.setSelected(true);
                    XQRCode.switchFlashLight(true);
                } else {
                    tv_led.setSelected(false);
                    XQRCode.switchFlashLight(false);
                }
                break;
            case R.id.tv_scanner:
                // Opens VerifyImeiActivity and closes this scanner.
                startActivity(new Intent(this,VerifyImeiActivity.class));
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below read data, so a null result Intent ends handling here.
        if (data==null){
            return;
        }
        // The result code is not checked here, and the URI from data is decoded as it is.
        if (requestCode==REQUEST_IMAGE && data!=null){
            getAnalyzeQRCodeResult(data.getData());
        }

        if (requestCode == REQUEST_PIC_FROM_ALBUM && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Reads the file path from the MediaStore DATA column. The cursor is closed in finally
            // even if reading fails.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            String imgPath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    imgPath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            if (imgPath == null) {
                return;
            }
            // The path goes to QrcodeCropActivity with isFromRegister set to true, under request
            // code 10.
            Intent intent = new Intent(this, QrcodeCropActivity.class);
            intent.putExtra("isFromRegister", true);
            intent.putExtra("imgPath", imgPath);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected int getCaptureLayoutId() {
        return R.layout.activity_zxing_scan;
    }
}
