/*
 * Full-screen result dialog for a submission. It shows an icon, a main message and a button text
 * chosen by the success flag, plus a detail line the caller supplies. Views are looked up in
 * onCreate, so showReuslt calls show() before touching them. The button only reports the last
 * success flag to the listener and leaves closing to it.
 */
package com.prilalio.cartools.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.cartools.R;

public class UploadPeccancyResultDialog extends Dialog {
    public final String succeedMsg = "已经提交成功啦";
    public final String failedMsg = "提交失败啦";
    private ImageView mIvResult;
    private TextView mTvResultMsg;
    private Button mBtnNext;
    private TextView tvResultSubMsg;
    private boolean success;
    private onResultListener listener;

    public UploadPeccancyResultDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained with showReuslt.
     */
    public UploadPeccancyResultDialog setResultListener(onResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_upload_peccancy_result);
        // -1 is MATCH_PARENT, for both width and height.
        getWindow().setLayout(-1, -1);

        mIvResult = findViewById(R.id.iv_result);
        mTvResultMsg = findViewById(R.id.tv_result_msg);
        mBtnNext = findViewById(R.id.btn_next);
        tvResultSubMsg = findViewById(R.id.tv_result_sub_msg);

        mBtnNext.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDialogResult(success);
            }
        });
    }

    public void showReuslt(boolean success, String errMsg) {
        this.success = success;
        // show() must come before the view updates: the first show runs onCreate, which fills
        // mIvResult and the other view fields. Without it those fields would still be null here.
        show();
        tvResultSubMsg.setText(errMsg);
        mIvResult.setImageResource(success ? R.drawable.ic_upload_peccancy_result_ok : R.drawable.ic_upload_peccancy_result_failed);
        mTvResultMsg.setText(success ? succeedMsg : failedMsg);
        mBtnNext.setText(success ? "我知道啦" : "返回上一级");
    }

    public interface onResultListener {
        void onDialogResult(boolean success);
    }
}
