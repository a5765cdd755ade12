/*
 * Carries an event's message string with an optional object payload and an optional string
 * payload; each constructor sets only the fields it is given and leaves the rest null.
 */
package com.prilalio.cartools.common.eventmessage;

/** 事件消息。 */
public class MessageEvent {

  public final String message;
  public Object obj;
  public String shuju;

  public MessageEvent(String message) {
    this.message = message;
  }

  public MessageEvent(String message, Object obj) {
    this.message = message;
    this.obj = obj;
  }

  public MessageEvent(String message, String bundle) {
    this.message = message;
    this.shuju = bundle;
  }

  public MessageEvent(String message, Object obj, String bundle) {
    this.message = message;
    this.obj = obj;
    this.shuju = bundle;
  }
}
