/*
 * Binds the activity_photo_preview_have_map layout, rooted in an androidx NestedScrollView, to a
 * MyMapView, an image view and three text views. Both inflate overloads end in bind. bind finds
 * the five children by ID in order and builds the object only if all are present. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MyMapView;

public final class ActivityPhotoPreviewHaveMapBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyMapView bmapView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvWhatTodo;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ActivityPhotoPreviewHaveMapBinding(@NonNull NestedScrollView rootView,
      @NonNull MyMapView bmapView, @NonNull ImageView ivPic, @NonNull TextView tvAddress,
      @NonNull TextView tvDateTime, @NonNull TextView tvWhatTodo) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.ivPic = ivPic;
    this.tvAddress = tvAddress;
    this.tvDateTime = tvDateTime;
    this.tvWhatTodo = tvWhatTodo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewHaveMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewHaveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. With attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_photo_preview_have_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewHaveMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if tv_address is missing after bmapView and
    // iv_pic were found, id stays R.id.tv_address and the message below names that entry.
    missingId: {
      id = R.id.bmapView;
      MyMapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_what_todo;
      TextView tvWhatTodo = rootView.findViewById(id);
      if (tvWhatTodo == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast throws ClassCastException unless the root
      // is a NestedScrollView.
      return new ActivityPhotoPreviewHaveMapBinding((NestedScrollView) rootView, bmapView, ivPic,
          tvAddress, tvDateTime, tvWhatTodo);
    }
    // getResourceName turns the leftover id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
