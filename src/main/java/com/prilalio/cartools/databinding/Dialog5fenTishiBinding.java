/*
 * Binds dialog_5fen_tishi, a LinearLayout root with one required TextView, tv_tishi. Each inflate
 * path hands the tree to bind, which finds the text view and builds the holder, or throws a
 * NullPointerException naming tv_tishi if it is absent.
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

public final class Dialog5fenTishiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTishi;

  private Dialog5fenTishiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTishi) {
    this.rootView = rootView;
    this.tvTishi = tvTishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog5fenTishiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog5fenTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given, the layout params match it even though the view is not attached. The flag
    // below adds it, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_5fen_tishi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog5fenTishiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_tishi;
      TextView tvTishi = rootView.findViewById(id);
      if (tvTishi == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after tv_tishi is found. A wrong root type therefore
      // surfaces as ClassCastException rather than as the missing-view error.
      return new Dialog5fenTishiBinding((LinearLayout) rootView, tvTishi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
