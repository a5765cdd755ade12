/*
 * Message IDs and one-byte content values of the wifilive protocol; content values such as
 * STREAM_START only have meaning together with their message ID.
 */
package com.prilalio.cartools.wifilive;

public interface ProtocolDefine {
    final int RESP_IMEI = 1;
    final int CMD_REQUEST_IMEI = 1;
    final int CMD_STREAM_START_STOP = 2;
    final int STREAM_START = 1;
    final int STREAM_STOP = 2;
    final int CMD_STREAM_SWITCH_FRONT_BACK = 3;
    final int STREAM_SWITCH_FRONT = 1;
    final int STREAM_SWITCH_BACK = 2;
    final int RESP_HEART = 4;
    final int RESP_OPEN_CAMERA_FAIL = 5;
    final int CMD_PHONE_BRAND = 6;
}
