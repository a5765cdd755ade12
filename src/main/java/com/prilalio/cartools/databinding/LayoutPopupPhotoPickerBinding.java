/*
 * Binds the layout_popup_photo_picker layout: a wrapper LinearLayout plus three text entries
 * (camera, local album, cancel) under a LinearLayout root. inflate creates the tree and calls
 * bind. bind finds the four children by id in a fixed order and throws a NullPointerException
 * naming the first absent one, so a returned binding always has every field set.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class LayoutPopupPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPhotoPickerWrapper;

  @NonNull
  public final TextView tvFromCamera;

  @NonNull
  public final TextView tvFromLocalAlbum;

  @NonNull
  public final TextView tvSelectCancel;

  private LayoutPopupPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPhotoPickerWrapper, @NonNull TextView tvFromCamera,
      @NonNull TextView tvFromLocalAlbum, @NonNull TextView tvSelectCancel) {
    this.rootView = rootView;
    this.llPhotoPickerWrapper = llPhotoPickerWrapper;
    this.tvFromCamera = tvFromCamera;
    this.tvFromLocalAlbum = tvFromLocalAlbum;
    this.tvSelectCancel = tvSelectCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below when attachToParent is
    // true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupPhotoPickerBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // Lookups run in the order ll_photo_picker_wrapper, tv_from_camera, tv_from_local_album,
    // tv_select_cancel. The first null leaves the block with id naming that view.
    missingId: {
      id = R.id.ll_photo_picker_wrapper;
      // findViewById also checks rootView itself, so if the root carries this id,
      // llPhotoPickerWrapper and getRoot() hold the same object.
      LinearLayout llPhotoPickerWrapper = rootView.findViewById(id);
      if (llPhotoPickerWrapper == null) {
        break missingId;
      }

      id = R.id.tv_from_camera;
      TextView tvFromCamera = rootView.findViewById(id);
      if (tvFromCamera == null) {
        break missingId;
      }

      id = R.id.tv_from_local_album;
      TextView tvFromLocalAlbum = rootView.findViewById(id);
      if (tvFromLocalAlbum == null) {
        break missingId;
      }

      id = R.id.tv_select_cancel;
      TextView tvSelectCancel = rootView.findViewById(id);
      if (tvSelectCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found; any other root type
      // throws ClassCastException here.
      return new LayoutPopupPhotoPickerBinding((LinearLayout) rootView, llPhotoPickerWrapper,
          tvFromCamera, tvFromLocalAlbum, tvSelectCancel);
    }
    // The numeric id is turned into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
