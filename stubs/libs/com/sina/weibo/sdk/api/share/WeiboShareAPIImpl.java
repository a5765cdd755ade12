// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The Weibo app is a plain stand-in. It counts as installed when the PackageManager knows the package
// com.sina.weibo (nowhere by default, so sendRequest answers false and nothing comes back). When a run
// has installed it, the post succeeds and "Weibo" returns to the sending activity the way the app does:
// it starts that activity again with the answer as extras (errCode 0), which the activity hands to
// handleWeiboResponse in onNewIntent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class WeiboShareAPIImpl implements IWeiboShareAPI {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

    private final Context context;
    private final String appKey;

    WeiboShareAPIImpl(Context context, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
    }

    private boolean isWeiboAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean registerApp() {
        return isWeiboAppInstalled();
    }

    @Override
    public boolean sendRequest(final Activity activity, BaseRequest request) {
        if (activity == null || request == null || !isWeiboAppInstalled()) {
            return false;
        }
        final SendMessageToWeiboResponse response = new SendMessageToWeiboResponse();
        response.errCode = 0;
        response.transaction = request.transaction;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle extras = new Bundle();
                response.toBundle(extras);
                Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY);
                intent.setClassName(activity.getPackageName(), activity.getClass().getName());
                intent.putExtras(extras);
                intent.putExtra("_weibo_appPackage", WEIBO_PACKAGE);
                intent.putExtra("_weibo_appKey", appKey);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("_weibo_resp_errcode")) {
            return false;
        }
        SendMessageToWeiboResponse response = new SendMessageToWeiboResponse();
        response.fromBundle(extras);
        handler.onResponse(response);
        return true;
    }
}
