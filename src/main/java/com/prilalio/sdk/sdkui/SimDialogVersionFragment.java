/*
 * Shows a non-cancellable dialog describing an available app version and reports the user's choice
 * to a FragmentListener. The VersionInfo comes from the "versionInfo" entry of the fragment
 * arguments. onCreateView builds the view: it applies colours stored in SPUtils and fills the
 * version, size, time and notes from the result bean. onStart sizes the dialog window from the
 * screen dimensions. A tap on either button first calls the listener, when both the bean and the
 * listener exist, and then dismisses the dialog.
 */
package com.prilalio.sdk.sdkui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.sdk.R;
import com.prilalio.sdk.VersionInfo;
import com.prilalio.sdk.VersionSystemInfoUtil;

public class SimDialogVersionFragment extends DialogFragment
        implements View.OnClickListener {
    /**
     * Stays null when the no-argument constructor is used; both buttons then only dismiss the
     * dialog.
     */
    private FragmentListener fragmentListener;
    private final String TAG = "SimDialogVersionFragment";
    /**
     * Filled in while the view is built; onClick reads it, and a null value keeps both buttons
     * from calling the listener.
     */
    private VersionInfo.ResultBean resultBean;

    public SimDialogVersionFragment() {
    }

    public SimDialogVersionFragment(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates the dialog layout with no parent and wires both buttons to this fragment. It
     * applies the stored theme or the default background, then writes the version fields. Text
     * views keep their layout defaults when the VersionInfo has no result.
     */
    private View inflateViewByTag(VersionInfo versionInfo) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_version_dialog, null);
        View versionReLayout = rootView.findViewById(R.id.versionReLayout);
        TextView versionTitleTv = (TextView) rootView.findViewById(R.id.versionTitleTv);
        TextView buttonUpdate = (TextView) rootView.findViewById(R.id.buttonUpdate);
        TextView buttonNext = (TextView) rootView.findViewById(R.id.buttonNext);

        TextView appVersionTv = (TextView) rootView.findViewById(R.id.appVersionTv);
        TextView appSizeTv = (TextView) rootView.findViewById(R.id.appSizeTv);
        TextView appCreateTimeTv = (TextView) rootView.findViewById(R.id.appCreateTimeTv);
        TextView versionContentTv = (TextView) rootView.findViewById(R.id.versionContentTv);

        buttonUpdate.setOnClickListener(this);
        buttonNext.setOnClickListener(this);

        String phoneDialogBg = SPUtils.getString("phoneDialogBg", "");
        // The other colour keys are read only when a background colour is stored. With an empty
        // background key the drawable background is used and all text keeps the layout colours.
        if (!TextUtils.isEmpty(phoneDialogBg)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each stored value must be a valid colour string.
            versionReLayout.setBackgroundColor(Color.parseColor(phoneDialogBg));

            String phoneTitleColorBg = SPUtils.getString("phoneTitleColorBg", "");
            String phoneContentColorBg = SPUtils.getString("phoneContentColorBg", "");
            String phoneUpdateColorBg = SPUtils.getString("phoneUpdateColorBg", "");
            String phoneNextColorBg = SPUtils.getString("phoneNextColorBg", "");

            if (!TextUtils.isEmpty(phoneTitleColorBg)) {
                versionTitleTv.setTextColor(Color.parseColor(phoneTitleColorBg));
            }

            if (!TextUtils.isEmpty(phoneContentColorBg)) {
                // A single content colour key colours all four detail text views.
                appVersionTv.setTextColor(Color.parseColor(phoneContentColorBg));
                appSizeTv.setTextColor(Color.parseColor(phoneContentColorBg));
                appCreateTimeTv.setTextColor(Color.parseColor(phoneContentColorBg));
                versionContentTv.setTextColor(Color.parseColor(phoneContentColorBg));
            }

            if (!TextUtils.isEmpty(phoneUpdateColorBg)) {
                buttonUpdate.setTextColor(Color.parseColor(phoneUpdateColorBg));
            }

            if (!TextUtils.isEmpty(phoneNextColorBg)) {
                buttonNext.setTextColor(Color.parseColor(phoneNextColorBg));
            }

        } else {
            versionReLayout.setBackgroundResource(R.drawable.version_update_bg);
        }


        // The bean is kept in a field because onClick later passes it to the listener.
        resultBean = versionInfo.getResult();

        if (resultBean != null) {
            //设置当前版本
            appVersionTv.setText(String.format("版本：V%s", resultBean.getVersion_name()));
            //设置当前版本文件大小
            appSizeTv.setText(String.format("包大小：%sM", VersionSystemInfoUtil.byte2MBStr(resultBean.getSize())));
            //设置升级时间
            appCreateTimeTv.setText("更新时间：" + resultBean.getCreate_time());
            //设置版本升级说明
            versionContentTv.setText("更新说明：" + resultBean.getContent());
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title bar is removed here so the dialog shows only the inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Callers must set arguments holding a non-null "versionInfo" before showing the fragment.
        // Otherwise this method or inflateViewByTag throws a NullPointerException.
        Bundle arguments = getArguments();
        VersionInfo versionInfo = (VersionInfo) arguments.getSerializable("versionInfo");
        return inflateViewByTag(versionInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            int WindowHeight;
            int WindowWidth;
            /* 获取Dialog的Window并设置Window的一些属性 */
            Window window = getDialog().getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int deviceWidth = getResources().getDisplayMetrics().widthPixels;
            int deviceHeight = getResources().getDisplayMetrics().heightPixels;
            LogUtil.i(TAG, "onStart deviceHeight= " + deviceHeight + " deviceWidth= " + deviceWidth);

            // In landscape both sides come from the height. For example, a 1920x1080 screen gives
            // a width of 1080 - 180 = 900 and a height of 1080 - 360 = 720.
            if (deviceWidth > deviceHeight) {
                //横屏
                WindowWidth = deviceHeight - deviceHeight / 6;
                WindowHeight = deviceHeight - deviceHeight / 3;
                window.setLayout(WindowWidth, WindowHeight);
            } else {
                // In portrait the window is a square 100 pixels narrower than the screen. For
                // example, a width of 1080 gives 980x980, so swapping the arguments to setLayout
                // has no effect.
                WindowHeight = deviceWidth - 100;
                WindowWidth = deviceWidth - 100;
                window.setLayout(WindowHeight, WindowWidth);
            }
            window.setWindowAnimations(R.style.animate_dialog_sdk);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not dismiss the dialog, so only the two buttons
        // close it.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss whether or not the listener was called, so the dialog never stays
        // open after a button tap.
        int i = v.getId();
        if (i == R.id.buttonNext) {
            if (resultBean != null) {
                if (fragmentListener != null)
                    fragmentListener.cancleLoadApk();
            }
            dismiss();

        } else if (i == R.id.buttonUpdate) {
            if (resultBean != null) {
                if (fragmentListener != null)
                    fragmentListener.startLoadApk(resultBean);
            }
            dismiss();

        }
    }

    public interface FragmentListener {
        void startLoadApk(VersionInfo.ResultBean resultBean);

        void cancleLoadApk();
    }
}
