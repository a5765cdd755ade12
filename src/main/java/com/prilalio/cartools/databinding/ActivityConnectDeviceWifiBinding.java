/*
 * Binds the activity_connect_device_wifi layout, a ConstraintLayout root that holds a
 * SwipeRefreshLayout, a RecyclerView and a tip TextView. inflate builds the tree from the layout
 * and passes the root to bind. bind finds the three children by ID under the root, in the order
 * refreshLayout, rv_wifi_list, tv_tip, and stores them. If any is missing it throws, naming the
 * first ID that failed.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityConnectDeviceWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID as a child, so it is a different object from getRoot, unlike layouts whose root is
   * the refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView tvTip;

  private ActivityConnectDeviceWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvWifiList,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvWifiList = rvWifiList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching below runs only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_connect_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      // findViewById searches the whole subtree, so the list is found even when it sits inside the
      // refresh layout rather than directly under the root.
      RecyclerView rvWifiList = rootView.findViewById(id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityConnectDeviceWifiBinding((ConstraintLayout) rootView, refreshLayout,
          rvWifiList, tvTip);
    }
    // For example, if the refresh layout and list resolve but tv_tip does not, id is R.id.tv_tip
    // and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
