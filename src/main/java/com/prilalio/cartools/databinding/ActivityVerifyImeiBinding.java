/*
 * Binds the two views of the activity_verify_imei layout, an EditTextView and an ImageView under a
 * LinearLayout root, into final fields. Both inflate paths end in bind, which either returns an
 * instance with both fields set or throws, naming the first id it could not find.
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
import com.prilalio.cartools.ui.widget.EditTextView;

public final class ActivityVerifyImeiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextView etImei;

  @NonNull
  public final ImageView ivChangeType;

  private ActivityVerifyImeiBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextView etImei, @NonNull ImageView ivChangeType) {
    this.rootView = rootView;
    this.etImei = etImei;
    this.ivChangeType = ivChangeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyImeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyImeiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // etImei is checked first, so when both views are absent only its id reaches the exception
      // message.
      id = R.id.etImei;
      EditTextView etImei = rootView.findViewById(id);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.iv_change_type;
      ImageView ivChangeType = rootView.findViewById(id);
      if (ivChangeType == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another view type, even
      // when both ids are found beneath it.
      return new ActivityVerifyImeiBinding((LinearLayout) rootView, etImei, ivChangeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
