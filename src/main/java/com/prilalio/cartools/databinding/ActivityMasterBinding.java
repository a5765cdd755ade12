/*
 * Binds the activity_master layout: a LinearLayout root holding JClearEditText, a RelativeLayout,
 * a ProgressBar, a JListView and a VerticalSwipeRefreshLayout, each exposed as a final field. The
 * inflate overloads create the tree and delegate to bind. bind searches each view by id and builds
 * the instance only if all five exist; otherwise it throws NullPointerException naming the first
 * absent id.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.activity.contract.JClearEditText;
import com.prilalio.cartools.ui.activity.contract.JListView;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class ActivityMasterBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout when constructing, so a layout with another root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JClearEditText editext;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final JListView lvList;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  private ActivityMasterBinding(@NonNull LinearLayout rootView, @NonNull JClearEditText editext,
      @NonNull RelativeLayout empty, @NonNull ProgressBar loadingView, @NonNull JListView lvList,
      @NonNull VerticalSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.editext = editext;
    this.empty = empty;
    this.loadingView = loadingView;
    this.lvList = lvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false builds the root's layout params without attaching it; the
    // explicit addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is editext, empty, loading_view, lvList, refreshLayout. With editext and
    // empty found but loading_view missing, id stays R.id.loading_view, and lvList and
    // refreshLayout are never looked up.
    missingId: {
      id = R.id.editext;
      JClearEditText editext = rootView.findViewById(id);
      if (editext == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lvList;
      JListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VerticalSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast happens here, after
      // the id checks.
      return new ActivityMasterBinding((LinearLayout) rootView, editext, empty, loadingView, lvList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
