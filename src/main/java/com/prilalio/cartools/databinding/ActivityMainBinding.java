/*
 * Binds the activity_main layout: its ConstraintLayout root and four child views (two
 * LinearLayoutCompat rows, a nested ConstraintLayout and a ViewPager2) become final fields. The
 * inflate overloads build the tree and delegate to bind, which looks up each child by id and
 * throws NullPointerException naming the first one that is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prilalio.cartools.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final LinearLayoutCompat llWifiLive;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ConstraintLayout clBottomView,
      @NonNull LinearLayoutCompat llWifiLive, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clBottomView = clBottomView;
    this.llWifiLive = llWifiLive;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, but a non-null parent still supplies
    // layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottomLayout, cl_bottomView, ll_wifi_live, view_pager. id holds the
    // id last searched, so with bottomLayout present and cl_bottomView missing, the message names
    // cl_bottomView.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottomView;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.ll_wifi_live;
      LinearLayoutCompat llWifiLive = rootView.findViewById(id);
      if (llWifiLive == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other class throws
      // ClassCastException even after all four lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomLayout, clBottomView,
          llWifiLive, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
