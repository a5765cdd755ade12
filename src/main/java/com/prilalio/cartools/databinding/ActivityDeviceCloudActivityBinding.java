/*
 * Binds the activity_device_cloud_activity layout: a ConstraintLayout root that holds one
 * FrameLayout. inflate builds the tree and passes its root to bind. bind finds the FrameLayout by
 * ID and stores it, so a caller can place other views, such as a fragment, inside it. If the
 * FrameLayout is missing, bind throws with its resource name.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityDeviceCloudActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one looked-up child; its class must be FrameLayout or a subclass, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityDeviceCloudActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCloudActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCloudActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not attach; attachToParent true calls addView on
    // it and so needs it non-null.
    View root = inflater.inflate(R.layout.activity_device_cloud_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCloudActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, even if fl_container is present.
      return new ActivityDeviceCloudActivityBinding((ConstraintLayout) rootView, flContainer);
    }
    // Only R.id.fl_container can reach this line, because it is the block's single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
