/*
 * Hosts a web page in an AdvancedWebView, opened through the start overloads, which pack the URL
 * into an IntentBrowseBean and can add a type or text-zoom extra. initBundle reads the bean.
 * initView sets up the web view and title bar, initListener wires the web clients and the view
 * model, and initData loads the first URL or closes when the bean is missing. onPageStarted keeps
 * a stack of visited URLs. Back handling, refresh and sharing all read the top of that stack. The
 * right title button refreshes the page, opens the share dialog, or shares an invite QR image,
 * chosen by the current URL and the type extra.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.BrowserInterface;
import com.prilalio.cartools.mvvm.viewmodel.BrowserViewModel;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.utils.LogUtil;

import im.delight.android.webview.AdvancedWebView;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives page start and finish callbacks as an AdvancedWebView.Listener, provides loading and
 * back handling through BrowserInterface, and gets the chosen share target through ShareDialog
 * callbacks.
 */
public class BrowserActivity extends BaseTitleBarActivity implements AdvancedWebView.Listener, BrowserInterface, ShareDialog.ShareDialogClickListener {

    /**
     * 跳转回来时间阈值，
     * 当两次onPageStarted 间隔小于此阈值，默认为重定向
     */
    public static final int REDIRECT_JUDGE_TIME = 500;
    /**
     * Extra key for the Parcelable IntentBrowseBean that initBundle reads back.
     */
    public static final String KEY_SETTING = "setting";
    /**
     * Extra key for an integer text-zoom percentage; an absent extra or 0 leaves the default of
     * 100 set in initView.
     */
    public static final String KEY_TEXTZOOM = "textZoom";
    private AdvancedWebView mWebView;
    private BaseProgressBar baseProgressBar;
    /**
     * Stack of distinct URLs started in this web view, with the current page on top; a page that
     * starts within REDIRECT_JUDGE_TIME of the previous one replaces the top instead of adding to
     * it.
     */
    private Stack<String> urls;
    /**
     * Time of the last onPageStarted in milliseconds; 0 until the first page starts, which turns
     * off redirect detection for that first page.
     */
    private long requestTime = 0;
    //加载页面刷新动画
    private RotateAnimation animation;
    //页面是否发生跳转
    private boolean isRedirect = false;
    /**
     * URL popped when the web view stepped back in its own history; the next onPageStarted
     * compares against it and then clears it.
     */
    private String backUrl;
    /**
     * Null when the start extra is missing; initData and onRefresh then toast and close.
     */
    private IntentBrowseBean bean;
    private BrowserViewModel mViewModel;
    private ShareDialog mShareDialog;

    /**
     * Share target and scene saved by onShareClick, so the asynchronous member callback can pass
     * them to doShareBusiness.
     */
    private int mType, mScene;
    private boolean isJs = false;

    /**
     * Opens the page with no type extra, so the right button refreshes unless the URL matches one
     * of the share branches in barRightClick.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        IntentBrowseBean bean = new IntentBrowseBean(url);
        intent.putExtra(KEY_SETTING, bean);
        context.startActivity(intent);
    }

    //分享标识
    public static void start(Context context, String url, String type) {
        Intent intent = new Intent(context, BrowserActivity.class);
        IntentBrowseBean bean = new IntentBrowseBean(url);
        intent.putExtra(KEY_SETTING, bean);
        // A type of "xingcheng" switches the right icon to share and makes barRightClick open the
        // share dialog; "zijia" blanks the title in setTitleAndUrl.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, int textZoom) {
        Intent intent = new Intent(context, BrowserActivity.class);
        IntentBrowseBean bean = new IntentBrowseBean(url);
        intent.putExtra(KEY_SETTING, bean);
        // initView applies this value only when it is nonzero.
        intent.putExtra(KEY_TEXTZOOM, textZoom);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_basebrowser;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Stays null if the extra is absent, which initData handles by closing the activity.
        bean = bundle.getParcelable(KEY_SETTING);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The type extra picks the right-hand icon: the share icon for "xingcheng" and the refresh
        // icon for every other value.
        if (getIntent().getStringExtra("type") != null && "xingcheng".equals(getIntent().getStringExtra("type"))) {
            initTitleBar("", R.drawable.ic_nav_back, "", 0, null, R.drawable.fenxiangdian);
        } else {
            initTitleBar("", R.drawable.ic_nav_back, "", 0, null, R.drawable.refresh);
        }

        urls = new Stack<>();
        mWebView = findViewById(R.id.webview);
        mWebView.setInitialScale(100);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setTextZoom(100);
        mWebSettings.setJavaScriptEnabled(true);                //是否能执行Javascript
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mWebSettings.setBuiltInZoomControls(true);  //支持放大缩小
        mWebSettings.setUseWideViewPort(true);      //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //设置定位的数据库路径
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setGeolocationDatabasePath(dir);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);    //设置适应Html5的一些方法 开启 DOM storage API 功能
        if (getIntent().getIntExtra(KEY_TEXTZOOM, 0) != 0) {
            mWebSettings.setTextZoom(getIntent().getIntExtra(KEY_TEXTZOOM, 0));
        }

        baseProgressBar = findViewById(R.id.baseProgressBar);
        // A long press on back closes the activity at once and skips the web history.
        ivBarLeft.setOnLongClickListener(view -> {
            finish();
            return true;
        });
        // The right button starts hidden, and onPageFinished hides it again after each page.
        ivBarRight.setVisibility(View.GONE);
        ivBarRight.setColorFilter(getResources().getColor(R.color.black));
        // The dialog reports the chosen target and scene to onShareClick.
        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses the mWebView assigned in initView, so initView must run before this.
        initWebViewClient();
        mViewModel = new ViewModelProvider(this).get(BrowserViewModel.class);
        // Hides the loading indicator shown by onShareClick and shows the error message.
        mViewModel.getErrorLiveData().observe(this, it -> {
            hideLoading();
            toast(it.getErrorMsg());
        });
        // Runs after getMember succeeds and builds the report share link from the top URL, so the
        // stack must not be empty here.
        mViewModel.getMemberLiveData().observe(this, member -> {
            String headIcon = member.getAvatar(), nickName = member.getNickName(), modelID = null, serviceID = null;
            // Takes the text between "objectid=" and "&fromapp", for example "42" from
            // "objectid=42&fromapp=1". When there is no match, modelID stays null and is
            // concatenated as "null".
            Pattern pattern = Pattern.compile("objectid=(.*?)&fromapp");
            Matcher matcher = pattern.matcher(urls.peek());
            if (matcher.find()) {
                modelID = matcher.group(1);
            }
            // serviceID needs "&serviceID=" before it and "&sourceType" after it; when there is no
            // match it is also concatenated as "null".
            Pattern pattern1 = Pattern.compile("&serviceID=(.*?)&sourceType");
            Matcher matcher1 = pattern1.matcher(urls.peek());
            if (matcher1.find()) {
                serviceID = matcher1.group(1);
            }
            //分享链接：外层为实名推广页，callbackUrl 为内层的行车月报页
            String innerUrlString = "https://h5.carservice.example/report/ubi_four_month.html?shareStr=isShare=1|share_wxHeadImage=" + headIcon + "|share_nickname=" + nickName + "|share_objectid=" + modelID + "|v=" + System.currentTimeMillis();
            // The inner report URL is placed in callbackUrl without escaping it on its own.
            String outerUrlString = "https://wechat.carservice.example/ui/service/promotionrealname.aspx?serviceID=" + serviceID + "&callbackUrl=" + innerUrlString;
            try {
                // Encodes the whole URL, then restores : / ? = & so the structure stays readable.
                // Other characters stay percent-encoded, for example "|" becomes "%7C", and
                // non-ASCII nickname characters become UTF-8 escapes.
                outerUrlString = URLEncoder.encode(outerUrlString, "utf-8");
                outerUrlString = outerUrlString.replace("%3A", ":").replace("%2F", "/").replace("%3F", "?").replace("%3D", "=").replace("%26", "&");
                // Uses the target and scene that onShareClick saved earlier.
                doShareBusiness(outerUrlString, "速来围观我的行车月报", "沉稳老铁OR马路小白，一看便知", null, mType, mScene);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
    }

    private void initWebViewClient() {
        mWebView.setListener(this, this);
        mWebView.setWebViewClient(new WebViewClient() {
            // Per-client field that each call to shouldOverrideUrlLoading overwrites before it is
            // sent.
            private String referer;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //微信支付只需要的操作，只对微信支付链接有效
                try {
                    // Hands the WeChat pay scheme to an external app. If startActivity throws, a
                    // toast is shown and the URL falls through to the Referer loading below.
                    if (url.startsWith("weixin://wap/pay?")) {
                        Intent payIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BrowserActivity.this.startActivity(payIntent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("调用微信支付失败！");
                }

                // alipay
                try {
                    // The "alipay" prefix already covers "alipays:". If no app can handle the
                    // link, the toast is shown and loading continues below.
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        Intent payIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BrowserActivity.this.startActivity(payIntent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("调用支付宝支付失败！");
                }

                final Uri uri = Uri.parse(url);
                if (uri.getHost() == null) {
                    referer = "https://h5.carservice.example";
                } else if (!"wx.tenpay.com".equals(uri.getHost())) {
                    referer = uri.getScheme().concat("://").concat(uri.getHost());
                } else if (url.contains("carservice.example")) {
                    referer = "https://h5.carservice.example";
                } else if (url.contains("open.partner.example")) {
                    referer = "https://open.partner.example";
                } else {
                    //当链接包含 wx.tenpay.com 的时候，要定义自己的referer，这里有个坑，必须要动态设置自己的refer，之后才能请求他的prepay_id
                    referer = "https://h5.carservice.example";
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                // Every URL that reaches here is loaded by this code with the extra Referer
                // header, and the method returns true so the WebView does no default load of its
                // own.
                webView.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The title is shown only when it is non-empty and shorter than 10 characters, so
                // a 12-character title leaves the old title in place.
                if (!TextUtils.isEmpty(title) && title.length() < 10) {
                    setTitleAndUrl(title, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                setWebProgress(progress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Allow grants this origin's request without retaining it, since the third
                // argument is false; cancelling the dialog counts as a denial.
                new AlertDialog.Builder(BrowserActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }
        });
        // Exposes JavaScriptInterface to page scripts under the name "android", so a page can call
        // android.jump().
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
    }

    @Override
    public void viewClick(View v) {
        // This second back button is visible only while the URL stack holds more than one entry,
        // and it closes the activity outright.
        if (v.getId() == R.id.iv_title_bar_left_er) {
            finish();
        }
    }

    @Override
    protected void initData() {
        if (bean != null) {
            if (!BaseTextUtils.isNull(bean.getUrl())) {
                loadUrl(bean.getUrl());
            }
            // The progress bar's colours and height come from the bean.
            baseProgressBar.setProgressColor(bean.getProgressColor());
            baseProgressBar.setBgColor(bean.getProgressBgColor());
            baseProgressBar.setProgressStartColor(bean.getProgressStartColor());
            baseProgressBar.setProgressEndColor(bean.getProgressEndColor());
            baseProgressBar.setProgressHeight(bean.getProgressHeight());
        } else {
            toast("网页请求异常");
            finish();
        }

    }

    @Override
    public void barLeftClick(View view) {
        // When the web view handled back, the bar is reset so the next load starts from zero.
        if (webCanGoBack()) {
            baseProgressBar.setCurrentProgress(0);
        } else
            finish();
    }

    @Override
    public void barRightClick(View view) {
        // Picks the action from the top URL; with an empty stack the button does nothing.
        if (!urls.empty()) {
            if (urls.peek().startsWith(NetworkUrls.UBIFOUR)) {
                mShareDialog.show();
            } else if (urls.peek().startsWith("https://wechat.carservice.example/ui/deviceAccess/QRCodeInvitation.html")) {
                // Takes the invite code between "&inviteCode=" and "&userName"; without a match
                // nothing loads and no indicator is shown.
                Pattern pattern = Pattern.compile("&inviteCode=(.*?)&userName");
                Matcher matcher = pattern.matcher(urls.peek());
                if (matcher.find()) {
                    showLoading("加载中");
                    String url = "http://api.carservice.example/znml/api/BindObject/GetInviteQr?inviteCode=" + matcher.group(1) + "&type=1";
                    // Glide decodes the image into a Bitmap, which is kept in mBitmap until Glide
                    // clears it.
                    Glide.with(mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            try {
                                // Only a non-empty bitmap is shared: it is compressed to JPEG at
                                // quality 100 and the bytes are passed to
                                // MediaFileUtils.shareImage.
                                if (mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);//转为byte数组
                                    byte[] share_data = stream.toByteArray();
                                    MediaFileUtils.shareImage(BrowserActivity.this, share_data);
                                    hideLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed download just hides the indicator and shows no message.
                            hideLoading();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Drops the reference once Glide clears the bitmap, so a recycled
                            // image is not shared.
                            mBitmap = null;
                        }
                    });
                }
            } else if (getIntent().getStringExtra("type") != null
                    && "xingcheng".equals(getIntent().getStringExtra("type"))) {
                mShareDialog.show();
            } else {
                // Built once and reused: a 1000 ms spin repeated 10 times, so up to 11 turns.
                // setWebProgress cancels it when progress reaches 100.
                if (animation == null) {
                    animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                            .RELATIVE_TO_SELF, 0.5f);   //设置动画效果
                    animation.setDuration(1000);                 //设置动画持续时间
                    animation.setRepeatCount(10);
                    animation.setRepeatMode(Animation.RESTART);
                }
                view.startAnimation(animation);
                onRefresh();
            }
        }
    }

    /**
     * The last invite QR image delivered by Glide.
     */
    private Bitmap mBitmap;

    @Override
    public void onShareClick(int type, int scene) {
        // Saved for the member callback, which runs later and passes them to doShareBusiness.
        mType = type;
        mScene = scene;
        showLoading("加载中");
        // The report page must fetch member data first, and the share happens in the member
        // observer. The "xingcheng" type shares the bean URL directly.
        if (urls.peek().startsWith(NetworkUrls.UBIFOUR)) {
            getMember();
        } else if (getIntent().getStringExtra("type") != null && "xingcheng".equals(getIntent().getStringExtra("type"))) {
            doShareBusiness(bean.getUrl(), getResources().getString(R.string.app_share_title_xingcheng), getResources().getString(R.string.app_share_title_xingchengmiaoshu), null, type, scene);
        }
    }

    private void getMember() {
        // Requests member data using the user code and the current vehicle's IMEI; the result
        // arrives through the member or error LiveData.
        mViewModel.getMember(GlobalUserInfo.getUserInfo().getUserCode(), DataRepository.getInstance().getCurrentVehicle().getDeviceIMEI());
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /*******************
     * 刷新
     ******************/
    public void onRefresh() {
        // onPageStarted keeps the bean URL set to the last started page, so refresh reloads the
        // current page, not the first one.
        if (bean != null) {
            baseProgressBar.setCurrentProgress(0);
            if (!BaseTextUtils.isNull(bean.getUrl())) {
                loadUrl(bean.getUrl());
            }
        } else {
            toast("网页请求异常");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the web view before the activity's own pause.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results so the web view receives the results of activities it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // webCanGoBack returns true when it has handled back itself; only then is the default back
        // skipped.
        if (!webCanGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Keeps the bean URL equal to the page now loading, which onRefresh and sharing depend on.
        bean.setUrl(url);
        // A start within 500 ms of the previous one counts as a redirect. For example, A starting
        // at 0 ms and B at 300 ms pops A and pushes B, and isRedirect becomes true.
        if (requestTime != 0 && ((new Date().getTime()) - requestTime) < REDIRECT_JUDGE_TIME) {
            urls.pop();
            isRedirect = true;
        }
        requestTime = new Date().getTime();
        // Skipping URLs already on the stack keeps entries distinct, so revisiting a page does not
        // deepen the back path.
        if (!urls.contains(url))
            urls.push(url);
        // This is checked after the current URL is pushed, so the second back button appears only
        // once an earlier page is on the stack.
        if (urls.size() <= 1) {
            iv_title_bar_left_er.setVisibility(View.GONE);
        } else {
            iv_title_bar_left_er.setVisibility(View.VISIBLE);
        }
        // If the page that starts is the one just left by going back, the top of the stack is
        // reloaded and redirect mode is set. Any other URL clears backUrl.
        if (backUrl != null) {
            if (backUrl.equals(url)) {
                if (urls.size() >= 1)
                    loadUrl(urls.lastElement());
                else
                    finish();
                isRedirect = true;
            } else {
                backUrl = null;
            }
        }
    }

    @Override
    public void onPageFinished(String url) {
        LogUtil.e(TAG, "onPageFinished: " + url);
        // Sets the refresh icon but leaves the button hidden.
        ivBarRight.setImageResource(R.drawable.shuaxin);
        ivBarRight.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void loadUrl(String url) {
        LogUtil.d(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void setWebProgress(int progress) {

        // While no animator exists, shows the bar and runs an animated fill from 0 to 99 over 1000
        // ms, so the bar moves before real progress arrives.
        if (baseProgressBar.getProgressAnimator() == null) {
            if (baseProgressBar.getVisibility() == View.GONE) {
                baseProgressBar.setVisibility(View.VISIBLE);
            }
            baseProgressBar.setProgressWithAnimation(0, 99, 1000);
        }

        // Only the exact values 80 and 100 change the bar, so a report of 85 changes nothing here.
        switch (progress) {
            case 80:
                if (baseProgressBar.getVisibility() == View.GONE) {
                    baseProgressBar.setVisibility(View.VISIBLE);
                }
                baseProgressBar.setCurrentProgress(progress);
                break;
            case 100:
                // At 100 the bar is hidden and reset, and any refresh spin is stopped.
                baseProgressBar.setVisibility(View.GONE);
                baseProgressBar.setCurrentProgress(0);
                if (animation != null)
                    animation.cancel();

                break;
        }
    }

    @Override
    public void setTitleAndUrl(String title, String url) {
        // The "zijia" type always shows an empty title; trim lets the type carry surrounding
        // spaces.
        if (getIntent().getStringExtra("type") != null && "zijia".equals(getIntent().getStringExtra("type").trim())) {
            tvBarTitle.setText("");
        } else {
            tvBarTitle.setText(title);
        }
    }

    @Override
    public boolean webCanGoBack() {
        if (null != mWebView) {
            // Outside redirect mode, back follows the web view's own history.
            if (!isRedirect) {
                // Negates AdvancedWebView's onBackPressed result, so true means the page stepped
                // back. The top URL is then saved in backUrl for onPageStarted to check.
                boolean back = !mWebView.onBackPressed();
                if (back && urls.size() != 0)
                    backUrl = urls.pop();
                return back;
            } else {
                // In redirect mode the stack is used instead: the current entry is popped and the
                // previous one loaded. With fewer than two entries the activity closes and false
                // is returned.
                if (urls.size() >= 2) {
                    urls.pop();
                    loadUrl(urls.lastElement());
                    return true;
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    public void doShareBusiness(String shareUrl, String shareTitle, String shareContent, Bitmap shareBitmap, @NonNull int mShareType, @NonNull int mScene) {
        // If the URL, title or content is null, nothing is shared and the loading indicator stays
        // shown; only the bitmap may be null.
        if (shareUrl != null && shareTitle != null && shareContent != null) {//允许shareBitmap为null
            Log.e(TAG, "doShareBusiness: yes");
            hideLoading();
            // Type 1 shares to WeChat using the scene, 2 to QQ, 3 to Qzone and 4 to Weibo; any
            // other type shares nothing.
            if (mShareType == 1) {
                ShareUtils.getInstance().shareUrlToWeiXin(shareUrl, shareTitle, shareContent, shareBitmap, mScene);
            } else if (mShareType == 2) {
                ShareUtils.getInstance().shareUrlToQQ(BrowserActivity.this, shareTitle, shareContent, shareUrl, null);
            } else if (mShareType == 3) {
                ShareUtils.getInstance().shareUrlToQzone(BrowserActivity.this, shareTitle, shareContent, shareUrl, null);
            } else if (mShareType == 4) {
                ShareUtils.getInstance().shareUrlToWeiBo(BrowserActivity.this, shareTitle, shareContent, shareBitmap, shareUrl);
            }
        }
    }

    /**
     * 自定义js接口
     */
    private class JavaScriptInterface {
        public JavaScriptInterface() {
        }

        /**
         * Callable from page script as android.jump(); it starts ZxingScanActivity and sets isJs.
         */
        @JavascriptInterface
        public void jump() {
            startActivity(ZxingScanActivity.class);
            isJs = true;
        }
    }
}
