/*
 * Binds the download_controller_layout, whose root view is itself a DownloadController, and
 * exposes two of its children. bind uses the root as flDownload and looks up the status ImageView
 * and the RoundProgressBar by ID, throwing on the first that is absent. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass it to bind.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.DownloadController;
import com.prilalio.cartools.ui.widget.RoundProgressBar;

public final class DownloadControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final DownloadController rootView;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final DownloadController flDownload;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  private DownloadControllerLayoutBinding(@NonNull DownloadController rootView,
      @NonNull DownloadController flDownload, @NonNull ImageView ivDownloadStatus,
      @NonNull RoundProgressBar roundProgressBar) {
    this.rootView = rootView;
    this.flDownload = flDownload;
    this.ivDownloadStatus = ivDownloadStatus;
    this.roundProgressBar = roundProgressBar;
  }

  @Override
  @NonNull
  public DownloadController getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the DownloadController root rather than the
    // parent.
    View root = inflater.inflate(R.layout.download_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadControllerLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception below names the missing view.
    int id;
    missingId: {
      // The root view itself is the download controller
      DownloadController flDownload = (DownloadController) rootView;

      // The root cast above runs before any lookup, so a root that is not a DownloadController
      // fails with ClassCastException rather than the missing-view message.
      id = R.id.iv_download_status;
      ImageView ivDownloadStatus = rootView.findViewById(id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      // Cannot fail once the earlier cast has passed, since it casts the same view again.
      return new DownloadControllerLayoutBinding((DownloadController) rootView, flDownload,
          ivDownloadStatus, roundProgressBar);
    }
    // Resolves the ID of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
