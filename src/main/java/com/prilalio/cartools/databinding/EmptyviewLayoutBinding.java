/*
 * Holds typed references to the views of the emptyview_layout resource, whose root is an
 * EmptyView. inflate builds the view tree and hands it to bind. bind finds the icon and tip views
 * by id, and if one is absent it throws a NullPointerException naming the first id it could not
 * find. Every field is final and set once in the private constructor, so the returned object never
 * changes.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EmptyView;

public final class EmptyviewLayoutBinding implements ViewBinding {
  @NonNull
  private final EmptyView rootView;

  /**
   * This is the same object as the root, because bind casts the root view itself instead of
   * searching for a child.
   */
  @NonNull
  public final EmptyView empty;

  @NonNull
  public final ImageView ivEmptyviewIcon;

  @NonNull
  public final TextView tvTip;

  private EmptyviewLayoutBinding(@NonNull EmptyView rootView, @NonNull EmptyView empty,
      @NonNull ImageView ivEmptyviewIcon, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivEmptyviewIcon = ivEmptyviewIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.emptyview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    EmptyView empty = (EmptyView) rootView;

    int id;
    missingId: {
      id = R.id.iv_emptyview_icon;
      ImageView ivEmptyviewIcon = rootView.findViewById(id);
      if (ivEmptyviewIcon == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new EmptyviewLayoutBinding((EmptyView) rootView, empty, ivEmptyviewIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
