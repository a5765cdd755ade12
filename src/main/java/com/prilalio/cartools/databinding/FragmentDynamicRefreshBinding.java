/*
 * Gives typed access to the fragment_dynamic_refresh layout: the same views as the
 * fragment_dynamic binding plus a PrilaLioSwipeRefreshLayout. bind finds each required ID in
 * order, reuses the SoftInputLinearLayout root as llRoot, and throws a NullPointerException naming
 * the first ID it cannot find. inflate always inflates detached and attaches by hand afterwards.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.EmptyView;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.cartools.ui.widget.SoftInputLinearLayout;

public final class FragmentDynamicRefreshBinding implements ViewBinding {
  @NonNull
  private final SoftInputLinearLayout rootView;

  @NonNull
  public final ImageView backtop;

  @NonNull
  public final EmptyView empty;

  @NonNull
  public final ImageView ivEmptyviewIcon;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SoftInputLinearLayout llRoot;

  /**
   * Looked up by its own ID, unlike llRoot, so bind fails if the layout does not contain it.
   */
  @NonNull
  public final PrilaLioSwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvTip;

  private FragmentDynamicRefreshBinding(@NonNull SoftInputLinearLayout rootView,
      @NonNull ImageView backtop, @NonNull EmptyView empty, @NonNull ImageView ivEmptyviewIcon,
      @NonNull ListView listview, @NonNull SoftInputLinearLayout llRoot,
      @NonNull PrilaLioSwipeRefreshLayout swiprefresh, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backtop = backtop;
    this.empty = empty;
    this.ivEmptyviewIcon = ivEmptyviewIcon;
    this.listview = listview;
    this.llRoot = llRoot;
    this.swiprefresh = swiprefresh;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SoftInputLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_refresh, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backtop;
      ImageView backtop = rootView.findViewById(id);
      if (backtop == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.iv_emptyview_icon;
      ImageView ivEmptyviewIcon = rootView.findViewById(id);
      if (ivEmptyviewIcon == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // llRoot is the root itself, so llRoot, rootView and getRoot() all refer to one object. The
      // cast throws a ClassCastException if the layout root is not a SoftInputLinearLayout.
      SoftInputLinearLayout llRoot = (SoftInputLinearLayout) rootView;

      id = R.id.swiprefresh;
      PrilaLioSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all six searched IDs were
      // found.
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentDynamicRefreshBinding((SoftInputLinearLayout) rootView, backtop, empty,
          ivEmptyviewIcon, listview, llRoot, swiprefresh, tvTip);
    }
    // Example: with every view present except swiprefresh, id is R.id.swiprefresh here and the
    // message ends with id/swiprefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
