// Stand-in for XQRCode 1.1.x CaptureActivity (not served): the scan screen. There is no camera here: what the camera
// sees is the picture a run hands to setCameraFrame(Bitmap). While capture runs (from initCaptureFragment(), the
// screen resumed) each such frame is decoded with ZXing on the main Looper; a code found ends the capture and calls
// handleAnalyzeSuccess(frame, text) (an empty text: handleAnalyzeFailed()); a frame without a code is passed over,
// as a camera keeps looking. initCaptureFragment() starts capture again.
package com.xuexiang.xqrcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.lang.ref.WeakReference;

public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_CAPTURE_THEME = "com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME";
    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_DATA = "result_data";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    private static volatile Bitmap sCameraFrame;
    private static WeakReference<CaptureActivity> sResumed = new WeakReference<>(null);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCapturing;
    private boolean mIsResumed;

    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = sCameraFrame;
            if (!mCapturing || !mIsResumed || frame == null) {
                return;
            }
            String text = QRCodeAnalyzeUtils.decode(frame);
            if (text == null) {
                return; // no code in sight: keep looking
            }
            mCapturing = false;
            if (TextUtils.isEmpty(text)) {
                handleAnalyzeFailed();
            } else {
                handleAnalyzeSuccess(frame, text);
            }
        }
    };

    /** What the camera sees from now on (null: nothing). A running capture decodes it at once. */
    public static void setCameraFrame(Bitmap frame) {
        sCameraFrame = frame;
        CaptureActivity activity = sResumed.get();
        if (activity != null) {
            activity.scanSoon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(KEY_CAPTURE_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int layoutId = getCaptureLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(new FrameLayout(this));
        }
        initCaptureFragment();
    }

    /** The layout of the scan screen; the library's own is not available here. */
    protected int getCaptureLayoutId() {
        return 0;
    }

    /** (Re)starts capture. */
    protected void initCaptureFragment() {
        mCapturing = true;
        scanSoon();
    }

    private void scanSoon() {
        mHandler.removeCallbacks(mScanRunnable);
        if (mCapturing && mIsResumed && sCameraFrame != null) {
            mHandler.post(mScanRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        sResumed = new WeakReference<>(this);
        scanSoon();
    }

    @Override
    protected void onPause() {
        mIsResumed = false;
        if (sResumed.get() == this) {
            sResumed = new WeakReference<>(null);
        }
        mHandler.removeCallbacks(mScanRunnable);
        super.onPause();
    }

    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_TYPE, RESULT_SUCCESS);
        resultIntent.putExtra(RESULT_DATA, result);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    protected void handleAnalyzeFailed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_TYPE, RESULT_FAILED);
        resultIntent.putExtra(RESULT_DATA, "");
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
