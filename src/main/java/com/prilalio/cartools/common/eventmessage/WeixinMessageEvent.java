/*
 * Pairs the authorization code, kept as the base event's message, with a separately stored error
 * code.
 */
package com.prilalio.cartools.common.eventmessage;

/** 微信授权结果事件：message 为授权 code。 */
public class WeixinMessageEvent extends MessageEvent {

  private final int errCode;

  public WeixinMessageEvent(int errCode, String code) {
    super(code);
    this.errCode = errCode;
  }

  public int getErrCode() {
    return errCode;
  }
}
