/*
 * Connects the click handlers of a DeviceRemotePlaybackFragment. The constructor looks up five
 * views in the source view and keeps each one in a field. It gives each view a debouncing listener
 * that passes every click to target.onViewClick along with the clicked view, so the fragment tells
 * the buttons apart by view. unbind is meant to run once, after the constructor, to detach the
 * listeners and drop the references.
 */
package com.prilalio.cartools.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class DeviceRemotePlaybackFragment_ViewBinding implements Unbinder {
    private DeviceRemotePlaybackFragment target;

    private View view7f0902a8;
    private View view7f09029e;
    private View view7f0900b5;
    private View view7f0900bf;
    private View view7f0900a7;

    public DeviceRemotePlaybackFragment_ViewBinding(final DeviceRemotePlaybackFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id, and the string naming the bound method
        // only goes into that error message, so the layout must contain all five ids.
        view = Utils.findRequiredView(source, R.id.iv_screen_shot, "method 'onViewClick'");
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClick'");
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_to_cloud, "method 'onViewClick'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wake_up_device, "method 'onViewClick'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goto_upload, "method 'onViewClick'");
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind is rejected here. Clearing target first marks the binding as
        // spent before the listeners are detached.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the anonymous listener, which holds target. Nulling the
        // field drops this binding's reference to the view.
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
    }
}
