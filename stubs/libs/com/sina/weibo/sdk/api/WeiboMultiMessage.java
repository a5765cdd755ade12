// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// A post: text plus one media item.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
