/*
 * Turns the activity_device_control layout into one object that holds its root ConstraintLayout
 * and five required child views: three ImageViews, a seek bar and a TextView. Both inflate
 * overloads inflate the layout and then hand the new tree to bind, and callers may also call bind
 * directly on a tree they already have. bind finds each child by id and builds the object through
 * the private constructor. It throws rather than return an object with a missing view, and the
 * object keeps nothing but these references.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityDeviceControlBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is the layout's root class rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivControlLeft;

  @NonNull
  public final ImageView ivControlRight;

  @NonNull
  public final ImageView ivControlSwitch;

  @NonNull
  public final AppCompatSeekBar skControlFmseekbar;

  @NonNull
  public final TextView tvControlFmnum;

  /**
   * Private, so every instance comes from bind after each reference has passed its null check.
   */
  private ActivityDeviceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivControlLeft, @NonNull ImageView ivControlRight,
      @NonNull ImageView ivControlSwitch, @NonNull AppCompatSeekBar skControlFmseekbar,
      @NonNull TextView tvControlFmnum) {
    this.rootView = rootView;
    this.ivControlLeft = ivControlLeft;
    this.ivControlRight = ivControlRight;
    this.ivControlSwitch = ivControlSwitch;
    this.skControlFmseekbar = skControlFmseekbar;
    this.tvControlFmnum = tvControlFmnum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no LayoutParams to build, so the root's XML layout
    // attributes stay unresolved until something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent. A given parent only supplies
    // LayoutParams, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_device_control, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceControlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.iv_control_left;
      ImageView ivControlLeft = rootView.findViewById(id);
      if (ivControlLeft == null) {
        break missingId;
      }

      id = R.id.iv_control_right;
      ImageView ivControlRight = rootView.findViewById(id);
      if (ivControlRight == null) {
        break missingId;
      }

      id = R.id.iv_control_switch;
      ImageView ivControlSwitch = rootView.findViewById(id);
      if (ivControlSwitch == null) {
        break missingId;
      }

      id = R.id.sk_control_fmseekbar;
      AppCompatSeekBar skControlFmseekbar = rootView.findViewById(id);
      if (skControlFmseekbar == null) {
        break missingId;
      }

      id = R.id.tv_control_fmnum;
      TextView tvControlFmnum = rootView.findViewById(id);
      if (tvControlFmnum == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. A tree with another root type passed to bind
      // throws ClassCastException here, after all five lookups have passed.
      return new ActivityDeviceControlBinding((ConstraintLayout) rootView, ivControlLeft,
          ivControlRight, ivControlSwitch, skControlFmseekbar, tvControlFmnum);
    }
    // id is declared outside the block, so it still holds the failed id here. getResourceName
    // gives the package:type/entry form, so a missing seek bar yields a message ending in
    // id/sk_control_fmseekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
