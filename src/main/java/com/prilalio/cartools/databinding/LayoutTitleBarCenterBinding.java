/*
 * Wraps the center title bar layout, a ConstraintLayout root with an image view and a text view,
 * in one holder with typed final fields. inflate creates the tree, adds it to the parent only when
 * asked, and then passes it to bind. bind also serves trees inflated elsewhere and fails fast when
 * a required child is absent.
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

public final class LayoutTitleBarCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root is this container, so it needs no lookup.
   */
  @NonNull
  public final ConstraintLayout clTitleBarCenter;

  @NonNull
  public final ImageView ivBarTitle;

  @NonNull
  public final TextView tvBarTitle;

  private LayoutTitleBarCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBarCenter, @NonNull ImageView ivBarTitle,
      @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.clTitleBarCenter = clTitleBarCenter;
    this.ivBarTitle = ivBarTitle;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of naming a missing id.
      ConstraintLayout clTitleBarCenter = (ConstraintLayout) rootView;

      id = R.id.iv_bar_title;
      ImageView ivBarTitle = rootView.findViewById(id);
      if (ivBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarCenterBinding((ConstraintLayout) rootView, clTitleBarCenter,
          ivBarTitle, tvBarTitle);
    }
    // Names the first absent child in lookup order, image then text; getResourceName gives the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
