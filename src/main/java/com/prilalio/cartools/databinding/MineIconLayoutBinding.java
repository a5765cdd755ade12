/*
 * Wraps the mine_icon_layout layout, a ConstraintLayout root with one image view and one text
 * view, in a holder with typed final fields. Both inflate overloads end in bind, which checks
 * ivMine and then tvMine. It returns a filled holder only when both exist.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class MineIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clMineLayout;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final TextView tvMine;

  private MineIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMineLayout, @NonNull ImageView ivMine, @NonNull TextView tvMine) {
    this.rootView = rootView;
    this.clMineLayout = clMineLayout;
    this.ivMine = ivMine;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets layout params; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.mine_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineIconLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, ahead of the child
      // checks.
      ConstraintLayout clMineLayout = (ConstraintLayout) rootView;

      id = R.id.ivMine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      return new MineIconLayoutBinding((ConstraintLayout) rootView, clMineLayout, ivMine, tvMine);
    }
    // Reports the first id missing in order; with neither child present, the message names ivMine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
