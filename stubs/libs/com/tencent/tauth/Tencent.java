// Stand-in for the QQ Connect SDK (com.tencent.tauth, qqopensdk; not served here).
// QQ is a plain stand-in. It counts as installed when the PackageManager knows the package
// com.tencent.mobileqq (nowhere by default): without it a share ends with onError; with it, "QQ" takes
// the share and reports success ({"ret":0}) to the listener. Results that reach the app through
// onActivityResult are read by onActivityResultData as the SDK reads them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    private static final int ERROR_UNKNOWN = -6;
    private static final int ERROR_JSON = -4;

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    private void share(final IUiListener listener) {
        final boolean installed = isQQInstalled();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!installed) {
                    listener.onError(new UiError(ERROR_UNKNOWN, "未安装手机QQ", null));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    listener.onError(new UiError(ERROR_JSON, e.getMessage(), null));
                }
            }
        });
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads a QQ share result delivered to onActivityResult: cancelled → onCancel; the JSON in the
     * "key_response" extra with ret 0 → onComplete, other ret → onError. False for request codes that
     * are not QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(ERROR_UNKNOWN, "onActivityResult intent data is null.", null));
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", ERROR_UNKNOWN);
            if (ret == 0) {
                listener.onComplete(json);
            } else {
                listener.onError(new UiError(ret, json.optString("msg"), response));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(ERROR_JSON, "服务器返回数据格式有误!", response));
        }
        return true;
    }
}
