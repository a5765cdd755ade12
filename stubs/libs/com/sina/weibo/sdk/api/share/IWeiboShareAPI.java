// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// The app's handle on the Weibo app.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    /** False when the Weibo app is not installed. */
    boolean registerApp();

    /** False (and nothing is sent) when the Weibo app is not installed. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads the Weibo app's answer from the intent and hands it to the handler; false if it holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
