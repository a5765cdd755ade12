// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// A shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
