// Stand-in for the old WeChat SDK (libammsdk.jar, package com.tencent.mm.sdk; not served here).
// The common part of every request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** 1 sign-in (SendAuth), 2 share (SendMessageToWX), 5 pay (PayReq). */
    public abstract int getType();
}
