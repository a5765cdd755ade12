/*
 * Binds the layout_findcar_dialog layout, exposing its content text and its image under a
 * ConstraintLayout root. The tree is either inflated here or passed in, and bind resolves both
 * views by id, throwing if either is absent.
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

public final class LayoutFindcarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivImage;

  private LayoutFindcarDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.content = content;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindcarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindcarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attach is false here; the root is added below
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_findcar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindcarDialogBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // content is checked before iv_image, so if both are absent the exception names content. A
    // null lookup leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a ConstraintLayout then throws
      // ClassCastException.
      return new LayoutFindcarDialogBinding((ConstraintLayout) rootView, content, ivImage);
    }
    // getResourceName gives the package:id/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
