// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The answer to a post request.
package com.sina.weibo.sdk.api.share;

public class SendMessageToWeiboResponse extends BaseResponse {
}
