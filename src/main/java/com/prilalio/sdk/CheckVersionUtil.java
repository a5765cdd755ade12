/*
 * Checks an update server for a newer build of the host app, then either opens an update window or
 * silently downloads the APK, and reports download and upgrade outcomes back to the server. A
 * lazily created singleton holds the shared state: the device id sent with every request, a busy
 * flag that stops overlapping silent checks, and the progress formatter that the download
 * callbacks reuse. The "checkversion" preferences link one run to the next: a successful check
 * saves the offered version code, a verified download sets isSuccessDownload, and the next
 * checkApkVersion or checkPhoneAppVersion call compares the running version with the saved one,
 * posts success or failure, and clears the flag. Downloads go to
 * cacheDir/packageName/prilalio.apk. An existing file there is reused when its MD5 matches the
 * server's, and a failed download falls back to that same local check.
 */
package com.prilalio.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.sdk.sdkui.WindowVersionFlowActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * APP更新管理通过Post网络请求，根据设备号，APPkey,当前版本号，返回更新版本，更新链接及更新版本的MD5值。
 * 下载APK前优先检测本地已下载的版本，下载失败时再次检测本地版本。
 */

public class CheckVersionUtil {
    private static final String TAG = "CheckVersionUtil";

    /**
     * Public and static, but only getInstance assigns it. Every internal status upload also goes
     * through getInstance, so all of them share this object's deviceid.
     */
    public static CheckVersionUtil instance;

    /**
     * Holds the device id resolved by the last check call: the caller's deviceImei when it is
     * non-empty, otherwise the IMEI lookup. The status uploads reuse it and look the IMEI up
     * themselves only while it is still empty, so a later check with a different deviceImei
     * changes what they send.
     */
    private String deviceid;

    /**
     * Created in each download's onStart and read in onLoading. The "#.#" pattern keeps at most
     * one decimal, so 1 of 3 bytes gives "33.3" and 512 of 2048 gives "25".
     */
    private DecimalFormat decimalFormat;

    /**
     * Busy flag for the silent path. It is set true when a check request starts and cleared on
     * request error, a non-zero or unparsable response, a missing result, a local cache hit, and
     * download success or failure. While it is true, a call with isNeededAuto returns early; a
     * call without isNeededAuto first resets it to false.
     */
    private boolean isAllLoadApkSucess;
    /**
     * True only after a check response with error 0 has been handled. It is reset when each
     * request starts and on every failure branch, and the onAfter log is the only place that reads
     * it.
     */
    private boolean isFromPrilalioUpdateOK;

    private String NEW_URL_API_HTTP_HOST = System.getProperty("cartools.update.server", "https://update.example") + "/";

    //检测是否最新版本
    public String check_newversion = NEW_URL_API_HTTP_HOST + "check_newversion";

    //检测是否最新版本
    public String check_app_newversion = NEW_URL_API_HTTP_HOST + "check_app_newversion";

    //apk下载之后上传信息
    public String download_status_upload = NEW_URL_API_HTTP_HOST + "download_status_upload";

    //apk升级之后上传信息
    public String upgrade_status_upload = NEW_URL_API_HTTP_HOST + "upgrade_status_upload";

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CheckVersionUtil() {

    }

    /**
     * The whole body runs under the class lock, so concurrent first callers are serialized: the
     * first one creates the instance, and every later caller receives that same object.
     */
    public static CheckVersionUtil getInstance() {
        synchronized (CheckVersionUtil.class) {
            if (instance == null) {
                synchronized (CheckVersionUtil.class) {
                    if (instance == null) {
                        instance = new CheckVersionUtil();
                    }
                }
            }

            return instance;
        }
    }

    //判断版本号传递
    public synchronized void checkHasHighVersion(final Context context, final String appkey, final String deviceImei, final CheckUpgradeInterface checkUpgradeInterface) {
        // Checks for a newer version and reports only through checkUpgradeInterface. Unlike the
        // other checks, it neither touches the busy flags nor downloads anything, and on success
        // it opens the update window with the caller's own context.
        final String appVersionCode = VersionSystemInfoUtil.getAppVersionCode(context.getApplicationContext());

        // An empty or null deviceImei falls back to the device IMEI. The result goes into the
        // shared deviceid field, not a local variable, so the later status uploads see it too.
        if (TextUtils.isEmpty(deviceImei)) {
            deviceid = VersionSystemInfoUtil.getIMEI(context.getApplicationContext());
        } else {
            deviceid = deviceImei;
        }
        Log.d(TAG, "intodeviceImei= " + deviceImei + " =getIMEI= " + deviceid + "  ==appkey= " + appkey);


        // If there is no appkey or no resolvable device id, the method only logs, and no listener
        // method is called at all.
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(deviceid)) {
            //Post检测是否有新的版本
            Map<String, String> params = new HashMap<>();
            // The request consists of the three form fields deviceid, appkey and versioncode.
            // versioncode is the running app's own code, so the server decides whether anything
            // newer exists.
            params.put("deviceid", deviceid);
            params.put("appkey", appkey);
            params.put("versioncode", appVersionCode);
            LogUtil.d(TAG, "checkHasHighVersion 检测是否有新的版本++post版本检测params= " + params.toString());
            // Posts to check_newversion, the same endpoint that checkApkVersion uses.
            VersionTheSheyOkHttp.post(check_newversion, params, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    // Fires before the request is sent; this is where the listener learns that a
                    // check has begun, so upgradeStart always comes first.
                    super.onBefore(request, id);
                    if (checkUpgradeInterface != null) {
                        checkUpgradeInterface.upgradeStart();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network and transport failures arrive here. The exception message, which may
                    // be null, is passed straight to the listener.
                    LogUtil.d(TAG, "onError 检测是否有新的版本+++检测，执行出错error= " + e.getMessage());

                    if (checkUpgradeInterface != null) {
                        checkUpgradeInterface.upgradeError(e.getMessage());
                    }
                }

                @Override
                public void onAfter(int id) {
                    // Runs after either onResponse or onError, so upgradeEnd is the one callback a
                    // listener can rely on to close its progress state.
                    super.onAfter(id);
                    LogUtil.d(TAG, "onAfter 检测是否有新的版本+++检测结束");
                    if (checkUpgradeInterface != null) {
                        checkUpgradeInterface.upgradeEnd();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "onResponse 检测是否有新的版本+++response= " + response);

                    // An empty body is ignored: the listener gets neither upgradeVersion nor
                    // upgradeError, only the upgradeEnd from onAfter.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            VersionInfo versionInfo = JSON.parseObject(response, VersionInfo.class);
                            // The server signals an available update with error 0. Any other code,
                            // or a body that parses to null, is reported to the listener as no
                            // newer software.
                            if (versionInfo != null && versionInfo.getError() == 0) {
                                LogUtil.d(TAG, "checkHasHighVersion post版本检测成功");

                                VersionInfo.ResultBean versionInfoResult = versionInfo.getResult();
                                // The appkey is stored on the result bean, which travels inside
                                // versionInfo into the window intent.
                                versionInfoResult.setAppKey(appkey);

                                if (checkUpgradeInterface != null) {
                                    // Passes version_name, the display name, not the numeric
                                    // version code.
                                    checkUpgradeInterface.upgradeVersion(versionInfoResult.getVersion_name());
                                }

                                // Passes the caller's context unchanged. startToWindowActivity
                                // adds FLAG_ACTIVITY_NEW_TASK, so a non-Activity context also
                                // works.
                                startToWindowActivity(context, WindowVersionFlowActivity.class, versionInfo);
                            } else {
                                LogUtil.d(TAG, "checkHasHighVersion 检测是否有新的版本+++,没有可更新的版本(返回状态码为非0)");
                                if (checkUpgradeInterface != null) {
                                    checkUpgradeInterface.upgradeError("不存在更新的软件");
                                }
                            }

                        } catch (Exception e) {
                            // Parse errors and any runtime error in the success branch, such as a
                            // null result bean, are reported through upgradeError.
                            LogUtil.d(TAG, "checkHasHighVersion 检测是否有新的版本+++回调结果error= " + e.getMessage());
                            if (checkUpgradeInterface != null) {
                                checkUpgradeInterface.upgradeError(e.getMessage());
                            }
                        }
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "checkHasHighVersion 检测是否有新的版本,提供的appkey为空或者deviceid为空，无法进行版本检测");
        }
    }

    /**
     * Main check entry point. It reports the outcome of the previous download, guards against
     * overlapping silent runs, resets the five phone dialog style keys to empty, and then posts to
     * check_newversion. On error 0 it saves the offered version code and either downloads silently
     * (isNeededAuto true) or opens the update window. checkVersionInter is used only on the silent
     * path, and no listener hears about errors.
     */
    public synchronized void checkApkVersion(final Context context, final String appkey, final String deviceImei, final boolean isNeededAuto, final CheckVersionInterface checkVersionInter) {
        FileUtles.judgetAppVersion(context);
        final String appVersionCode = VersionSystemInfoUtil.getAppVersionCode(context.getApplicationContext());

        if (TextUtils.isEmpty(deviceImei)) {
            deviceid = VersionSystemInfoUtil.getIMEI(context.getApplicationContext());
        } else {
            deviceid = deviceImei;
        }

        // The download callbacks use the same preferences file to set isSuccessDownload, and the
        // success branch below uses it to write SuccessDownloadVersion.
        SharedPreferences checkversion = context.getSharedPreferences("checkversion",
                Context.MODE_PRIVATE);
        boolean isSuccessDownload = checkversion.getBoolean("isSuccessDownload", false);
        String successDownloadVersion = checkversion.getString("SuccessDownloadVersion", null);

        // Reconciles the previous run: a verified download left isSuccessDownload true and the
        // offered code in SuccessDownloadVersion. If the app now runs that code, the upgrade is
        // reported as "0", otherwise as "1". For example, a saved "105" with the app at 105 posts
        // success; with the app still at 104 it posts failure.
        if (isSuccessDownload && !TextUtils.isEmpty(successDownloadVersion)) {
            if (appVersionCode.equals(successDownloadVersion)) {
                //升级成功
                getInstance().upgradeApkStatus(context.getApplicationContext(), appkey, successDownloadVersion, "0");

            } else {
                //升级失败
                getInstance().upgradeApkStatus(context.getApplicationContext(), appkey, successDownloadVersion, "1");

            }

            // Clearing the flag stops the same download from being reported again on the next
            // check unless another verified download sets it. SuccessDownloadVersion stays in
            // place and is overwritten by the next successful check.
            SharedPreferences.Editor edit = checkversion.edit();
            edit.putBoolean("isSuccessDownload", false);
            edit.commit();
        }

        // A silent check is dropped while the busy flag is set, so repeated automatic calls cannot
        // start a second request or download. An interactive check instead clears the flag and
        // always proceeds.
        if (isNeededAuto) {
            //正在执行的任务，不需要新的版本
            if (isAllLoadApkSucess) {
                LogUtil.d(TAG, "checkApkVersion post版本检测,任务正在执行，不处理其它的逻辑");
                return;
            }
        } else {
            isAllLoadApkSucess = false;
        }

        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(deviceid)) {
            // Dialog colors stored by an earlier checkPhoneAppVersion call are blanked here, so
            // this path never carries them over. The writes happen only after the appkey and
            // device id checks pass.
            SPUtils.putString("phoneDialogBg", "");
            SPUtils.putString("phoneTitleColorBg", "");
            SPUtils.putString("phoneContentColorBg", "");
            SPUtils.putString("phoneUpdateColorBg", "");
            SPUtils.putString("phoneNextColorBg", "");
            //Post检测是否有新的版本
            Map<String, String> params = new HashMap<>();
            params.put("deviceid", deviceid);
            params.put("appkey", appkey);
            params.put("versioncode", appVersionCode);
            LogUtil.d(TAG, "checkApkVersion post版本检测params= " + params.toString());
            LogUtil.d(TAG, "checkApkVersion post版本检测url= " + check_newversion);

            // Posts to check_newversion. checkPhoneAppVersion sends the same fields to
            // check_app_newversion.
            VersionTheSheyOkHttp.post(check_newversion, params, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // The busy flag is raised only when the request actually starts, not when the
                    // method is entered, so the early return for a missing appkey or device id
                    // leaves it untouched.
                    isFromPrilalioUpdateOK = false;
                    isAllLoadApkSucess = true;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Clearing the busy flag on failure lets the next automatic call retry.
                    isFromPrilalioUpdateOK = false;
                    isAllLoadApkSucess = false;
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    LogUtil.d(TAG, "onAfter post版本检测结束,isFromPrilalioUpdateOK= " + isFromPrilalioUpdateOK);
                    // Only logs which outcome was reached; no other code reads
                    // isFromPrilalioUpdateOK.
                    if (!isFromPrilalioUpdateOK) {
                        LogUtil.d(TAG, "onAfter 进入Bugly升级");
                    } else {
                        LogUtil.d(TAG, "onAfter 不会进入Bugly升级");
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "onResponse post版本检测回调结果response= " + response);

                    if (!TextUtils.isEmpty(response)) {
                        try {
                            VersionInfo versionInfo = JSON.parseObject(response, VersionInfo.class);
                            // Error 0 means an update is offered. The result bean's version code,
                            // download URL and MD5 drive everything below.
                            if (versionInfo != null && versionInfo.getError() == 0) {
                                VersionInfo.ResultBean versionInfoResult = versionInfo.getResult();
                                versionInfoResult.setAppKey(appkey);

                                SharedPreferences checkversion = context.getSharedPreferences("checkversion",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = checkversion.edit();
                                // Saved for every offered update, before any download, so the next
                                // check's reconciliation compares against the most recently
                                // offered code. That comparison only happens once a verified
                                // download has set isSuccessDownload.
                                edit.putString("SuccessDownloadVersion", versionInfoResult.getVersion_code());

                                LogUtil.d(TAG, "onResponse post版本检测成功" + versionInfoResult.getVersion_code());

                                edit.commit();
                                // Set before branching, so onAfter logs success even if the
                                // download setup below throws.
                                isFromPrilalioUpdateOK = true;
                                // isNeededAuto selects the silent download through
                                // xutilesNeededAutoLoadApk, whose outcomes clear the busy flag.
                                // Otherwise the update window opens with the application context.
                                if (isNeededAuto) {
                                    if (versionInfoResult != null) {
                                        xutilesNeededAutoLoadApk(context.getApplicationContext(), appkey, versionInfoResult, checkVersionInter);
                                    } else {
                                        Log.d(TAG, "versionInfo.getResult() == null");
                                        isAllLoadApkSucess = false;
                                    }
                                } else {
                                    Log.d(TAG, "versionInfo++进入弹框");
                                    startToWindowActivity(context.getApplicationContext(), WindowVersionFlowActivity.class, versionInfo);
                                }
                            } else {
                                // Covers both "no update" and a null parse result: both flags
                                // drop, so the next automatic check can run.
                                isFromPrilalioUpdateOK = false;
                                isAllLoadApkSucess = false;
                                LogUtil.d(TAG, "onResponse post版本检测回调结果,没有可更新的版本(返回状态码为非0)");
                            }

                        } catch (Exception e) {
                            // Any exception here, including one from the download setup call,
                            // resets both flags.
                            isFromPrilalioUpdateOK = false;
                            isAllLoadApkSucess = false;
                            LogUtil.d(TAG, "onResponse post版本检测回调结果error= " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "checkApkVersion 版本检测,提供的appkey为空或者deviceid为空，无法进行版本检测");
        }
    }

    /**
     * Follows the same flow as checkApkVersion but posts to check_app_newversion. Instead of
     * blanking the five dialog style keys, it stores the caller's values in them before posting.
     */
    public synchronized void checkPhoneAppVersion(final Context context, final String appkey, final String phoneDialogBg, final String phoneTitleColorBg, final String phoneContentColorBg, final String phoneUpdateColorBg, final String phoneNextColorBg, final String deviceImei, final boolean isNeededAuto, final CheckVersionInterface checkVersionInter) {
        Log.i(TAG, "checkPhoneAppVersion>>" + deviceImei);
        FileUtles.judgetAppVersion(context.getApplicationContext());
        final String appVersionCode = VersionSystemInfoUtil.getAppVersionCode(context.getApplicationContext());

        if (TextUtils.isEmpty(deviceImei)) {
            deviceid = VersionSystemInfoUtil.getIMEI(context.getApplicationContext());
        } else {
            deviceid = deviceImei;
        }

        SharedPreferences checkversion = context.getSharedPreferences("checkversion",
                Context.MODE_PRIVATE);
        boolean isSuccessDownload = checkversion.getBoolean("isSuccessDownload", false);
        String successDownloadVersion = checkversion.getString("SuccessDownloadVersion", null);

        // Same reconciliation as in checkApkVersion: it reports "0" if the running code equals the
        // saved one and "1" otherwise, then clears isSuccessDownload.
        if (isSuccessDownload && !TextUtils.isEmpty(successDownloadVersion)) {
            if (appVersionCode.equals(successDownloadVersion)) {
                //升级成功
                getInstance().upgradeApkStatus(context.getApplicationContext(), appkey, successDownloadVersion, "0");

            } else {
                //升级失败
                getInstance().upgradeApkStatus(context.getApplicationContext(), appkey, successDownloadVersion, "1");

            }

            SharedPreferences.Editor edit = checkversion.edit();
            edit.putBoolean("isSuccessDownload", false);
            edit.commit();
        }

        // Shares the busy flag with checkApkVersion, so an automatic run started by either method
        // also blocks automatic calls to the other.
        if (isNeededAuto) {
            //正在执行的任务，不需要新的版本
            if (isAllLoadApkSucess) {
                LogUtil.d(TAG, "checkApkVersion post版本检测,任务正在执行，不处理其它的逻辑");
                return;
            }
        } else {
            isAllLoadApkSucess = false;
        }

        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(deviceid)) {
            // The values are written as given, even null or empty ones, and only after the appkey
            // and device id checks pass.
            SPUtils.putString("phoneDialogBg", phoneDialogBg);
            SPUtils.putString("phoneTitleColorBg", phoneTitleColorBg);
            SPUtils.putString("phoneContentColorBg", phoneContentColorBg);
            SPUtils.putString("phoneUpdateColorBg", phoneUpdateColorBg);
            SPUtils.putString("phoneNextColorBg", phoneNextColorBg);
            //Post检测是否有新的版本
            Map<String, String> params = new HashMap<>();
            params.put("deviceid", deviceid);
            params.put("appkey", appkey);
            params.put("versioncode", appVersionCode);
            LogUtil.d(TAG, "checkApkVersion post版本检测params= " + params.toString());
            LogUtil.d(TAG, "checkApkVersion post版本检测url= " + check_app_newversion);

            // The callbacks below mirror checkApkVersion; the only difference is that the error
            // message is also logged.
            VersionTheSheyOkHttp.post(check_app_newversion, params, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    isFromPrilalioUpdateOK = false;
                    isAllLoadApkSucess = true;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    isFromPrilalioUpdateOK = false;
                    isAllLoadApkSucess = false;
                    LogUtil.d(TAG, "onError post版本检测，执行出错error= " + e.getMessage() + " ==isFromPrilalioUpdateOK= " + isFromPrilalioUpdateOK);

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    LogUtil.d(TAG, "onAfter post版本检测结束,isFromPrilalioUpdateOK= " + isFromPrilalioUpdateOK);
                    if (!isFromPrilalioUpdateOK) {
                        LogUtil.d(TAG, "onAfter 进入Bugly升级");
                    } else {
                        LogUtil.d(TAG, "onAfter 不会进入Bugly升级");
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "onResponse post版本检测回调结果response= " + response);

                    if (!TextUtils.isEmpty(response)) {
                        try {
                            VersionInfo versionInfo = JSON.parseObject(response, VersionInfo.class);
                            if (versionInfo != null && versionInfo.getError() == 0) {
                                VersionInfo.ResultBean versionInfoResult = versionInfo.getResult();
                                versionInfoResult.setAppKey(appkey);

                                SharedPreferences checkversion = context.getSharedPreferences("checkversion",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = checkversion.edit();
                                // Saves the offered code for the next call's reconciliation, just
                                // as checkApkVersion does.
                                edit.putString("SuccessDownloadVersion", versionInfoResult.getVersion_code());

                                LogUtil.d(TAG, "onResponse post版本检测成功" + versionInfoResult.getVersion_code());

                                edit.commit();
                                isFromPrilalioUpdateOK = true;
                                // The silent path downloads through the same
                                // xutilesNeededAutoLoadApk; the interactive path opens the window
                                // with the application context.
                                if (isNeededAuto) {
                                    if (versionInfoResult != null) {
                                        xutilesNeededAutoLoadApk(context.getApplicationContext(), appkey, versionInfoResult, checkVersionInter);
                                    } else {
                                        LogUtil.d(TAG, "onResponse versionInfo.getResult() == null");
                                        isAllLoadApkSucess = false;
                                    }
                                } else {
                                    LogUtil.d(TAG, "onResponse versionInfo++进入弹框");
                                    startToWindowActivity(context.getApplicationContext(), WindowVersionFlowActivity.class, versionInfo);
                                }
                            } else {
                                isFromPrilalioUpdateOK = false;
                                isAllLoadApkSucess = false;
                                LogUtil.d(TAG, "onResponse post版本检测回调结果,没有可更新的版本(返回状态码为非0)");
                            }

                        } catch (Exception e) {
                            isFromPrilalioUpdateOK = false;
                            isAllLoadApkSucess = false;
                            LogUtil.d(TAG, "onResponse post版本检测回调结果error= " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "checkApkVersion 版本检测,提供的appkey为空或者deviceid为空，无法进行版本检测");
        }
    }

    /**
     * 启动UI更新界面
     */
    protected static void startToWindowActivity(Context packageContext, Class<?> classContext, VersionInfo versionInfo) {
        // FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context, which is
        // not an Activity. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to
        // the top of its task and removes the activities above it.
        Intent intent = new Intent();
        //为Intent设置Flag
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //为Intent设置要跳转的界面
        intent.setClass(packageContext, classContext);
        // The whole VersionInfo, including the result bean with its appkey, goes under the
        // "versionInfo" extra.
        intent.putExtra("versionInfo", versionInfo);
        packageContext.startActivity(intent);
    }

    /**
     * Callbacks for the UI download path: startOnLoadApk when the transfer begins, then
     * loadApkProgress with the formatted percent and raw byte counts, and finally either
     * autoLoadApkSucess with the verified file path and version code or onLoadFailure with a
     * message. A local cache hit skips straight to autoLoadApkSucess.
     */
    public interface UpgradeUIInterface {
        //开始加载apk
        void startOnLoadApk();

        //开始进度加载
        void loadApkProgress(String intProgress, long total, long current);

        //加载升级
        void autoLoadApkSucess(String resultFilePath, String versionCode);

        //升级失败
        void onLoadFailure(String error);

    }

    /**
     * UI更新通道下载APK
     */
    public HttpHandler xutilesUILoadApk(final Context mContext, final String appkey, final VersionInfo.ResultBean resultBean, final UpgradeUIInterface
            upgradeInterface) {
        // Returns the xUtils handle for the running download, or null when a verified cached APK
        // was used or setup threw. An Exception is also reported through onLoadFailure, while any
        // other Throwable is swallowed and yields null.
        try {
            try {
                //执行下载动作
                final String apkInstallPathTemp = mContext.getCacheDir() + "/" + VersionSystemInfoUtil.getPackageName
                        (mContext.getApplicationContext());
                // The file name is fixed, so each new download writes to or resumes the same file,
                // and the cache check below can find it.
                final String apkInstallPath = apkInstallPathTemp + File.separator + "prilalio.apk";
                //本地检测
                boolean upgradeFinalJudget = upgradeFinalJudget(apkInstallPathTemp, resultBean, apkInstallPath, upgradeInterface);
                LogUtil.d(TAG, "onStart UI更新通道++优先本地检测++isUsedLocalAPK= " + upgradeFinalJudget);

                // A cached APK whose MD5 matches the server's has already been reported through
                // autoLoadApkSucess, so no download starts and no handle is returned.
                if (upgradeFinalJudget) {
                    return null;
                }

                final String formatUrl = URLEncoder.encode(resultBean.getDownload_url(), "UTF-8").replaceAll("\\+", "%20").replaceAll
                        ("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=");
                HttpUtils httpUtils = new HttpUtils();
                // Downloads with xUtils into apkInstallPath with autoResume true and autoRename
                // false, so an interrupted partial file is continued rather than restarted, and
                // the target keeps the name prilalio.apk.
                HttpHandler httpHandler = httpUtils.download(formatUrl, apkInstallPath, true, false, new RequestCallBack<File>() {

                    @Override
                    public void onStart() {
                        // Recreated for each download before any onLoading call reads it.
                        decimalFormat = new DecimalFormat("#.#");
                        LogUtil.d(TAG, "xutilesUILoadApk onStart++开始检测下载url= " + formatUrl);
                        if (upgradeInterface != null) {
                            upgradeInterface.startOnLoadApk();
                        }

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // The percent is computed in float as current/total×100 with at most one
                        // decimal; 1,536,000 of 3,072,000 bytes gives "50".
                        String format = decimalFormat.format(current * 1.0f / total * 100);
                        LogUtil.d(TAG, "onLoading onLoading++UI更新通道++正在下载=" + format + "%" + "  =total= " + total + "  =current= " + current);
                        if (upgradeInterface != null) {
                            upgradeInterface.loadApkProgress(format, total, current);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Cleared on both outcomes, so the guard does not stay raised after the
                        // transfer ends.
                        isAllLoadApkSucess = false;
                        File result = responseInfo.result;
                        // The downloaded file's MD5 must equal the server's md5 field by
                        // case-sensitive equals, so both must use the same hex case. An empty
                        // value on either side counts as a mismatch.
                        String fileMD5Code = SDKVersionOperateUtil.getFileMD5(result);
                        String serMD5 = resultBean.getMd5();

                        LogUtil.w(TAG, "fileMD5Code= " + fileMD5Code + "  =onSuccess++UI更新通道++serMD5= " + serMD5 + " ==resultFilePath= " + result
                                .getAbsolutePath());
                        //MD5比较
                        if (!TextUtils.isEmpty(fileMD5Code) && !TextUtils.isEmpty(serMD5)
                                && fileMD5Code.equals(serMD5)) {
                            // Marking the download as verified is what lets the next check report
                            // this upgrade's outcome, using the version code saved at check time.
                            SharedPreferences checkversion = mContext.getSharedPreferences("checkversion",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = checkversion.edit();
                            edit.putBoolean("isSuccessDownload", true);
                            edit.commit();

                            // The listener is called first, then the "0" download status is posted
                            // to download_status_upload.
                            String resultFilePath = result.getPath();
                            String versionCode = resultBean.getVersion_code();
                            LogUtil.w(TAG, "UI更新通道++onSuccess++正在成功,返回下载存放路径= " + resultFilePath + " ++versionCode= " + versionCode);
                            if (upgradeInterface != null) {
                                upgradeInterface.autoLoadApkSucess(resultFilePath, versionCode);
                            }

                            //上传客户端下载状态
                            CheckVersionUtil.getInstance().downUploadApkStatus(mContext.getApplicationContext(), appkey, versionCode, "0");


                        } else {
                            //MD5校验不通过
                            if (upgradeInterface != null) {
                                // A mismatched file stays on disk. The next cache check will find
                                // it, fail the MD5 test and pass the folder to
                                // FileUtles.deleteFolderFile.
                                upgradeInterface.onLoadFailure("UI更新通道++MD5验证不通过");
                            }

                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        isAllLoadApkSucess = false;
                        // On failure the message is reported first, and then the local cache check
                        // runs again. That check can still deliver a matching file through
                        // autoLoadApkSucess after onLoadFailure has already fired.
                        LogUtil.w(TAG, "onFailure UI更新通道++出错了==" + "error= " + msg + "  == " + error.getExceptionCode());
                        if (upgradeInterface != null) {
                            upgradeInterface.onLoadFailure(msg);
                        }

                        //错误的情况下，动作
                        upgradeFinalJudget(apkInstallPathTemp, resultBean, apkInstallPath, upgradeInterface);

                    }
                });

                // Returned as soon as the download is queued; results arrive only through the
                // callbacks above.
                return httpHandler;
            } catch (Exception e) {
                LogUtil.w(TAG, "Exception==error= " + e.getMessage());
                if (upgradeInterface != null) {
                    upgradeInterface.onLoadFailure(e.getMessage());
                }
                return null;
            }
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Looks for a previously downloaded APK under the package cache folder. It returns true only
     * when the folder and file exist, the file's MD5 equals the server's, and a listener is
     * present to receive autoLoadApkSucess. A mismatch, or a folder without the file, hands the
     * folder to FileUtles.deleteFolderFile.
     */
    private boolean upgradeFinalJudget(String apkInstallPathTemp, VersionInfo.ResultBean resultBean, String apkInstallPath, UpgradeUIInterface
            upgradeInterface) {
        File file = new File(apkInstallPathTemp);
        // A missing folder means nothing has been downloaded for this package, so the method
        // returns false with no side effects.
        if (file.exists()) {
            //正在存在有之前目录下载的版本
            File localApk = new File(apkInstallPath);
            if (localApk.exists()) {
                //MD5比较
                String fileMD5Code = SDKVersionOperateUtil.getFileMD5(localApk);
                String serMD5 = resultBean.getMd5();
                LogUtil.w(TAG, "onFailure UI更新通道++fileMD5Code= " + fileMD5Code + "  =serMD5= " + serMD5);

                // Same rule as after a download: both hashes must be non-empty and equal by
                // case-sensitive string comparison.
                if (!TextUtils.isEmpty(fileMD5Code) && !TextUtils.isEmpty(serMD5)
                        && fileMD5Code.equals(serMD5)) {
                    LogUtil.w(TAG, "onFailure UI更新通道++MD5校验通过，直接使用");
                    // With a null listener, a matching file is not reported and false is returned,
                    // so the caller goes on to download.
                    if (upgradeInterface != null) {
                        upgradeInterface.autoLoadApkSucess(apkInstallPath, resultBean.getVersion_code());
                        return true;
                    }
                } else {
                    LogUtil.w(TAG, "onFailure UI更新通道++MD5校验不通过，需要删除");
                    FileUtles.deleteFolderFile(apkInstallPathTemp, false);
                }

            } else {
                //手机丧失了之前的版本
                LogUtil.w(TAG, "onFailure UI更新通道++检测本地下过的版本,有其它的版本，需要删除");
                // The folder exists but prilalio.apk does not, so whatever else is in it is
                // treated as leftover from another version.
                FileUtles.deleteFolderFile(apkInstallPathTemp, false);
            }

        } else {
            //不存在
            LogUtil.w(TAG, "onFailure UI更新通道++文件夹不存在，不需要检测是否有缓存版本");
        }

        // Every case except a reported cache hit ends here, which tells the caller to start a
        // download.
        return false;
    }

    /**
     * Listener for checkHasHighVersion: upgradeStart before the request, then upgradeVersion with
     * the offered version name or upgradeError with a message, and upgradeEnd after every
     * completed request.
     */
    public interface CheckUpgradeInterface {
        //开始检测更新
        void upgradeStart();

        //返回新版本名称
        void upgradeVersion(String version);

        //检测更新出错
        void upgradeError(String error);

        //检测结束
        void upgradeEnd();

    }

    /**
     * The single callback of the silent path. It fires with the local APK path and version code
     * once a file with a matching MD5 is available, whether freshly downloaded or found in the
     * cache.
     */
    public interface CheckVersionInterface {
        //升级
        void autoLoadApkSucess(String resultFilePath, String versionCode);

    }

    /**
     * 静默升级
     */
    public HttpHandler xutilesNeededAutoLoadApk(final Context mContext, final String appkey, final VersionInfo.ResultBean resultBean, final
    CheckVersionInterface checkVersionInterface) {
        // Silent download that shares its path, cache check and URL handling with
        // xutilesUILoadApk. It reports only through checkVersionInterface and fires nothing on
        // start, progress or MD5 mismatch. It returns null on a cache hit or any setup error.
        try {
            try {
                //执行下载动作
                final String apkInstallPathTemp = mContext.getCacheDir() + "/" + VersionSystemInfoUtil.getPackageName
                        (mContext.getApplicationContext());
                final String apkInstallPath = apkInstallPathTemp + File.separator + "prilalio.apk";
                //本地检测
                boolean autoInstallFinalJudget = autoInstallFinalJudget(apkInstallPathTemp, apkInstallPath, resultBean, checkVersionInterface);
                LogUtil.d(TAG, "onStart 静默升级++优先本地检测++isUsedLocalAPK= " + autoInstallFinalJudget);
                // A cache hit ends the silent run here, so the busy flag is dropped at once
                // instead of in a download callback.
                if (autoInstallFinalJudget) {
                    isAllLoadApkSucess = false;
                    return null;
                }

                final String formatUrl = URLEncoder.encode(resultBean.getDownload_url(), "UTF-8").replaceAll("\\+", "%20").replaceAll
                        ("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=");

                HttpUtils httpUtils = new HttpUtils();
                // Same xUtils call as on the UI path: resume enabled, no renaming.
                HttpHandler httpHandler = httpUtils.download(formatUrl, apkInstallPath, true, false, new RequestCallBack<File>() {

                    @Override
                    public void onStart() {
                        decimalFormat = new DecimalFormat("#.#");
                        LogUtil.d(TAG, "onStart 正常++开始检测下载url= " + formatUrl);

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // Progress is only logged here; no listener receives it.
                        String format = decimalFormat.format(current * 1.0f / total * 100);
                        Log.d(TAG, "正常++正在下载=" + format + "%");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        isAllLoadApkSucess = false;

                        File result = responseInfo.result;
                        String fileMD5Code = SDKVersionOperateUtil.getFileMD5(result);
                        String serMD5 = resultBean.getMd5();

                        LogUtil.w(TAG, "正常++fileMD5Code= " + fileMD5Code + "  =serMD5= " + serMD5 + " ==resultFilePath= " + result
                                .getAbsolutePath());
                        //MD5比较
                        if (!TextUtils.isEmpty(fileMD5Code) && !TextUtils.isEmpty(serMD5)
                                && fileMD5Code.equals(serMD5)) {
                            // On this path the "0" download status is posted before
                            // isSuccessDownload is committed and before the listener runs; the UI
                            // path calls the listener first.
                            String versionCode = resultBean.getVersion_code();
                            //上传客户端下载状态
                            CheckVersionUtil.getInstance().downUploadApkStatus(mContext.getApplicationContext(), appkey, versionCode, "0");

                            SharedPreferences checkversion = mContext.getSharedPreferences("checkversion",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = checkversion.edit();
                            edit.putBoolean("isSuccessDownload", true);
                            edit.commit();

                            String resultFilePath = result.getPath();
                            LogUtil.w(TAG, "正常++正在成功,返回下载存放路径= " + resultFilePath + " ++versionCode= " + versionCode);

                            // The listener runs last, after the preference is committed, so the
                            // verified state is already saved when it runs.
                            if (checkVersionInterface != null) {
                                checkVersionInterface.autoLoadApkSucess(resultFilePath, versionCode);
                            }


                        } else {
                            // A mismatched silent download is only logged: no callback fires, and
                            // since the busy flag was already cleared above, the next automatic
                            // check can try again.
                            LogUtil.w(TAG, "正常++正在成功,返回下载存放路径=MD5验证不通过");

                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        isAllLoadApkSucess = false;
                        LogUtil.w(TAG, "onFailure " + "出错了==" + "error= " + msg + "  == " + error.getExceptionCode());

                        // Falls back to any matching cached APK. The return value is ignored
                        // because the busy flag is already cleared.
                        autoInstallFinalJudget(apkInstallPathTemp, apkInstallPath, resultBean, checkVersionInterface);

                    }
                });

                return httpHandler;
            } catch (Exception e) {
                LogUtil.w(TAG, "Exception==error= " + e.getMessage());
                return null;
            }
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Cache check for the silent path. Its rules match upgradeFinalJudget, but it reports through
     * CheckVersionInterface: true only for an existing, MD5-matching file with a non-null
     * listener. A mismatching file, or a folder without the file, sends the folder to
     * FileUtles.deleteFolderFile.
     */
    private boolean autoInstallFinalJudget(String apkInstallPathTemp, String apkInstallPath, VersionInfo.ResultBean resultBean, CheckVersionInterface
            checkVersionInterface) {
        File file = new File(apkInstallPathTemp);
        if (file.exists()) {
            //正在存在有之前目录下载的版本
            File localApk = new File(apkInstallPath);
            if (localApk.exists()) {
                //MD5比较
                String fileMD5Code = SDKVersionOperateUtil.getFileMD5(localApk);
                String serMD5 = resultBean.getMd5();
                LogUtil.w(TAG, "onFailure 静默安装++fileMD5Code= " + fileMD5Code + "  =serMD5= " + serMD5);

                if (!TextUtils.isEmpty(fileMD5Code) && !TextUtils.isEmpty(serMD5)
                        && fileMD5Code.equals(serMD5)) {
                    LogUtil.w(TAG, "onFailure 静默安装++MD5校验通过，直接使用");
                    // If the listener is null, a matching file is neither reported nor deleted,
                    // and false makes the caller download again.
                    if (checkVersionInterface != null) {
                        checkVersionInterface.autoLoadApkSucess(apkInstallPath, resultBean.getVersion_code());
                        return true;
                    }
                } else {
                    LogUtil.w(TAG, "onFailure 静默安装++MD5校验不通过，需要删除");
                    FileUtles.deleteFolderFile(apkInstallPathTemp, false);
                }

            } else {
                //手机丧失了之前的版本
                LogUtil.w(TAG, "onFailure 静默安装++检测本地下过的版本,有其它的版本，需要删除");
                FileUtles.deleteFolderFile(apkInstallPathTemp, false);
            }

        } else {
            //不存在
            LogUtil.w(TAG, "onFailure 静默安装++文件夹不存在，不需要检测是否有缓存版本");
        }

        // Any false result lets xutilesNeededAutoLoadApk go on to download; on the failure
        // fallback it is ignored.
        return false;
    }

    /**
     * apk下载之后上传信息
     */
    public void downUploadApkStatus(final Context context, final String appkey, final String versioncode, final String status) {

        // Reuses the device id from the last check. The IMEI is looked up here only if no check
        // has set one yet, and that value is then kept for later calls.
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = VersionSystemInfoUtil.getIMEI(context.getApplicationContext());
        }
        LogUtil.d(TAG, "checkApkVersion 下载后状态通知,deviceid= " + deviceid + "  =appkey= " + appkey);
        // Without an appkey or device id the post is skipped silently; nothing is retried or
        // stored.
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(deviceid)) {
            Map<String, String> params = new HashMap<>();
            params.put("deviceid", deviceid);
            params.put("appkey", appkey);
            // Both download paths send status "0" after an MD5-verified download.
            params.put("status", status);
            params.put("versioncode", versioncode);
            LogUtil.d(TAG, "checkApkVersion post下载后状态通知到服务器params= " + params.toString());
            // Fire-and-forget: every callback only logs, and a non-zero error or an unparsable
            // body has no effect on any state.
            VersionTheSheyOkHttp.post(download_status_upload, params, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    LogUtil.d(TAG, "onBefore onBefore++post下载后状态通知到服务器,开始执行");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.w(TAG, "onError post下载后状态通知到服务器，执行出错error= " + e.getMessage());

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    LogUtil.d(TAG, "onAfter onAfter++post下载后状态通知到服务器结束");

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "onResponse post下载后状态通知到服务器回调结果response= " + response);

                    if (!TextUtils.isEmpty(response)) {
                        try {
                            SDKVersionResult sdkVersionResult = JSON.parseObject(response, SDKVersionResult.class);
                            // Success means the server returned error 0, parsed as
                            // SDKVersionResult.
                            if (sdkVersionResult != null && sdkVersionResult.getError() == 0) {
                                LogUtil.w(TAG, "onResponse post下载后状态通知到服务器回调结果成功");

                            } else {
                                LogUtil.w(TAG, "onResponse post下载后状态通知到服务器回调结果出错了(返回状态码为非0)");
                            }

                        } catch (Exception e) {
                            LogUtil.w(TAG, "onResponse post下载后状态通知到服务器回调结果error= " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 版本升级之后信息
     * <p/>
     * status  升级是否成功: 0成功，1失败
     */
    public void upgradeApkStatus(final Context context, final String appkey, final String versioncode, final String status) {

        // Uses the same device id rule as downUploadApkStatus. The check methods' reconciliation
        // calls this with status "0" when the running version equals the saved one and "1"
        // otherwise.
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = VersionSystemInfoUtil.getIMEI(context.getApplicationContext());
        }
        LogUtil.d(TAG, "upgradeApkStatus 版本升级状态通知到服务器,deviceid= " + deviceid + "  =appkey= " + appkey);
        if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(deviceid)) {
            Map<String, String> params = new HashMap<>();
            params.put("deviceid", deviceid);
            params.put("appkey", appkey);
            params.put("status", status);
            params.put("versioncode", versioncode);
            LogUtil.d(TAG, "checkApkVersion post版本升级状态通知到服务器params= " + params.toString());
            // The result is only logged. The caller clears isSuccessDownload right after this
            // call, whatever the outcome, so a failed post is not sent again.
            VersionTheSheyOkHttp.post(upgrade_status_upload, params, new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    LogUtil.d(TAG, "onBefore onBefore++版本升级状态通知到服务器,开始执行");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d(TAG, "onError 版本升级状态通知到服务器，执行出错error= " + e.getMessage());

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    LogUtil.d(TAG, "onAfter onAfter++post版本升级状态通知到服务器结束");

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "onResponse post版本升级状态通知到服务器回调结果response= " + response);

                    if (!TextUtils.isEmpty(response)) {
                        try {
                            SDKVersionResult sdkVersionResult = JSON.parseObject(response, SDKVersionResult.class);
                            // A zero error code is logged as success; anything else, including a
                            // body that parses to null, is logged as a failure and otherwise
                            // ignored.
                            if (sdkVersionResult != null && sdkVersionResult.getError() == 0) {
                                LogUtil.d(TAG, "onResponse post版本升级状态通知到服务器回调结果成功");

                            } else {
                                LogUtil.d(TAG, "onResponse post版本升级状态通知到服务器回调结果出错了(返回状态码为非0)");
                            }

                        } catch (Exception e) {
                            LogUtil.d(TAG, "onResponse post版本升级状态通知到服务器回调结果error= " + e.getMessage());
                        }
                    }
                }
            });
        }
    }
}
