/*
 * Binds fragment_carcorder to public final fields: a ConstraintLayout root with sixteen child
 * views. The children are two CardViews, a FrameLayout, a Guideline, five ImageViews, a
 * TextureMapView, four BaseTextViews and two TextViews. inflate creates the tree and hands it to
 * bind, which resolves the children one by one in field order. The binding is built only after all
 * sixteen are found. A missing child stops the search and is reported by resource name in a
 * NullPointerException, so fixing one missing id can reveal the next one on the following run.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;

public final class FragmentCarcorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLukuang;

  @NonNull
  public final CardView cvPark;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLocalMine;

  @NonNull
  public final ImageView ivLukuang;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final BaseTextView tvCarCorder;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final BaseTextView tvFence;

  @NonNull
  public final BaseTextView tvPark;

  @NonNull
  public final BaseTextView tvReplace;

  @NonNull
  public final TextView tvTime;

  private FragmentCarcorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLukuang, @NonNull CardView cvPark, @NonNull FrameLayout flTopBar,
      @NonNull Guideline guideline, @NonNull ImageView ivLocalMine, @NonNull ImageView ivLukuang,
      @NonNull ImageView ivMapType, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull TextureMapView map, @NonNull BaseTextView tvCarCorder,
      @NonNull TextView tvDeviceName, @NonNull BaseTextView tvFence, @NonNull BaseTextView tvPark,
      @NonNull BaseTextView tvReplace, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvLukuang = cvLukuang;
    this.cvPark = cvPark;
    this.flTopBar = flTopBar;
    this.guideline = guideline;
    this.ivLocalMine = ivLocalMine;
    this.ivLukuang = ivLukuang;
    this.ivMapType = ivMapType;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.tvCarCorder = tvCarCorder;
    this.tvDeviceName = tvDeviceName;
    this.tvFence = tvFence;
    this.tvPark = tvPark;
    this.tvReplace = tvReplace;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarcorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarcorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while the addView below stays the single point of attachment. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_carcorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarcorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each assignment to id comes before its lookup, so after any break id names the view that was
    // not found. The lookups follow the constructor's argument order.
    missingId: {
      id = R.id.cvLukuang;
      CardView cvLukuang = rootView.findViewById(id);
      if (cvLukuang == null) {
        break missingId;
      }

      id = R.id.cvPark;
      CardView cvPark = rootView.findViewById(id);
      if (cvPark == null) {
        break missingId;
      }

      id = R.id.fl_top_bar;
      FrameLayout flTopBar = rootView.findViewById(id);
      if (flTopBar == null) {
        break missingId;
      }

      // Guideline is looked up like any other child, so a layout without it also fails binding.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivLocalMine;
      ImageView ivLocalMine = rootView.findViewById(id);
      if (ivLocalMine == null) {
        break missingId;
      }

      id = R.id.ivLukuang;
      ImageView ivLukuang = rootView.findViewById(id);
      if (ivLukuang == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView ivMapType = rootView.findViewById(id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = rootView.findViewById(id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = rootView.findViewById(id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.map;
      // The result is assigned to a TextureMapView, so the view with id map must be that class or
      // a subclass, or the assignment throws ClassCastException.
      TextureMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // Each of the four BaseTextView lookups needs a view of that type under its id. A view under
      // tvCarCorder, tvFence, tvPark or tvReplace that is not a BaseTextView fails the cast at
      // assignment.
      id = R.id.tvCarCorder;
      BaseTextView tvCarCorder = rootView.findViewById(id);
      if (tvCarCorder == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvFence;
      BaseTextView tvFence = rootView.findViewById(id);
      if (tvFence == null) {
        break missingId;
      }

      id = R.id.tvPark;
      BaseTextView tvPark = rootView.findViewById(id);
      if (tvPark == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      BaseTextView tvReplace = rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FragmentCarcorderBinding((ConstraintLayout) rootView, cvLukuang, cvPark, flTopBar,
          guideline, ivLocalMine, ivLukuang, ivMapType, ivZoomIn, ivZoomOut, map, tvCarCorder,
          tvDeviceName, tvFence, tvPark, tvReplace, tvTime);
    }
    // getResourceName expands the kept id to its full resource name, so the message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
