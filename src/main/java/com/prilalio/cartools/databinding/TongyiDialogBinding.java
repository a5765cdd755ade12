/*
 * Binds tongyi_dialog, a LinearLayout root holding three TextViews found by ID. inflate builds the
 * tree and may attach it to a parent. bind then resolves tv_butongyi, tv_tongyi and
 * tv_tongyidialog_neirong in that order and either builds the holder or stops at the first one
 * missing.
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

public final class TongyiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButongyi;

  @NonNull
  public final TextView tvTongyi;

  @NonNull
  public final TextView tvTongyidialogNeirong;

  private TongyiDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvButongyi,
      @NonNull TextView tvTongyi, @NonNull TextView tvTongyidialogNeirong) {
    this.rootView = rootView;
    this.tvButongyi = tvButongyi;
    this.tvTongyi = tvTongyi;
    this.tvTongyidialogNeirong = tvTongyidialogNeirong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TongyiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TongyiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root matching layout params, while attachment waits for
    // the flag below.
    View root = inflater.inflate(R.layout.tongyi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TongyiDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception names the first missing view. If
    // tv_tongyi alone is missing, the error names tv_tongyi and the third lookup never runs.
    missingId: {
      id = R.id.tv_butongyi;
      TextView tvButongyi = rootView.findViewById(id);
      if (tvButongyi == null) {
        break missingId;
      }

      id = R.id.tv_tongyi;
      TextView tvTongyi = rootView.findViewById(id);
      if (tvTongyi == null) {
        break missingId;
      }

      id = R.id.tv_tongyidialog_neirong;
      TextView tvTongyidialogNeirong = rootView.findViewById(id);
      if (tvTongyidialogNeirong == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new TongyiDialogBinding((LinearLayout) rootView, tvButongyi, tvTongyi,
          tvTongyidialogNeirong);
    }
    // getResourceName turns the failed numeric ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
