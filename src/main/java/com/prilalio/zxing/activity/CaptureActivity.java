/*
 * Subclasses the XQRCode scan screen so that a successful decode goes back to the caller as text.
 * handleAnalyzeSuccess ignores the bitmap, sets the result before calling finish so the caller
 * receives it, and then closes the screen.
 */
package com.prilalio.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 扫码页（扫描由 XQRCode 的 CaptureActivity 完成）。扫到内容时以结果码 RESULT_CODE_QR_SCAN 返回，
 * 内容在 extra "result" 中。
 */
public class CaptureActivity extends com.xuexiang.xqrcode.ui.CaptureActivity {
    /**
     * Callers compare against this value rather than RESULT_OK, because no other result code is
     * set here.
     */
    public static final int RESULT_CODE_QR_SCAN = 100;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "result";

    @Override
    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result);
        setResult(RESULT_CODE_QR_SCAN, resultIntent);
        finish();
    }
}
