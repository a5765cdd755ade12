/*
 * Wraps the activity_bind_device_guide layout: a ConstraintLayout root with one Button, two
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind. bind checks the
 * six ids one after another and stops at the first that yields null, throwing with that view's
 * resource name. Only when all six are found does it construct the binding, so every public field
 * is non-null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityBindDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanQrcode;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvUnFindQrcode;

  /**
   * Positional arguments, several of the same type: swapping ivStep1 and ivStep2, or any two
   * TextViews, would compile but bind each field to the wrong view.
   */
  private ActivityBindDeviceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanQrcode, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvUnFindQrcode) {
    this.rootView = rootView;
    this.btnScanQrcode = btnScanQrcode;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvUnFindQrcode = tvUnFindQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent; parent,
    // if non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bind_device_guide, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order here fixes which id is reported when several are missing: btn_scan_qrcode
      // first, tv_un_find_qrcode last.
      id = R.id.btn_scan_qrcode;
      // Assigning to Button casts the found view, so a view with this id of another type throws
      // ClassCastException.
      Button btnScanQrcode = rootView.findViewById(id);
      if (btnScanQrcode == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_un_find_qrcode;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the ConstraintLayout.
      TextView tvUnFindQrcode = rootView.findViewById(id);
      if (tvUnFindQrcode == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, even when
      // all six ids resolve.
      return new ActivityBindDeviceGuideBinding((ConstraintLayout) rootView, btnScanQrcode, ivStep1,
          ivStep2, tvStep1, tvStep2, tvUnFindQrcode);
    }
    // id holds the lookup that broke out. For example, a layout with both step images but no
    // tv_step_1 reports tv_step_1, and tv_step_2 and tv_un_find_qrcode are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
