/*
 * Binds customactionbar_icon_menu: a RelativeLayout root with one required ImageView, iv_menu. The
 * inflate methods produce the tree and hand it to bind, which casts the root, finds the image and
 * builds the holder, or throws naming the missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class CustomactionbarIconMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root RelativeLayout itself, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout customactionbarIconMenuId;

  @NonNull
  public final ImageView ivMenu;

  private CustomactionbarIconMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customactionbarIconMenuId, @NonNull ImageView ivMenu) {
    this.rootView = rootView;
    this.customactionbarIconMenuId = customactionbarIconMenuId;
    this.ivMenu = ivMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomactionbarIconMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomactionbarIconMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding to it is done below, and only with attachToParent
    // set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.customactionbar_icon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomactionbarIconMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Taken from the cast rather than a lookup, so a root of another type throws
      // ClassCastException before iv_menu is checked.
      RelativeLayout customactionbarIconMenuId = (RelativeLayout) rootView;

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      return new CustomactionbarIconMenuBinding((RelativeLayout) rootView, customactionbarIconMenuId, ivMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
