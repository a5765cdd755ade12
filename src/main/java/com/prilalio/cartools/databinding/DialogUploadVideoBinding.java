/*
 * Binds the dialog_upload_video layout, rooted at a FrameLayout, to fourteen fields: three
 * buttons, two constraint layouts, an image view, six text views and two nested bindings. bind
 * looks up each ID in turn. For cl_has_task and cl_uploading, it passes the found view to
 * LayoutRemotePlayVideoHasTaskBinding.bind and LayoutRemotePlayVideoUploadingBinding.bind and
 * keeps the resulting bindings. The instance is built only after all fourteen lookups succeed; the
 * first absent ID is reported in a NullPointerException. inflate is a thin wrapper that reads the
 * layout and calls bind.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class DialogUploadVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Button btnWakeUp;

  /**
   * Holds the binding built from the view with ID cl_has_task rather than that view itself.
   */
  @NonNull
  public final LayoutRemotePlayVideoHasTaskBinding clHasTask;

  @NonNull
  public final ConstraintLayout clSelectVideoRange;

  @NonNull
  public final ConstraintLayout clSleepStatus;

  /**
   * Holds the binding built from the view with ID cl_uploading, so that part's views are reached
   * through it.
   */
  @NonNull
  public final LayoutRemotePlayVideoUploadingBinding clUploading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNoVideoTips;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWakeUpTips;

  private DialogUploadVideoBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpload, @NonNull Button btnWakeUp,
      @NonNull LayoutRemotePlayVideoHasTaskBinding clHasTask,
      @NonNull ConstraintLayout clSelectVideoRange, @NonNull ConstraintLayout clSleepStatus,
      @NonNull LayoutRemotePlayVideoUploadingBinding clUploading, @NonNull ImageView ivClose,
      @NonNull TextView tvDuration, @NonNull TextView tvNoVideoTips,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvWakeUpTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.btnWakeUp = btnWakeUp;
    this.clHasTask = clHasTask;
    this.clSelectVideoRange = clSelectVideoRange;
    this.clSleepStatus = clSleepStatus;
    this.clUploading = clUploading;
    this.ivClose = ivClose;
    this.tvDuration = tvDuration;
    this.tvNoVideoTips = tvNoVideoTips;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWakeUpTips = tvWakeUpTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the FrameLayout root keeps no layout params from the XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the FrameLayout as the value handed to bind, even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.dialog_upload_video, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    // Fourteen lookups run in field order; a break at any of them leaves id on the failing one.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btn_wake_up;
      Button btnWakeUp = rootView.findViewById(id);
      if (btnWakeUp == null) {
        break missingId;
      }

      id = R.id.cl_has_task;
      // Looked up as a plain View because only its presence is checked here; the view is then
      // handed to the nested binding.
      View clHasTask = rootView.findViewById(id);
      if (clHasTask == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups run, so it exists even when a later
      // ID is missing and bind throws. An exception from the nested bind propagates as is and
      // skips the missing-ID message below.
      LayoutRemotePlayVideoHasTaskBinding binding_clHasTask = LayoutRemotePlayVideoHasTaskBinding.bind(clHasTask);

      id = R.id.cl_select_video_range;
      ConstraintLayout clSelectVideoRange = rootView.findViewById(id);
      if (clSelectVideoRange == null) {
        break missingId;
      }

      id = R.id.cl_sleep_status;
      ConstraintLayout clSleepStatus = rootView.findViewById(id);
      if (clSleepStatus == null) {
        break missingId;
      }

      id = R.id.cl_uploading;
      View clUploading = rootView.findViewById(id);
      if (clUploading == null) {
        break missingId;
      }
      // Same pattern as cl_has_task: the field keeps the nested binding, so callers reach the
      // uploading views through clUploading instead of their own findViewById calls.
      LayoutRemotePlayVideoUploadingBinding binding_clUploading = LayoutRemotePlayVideoUploadingBinding.bind(clUploading);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_no_video_tips;
      TextView tvNoVideoTips = rootView.findViewById(id);
      if (tvNoVideoTips == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_tips;
      TextView tvWakeUpTips = rootView.findViewById(id);
      if (tvWakeUpTips == null) {
        break missingId;
      }

      // The two nested bindings are passed in place of the raw views found for cl_has_task and
      // cl_uploading; the cast needs a FrameLayout root.
      return new DialogUploadVideoBinding((FrameLayout) rootView, btnCancel, btnUpload, btnWakeUp,
          binding_clHasTask, clSelectVideoRange, clSleepStatus, binding_clUploading, ivClose,
          tvDuration, tvNoVideoTips, tvStartDate, tvStatus, tvTitle, tvWakeUpTips);
    }
    // Reached only through a break, so id is always one of the fourteen IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
