/*
 * Binds fragment_car_tour, a LinearLayout root that holds a ListView and a
 * PrilaLioSwipeRefreshLayout, to public final fields. bind looks up the list first and the refresh
 * layout second. It throws a NullPointerException with the resource name of the first one absent,
 * while the root itself needs no lookup.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;

public final class FragmentCarTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PrilaLioSwipeRefreshLayout swiprefresh;

  private FragmentCarTourBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout llRoot, @NonNull PrilaLioSwipeRefreshLayout swiprefresh) {
    this.rootView = rootView;
    this.listview = listview;
    this.llRoot = llRoot;
    this.swiprefresh = swiprefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarTourBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // This cast runs after the listview lookup but before the second lookup. So a root that is
      // not a LinearLayout throws ClassCastException even if swiprefresh is missing as well,
      // unless listview was already missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.swiprefresh;
      PrilaLioSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      return new FragmentCarTourBinding((LinearLayout) rootView, listview, llRoot, swiprefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
