// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// What the app's share activity implements to receive the Weibo app's answer.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
