/*
 * Binds the item_illega_image layout, a ConstraintLayout holding two image views found by the ids
 * iv_delete_illegal_image and iv_illegal_image. inflate creates the tree and passes it to bind.
 * bind checks the two ids in that order and returns the holder only when both resolve. Otherwise
 * it throws, naming the first one missing.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemIllegaImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteIllegalImage;

  @NonNull
  public final ImageView ivIllegalImage;

  /**
   * The constructor is private, so every instance comes from bind with both views already present.
   */
  private ItemIllegaImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteIllegalImage, @NonNull ImageView ivIllegalImage) {
    this.rootView = rootView;
    this.ivDeleteIllegalImage = ivDeleteIllegalImage;
    this.ivIllegalImage = ivIllegalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIllegaImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIllegaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching under this method's control. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_illega_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIllegaImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If both ids are missing, only this first one appears in the error.
      id = R.id.iv_delete_illegal_image;
      ImageView ivDeleteIllegalImage = rootView.findViewById(id);
      if (ivDeleteIllegalImage == null) {
        break missingId;
      }

      id = R.id.iv_illegal_image;
      ImageView ivIllegalImage = rootView.findViewById(id);
      if (ivIllegalImage == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemIllegaImageBinding((ConstraintLayout) rootView, ivDeleteIllegalImage,
          ivIllegalImage);
    }
    // getResourceName gives the readable package:type/name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
