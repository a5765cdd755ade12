/*
 * Hosts the playback screen for the object id given to start, and lets the user switch between
 * cloud and remote playback sources. initBundle creates the DeviceRemotePlaybackFragment from the
 * "OBJECT_ID" extra, and initView adds it to fl_container and marks remote playback selected. The
 * two title bar buttons pass a source type to setSourceType, which updates both buttons' selected
 * states and forwards the type to the fragment. Orientation changes toggle the navigation bar.
 */
package com.prilalio.cartools.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.device.fragment.DeviceRemotePlaybackFragment;

public class DeviceRemoteVideoPlayActivity extends BaseTitleBarActivity {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.btn_cloud_playback)
    Button btnCloudPlayback;
    @BindView(R.id.btn_remote_playback)
    Button btnRemotePlayback;

    /**
     * 回放Fragment
     */
    private DeviceRemotePlaybackFragment mDeviceRemotePlaybackFragment;


    public static void start(Activity context, String objectId) {
        Intent intent = new Intent(context, DeviceRemoteVideoPlayActivity.class);
        intent.putExtra("OBJECT_ID", objectId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_device_cloud_activity;
    }

    @Override
    public int getTitleBarCenterLayoutId() {
        return R.layout.layout_device_cloud_video_play_title_center;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Reads the same "OBJECT_ID" key that start puts into the intent.
            mDeviceRemotePlaybackFragment = DeviceRemotePlaybackFragment.newInstance(bundle.getString("OBJECT_ID"));
        }
        setScreenRoate(true);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title bar holds the two source buttons, so it is built before super binds them.
        initTitleBar(null);
        super.initView(savedInstanceState);
        // Marks the remote button as chosen at start, matching source type 1, without calling
        // setSourceType.
        btnRemotePlayback.setSelected(true);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, mDeviceRemotePlaybackFragment);//R.id.fl_container是要盛放fragment的父容器
        // The fragment is added on each initView pass.
        transaction.commit();

    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity's resources rather than from newConfig; portrait
        // shows the navigation bar and landscape hides it.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setShowNaviBar(true);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setShowNaviBar(false);
        }
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @OnClick({R.id.btn_cloud_playback, R.id.btn_remote_playback})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_cloud_playback) {//云回放
            setSourceType(2);

        } else if (id == R.id.btn_remote_playback) {//远程回放
            setSourceType(1);
        }

    }

    // 2 = 云回放, 1 = 远程回放
    public void setSourceType(int sourceType) {
        // Exactly one button ends up selected for types 1 and 2; any other value deselects both.
        btnCloudPlayback.setSelected(sourceType == 2);
        btnRemotePlayback.setSelected(sourceType == 1);
        // Relies on the fragment created in initBundle.
        mDeviceRemotePlaybackFragment.setSourceType(sourceType);
    }
}
