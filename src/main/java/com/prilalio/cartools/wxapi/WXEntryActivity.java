/*
 * Receives WeChat SDK callbacks that arrive by intent. onCreate hands the launching intent to the
 * application's shared WXAPI, which calls back onReq or onResp on this activity. onResp turns
 * login, share and payment responses into EventBus events that other parts of the app subscribe
 * to. For those three response types, dealCancelResp then finishes the activity so it does not
 * stay on screen.
 */
package com.prilalio.cartools.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.eventmessage.WeixinMessageEvent;
import com.prilalio.libbase.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * *
 * 文件名：WXEntryActivity.java
 * 描    述：微信登录、分享、支付回调
 **/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If getWXAPI() returns null, the NullPointerException is only printed and no callback
            // runs, so nothing here finishes the activity.
            CartoolsApplication.getWXAPI().handleIntent(getIntent(), this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq baseReq) {
        // Incoming requests are only logged; nothing is posted and the activity is left open.
        LogUtil.d("baseResp", "baseReq....");
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
        LogUtil.d("baseResp", "errCode= " + baseResp.errCode + " Type= " + baseResp.getType());
        // Only types 1, 2 and 5 are handled. A response of any other type is logged above, but it
        // posts no event and never reaches dealCancelResp, so the activity is not finished here.
        if (baseResp.getType() == 1) { // 微信登录
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // The code is posted for every errCode, so subscribers get the errCode alongside it
            // and must check it themselves.
            EventBus.getDefault().post(new WeixinMessageEvent(baseResp.errCode, resp.code));//发送微信code
            dealCancelResp(baseResp);
        } else if (baseResp.getType() == 2) {// 微信分享 (发送给朋友圈、给朋友)
            // 分享结果
            switch (baseResp.errCode) {
                // Denied and cancelled shares both post 1 and success posts 0. Any other errCode
                // leaves the switch without posting, though the activity is still closed below.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消分享
                    EventBus.getDefault().post(new MessageEvent("event_message_share_event", Integer.valueOf(1)));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // 分享成功
                    EventBus.getDefault().post(new MessageEvent("event_message_share_event", Integer.valueOf(0)));
                    break;
            }
            dealCancelResp(baseResp);
        } else if (baseResp.getType() == 5) {// 微信支付
            // Only errCode 0 posts the success event, carrying the prepayId under the variable
            // name productId. A cancel or failure posts nothing and just closes the activity.
            if (baseResp.errCode == 0) {
                PayResp payResp = (PayResp) baseResp;
                String productId = payResp.prepayId;
                // 发送微信支付成功消息
                EventBus.getDefault().post(new MessageEvent("event_message_weixin_pay_success", productId));
            }
            dealCancelResp(baseResp);
        }
    }

    /**
     * 处理微信登录取消,微信分享取消,微信支付取消
     *
     * @param baseResp
     */
    private void dealCancelResp(BaseResp baseResp) {
        LogUtil.d("baseResp", "baseResp:" + baseResp.errCode);
        // Every errCode closes the activity, including ERR_AUTH_DENIED and any other code.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //成功
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //拒绝授权
            default:
                finish();
                break;
        }
    }

}
