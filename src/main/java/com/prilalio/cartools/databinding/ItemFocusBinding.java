/*
 * Wraps the item_focus layout, a LinearLayout holding a CircleImageView and three TextViews, so
 * callers reach them without repeated lookups. bind checks the four ids in a fixed order:
 * ivAvatar, tvSelect, tvSingnature, tvUsername. The first id not found stops the checks and goes
 * into the exception message. The inflate overloads only create the view tree and then hand it to
 * bind.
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
import com.prilalio.cartools.ui.widget.CircleImageView;

public final class ItemFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSingnature;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores references that bind has already resolved; no view is looked up here.
   */
  private ItemFocusBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvSelect, @NonNull TextView tvSingnature, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvSelect = tvSelect;
    this.tvSingnature = tvSingnature;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below, with
    // id still set to the failing resource.
    missingId: {
      id = R.id.ivAvatar;
      // findViewById searches the whole subtree, so ivAvatar may sit at any depth under the root,
      // not only as a direct child.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSingnature;
      TextView tvSingnature = rootView.findViewById(id);
      if (tvSingnature == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemFocusBinding((LinearLayout) rootView, ivAvatar, tvSelect, tvSingnature,
          tvUsername);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing tvUsername reports that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
