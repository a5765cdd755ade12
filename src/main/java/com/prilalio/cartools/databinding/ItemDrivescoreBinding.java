/*
 * Gives typed access to the six children of the item_drivescore layout, whose root is a
 * LinearLayout: a CircleImageView, four text views and a plain View. The inflate overloads build
 * the layout and hand it to bind. bind looks up each child by id in declaration order and builds
 * the instance only when all six are found. A missing child makes it throw NullPointerException
 * naming that id.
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

public final class ItemDrivescoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;

  private ItemDrivescoreBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvFirst, @NonNull TextView tvRanking,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFirst = tvFirst;
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivescoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivescoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_drivescore, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivescoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup first sets id, so the break leaves it on the view that was absent; for example,
    // if tvScore is missing, the first three children were found and the message names tvScore,
    // while tvTime and view are never searched.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup is assigned to a plain View, so any view type carrying this id satisfies it.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ItemDrivescoreBinding((LinearLayout) rootView, ivAvatar, tvFirst, tvRanking,
          tvScore, tvTime, view);
    }
    // Only the break path reaches this line; getResourceName maps the integer id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
