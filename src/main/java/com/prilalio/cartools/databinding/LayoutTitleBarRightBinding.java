/*
 * Wraps the right title bar layout, a ConstraintLayout root with one image view and one text view,
 * in a holder with typed final fields. inflate builds the tree and passes it to bind, the same
 * path used for a tree inflated elsewhere. bind either finds every child or throws.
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

public final class LayoutTitleBarRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root container is exposed under this name without a lookup.
   */
  @NonNull
  public final ConstraintLayout clTitleBarRight;

  @NonNull
  public final ImageView ivTitleBarRight;

  @NonNull
  public final TextView tvTitleBarRight;

  private LayoutTitleBarRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBarRight, @NonNull ImageView ivTitleBarRight,
      @NonNull TextView tvTitleBarRight) {
    this.rootView = rootView;
    this.clTitleBarRight = clTitleBarRight;
    this.ivTitleBarRight = ivTitleBarRight;
    this.tvTitleBarRight = tvTitleBarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only sets layout params; with attachToParent true, a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clTitleBarRight = (ConstraintLayout) rootView;

      id = R.id.iv_title_bar_right;
      ImageView ivTitleBarRight = rootView.findViewById(id);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = rootView.findViewById(id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      return new LayoutTitleBarRightBinding((ConstraintLayout) rootView, clTitleBarRight,
          ivTitleBarRight, tvTitleBarRight);
    }
    // If only the text view is absent, id still holds R.id.tv_title_bar_right and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
