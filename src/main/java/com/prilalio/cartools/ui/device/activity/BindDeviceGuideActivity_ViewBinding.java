/*
 * ButterKnife binder for BindDeviceGuideActivity that routes clicks on two views to the activity's
 * onViewClicked and removes them again. The constructor finds each view, keeps it in a field and
 * attaches a debouncing listener. unbind must run once afterwards, and it detaches both listeners.
 */
package com.prilalio.cartools.ui.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class BindDeviceGuideActivity_ViewBinding implements Unbinder {
    private BindDeviceGuideActivity target;

    private View view7f08006c;
    private View view7f080251;

    public BindDeviceGuideActivity_ViewBinding(BindDeviceGuideActivity target) {
        // Uses the window's decor view as the root, so views are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BindDeviceGuideActivity_ViewBinding(final BindDeviceGuideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, instead
        // of returning null.
        view = Utils.findRequiredView(source, R.id.tv_un_find_qrcode, "method 'onViewClicked'");
        view7f080251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan_qrcode, "method 'onViewClicked'");
        view7f08006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes, which hold the activity through the
        // final target parameter.
        view7f080251.setOnClickListener(null);
        view7f080251 = null;
        view7f08006c.setOnClickListener(null);
        view7f08006c = null;
    }
}
