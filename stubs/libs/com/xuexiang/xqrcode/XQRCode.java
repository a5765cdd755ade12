// Stand-in for XQRCode 1.1.x (com.xuexiang.xqrcode; not served): picture decoding handed on to ZXing; the camera
// settings are kept for the capture screen, which has no camera here (see ui.CaptureActivity).
package com.xuexiang.xqrcode;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class XQRCode {
    private static long sAutoFocusInterval = 1500L;
    private static boolean sFlashLightOpen;

    public static void analyzeQRCode(String path, QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        QRCodeAnalyzeUtils.analyzeQRCode(path, analyzeCallback);
    }

    public static void setAutoFocusInterval(long autoFocusInterval) {
        sAutoFocusInterval = autoFocusInterval;
    }

    public static void switchFlashLight(boolean isOpen) {
        sFlashLightOpen = isOpen;
    }

    public static boolean isFlashLightOpen() {
        return sFlashLightOpen;
    }
}
