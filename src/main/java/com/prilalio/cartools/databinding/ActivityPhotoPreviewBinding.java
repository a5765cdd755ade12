/*
 * Binds the activity_photo_preview layout, whose root is a RelativeLayout, to six child views: a
 * back image, a PhotoView, a StatusBarHolderView and three text views. inflate builds the layout
 * and passes its root to bind. bind resolves the children by ID in order and throws, naming the
 * resource, if any is absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.StatusBarHolderView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * PhotoView comes from the chrisbanes photoview library. bind only requires that the view under
   * R.id.photoView is of that class.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final StatusBarHolderView statusBarPlaceholder;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull PhotoView photoView, @NonNull StatusBarHolderView statusBarPlaceholder,
      @NonNull TextView tvRotate, @NonNull TextView tvSave, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.back = back;
    this.photoView = photoView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvRotate = tvRotate;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of a failed lookup is still available after the
    // break.
    int id;
    // The first null lookup breaks out and skips the rest. For example, if tvSave is missing,
    // back, photoView, statusBarPlaceholder and tvRotate were found, id holds R.id.tvSave, and
    // tvShare is never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // IDs here mix styles (photoView, tvRotate beside status_bar_placeholder), so each constant
      // must match the layout entry exactly as written there.
      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      StatusBarHolderView statusBarPlaceholder = rootView.findViewById(id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      TextView tvRotate = rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root and throws ClassCastException for any other type.
      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, back, photoView,
          statusBarPlaceholder, tvRotate, tvSave, tvShare);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
