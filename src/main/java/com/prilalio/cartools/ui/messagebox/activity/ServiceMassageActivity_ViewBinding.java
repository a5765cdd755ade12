/*
 * Looks up the recycler view and swipe refresh layout in the given root view and assigns them to
 * the activity's fields; a missing id or wrong view type makes findRequiredViewAsType fail. unbind
 * clears both fields and the activity reference, and calling it twice throws.
 */
package com.prilalio.cartools.ui.messagebox.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class ServiceMassageActivity_ViewBinding implements Unbinder {
  private ServiceMassageActivity target;

  public ServiceMassageActivity_ViewBinding(ServiceMassageActivity target) {
    // Uses the window's decor view as the root when looking up the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceMassageActivity_ViewBinding(ServiceMassageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceMassageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
