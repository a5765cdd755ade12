/*
 * Holds typed references to six child views of the activity_taocan layout, a Button, three
 * ImageViews, a RecyclerView and a TextView, under a LinearLayout root. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks every child in declaration order and
 * builds the instance only when none is missing, so its final fields are never null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityTaocanBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTaocan;

  @NonNull
  public final ImageView ivTaocan;

  /**
   * Bound from iv_taocan_chelogo. The three ImageViews come from three distinct ids, and each is
   * required.
   */
  @NonNull
  public final ImageView ivTaocanChelogo;

  @NonNull
  public final ImageView ivTaocanQiche;

  @NonNull
  public final RecyclerView rvTaocanTaocan;

  @NonNull
  public final TextView tvTaocanChepai;

  private ActivityTaocanBinding(@NonNull LinearLayout rootView, @NonNull Button btnTaocan,
      @NonNull ImageView ivTaocan, @NonNull ImageView ivTaocanChelogo,
      @NonNull ImageView ivTaocanQiche, @NonNull RecyclerView rvTaocanTaocan,
      @NonNull TextView tvTaocanChepai) {
    this.rootView = rootView;
    this.btnTaocan = btnTaocan;
    this.ivTaocan = ivTaocan;
    this.ivTaocanChelogo = ivTaocanChelogo;
    this.ivTaocanQiche = ivTaocanQiche;
    this.rvTaocanTaocan = rvTaocanTaocan;
    this.tvTaocanChepai = tvTaocanChepai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaocanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is detached and given no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaocanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. Attachment is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_taocan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaocanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id keeps the value of the current step, so the thrown
    // message names the first missing view only. For example, if btn_taocan and iv_taocan are
    // found but iv_taocan_chelogo is not, iv_taocan_chelogo is reported, and the last three ids
    // are never checked.
    missingId: {
      id = R.id.btn_taocan;
      Button btnTaocan = rootView.findViewById(id);
      if (btnTaocan == null) {
        break missingId;
      }

      id = R.id.iv_taocan;
      ImageView ivTaocan = rootView.findViewById(id);
      if (ivTaocan == null) {
        break missingId;
      }

      id = R.id.iv_taocan_chelogo;
      ImageView ivTaocanChelogo = rootView.findViewById(id);
      if (ivTaocanChelogo == null) {
        break missingId;
      }

      id = R.id.iv_taocan_qiche;
      ImageView ivTaocanQiche = rootView.findViewById(id);
      if (ivTaocanQiche == null) {
        break missingId;
      }

      id = R.id.rv_taocan_taocan;
      // The generic result is cast to RecyclerView on assignment. A view of another type under
      // rv_taocan_taocan throws ClassCastException instead of the missing-view exception.
      RecyclerView rvTaocanTaocan = rootView.findViewById(id);
      if (rvTaocanTaocan == null) {
        break missingId;
      }

      id = R.id.tv_taocan_chepai;
      TextView tvTaocanChepai = rootView.findViewById(id);
      if (tvTaocanChepai == null) {
        break missingId;
      }

      // Reached only with all six views found. The cast demands a LinearLayout root.
      return new ActivityTaocanBinding((LinearLayout) rootView, btnTaocan, ivTaocan, ivTaocanChelogo,
          ivTaocanQiche, rvTaocanTaocan, tvTaocanChepai);
    }
    // The resource name of the failing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
