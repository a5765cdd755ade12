/*
 * Inflates or wraps the activity_device_wifi_connect layout and binds three required children
 * under its LinearLayout root: an indicator view, a TextView and a ViewPager. Each inflate
 * overload inflates without attaching, adds the root to the parent when attachToParent is true,
 * and passes the result to bind. bind resolves each id in turn and throws on the first miss.
 * Otherwise it returns a binding whose fields are all non-null and stay fixed.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityDeviceWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reachable only from bind, so the three fields never hold null.
   */
  private ActivityDeviceWifiConnectBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView guideIndicator, @NonNull TextView skip,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.skip = skip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the parent out of the returned value. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiConnectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // The lookup order is guide_indicator, skip, viewpager. The first one absent decides which id
    // the exception names.
    missingId: {
      id = R.id.guide_indicator;
      // Assigning to FixedIndicatorView casts the found view. A different view class under this id
      // throws ClassCastException rather than reaching the null check.
      FixedIndicatorView guideIndicator = rootView.findViewById(id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only when bind is given this layout's root.
      return new ActivityDeviceWifiConnectBinding((LinearLayout) rootView, guideIndicator, skip,
          viewpager);
    }
    // For example, a tree without the pager yields a message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
