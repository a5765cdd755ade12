/*
 * Binds R.layout.activity_album, whose root is itself a VerticalSwipeRefreshLayout, to a holder
 * that exposes that root plus a TabLayout and a ViewPager found by id. Both inflate overloads hand
 * off to bind, and bind throws a NullPointerException naming the first id it cannot find.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, so the root is exposed under both names.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAlbumBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull VerticalSwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before either id is checked.
    VerticalSwipeRefreshLayout swipeRefresh = (VerticalSwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting rootView again yields the same reference already held in swipeRefresh.
      return new ActivityAlbumBinding((VerticalSwipeRefreshLayout) rootView, swipeRefresh, tabLayout,
          viewpager);
    }
    // If tabLayout is missing, the message names R.id.tabLayout and viewpager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
