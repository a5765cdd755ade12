/*
 * Binds the activity_member_manager layout, whose root is a VerticalSwipeRefreshLayout containing
 * a TabLayout and an androidx ViewPager. bind takes the root itself as swipeRefresh and finds the
 * other two views by id, throwing NullPointerException naming whichever is missing first. The
 * inflate overloads create the tree, optionally add it to a parent, and then delegate to bind.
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

public final class ActivityMemberManagerBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMemberManagerBinding(@NonNull VerticalSwipeRefreshLayout rootView,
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
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to VerticalSwipeRefreshLayout before the labelled block, so a root of the
   * wrong class throws ClassCastException before tabLayout or viewpager is searched.
   */
  @NonNull
  public static ActivityMemberManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    VerticalSwipeRefreshLayout swipeRefresh = (VerticalSwipeRefreshLayout) rootView;

    int id;
    // Only two views need lookups. If tabLayout is found and viewpager is not, id ends as
    // R.id.viewpager, and the message names that id.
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

      // Both lookups succeeded. The same root object fills both rootView and swipeRefresh.
      return new ActivityMemberManagerBinding((VerticalSwipeRefreshLayout) rootView, swipeRefresh,
          tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
