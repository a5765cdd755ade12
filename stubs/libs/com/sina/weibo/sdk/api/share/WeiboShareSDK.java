// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// Makes the app's IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPIImpl(context, appKey);
    }
}
