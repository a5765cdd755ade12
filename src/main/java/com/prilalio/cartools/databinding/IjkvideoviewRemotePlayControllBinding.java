/*
 * Binds ijkvideoview_remote_play_controll, whose root is a RemotePlayController exposed both
 * through getRoot and as controlLayout. The root also holds a ProgressBar and an ImageView found
 * by id. The inflate overloads inflate detached and pass the root to bind. bind casts the root,
 * checks the two children in order, and either builds the binding or throws naming the first
 * missing id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.RemotePlayController;

public final class IjkvideoviewRemotePlayControllBinding implements ViewBinding {
  @NonNull
  private final RemotePlayController rootView;

  /**
   * The same object as rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final RemotePlayController controlLayout;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final ImageView controlThumb;

  private IjkvideoviewRemotePlayControllBinding(@NonNull RemotePlayController rootView,
      @NonNull RemotePlayController controlLayout, @NonNull ProgressBar controlLoading,
      @NonNull ImageView controlThumb) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.controlLoading = controlLoading;
    this.controlThumb = controlThumb;
  }

  @Override
  @NonNull
  public RemotePlayController getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkvideoviewRemotePlayControllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned controller in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkvideoviewRemotePlayControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ijkvideoview_remote_play_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkvideoviewRemotePlayControllBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // No lookup is needed because the controller is the root itself. The cast throws
      // ClassCastException if the layout's root is not a RemotePlayController.
      RemotePlayController controlLayout = (RemotePlayController) rootView;

      // control_loading is checked before control_thumb. With both missing, only control_loading
      // is reported.
      id = R.id.control_loading;
      ProgressBar controlLoading = rootView.findViewById(id);
      if (controlLoading == null) {
        break missingId;
      }

      id = R.id.control_thumb;
      ImageView controlThumb = rootView.findViewById(id);
      if (controlThumb == null) {
        break missingId;
      }

      // Reached only after both children were found, so all the constructor's arguments are
      // non-null.
      return new IjkvideoviewRemotePlayControllBinding((RemotePlayController) rootView,
          controlLayout, controlLoading, controlThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
