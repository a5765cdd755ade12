// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The text of a post.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
