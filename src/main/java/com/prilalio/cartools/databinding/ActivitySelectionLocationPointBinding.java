/*
 * Holds typed references to seven child views of activity_selection_location_point, rooted in a
 * ConstraintLayout, including a map view from the com.amap.api.maps package and two RecyclerViews.
 * Both inflate overloads end in bind, which checks the children in a fixed order and throws on the
 * first one it cannot find. An instance only stores the references it was built with. It makes no
 * calls on the map view or on the lists.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.prilalio.cartools.R;

public final class ActivitySelectionLocationPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etSearchView;

  @NonNull
  public final FrameLayout flButtonWarp;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Only the reference is stored. Nothing in this class calls into the map view.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This list comes from its own id, rv_search_result, separate from the recyclerView id used for
   * the list above. Both ids must be present in the layout.
   */
  @NonNull
  public final RecyclerView rvSearchResult;

  private ActivitySelectionLocationPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etSearchView,
      @NonNull FrameLayout flButtonWarp, @NonNull ImageView ivDelete, @NonNull MapView mapview,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSearchView = etSearchView;
    this.flButtonWarp = flButtonWarp;
    this.ivDelete = ivDelete;
    this.mapview = mapview;
    this.recyclerView = recyclerView;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectionLocationPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionLocationPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root instead of parent.
    // The optional addView then attaches it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_selection_location_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionLocationPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, and only the first gap is reported. For
    // example, if both iv_delete and mapview are absent, the message names iv_delete, because the
    // block exits before mapview is looked up.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_search_view;
      EditText etSearchView = rootView.findViewById(id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.fl_button_warp;
      FrameLayout flButtonWarp = rootView.findViewById(id);
      if (flButtonWarp == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.mapview;
      // findViewById is generic, so the result is cast to MapView on assignment. A view of another
      // type under this id throws ClassCastException here instead of reaching the null check.
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails after all seven lookups
      // have passed.
      return new ActivitySelectionLocationPointBinding((ConstraintLayout) rootView, btnConfirm,
          etSearchView, flButtonWarp, ivDelete, mapview, recyclerView, rvSearchResult);
    }
    // The id still holds the value set just before the failed lookup. It is turned into a resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
