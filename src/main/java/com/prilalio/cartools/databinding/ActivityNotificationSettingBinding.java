/*
 * Binds the notification-settings screen, which has four notification text views and two tip text
 * views under a ConstraintLayout root. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up the six TextViews by ID, in the order they appear below. It returns a
 * binding only when all are found, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Fields are final and set once by the private constructor, so a binding always points at the same
 * six views.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActivityMsgNotify;

  @NonNull
  public final TextView tvNewMsgNotify;

  @NonNull
  public final TextView tvServiceMsgNotify;

  @NonNull
  public final TextView tvSystemMsgNotify;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null.
   */
  private ActivityNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvActivityMsgNotify, @NonNull TextView tvNewMsgNotify,
      @NonNull TextView tvServiceMsgNotify, @NonNull TextView tvSystemMsgNotify,
      @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.tvActivityMsgNotify = tvActivityMsgNotify;
    this.tvNewMsgNotify = tvNewMsgNotify;
    this.tvServiceMsgNotify = tvServiceMsgNotify;
    this.tvSystemMsgNotify = tvSystemMsgNotify;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it after inflation.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out, skipping the lookups after it. For example, a missing
    // tv_tip stops bind there, so tv_tip2 is never searched.
    missingId: {
      id = R.id.tv_activity_msg_notify;
      TextView tvActivityMsgNotify = (TextView) rootView.findViewById(id);
      if (tvActivityMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_new_msg_notify;
      TextView tvNewMsgNotify = (TextView) rootView.findViewById(id);
      if (tvNewMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_service_msg_notify;
      TextView tvServiceMsgNotify = (TextView) rootView.findViewById(id);
      if (tvServiceMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_notify;
      TextView tvSystemMsgNotify = (TextView) rootView.findViewById(id);
      if (tvSystemMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown after the lookups.
      return new ActivityNotificationSettingBinding((ConstraintLayout) rootView, tvActivityMsgNotify,
          tvNewMsgNotify, tvServiceMsgNotify, tvSystemMsgNotify, tvTip, tvTip2);
    }
    // id still holds the failed lookup's ID, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
