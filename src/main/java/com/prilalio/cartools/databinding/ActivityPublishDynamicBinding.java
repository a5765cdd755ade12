/*
 * Gives typed access to the activity_publish_dynamic layout. inflate builds the view tree and
 * passes its root to bind, which finds five required children by id and stores them with the
 * ConstraintLayout root in final fields. Lookups run in a fixed order, and the first missing view
 * ends binding with a NullPointerException naming its resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.R;

/**
 * Only bind calls the private constructor, so every instance holds all six views and none of them
 * is null.
 */
public final class ActivityPublishDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cvAddPhoto;

  @NonNull
  public final CardView cvThumb;

  @NonNull
  public final BaseEditText etDynamicContent;

  @NonNull
  public final ImageView ivVideoThumb;

  private ActivityPublishDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull CardView cvAddPhoto, @NonNull CardView cvThumb,
      @NonNull BaseEditText etDynamicContent, @NonNull ImageView ivVideoThumb) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cvAddPhoto = cvAddPhoto;
    this.cvThumb = cvThumb;
    this.etDynamicContent = etDynamicContent;
    this.ivVideoThumb = ivVideoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by
    // addView below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // cardView2 is found but cvAddPhoto is not, the message ends in package:id/cvAddPhoto.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cvAddPhoto;
      CardView cvAddPhoto = rootView.findViewById(id);
      if (cvAddPhoto == null) {
        break missingId;
      }

      id = R.id.cvThumb;
      CardView cvThumb = rootView.findViewById(id);
      if (cvThumb == null) {
        break missingId;
      }

      id = R.id.etDynamicContent;
      BaseEditText etDynamicContent = rootView.findViewById(id);
      if (etDynamicContent == null) {
        break missingId;
      }

      id = R.id.ivVideoThumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityPublishDynamicBinding((ConstraintLayout) rootView, cardView2, cvAddPhoto,
          cvThumb, etDynamicContent, ivVideoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
