/*
 * Wraps the left title bar layout, a ConstraintLayout root holding two image views and a text
 * view, in a holder with typed final fields. Both inflate overloads end in bind, which checks the
 * children in a fixed order. bind either returns a fully filled holder or throws, so no field is
 * left null.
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

public final class LayoutTitleBarLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarLeftEr;

  @NonNull
  public final TextView tvTitleBarLeft;

  private LayoutTitleBarLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBarLeft, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarLeftEr, @NonNull TextView tvTitleBarLeft) {
    this.rootView = rootView;
    this.clTitleBarLeft = clTitleBarLeft;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarLeftEr = ivTitleBarLeftEr;
    this.tvTitleBarLeft = tvTitleBarLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Casting first means a root of any other type fails with ClassCastException before the
      // child checks.
      ConstraintLayout clTitleBarLeft = (ConstraintLayout) rootView;

      // Checks run ivTitleBarLeft, ivTitleBarLeftEr, tvTitleBarLeft. If both image views are
      // absent, the error names iv_title_bar_left, because the first miss breaks out.
      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = rootView.findViewById(id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left_er;
      ImageView ivTitleBarLeftEr = rootView.findViewById(id);
      if (ivTitleBarLeftEr == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_left;
      TextView tvTitleBarLeft = rootView.findViewById(id);
      if (tvTitleBarLeft == null) {
        break missingId;
      }

      return new LayoutTitleBarLeftBinding((ConstraintLayout) rootView, clTitleBarLeft,
          ivTitleBarLeft, ivTitleBarLeftEr, tvTitleBarLeft);
    }
    // id still holds the value set just before the failed lookup, resolved here to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
