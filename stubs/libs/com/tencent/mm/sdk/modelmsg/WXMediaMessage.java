// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk; not served here).
// The message being shared: title, description, thumbnail and one media object.
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {

    /** A web page, an image, ... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
