/*
 * Binds the views of the activity_zxing_scan layout to final fields under a FrameLayout root: the
 * FrameLayout container fl_zxing_container, the ImageView iv_back and four TextViews. inflate
 * builds the tree and passes it to bind. bind looks up six ids in order and builds the holder only
 * if every one is found. The root and flZxingContainer are both FrameLayouts, but only the
 * container is fetched by id; the root is taken as passed.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Instances come only from bind through the private constructor, so each field is non-null.
 */
public final class ActivityZxingScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvLed;

  @NonNull
  public final TextView tvScanner;

  @NonNull
  public final TextView tvUnFindQrcode;

  private ActivityZxingScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flZxingContainer, @NonNull ImageView ivBack, @NonNull TextView tvAlbum,
      @NonNull TextView tvLed, @NonNull TextView tvScanner, @NonNull TextView tvUnFindQrcode) {
    this.rootView = rootView;
    this.flZxingContainer = flZxingContainer;
    this.ivBack = ivBack;
    this.tvAlbum = tvAlbum;
    this.tvLed = tvLed;
    this.tvScanner = tvScanner;
    this.tvUnFindQrcode = tvUnFindQrcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxingScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only. The view is added below, once, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zxing_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findViewById checks the root as well as its descendants, so a root carrying this id would
      // match itself.
      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = (FrameLayout) rootView.findViewById(id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // A view with this id but another class makes the cast throw ClassCastException instead of
      // reaching the null check.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = (TextView) rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_led;
      TextView tvLed = (TextView) rootView.findViewById(id);
      if (tvLed == null) {
        break missingId;
      }

      id = R.id.tv_scanner;
      TextView tvScanner = (TextView) rootView.findViewById(id);
      if (tvScanner == null) {
        break missingId;
      }

      id = R.id.tv_un_find_qrcode;
      TextView tvUnFindQrcode = (TextView) rootView.findViewById(id);
      if (tvUnFindQrcode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a FrameLayout.
      return new ActivityZxingScanBinding((FrameLayout) rootView, flZxingContainer, ivBack, tvAlbum,
          tvLed, tvScanner, tvUnFindQrcode);
    }
    // For example, if iv_back and tvAlbum exist but tv_led does not, id is R.id.tv_led here and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
