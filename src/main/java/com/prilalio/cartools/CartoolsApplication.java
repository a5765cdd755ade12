/*
 * Sets up app-wide state when the process starts. It records itself as the static application
 * instance, passes APP_KEY to both HttpMethods and RequestUtils, and creates the WeChat, QQ and
 * Weibo API objects that the static getters return. The getters give null until onCreate has run.
 * removeActivityByName finishes and drops every entry of the inherited mActivityList whose class
 * is exactly the given one.
 */
package com.prilalio.cartools;

import android.app.Activity;
import android.content.Context;

import com.prilalio.cartools.net.api.RequestUtils;
import com.prilalio.libbase.BaseApplication;
import com.prilalio.libnet.HttpMethods;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 车宝应用：初始化网络层（Retrofit 与 Volley 的 AppKey），创建微信、QQ、微博的分享/登录接口。
 */
public class CartoolsApplication extends BaseApplication {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    private static CartoolsApplication sApplication;
    private static IWXAPI sWXAPI;
    private static Tencent sTencent;
    private static IWeiboShareAPI sWeiboShareAPI;

    public static Context getAppContext() {
        return sApplication;
    }

    public static CartoolsApplication getInstance() {
        return sApplication;
    }

    public static IWXAPI getWXAPI() {
        return sWXAPI;
    }

    public static Tencent getTencent() {
        return sTencent;
    }

    public static IWeiboShareAPI getWeiboShareAPI() {
        return sWeiboShareAPI;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        HttpMethods.getInstance().init(APP_KEY);
        RequestUtils.setAppKey(APP_KEY);
        // The true argument turns on signature checking; the API is then registered under the same
        // app id.
        sWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sWXAPI.registerApp(WX_APP_ID);
        sTencent = Tencent.createInstance(QQ_APP_ID, this);
        sWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);
        sWeiboShareAPI.registerApp();
    }

    /** 关闭某一类的全部页面，如修改密码后关闭账户页 */
    public void removeActivityByName(Class<?> cls) {
        // Loops over a copy so entries can be removed from mActivityList inside the loop; the ==
        // class check means subclasses are not matched.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass() == cls) {
                activity.finish();
                mActivityList.remove(activity);
            }
        }
    }
}
