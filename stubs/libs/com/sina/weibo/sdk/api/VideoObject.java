// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// A shared video.
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {

    public String dataUrl;
    public String dataHdUrl;
    public int duration;
    public String defaultText;
}
