/*
 * ButterKnife binder for DeviceRemoteVideoPlayActivity that fills its three view fields from the
 * layout and routes clicks on both playback buttons to onViewClicked. The click views are also
 * kept in this binder's own fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and listeners, and it fails if called a second time.
 */
package com.prilalio.cartools.ui.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class DeviceRemoteVideoPlayActivity_ViewBinding implements Unbinder {
    private DeviceRemoteVideoPlayActivity target;

    private View view7f08005c;
    private View view7f08006e;

    public DeviceRemoteVideoPlayActivity_ViewBinding(DeviceRemoteVideoPlayActivity target) {
        // Uses the decor view as the search root, so ids anywhere in the window, including the
        // title bar, are found.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceRemoteVideoPlayActivity_ViewBinding(final DeviceRemoteVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the view is missing or is not a FrameLayout.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cloud_playback, "field 'btnCloudPlayback' and method 'onViewClicked'");
        // The same view is both cast into the field and given the click listener, so field binding
        // and click binding share one lookup.
        target.btnCloudPlayback = Utils.castView(view, R.id.btn_cloud_playback, "field 'btnCloudPlayback'", Button.class);
        view7f08005c = view;
        // DebouncingOnClickListener calls doClick only for clicks it does not suppress, so rapid
        // repeats do not switch sources twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remote_playback, "field 'btnRemotePlayback' and method 'onViewClicked'");
        target.btnRemotePlayback = Utils.castView(view, R.id.btn_remote_playback, "field 'btnRemotePlayback'", Button.class);
        view7f08006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's view fields are still
        // reached through the local.
        DeviceRemoteVideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding the views after unbind.
        target.flContainer = null;
        target.btnCloudPlayback = null;
        target.btnRemotePlayback = null;

        view7f08005c.setOnClickListener(null);
        view7f08005c = null;
        view7f08006e.setOnClickListener(null);
        view7f08006e = null;
    }
}
