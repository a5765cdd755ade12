/*
 * Looks up the tab layout and view pager in the given root view and stores them in the activity's
 * fields; findRequiredViewAsType fails when an id is missing or has the wrong type. unbind nulls
 * both fields and drops the activity reference, so a second call throws.
 */
package com.prilalio.cartools.ui.device.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prilalio.cartools.R;

public class SnapshotListActivity_ViewBinding implements Unbinder {
  private SnapshotListActivity target;

  public SnapshotListActivity_ViewBinding(SnapshotListActivity target) {
    // Uses the window's decor view as the root when looking up the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public SnapshotListActivity_ViewBinding(SnapshotListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SnapshotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
