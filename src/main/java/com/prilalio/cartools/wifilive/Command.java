/*
 * Builds the byte packets the app sends over the wifilive link. Every packet has the same layout:
 * a 1-byte message ID at offset 0, a 4-byte big-endian content length at offset 1, and then the
 * content from offset 5, all written through ByteOperation. The nested classes only hold the ID,
 * length and content values that each builder reads. A MsgLength of -1 marks variable-length
 * content, whose real length is measured from the string bytes. Control packets carry one content
 * byte from ProtocolDefine, so the same ID with different content selects start or stop, or the
 * front or back camera.
 */
package com.prilalio.cartools.wifilive;

import android.os.Build;
import android.util.Log;

public class Command {
    private static final String TAG = "Command";
    //发送IMEI数据包

    public static class SendIMEICommand {
        public final int MsgID = 1;
        public final int MsgLength = -1;
        public String MsgContent = null; //IMEI

    }

    //获取IMEI数据包
    public static byte[] getSendIMEICommand(String imei) {

        SendIMEICommand sendIMEICommand = new SendIMEICommand();
        // Starts with the 5 header bytes and adds the IMEI bytes below; a null IMEI gives a 5-byte
        // packet with length 0.
        int bufferLen = 5;
        byte[] imeiBuffer = null;
        int imeiLen = 0;
        if (imei != null) {
            imeiBuffer = imei.getBytes();
            imeiLen = imeiBuffer.length;
        }
        bufferLen += imeiLen;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(sendIMEICommand.MsgID, sendBuffer, 0);
        // Writes the measured byte count, not MsgLength, so a 15-byte IMEI gives the header 01 00
        // 00 00 0F.
        ByteOperation.intToCPPByteArray4(imeiLen, sendBuffer, 1);
        if (imeiBuffer != null) {
            System.arraycopy(imeiBuffer, 0, sendBuffer, 5, imeiLen);
        }
        Log.d(TAG, "getSendIMEICommand: ");
        return sendBuffer;
    }

    //开始视频流数据包
    public static class StartStreamCommand {
        public final int MsgID = 2;
        public final int MsgLength = 1;
        public int MsgContent = ProtocolDefine.STREAM_START;
    }

    //开始视频流数据包
    public static byte[] getStartVideoStreamCommand() {

        StartStreamCommand startStreamCommand = new StartStreamCommand();
        // One ID byte, four length bytes and one content byte, giving 02 00 00 00 01 01.
        int bufferLen = 6;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(startStreamCommand.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(startStreamCommand.MsgLength, sendBuffer, 1);
        ByteOperation.intToCPPByteArray1(startStreamCommand.MsgContent, sendBuffer, 5);
        Log.d(TAG, "getStartVideoStreamCommand: ");
        return sendBuffer;
    }

    //停止视频流数据包
    public static class StopStreamCommand {
        public final int MsgID = 2;
        public final int MsgLength = 1;
        public int MsgContent = ProtocolDefine.STREAM_STOP;
    }

    //停止视频流数据包
    public static byte[] getStopVideoStreamCommand() {

        StopStreamCommand stopStreamCommand = new StopStreamCommand();
        // Uses the same ID as the start packet and differs only in the last byte: 02 00 00 00 01
        // 02.
        int bufferLen = 6;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(stopStreamCommand.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(stopStreamCommand.MsgLength, sendBuffer, 1);
        ByteOperation.intToCPPByteArray1(stopStreamCommand.MsgContent, sendBuffer, 5);
        Log.d(TAG, "getStopVideoStreamCommand: ");
        return sendBuffer;
    }

    //切换前置摄像头
    public static class SwitchFrontCommand {
        public final int MsgID = 3;
        public final int MsgLength = 1;
        public int MsgContent = ProtocolDefine.STREAM_SWITCH_FRONT;
    }

    //切换前置摄像头
    public static byte[] getSwitchFrontCommand() {

        SwitchFrontCommand switchFrontCommand = new SwitchFrontCommand();
        // Gives 03 00 00 00 01 01.
        int bufferLen = 6;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(switchFrontCommand.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(switchFrontCommand.MsgLength, sendBuffer, 1);
        ByteOperation.intToCPPByteArray1(switchFrontCommand.MsgContent, sendBuffer, 5);
        Log.d(TAG, "getSwitchFrontCommand: ");
        return sendBuffer;
    }

    //切换后置摄像头
    public static class SwitchBackCommand {
        public final int MsgID = 3;
        public final int MsgLength = 1;
        public int MsgContent = ProtocolDefine.STREAM_SWITCH_BACK;
    }

    //切换后置摄像头
    public static byte[] getSwitchBackCommand() {

        SwitchBackCommand switchBackCommand = new SwitchBackCommand();
        // Differs from the front switch only in the content byte: 03 00 00 00 01 02.
        int bufferLen = 6;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(switchBackCommand.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(switchBackCommand.MsgLength, sendBuffer, 1);
        ByteOperation.intToCPPByteArray1(switchBackCommand.MsgContent, sendBuffer, 5);
        Log.d(TAG, "getSwitchBackCommand: ");
        return sendBuffer;
    }

    //心跳
    public static class RespHeartCommand {
        public final int MsgID = 4;
        public final int MsgLength = 0;
    }

    //心跳
    public static byte[] getRespHeartCommand() {

        RespHeartCommand respHeartCommand = new RespHeartCommand();
        // Header only, with no content byte: 04 00 00 00 00.
        int bufferLen = 5;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(respHeartCommand.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(respHeartCommand.MsgLength, sendBuffer, 1);
        Log.d(TAG, "getRespHeartCommand: ");
        return sendBuffer;
    }
    //APP接收开启摄像头失败
    public static class RespOpenCameraFail {
        public final int MsgID = 5;
        public final int MsgLength = 0;
    }

    //APP接收开启摄像头失败
    public static byte[] getRespOpenCameraFail() {
        RespOpenCameraFail respOpenCameraFail = new RespOpenCameraFail();

        // Header only: 05 00 00 00 00.
        int bufferLen = 5;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(respOpenCameraFail.MsgID, sendBuffer, 0);
        ByteOperation.intToCPPByteArray4(respOpenCameraFail.MsgLength, sendBuffer, 1);
        Log.d(TAG, "getRespOpenCameraFail: ");
        return sendBuffer;
    }

    //发送手机品牌
    public static class SendPhoneBrandCommand {
        public final int MsgID = 6;
        public final int MsgLength = -1;
        public String MsgContent = null; //手机品牌

    }

    //发送手机品牌
    public static byte[] getSendPhoneBrandCommand() {

        SendPhoneBrandCommand sendPhoneBrandCommand = new SendPhoneBrandCommand();
        int bufferLen = 5;
        byte[] brandBuffer = null;
        int brandLen = 0;
        // Takes the device brand from the platform Build fields; a null brand sends an empty body.
        String brand = Build.BRAND;
        if (brand != null) {
            brandBuffer = brand.getBytes();
            brandLen = brandBuffer.length;
        }
        bufferLen += brandLen;
        byte[] sendBuffer = new byte[bufferLen];
        ByteOperation.intToCPPByteArray1(sendPhoneBrandCommand.MsgID, sendBuffer, 0);
        // The length field holds the encoded byte count, so a brand with non-ASCII characters is
        // counted in bytes, not characters.
        ByteOperation.intToCPPByteArray4(brandLen, sendBuffer, 1);
        if (brandBuffer != null) {
            System.arraycopy(brandBuffer, 0, sendBuffer, 5, brandLen);
        }
        Log.d(TAG, "getSendPhoneBrandCommand: " + brand);
        return sendBuffer;
    }

}
