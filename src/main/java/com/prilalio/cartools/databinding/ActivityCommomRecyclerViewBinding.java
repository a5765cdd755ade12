/*
 * Binds the activity_commom_recycler_view layout, whose root is a SwipeRefreshLayout holding the
 * LinearLayout llWuziliao and a RecyclerView. bind looks up the two children by ID. It does not
 * look up the refresh layout: the root itself serves as that view. As a result, getRoot and the
 * refreshLayout field return the same object, and a caller can set listeners on either.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ActivityCommomRecyclerViewBinding implements ViewBinding {
  /**
   * The same instance as refreshLayout; bind passes one cast view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llWuziliao;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this one is never found by ID, so the layout needs no separate ID for
   * it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityCommomRecyclerViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llWuziliao, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llWuziliao = llWuziliao;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent.addView below
    // runs, so the parent must not be null.
    View root = inflater.inflate(R.layout.activity_commom_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommomRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_wuziliao;
      LinearLayout llWuziliao = rootView.findViewById(id);
      if (llWuziliao == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so a root that is not a SwipeRefreshLayout
      // fails here with ClassCastException, not with the missing-view message.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new ActivityCommomRecyclerViewBinding((SwipeRefreshLayout) rootView, llWuziliao,
          recyclerView, refreshLayout);
    }
    // id can only be R.id.ll_wuziliao or R.id.recyclerView here, because the refresh layout step
    // never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
