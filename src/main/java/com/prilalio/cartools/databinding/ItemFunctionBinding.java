/*
 * Gives typed access to the item_function layout: a ConstraintLayout root, an arrow image, a name
 * text and a plain View. bind looks up the three children by id and fails on the first one that is
 * absent. It reuses the root itself as clFunction. Each inflate call yields one holder over a new
 * view tree.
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

public final class ItemFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root rather than looking it up.
   * getRoot() and clFunction therefore refer to one view.
   */
  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final ImageView ivFArrow;

  @NonNull
  public final TextView tvFName;

  /**
   * The field is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  private ItemFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFunction, @NonNull ImageView ivFArrow,
      @NonNull TextView tvFName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clFunction = clFunction;
    this.ivFArrow = ivFArrow;
    this.tvFName = tvFName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is taken directly with no id lookup, so it can never trigger the missing-view
      // error. A root that is not a ConstraintLayout fails here with ClassCastException before any
      // child is checked.
      ConstraintLayout clFunction = (ConstraintLayout) rootView;

      id = R.id.iv_fArrow;
      ImageView ivFArrow = rootView.findViewById(id);
      if (ivFArrow == null) {
        break missingId;
      }

      id = R.id.tv_fName;
      TextView tvFName = rootView.findViewById(id);
      if (tvFName == null) {
        break missingId;
      }

      // view_line is checked last, so it is reported only when iv_fArrow and tv_fName were both
      // found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemFunctionBinding((ConstraintLayout) rootView, clFunction, ivFArrow, tvFName,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
