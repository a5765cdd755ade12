/*
 * Binds the car-list screen: an add button and card, an empty-state image, the car RecyclerView
 * and a custom vertical swipe-refresh layout. bind finds each child by ID, and if one is missing
 * it throws a NullPointerException naming that ID. Otherwise it returns a binding whose root is
 * the LinearLayout.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class ActivityMyCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddcar;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvCarlist;

  /**
   * Unlike a root-level refresh layout, this one is a child found by its own ID, so the root stays
   * a LinearLayout.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout swiprefresh;

  private ActivityMyCarBinding(@NonNull LinearLayout rootView, @NonNull Button btAddcar,
      @NonNull CardView cvAdd, @NonNull ImageView ivEmpty, @NonNull RecyclerView rvCarlist,
      @NonNull VerticalSwipeRefreshLayout swiprefresh) {
    this.rootView = rootView;
    this.btAddcar = btAddcar;
    this.cvAdd = cvAdd;
    this.ivEmpty = ivEmpty;
    this.rvCarlist = rvCarlist;
    this.swiprefresh = swiprefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent with a null parent fails on
    // addView below.
    View root = inflater.inflate(R.layout.activity_my_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_addcar;
      Button btAddcar = (Button) rootView.findViewById(id);
      if (btAddcar == null) {
        break missingId;
      }

      // The resource ID is cvAdd in camel case, unlike the underscore names around it, so it must
      // match that spelling in the layout.
      id = R.id.cvAdd;
      CardView cvAdd = (CardView) rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_carlist;
      RecyclerView rvCarlist = (RecyclerView) rootView.findViewById(id);
      if (rvCarlist == null) {
        break missingId;
      }

      id = R.id.swiprefresh;
      // The cast needs the view under swiprefresh to be the custom VerticalSwipeRefreshLayout
      // type, not a plain refresh layout.
      VerticalSwipeRefreshLayout swiprefresh = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityMyCarBinding((LinearLayout) rootView, btAddcar, cvAdd, ivEmpty, rvCarlist,
          swiprefresh);
    }
    // id names whichever of the five lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
