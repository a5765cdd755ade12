/*
 * Binds customactionbar_layout, a CardView root containing a CustomActionBar, a FrameLayout, an
 * ImageView and a TextView. Inflation routes through bind, which finds each child by id in order
 * and builds the holder in one step, so a holder never exists with a missing view. The CardView
 * root is exposed both by getRoot and by the cvActionbar field.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.libbase.ui.widget.CustomActionBar;

public final class CustomactionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomActionBar customactionbar;

  /**
   * Same object as the root. bind assigns it from the cast of rootView, not from a lookup.
   */
  @NonNull
  public final CardView cvActionbar;

  @NonNull
  public final FrameLayout flCustomactionbarRightGroup;

  @NonNull
  public final ImageView ivCustomactionbarBack;

  @NonNull
  public final TextView tvCustomactionbarTitle;

  private CustomactionbarLayoutBinding(@NonNull CardView rootView,
      @NonNull CustomActionBar customactionbar, @NonNull CardView cvActionbar,
      @NonNull FrameLayout flCustomactionbarRightGroup, @NonNull ImageView ivCustomactionbarBack,
      @NonNull TextView tvCustomactionbarTitle) {
    this.rootView = rootView;
    this.customactionbar = customactionbar;
    this.cvActionbar = cvActionbar;
    this.flCustomactionbarRightGroup = flCustomactionbarRightGroup;
    this.ivCustomactionbarBack = ivCustomactionbarBack;
    this.tvCustomactionbarTitle = tvCustomactionbarTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomactionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomactionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below so the binding is built on the inflated CardView
    // rather than on parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.customactionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomactionbarLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.customactionbar;
      CustomActionBar customactionbar = rootView.findViewById(id);
      if (customactionbar == null) {
        break missingId;
      }

      // The root cast comes between lookups. If the root is not a CardView, it throws
      // ClassCastException even when customactionbar was found.
      CardView cvActionbar = (CardView) rootView;

      id = R.id.fl_customactionbar_right_group;
      FrameLayout flCustomactionbarRightGroup = rootView.findViewById(id);
      if (flCustomactionbarRightGroup == null) {
        break missingId;
      }

      id = R.id.iv_customactionbar_back;
      ImageView ivCustomactionbarBack = rootView.findViewById(id);
      if (ivCustomactionbarBack == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_customactionbar_title is absent, id holds
      // R.id.tv_customactionbar_title at the break, and the message names that entry.
      id = R.id.tv_customactionbar_title;
      TextView tvCustomactionbarTitle = rootView.findViewById(id);
      if (tvCustomactionbarTitle == null) {
        break missingId;
      }

      return new CustomactionbarLayoutBinding((CardView) rootView, customactionbar, cvActionbar,
          flCustomactionbarRightGroup, ivCustomactionbarBack, tvCustomactionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
