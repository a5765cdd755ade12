// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The common part of every request sent to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
