/*
 * Holds direct references to the six required views of the dialog_wifi_pwd_modify layout, two of
 * them BaseEditText fields and the rest TextViews and a LinearLayout. inflate inflates that
 * layout, attaches it to a parent only when asked, and passes it to bind. bind finds each child by
 * ID in a fixed order and throws on the first absent one; otherwise it casts the root to CardView
 * and builds the binding.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.R;

public final class DialogWifiPwdModifyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BaseEditText etPwd1;

  @NonNull
  public final BaseEditText etPwd2;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogWifiPwdModifyBinding(@NonNull CardView rootView, @NonNull BaseEditText etPwd1,
      @NonNull BaseEditText etPwd2, @NonNull LinearLayout llSure, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.llSure = llSure;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_wifi_pwd_modify, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiPwdModifyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error after the block names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.et_pwd1;
      // Checked first; if et_pwd1 and tvSure were both missing, only et_pwd1 would be reported.
      BaseEditText etPwd1 = rootView.findViewById(id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      BaseEditText etPwd2 = rootView.findViewById(id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.llSure;
      LinearLayout llSure = rootView.findViewById(id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root has another
      // type, even though all six children were found.
      return new DialogWifiPwdModifyBinding((CardView) rootView, etPwd1, etPwd2, llSure, tvCancel,
          tvSure, tvTitle);
    }
    // Resolves the numeric ID to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
