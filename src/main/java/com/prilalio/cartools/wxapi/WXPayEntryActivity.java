/*
 * Receives WeChat payment results. onCreate, and onNewIntent when the running activity is reused,
 * pass the intent to the shared WXAPI, which calls onResp here. A successful payment is announced
 * as a broadcast limited to this app's package. Every payment response then finishes the page via
 * dealCancelResp.
 */
package com.prilalio.cartools.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.libbase.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * *
 * 文件名：WXPayEntryActivity.java
 * 描    述：微信支付结果页面回调
 **/
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private SendAuth.Req req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null API object is caught here, but the same call in onNewIntent has no such
            // catch.
            CartoolsApplication.getWXAPI().handleIntent(getIntent(), this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent rather than the one
        // that first started the activity.
        setIntent(intent);
        CartoolsApplication.getWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq baseReq) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                PayResp payResp = (PayResp) baseResp;
                // setPackage below restricts delivery to receivers inside this app, and the
                // prepayId travels as the extra named prepayid.
                String productId = payResp.prepayId;
                // 发送微信支付成功广播
                sendBroadcast(new Intent("event_message_weixin_pay_success")
                        .setPackage(getPackageName())
                        .putExtra("prepayid", productId));
            }
            dealCancelResp(baseResp);
        }
    }

    /**
     * 处理微信支付成功与取消
     *
     * @param baseResp
     */
    private void dealCancelResp(BaseResp baseResp) {
        LogUtil.d("baseResp", "baseResp:" + baseResp.errCode);
        // Success, cancel, denial and any other code close the page.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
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
