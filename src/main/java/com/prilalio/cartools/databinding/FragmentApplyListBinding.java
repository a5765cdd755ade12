/*
 * Wraps fragment_apply_list, whose root is itself the RecyclerView. The binding therefore has no
 * children to look up, and both of its views are the same object.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class FragmentApplyListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Identical to the root: getRoot and this field return the same RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentApplyListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is rejected here with a
    // NullPointerException whose message is just the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentApplyListBinding((RecyclerView) rootView, recyclerView);
  }
}
