/*
 * Binds the item_video_select layout, a CardView holding play, select and thumbnail images.
 * inflate creates the tree, and bind resolves the three images by id before building the binding
 * through the private constructor, throwing with the resource name of the first image that is
 * absent.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemVideoSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivThumb;

  private ItemVideoSelectBinding(@NonNull CardView rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSelect, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.ivThumb = ivThumb;
  }

  /**
   * Returns the card itself with its CardView type, so card-specific calls need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the card root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run as ivPlay, ivSelect, ivThumb, so if both ivSelect and ivThumb are missing the
    // message names only ivSelect.
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException even though all three
      // images were found.
      return new ItemVideoSelectBinding((CardView) rootView, ivPlay, ivSelect, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
