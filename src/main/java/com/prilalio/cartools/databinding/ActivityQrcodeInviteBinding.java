/*
 * Gives typed access to the activity_qrcode_invite layout, whose root is a
 * VerticalSwipeRefreshLayout. inflate builds the tree, and bind looks up six required children by
 * id in a fixed order. The refresh field is filled from the root itself rather than by lookup. The
 * first missing view stops binding with a NullPointerException that names its resource; otherwise
 * all eight fields are set once.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class ActivityQrcodeInviteBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final CardView cvInvite;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Holds the same object as rootView, so binding.refresh == binding.getRoot() is always true.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvQrcodeInviteAppContent;

  @NonNull
  public final TextView tvQrcodeInviteWeixin;

  @NonNull
  public final TextView tvQrcodeInviteWeixinContent;

  @NonNull
  public final TextView tvUpdate;

  private ActivityQrcodeInviteBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull CardView cvInvite, @NonNull ImageView ivQrcode,
      @NonNull VerticalSwipeRefreshLayout refresh, @NonNull TextView tvQrcodeInviteAppContent,
      @NonNull TextView tvQrcodeInviteWeixin, @NonNull TextView tvQrcodeInviteWeixinContent,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.cvInvite = cvInvite;
    this.ivQrcode = ivQrcode;
    this.refresh = refresh;
    this.tvQrcodeInviteAppContent = tvQrcodeInviteAppContent;
    this.tvQrcodeInviteWeixin = tvQrcodeInviteWeixin;
    this.tvQrcodeInviteWeixinContent = tvQrcodeInviteWeixinContent;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params. addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qrcode_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeInviteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being looked up, so the break leaves it on the missing one. With every view
    // but tvUpdate present, the message names package:id/tvUpdate.
    missingId: {
      id = R.id.cvInvite;
      CardView cvInvite = rootView.findViewById(id);
      if (cvInvite == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      VerticalSwipeRefreshLayout refresh = (VerticalSwipeRefreshLayout) rootView;

      // The root cast above runs before the remaining lookups, so a root of another type fails
      // with ClassCastException before tv_qrcode_invite_app_content or any later id is checked.
      id = R.id.tv_qrcode_invite_app_content;
      TextView tvQrcodeInviteAppContent = rootView.findViewById(id);
      if (tvQrcodeInviteAppContent == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_invite_weixin;
      TextView tvQrcodeInviteWeixin = rootView.findViewById(id);
      if (tvQrcodeInviteWeixin == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_invite_weixin_content;
      TextView tvQrcodeInviteWeixinContent = rootView.findViewById(id);
      if (tvQrcodeInviteWeixinContent == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new ActivityQrcodeInviteBinding((VerticalSwipeRefreshLayout) rootView, cvInvite,
          ivQrcode, refresh, tvQrcodeInviteAppContent, tvQrcodeInviteWeixin,
          tvQrcodeInviteWeixinContent, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
