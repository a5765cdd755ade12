/*
 * Wraps the markeroptionsicon layout, a LinearLayout root with three image views, in a holder with
 * typed final fields. inflate builds the tree and hands it to bind, which looks up each image by
 * id in order. The holder is built only when all three are found.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class MarkeroptionsiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final ImageView pageImageQi;

  @NonNull
  public final ImageView pageImageZhong;

  private MarkeroptionsiconBinding(@NonNull LinearLayout rootView, @NonNull ImageView pageImage,
      @NonNull ImageView pageImageQi, @NonNull ImageView pageImageZhong) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.pageImageQi = pageImageQi;
    this.pageImageZhong = pageImageZhong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkeroptionsiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkeroptionsiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params while attachToRoot is false; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.markeroptionsicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkeroptionsiconBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.page_image;
      // findViewById searches the root and its descendants. If the id belongs to a view that is
      // not an ImageView, this assignment fails with ClassCastException.
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_image_qi;
      ImageView pageImageQi = rootView.findViewById(id);
      if (pageImageQi == null) {
        break missingId;
      }

      id = R.id.page_image_zhong;
      ImageView pageImageZhong = rootView.findViewById(id);
      if (pageImageZhong == null) {
        break missingId;
      }

      // Unlike the title bar bindings, the root is cast only here, after all lookups, so a missing
      // child is reported before a wrong root type.
      return new MarkeroptionsiconBinding((LinearLayout) rootView, pageImage, pageImageQi,
          pageImageZhong);
    }
    // Turns the last id set, which is the first one not found, into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
