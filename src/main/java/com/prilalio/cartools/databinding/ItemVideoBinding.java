/*
 * Holds typed references to the views of the item_video layout, whose fields come in Left/Right
 * pairs: an image, an icon, play and delete images, a RelativeLayout and two text labels per side.
 * Both inflate overloads build the view tree and pass it to bind, which finds each child by id and
 * hands all of them to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. Every field is final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemVideoBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteLeft;

  @NonNull
  public final ImageView ivDeleteRight;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPlayLeft;

  @NonNull
  public final ImageView ivPlayRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvVideoLeft;

  @NonNull
  public final TextView tvVideoRight;

  /**
   * Private so instances come only from bind, which has already found every view; the constructor
   * stores the references without checking them again.
   */
  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteLeft,
      @NonNull ImageView ivDeleteRight, @NonNull ImageView ivIconLeft,
      @NonNull ImageView ivIconRight, @NonNull ImageView ivLeft, @NonNull ImageView ivPlayLeft,
      @NonNull ImageView ivPlayRight, @NonNull ImageView ivRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvVideoLeft, @NonNull TextView tvVideoRight) {
    this.rootView = rootView;
    this.ivDeleteLeft = ivDeleteLeft;
    this.ivDeleteRight = ivDeleteRight;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.ivLeft = ivLeft;
    this.ivPlayLeft = ivPlayLeft;
    this.ivPlayRight = ivPlayRight;
    this.ivRight = ivRight;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvVideoLeft = tvVideoLeft;
    this.tvVideoRight = tvVideoRight;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until some container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent without adding the view, so bind always gets the layout's root and not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one missing, so when both
   * ivIconLeft and tvRight are absent only ivIconLeft is named. A view found under an id but of
   * another type fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivDeleteLeft;
      ImageView ivDeleteLeft = (ImageView) rootView.findViewById(id);
      if (ivDeleteLeft == null) {
        break missingId;
      }

      id = R.id.ivDeleteRight;
      ImageView ivDeleteRight = (ImageView) rootView.findViewById(id);
      if (ivDeleteRight == null) {
        break missingId;
      }

      id = R.id.ivIconLeft;
      ImageView ivIconLeft = (ImageView) rootView.findViewById(id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      ImageView ivIconRight = (ImageView) rootView.findViewById(id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivPlayLeft;
      ImageView ivPlayLeft = (ImageView) rootView.findViewById(id);
      if (ivPlayLeft == null) {
        break missingId;
      }

      id = R.id.ivPlayRight;
      ImageView ivPlayRight = (ImageView) rootView.findViewById(id);
      if (ivPlayRight == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout rlLeft = (RelativeLayout) rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvVideoLeft;
      TextView tvVideoLeft = (TextView) rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      id = R.id.tvVideoRight;
      TextView tvVideoRight = (TextView) rootView.findViewById(id);
      if (tvVideoRight == null) {
        break missingId;
      }

      // The root itself is cast too, so bind needs a LinearLayout root as well as all fourteen
      // children.
      return new ItemVideoBinding((LinearLayout) rootView, ivDeleteLeft, ivDeleteRight, ivIconLeft,
          ivIconRight, ivLeft, ivPlayLeft, ivPlayRight, ivRight, rlLeft, rlRight, tvLeft, tvRight,
          tvVideoLeft, tvVideoRight);
    }
    // Only a break reaches this point, with id still holding the id that was not found;
    // getResourceName turns it into a full package:type/entry name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
