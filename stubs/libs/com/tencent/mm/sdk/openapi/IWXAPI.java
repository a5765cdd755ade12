// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk; not served here).
// The app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** False when WeChat is not installed. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** False (and nothing is sent) when WeChat is not installed. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent and hands it to the handler; false if it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
