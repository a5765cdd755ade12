/*
 * Binds a title-bar layout holding a clear-messages icon, a title and a total-message count, under
 * a ConstraintLayout root. Callers either inflate it, which inflates and then binds, or bind an
 * existing view. bind looks up the three children in order and returns a binding only when all are
 * present. Otherwise it throws, naming the first missing ID.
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

public final class ActivityNotificationManagerTitleBarCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMsgCount;

  /**
   * Private; only bind builds instances, and only with all three views found.
   */
  private ActivityNotificationManagerTitleBarCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearMsg, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalMsgCount) {
    this.rootView = rootView;
    this.ivClearMsg = ivClearMsg;
    this.tvTitle = tvTitle;
    this.tvTotalMsgCount = tvTotalMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationManagerTitleBarCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationManagerTitleBarCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a null parent is fine unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_notification_manager_title_bar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationManagerTitleBarCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Three lookups in order. For example, if iv_clear_msg and tv_title are found but
    // tv_total_msg_count is not, the break leaves id at tv_total_msg_count.
    missingId: {
      id = R.id.iv_clear_msg;
      ImageView ivClearMsg = (ImageView) rootView.findViewById(id);
      if (ivClearMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_msg_count;
      TextView tvTotalMsgCount = (TextView) rootView.findViewById(id);
      if (tvTotalMsgCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityNotificationManagerTitleBarCenterBinding((ConstraintLayout) rootView,
          ivClearMsg, tvTitle, tvTotalMsgCount);
    }
    // Resolves the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
