// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk; not served here).
// The service side is a plain stand-in. WeChat counts as installed when the PackageManager knows the
// package com.tencent.mm (nowhere by default, so every sendReq answers false and nothing comes back,
// as with the real SDK). When a run has installed that package, "WeChat" answers each request the way
// the service would, by starting the app's entry activity with the answer as extras (read back by
// handleIntent): sign-in is granted with the one-time code the WeChat stand-in (the address setting
// cartools.weixin, as the app's WeChat API) gives the account signed in on the phone, a share succeeds,
// and a payment never goes through (ERR_COMM, unpaid), the answer going to WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

final class WXApiImpl implements IWXAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !isWXAppInstalled()) {
            return false;
        }
        final BaseResp resp;
        final String entryActivity;
        if (req instanceof SendAuth.Req) {
            final SendAuth.Req authReq = (SendAuth.Req) req;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = authorize(authReq);
                    auth.errCode = auth.code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED;
                    auth.state = authReq.state;
                    auth.transaction = authReq.transaction;
                    answer(auth, ".wxapi.WXEntryActivity");
                }
            }, "wechat-authorize").start();
            return true;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            entryActivity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.errCode = BaseResp.ErrCode.ERR_COMM;
            pay.prepayId = ((PayReq) req).prepayId;
            resp = pay;
            entryActivity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        answer(resp, entryActivity);
        return true;
    }

    /** The WeChat app on the phone asks WeChat's server for a sign-in code for its signed-in account; null when refused. */
    private String authorize(SendAuth.Req req) {
        try {
            String host = System.getProperty("cartools.weixin", "https://api.weixin.qq.com");
            HttpURLConnection c = (HttpURLConnection) new URL(host + "/connect/oauth2/authorize?appid=" + appId
                    + "&scope=" + req.scope).openConnection();
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                String code = new JSONObject(in.useDelimiter("\\A").next()).optString("code");
                return code.isEmpty() ? null : code;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void answer(final BaseResp resp, final String entryActivity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String pkg = context.getPackageName();
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + entryActivity);
                intent.putExtras(extras);
                intent.putExtra("_mmessage_appPackage", WECHAT_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("_wxapi_command_type")) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case 1:
                resp = new SendAuth.Resp();
                break;
            case 2:
                resp = new SendMessageToWX.Resp();
                break;
            case 5:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
