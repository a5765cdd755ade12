/*
 * Gives typed access to the views of the activity_avatar_crop layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind finds two FrameLayout buttons, a
 * ClipImageView and a TextView by id, and stores them in final fields next to the LinearLayout
 * root. bind throws if any of the four is absent or if the root is not a LinearLayout, so a
 * returned object never holds a null view.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.ClipImageView;

public final class ActivityAvatarCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDone;

  @NonNull
  public final FrameLayout btnPreview;

  @NonNull
  public final ClipImageView srcPic;

  @NonNull
  public final TextView tvDone;

  /**
   * Private, so an instance can only come out of bind after all four lookups have returned
   * non-null views.
   */
  private ActivityAvatarCropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnDone,
      @NonNull FrameLayout btnPreview, @NonNull ClipImageView srcPic, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPreview = btnPreview;
    this.srcPic = srcPic;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, with parent only
    // supplying layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_avatar_crop, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarCropBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_done;
      FrameLayout btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      FrameLayout btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.src_pic;
      ClipImageView srcPic = rootView.findViewById(id);
      if (srcPic == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all four ids are found.
      return new ActivityAvatarCropBinding((LinearLayout) rootView, btnDone, btnPreview, srcPic,
          tvDone);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order. For example, a layout lacking both src_pic and tvDone reports src_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
