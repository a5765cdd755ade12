/*
 * Turns a WeChat authorization code into the user's profile through two chained NetManager
 * requests. getAccessToken exchanges the code, along with the app id and secret, for a token bean,
 * and its onNext passes the access token and openid to getWeChatUserInfo. That second request's
 * result is unpacked into nickname, unionid, sex and avatar URL and handed to the listener's
 * four-argument onResponse. A failure in either step is logged and shown as a toast, and the
 * listener is not called.
 */
package com.prilalio.cartools.util;

import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.libbase.bean.WechatTokenBean;
import com.prilalio.libbase.bean.WechatUserInfo;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import org.json.JSONObject;

public class WeixinAuthUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static void getAccessToken(String code, final WeixinAuthListener listener){
        NetManager.getInstance().getWeChatToken(APP_ID,APP_SECRET,code)
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<WechatTokenBean>() {
                    @Override
                    public void onNext(WechatTokenBean wechatTokenBean) {
                        // The second request starts inside the first one's success callback, so
                        // the listener reached there is the one passed to getAccessToken.
                        getWeChatUserInfo(wechatTokenBean.getAccess_token(),wechatTokenBean.getOpenid(),listener);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * Can also be called on its own with a token and openid already in hand; the listener must be
     * non-null, since onNext calls it without a check.
     */
    public static void getWeChatUserInfo(String access_token,String openId,WeixinAuthListener listener){
         NetManager.getInstance().getWechatUserInfo(access_token,openId)
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<WechatUserInfo>() {
                    @Override
                    public void onNext(WechatUserInfo wechatUserInfo) {
                        String nickname=wechatUserInfo.getNickname();
                        String unionid=wechatUserInfo.getUnionid();
                        int sex = wechatUserInfo.getSex();
                        String headimgurl=wechatUserInfo.getHeadimgurl();
                        listener.onResponse(nickname,unionid,sex,headimgurl);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * The JSON callback inherited from BaseListener is overridden with an empty body, so
     * subclasses implement only the four-value callback that these requests invoke.
     */
    public abstract static class WeixinAuthListener extends BaseListener{

        @Override
        public void onResponse(JSONObject response) {

        }

        public abstract void onResponse(String nickname, String unionid, int sex, String headimgurl);

    }
}
