// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// A request to post a multi-part message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

    public WeiboMultiMessage multiMessage;
}
