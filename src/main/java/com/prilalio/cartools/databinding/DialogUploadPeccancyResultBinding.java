/*
 * Wraps the dialog_upload_peccancy_result layout: a ConstraintLayout with a button, an image view
 * and two text views. inflate turns the layout into views and passes the root to bind. bind finds
 * each child by ID and returns an instance only if all four exist. getRoot exposes the root so it
 * can be placed in a parent, and the public fields give direct access to the children.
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

public final class DialogUploadPeccancyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultMsg;

  @NonNull
  public final TextView tvResultSubMsg;

  private DialogUploadPeccancyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivResult, @NonNull TextView tvResultMsg,
      @NonNull TextView tvResultSubMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivResult = ivResult;
    this.tvResultMsg = tvResultMsg;
    this.tvResultSubMsg = tvResultSubMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadPeccancyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadPeccancyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself, so bind below always receives the
    // layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_upload_peccancy_result, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null; with a parent given but no attach, the root gets
      // params from parent but is left unattached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadPeccancyResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run btn_next, iv_result, tv_result_msg, tv_result_sub_msg; if both text views are
      // missing, the message names tv_result_msg.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_msg;
      TextView tvResultMsg = rootView.findViewById(id);
      if (tvResultMsg == null) {
        break missingId;
      }

      id = R.id.tv_result_sub_msg;
      TextView tvResultSubMsg = rootView.findViewById(id);
      if (tvResultSubMsg == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with a ClassCastException if bind is given a root of
      // another type.
      return new DialogUploadPeccancyResultBinding((ConstraintLayout) rootView, btnNext, ivResult,
          tvResultMsg, tvResultSubMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix to form the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
