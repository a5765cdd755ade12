/*
 * Gives typed access to the views of the fragment_dynamic layout, whose root is a
 * SoftInputLinearLayout. inflate produces the root and passes it to bind. bind finds backtop,
 * empty, ivEmptyviewIcon, listview and tvTip by ID, takes llRoot as the root itself, and throws a
 * NullPointerException naming the first ID it cannot find.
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
import com.prilalio.cartools.ui.widget.SoftInputLinearLayout;

public final class FragmentDynamicBinding implements ViewBinding {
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

  /**
   * Same object as the private rootView; both fields point to the layout root.
   */
  @NonNull
  public final SoftInputLinearLayout llRoot;

  @NonNull
  public final TextView tvTip;

  private FragmentDynamicBinding(@NonNull SoftInputLinearLayout rootView,
      @NonNull ImageView backtop, @NonNull EmptyView empty, @NonNull ImageView ivEmptyviewIcon,
      @NonNull ListView listview, @NonNull SoftInputLinearLayout llRoot, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backtop = backtop;
    this.empty = empty;
    this.ivEmptyviewIcon = ivEmptyviewIcon;
    this.listview = listview;
    this.llRoot = llRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SoftInputLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Inflation itself never attaches, so
      // bind always receives the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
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

      // No lookup is done for llRoot; the root view is reused and cast to SoftInputLinearLayout.
      // The cast runs before the tvTip lookup, so a root of another type fails with a
      // ClassCastException even if tvTip is also missing.
      SoftInputLinearLayout llRoot = (SoftInputLinearLayout) rootView;

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((SoftInputLinearLayout) rootView, backtop, empty,
          ivEmptyviewIcon, listview, llRoot, tvTip);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, id is
    // R.id.listview if the first three views exist but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
