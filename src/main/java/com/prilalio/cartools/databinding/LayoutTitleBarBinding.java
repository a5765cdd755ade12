/*
 * Holds typed references to the title bar layout: a FrameLayout root and three ViewStub slots for
 * the center, left and right parts. Both inflate overloads build the view tree and hand it to
 * bind, which is also the entry point for a tree inflated elsewhere. bind looks up every required
 * view and sets the final fields once, so the holder does not change after construction.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub flNavCenterStub;

  @NonNull
  public final ViewStub flNavLeftStub;

  @NonNull
  public final ViewStub flNavRightStub;

  /**
   * Refers to the same object as rootView, because the layout's root is the title bar itself.
   */
  @NonNull
  public final FrameLayout titleBar;

  private LayoutTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub flNavCenterStub, @NonNull ViewStub flNavLeftStub,
      @NonNull ViewStub flNavRightStub, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.flNavCenterStub = flNavCenterStub;
    this.flNavLeftStub = flNavLeftStub;
    this.flNavRightStub = flNavRightStub;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // While attachToRoot is false, the parent only supplies layout params. Adding the view happens
    // below, and attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_nav_center_stub;
      // An inflated ViewStub is replaced in the hierarchy, so binding a tree whose stubs were
      // already inflated fails at these lookups.
      ViewStub flNavCenterStub = rootView.findViewById(id);
      if (flNavCenterStub == null) {
        break missingId;
      }

      id = R.id.fl_nav_left_stub;
      ViewStub flNavLeftStub = rootView.findViewById(id);
      if (flNavLeftStub == null) {
        break missingId;
      }

      id = R.id.fl_nav_right_stub;
      ViewStub flNavRightStub = rootView.findViewById(id);
      if (flNavRightStub == null) {
        break missingId;
      }

      // There is no lookup here: a root that is not a FrameLayout throws ClassCastException rather
      // than the missing-view error.
      FrameLayout titleBar = (FrameLayout) rootView;

      return new LayoutTitleBarBinding((FrameLayout) rootView, flNavCenterStub, flNavLeftStub,
          flNavRightStub, titleBar);
    }
    // Names the first stub not found, checking center, then left, then right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
