/*
 * Inflates or wraps the activity_fence layout and exposes its LinearLayout root with four required
 * children: an ImageView, a nested LinearLayout, a RecyclerView and a TextView. The inflate
 * overloads inflate the layout and call bind. bind looks up each child, constructs the binding
 * only when all four are present, and otherwise throws an exception naming the absent id. The
 * binding holds only these final references and adds no behaviour of its own.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityFenceBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFenceBack;

  @NonNull
  public final LinearLayout llFenceCreate;

  @NonNull
  public final RecyclerView rvFenceList;

  @NonNull
  public final TextView tvFenceCreate;

  /**
   * Private; bind is the only way in, so all four fields come from successful lookups.
   */
  private ActivityFenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFenceBack,
      @NonNull LinearLayout llFenceCreate, @NonNull RecyclerView rvFenceList,
      @NonNull TextView tvFenceCreate) {
    this.rootView = rootView;
    this.ivFenceBack = ivFenceBack;
    this.llFenceCreate = llFenceCreate;
    this.rvFenceList = rvFenceList;
    this.tvFenceCreate = tvFenceCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent. Attaching happens through addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // The checks run back button, create row, list, create label. A layout lacking both
    // rv_fence_list and tv_fence_create reports rv_fence_list.
    missingId: {
      id = R.id.iv_fence_back;
      ImageView ivFenceBack = rootView.findViewById(id);
      if (ivFenceBack == null) {
        break missingId;
      }

      id = R.id.ll_fence_create;
      LinearLayout llFenceCreate = rootView.findViewById(id);
      if (llFenceCreate == null) {
        break missingId;
      }

      id = R.id.rv_fence_list;
      RecyclerView rvFenceList = rootView.findViewById(id);
      if (rvFenceList == null) {
        break missingId;
      }

      id = R.id.tv_fence_create;
      TextView tvFenceCreate = rootView.findViewById(id);
      if (tvFenceCreate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind works only on a tree whose top view has
      // that class.
      return new ActivityFenceBinding((LinearLayout) rootView, ivFenceBack, llFenceCreate,
          rvFenceList, tvFenceCreate);
    }
    // The name comes from the id the failing step left behind, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
