/*
 * Holds typed references to the views of the fragment_square layout, following the same pattern as
 * the other binding. inflate inflates the layout and passes its root to bind, which looks up each
 * id under that root and throws at the first one missing. The root is cast to
 * SoftInputLinearLayout, not looked up, and the same object is stored as the private rootView and
 * the public llRoot.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.cartools.ui.widget.SoftInputLinearLayout;

public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final SoftInputLinearLayout rootView;

  @NonNull
  public final ImageView backtop;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SoftInputLinearLayout llRoot;

  @NonNull
  public final PrilaLioSwipeRefreshLayout swiprefresh;

  private FragmentSquareBinding(@NonNull SoftInputLinearLayout rootView, @NonNull ImageView backtop,
      @NonNull ListView listview, @NonNull SoftInputLinearLayout llRoot,
      @NonNull PrilaLioSwipeRefreshLayout swiprefresh) {
    this.rootView = rootView;
    this.backtop = backtop;
    this.listview = listview;
    this.llRoot = llRoot;
    this.swiprefresh = swiprefresh;
  }

  @Override
  @NonNull
  public SoftInputLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind casts.
    // parent only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backtop;
      ImageView backtop = (ImageView) rootView.findViewById(id);
      if (backtop == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = (ListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, before swiprefresh is checked.
      SoftInputLinearLayout llRoot = (SoftInputLinearLayout) rootView;

      id = R.id.swiprefresh;
      PrilaLioSwipeRefreshLayout swiprefresh = (PrilaLioSwipeRefreshLayout) rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      return new FragmentSquareBinding(llRoot, backtop, listview, llRoot,
          swiprefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first id found missing, in the order backtop, listview, swiprefresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
