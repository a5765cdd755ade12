// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The Weibo app's answer: errCode 0 success, 1 cancelled, 2 failed. It travels to the sending activity
// as intent extras and is read back by IWeiboShareAPI.handleWeiboResponse.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseResponse {

    public int errCode;
    public String errMsg;
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putInt("_weibo_command_type", 1);
        bundle.putString("_weibo_transaction", transaction);
        bundle.putInt("_weibo_resp_errcode", errCode);
        bundle.putString("_weibo_resp_errstr", errMsg);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("_weibo_transaction");
        errCode = bundle.getInt("_weibo_resp_errcode");
        errMsg = bundle.getString("_weibo_resp_errstr");
    }
}
