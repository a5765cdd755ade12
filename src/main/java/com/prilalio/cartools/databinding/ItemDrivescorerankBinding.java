/*
 * Gives typed access to the item_drivescorerank layout: a CircleImageView, four text views and
 * llDriveScore, which is the root LinearLayout itself. The inflate overloads build the layout and
 * pass it to bind. bind looks up every child by id except llDriveScore, which it takes from the
 * root. It throws NullPointerException naming the first id it cannot find.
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

public final class ItemDrivescorerankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llDriveScore;

  @NonNull
  public final TextView tvDriveScore;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUserName;

  private ItemDrivescorerankBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llDriveScore,
      @NonNull TextView tvDriveScore, @NonNull TextView tvFen, @NonNull TextView tvRank,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llDriveScore = llDriveScore;
    this.tvDriveScore = tvDriveScore;
    this.tvFen = tvFen;
    this.tvRank = tvRank;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivescorerankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivescorerankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag leaves attachment to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_drivescorerank, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivescorerankBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Only the four text views and ivAvatar go through a lookup, so id only ever holds one of
    // those five; for example, a layout lacking tvFen breaks with id on tvFen.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // llDriveScore is the root layout itself.
      LinearLayout llDriveScore = (LinearLayout) rootView;

      // Because llDriveScore comes from a cast of the root, a root that is not a LinearLayout
      // throws ClassCastException before this lookup runs.
      id = R.id.tvDriveScore;
      TextView tvDriveScore = rootView.findViewById(id);
      if (tvDriveScore == null) {
        break missingId;
      }

      id = R.id.tvFen;
      TextView tvFen = rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root view is passed twice, so getRoot() and llDriveScore return the same object.
      return new ItemDrivescorerankBinding((LinearLayout) rootView, ivAvatar, llDriveScore,
          tvDriveScore, tvFen, tvRank, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
