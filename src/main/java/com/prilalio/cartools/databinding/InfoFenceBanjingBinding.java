/*
 * Inflates the info_fence_banjing layout, or wraps one already inflated, and exposes its one text
 * view. Both inflate overloads end in bind, which throws with the view's resource name if that
 * text view is absent and otherwise casts the root to LinearLayout.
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

public final class InfoFenceBanjingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFenceBanjing;

  private InfoFenceBanjingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFenceBanjing) {
    this.rootView = rootView;
    this.tvFenceBanjing = tvFenceBanjing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFenceBanjingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFenceBanjingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the layout root; attaching by hand afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.info_fence_banjing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFenceBanjingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.

    int id;
    missingId: {
      TextView tvFenceBanjing = rootView.findViewById(R.id.tv_fence_banjing);
      if (tvFenceBanjing == null) {
        // id is set only on this failure path, which is enough for definite assignment because the
        // only way out of the block without returning is this break.
        id = R.id.tv_fence_banjing;
        break missingId;
      }

      return new InfoFenceBanjingBinding((LinearLayout) rootView, tvFenceBanjing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
