/*
 * Wraps the activity_car_park layout: a ConstraintLayout root holding six ImageViews, a CardView,
 * a MapView, a RecyclerView and a ViewPager. inflate builds the tree and passes the root to bind.
 * bind resolves the ten ids in a fixed order, stopping at the first null with a
 * NullPointerException that names it. Only a full set of non-null views reaches the constructor,
 * so callers can use every field without null checks.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.prilalio.cartools.R;

public final class ActivityCarParkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocalMine;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivSwitchLeft;

  @NonNull
  public final ImageView ivSwitchRight;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * Typed CardView despite its name; the view with id llTemp must be a CardView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CardView llTemp;

  /**
   * bind only finds and stores this MapView; nothing here calls any other method on it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Positional arguments with six ImageViews in a row: swapping two of them compiles but binds
   * each field to the other view, so the order must match the lookups in bind.
   */
  private ActivityCarParkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocalMine,
      @NonNull ImageView ivMapType, @NonNull ImageView ivSwitchLeft,
      @NonNull ImageView ivSwitchRight, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull CardView llTemp, @NonNull MapView map, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivLocalMine = ivLocalMine;
    this.ivMapType = ivMapType;
    this.ivSwitchLeft = ivSwitchLeft;
    this.ivSwitchRight = ivSwitchRight;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llTemp = llTemp;
    this.map = map;
    this.recyclerView = recyclerView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarParkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts to
    // ConstraintLayout; parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_car_park, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarParkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run from ivLocalMine to viewpager, so when several are missing the earliest in
      // this order is the one reported.
      id = R.id.ivLocalMine;
      ImageView ivLocalMine = rootView.findViewById(id);
      if (ivLocalMine == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView ivMapType = rootView.findViewById(id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivSwitchLeft;
      ImageView ivSwitchLeft = rootView.findViewById(id);
      if (ivSwitchLeft == null) {
        break missingId;
      }

      id = R.id.ivSwitchRight;
      ImageView ivSwitchRight = rootView.findViewById(id);
      if (ivSwitchRight == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = rootView.findViewById(id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = rootView.findViewById(id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.llTemp;
      // findViewById's result is cast to the declared type here, so an id bound to the wrong
      // widget class fails with ClassCastException, not the missing-view message.
      CardView llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.map;
      // The type is AMap's MapView from com.amap.api.maps, found by id like any other view.
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityCarParkBinding((ConstraintLayout) rootView, ivLocalMine, ivMapType,
          ivSwitchLeft, ivSwitchRight, ivZoomIn, ivZoomOut, llTemp, map, recyclerView, viewpager);
    }
    // id holds the lookup that broke out. For example, a layout with all six images but no llTemp
    // reports llTemp, and map, recyclerView and viewpager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
