/*
 * Binds homepage_icon_layout: a ConstraintLayout root, also exposed as clHomePageLayout, plus an
 * ImageView and a TextView found by id. bind fills both root references from the same cast and
 * checks the two children in order. It builds the binding only when both exist and otherwise
 * throws with the missing id's name.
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

public final class HomepageIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both. Changes
   * made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout clHomePageLayout;

  @NonNull
  public final ImageView ivHomePage;

  @NonNull
  public final TextView tvHomePage;

  private HomepageIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomePageLayout, @NonNull ImageView ivHomePage,
      @NonNull TextView tvHomePage) {
    this.rootView = rootView;
    this.clHomePageLayout = clHomePageLayout;
    this.ivHomePage = ivHomePage;
    this.tvHomePage = tvHomePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. The caller must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageIconLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // No lookup happens here: the root itself is the view exposed as clHomePageLayout. This step
      // cannot fail and sets no id, though the cast throws ClassCastException for a root that is
      // not a ConstraintLayout.
      ConstraintLayout clHomePageLayout = (ConstraintLayout) rootView;

      // Only the two child views can be missing. If both are, the message names iv_homePage,
      // because it is checked first.
      id = R.id.iv_homePage;
      ImageView ivHomePage = rootView.findViewById(id);
      if (ivHomePage == null) {
        break missingId;
      }

      id = R.id.tv_homePage;
      TextView tvHomePage = rootView.findViewById(id);
      if (tvHomePage == null) {
        break missingId;
      }

      return new HomepageIconLayoutBinding((ConstraintLayout) rootView, clHomePageLayout,
          ivHomePage, tvHomePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
