/*
 * Binds the head_drivescore layout: a FrameLayout root and one ImageView found by id. The inflate
 * overloads inflate detached, attach to the parent on request, and hand the root to bind, which
 * either returns the binding or throws with the missing view's resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class HeadDrivescoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private HeadDrivescoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadDrivescoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadDrivescoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_drivescore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadDrivescoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // Here id is assigned only on the failure path. Java's definite-assignment rule still holds,
      // because the code after the block is reached only through that break.
      ImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        id = R.id.ivBg;
        break missingId;
      }
      // The cast requires a FrameLayout root. Any other root raises ClassCastException.
      return new HeadDrivescoreBinding((FrameLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
