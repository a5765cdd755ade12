/*
 * Inflates the recorder wifi device layout and resolves its twelve child views by id into final
 * fields, failing on the first one that is missing. Both inflate overloads end in bind, which does
 * the lookups in a fixed order and builds the instance only after all of them succeed. Callers use
 * getRoot for the LinearLayout root and the public fields for the children, and get no binding at
 * all when the layout lacks an expected id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Keeps direct references to the views of the recorder wifi device layout. bind checks every field
 * for null, so no field can be null once an instance exists.
 */
public final class FragmentRecorderwifiDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivRecorderwifiAdd;
  @NonNull
  public final ImageView ivRecorderwifiAdd1;
  @NonNull
  public final ImageView ivRecorderwifiGengduo;
  @NonNull
  public final LinearLayout llRecorderwifiList;
  @NonNull
  public final LinearLayout llRecorderwifiWu;
  @NonNull
  public final LinearLayout llRecorderwifiYi;
  @NonNull
  public final RecyclerView rvRecorderwifiList;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView tvRecorderwifiAdd;
  @NonNull
  public final TextView tvRecorderwifiJinru;
  @NonNull
  public final TextView tvRecorderwifiLianjie;
  @NonNull
  public final TextView tvRecorderwifiShebeiming;
  /**
   * Only bind calls this private constructor, passing views it has already looked up, so each
   * field refers to a view inside rootView's hierarchy.
   */
  private FragmentRecorderwifiDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecorderwifiAdd, @NonNull ImageView ivRecorderwifiAdd1,
      @NonNull ImageView ivRecorderwifiGengduo, @NonNull LinearLayout llRecorderwifiList,
      @NonNull LinearLayout llRecorderwifiWu, @NonNull LinearLayout llRecorderwifiYi,
      @NonNull RecyclerView rvRecorderwifiList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvRecorderwifiAdd, @NonNull TextView tvRecorderwifiJinru,
      @NonNull TextView tvRecorderwifiLianjie, @NonNull TextView tvRecorderwifiShebeiming) {
    this.rootView = rootView;
    this.ivRecorderwifiAdd = ivRecorderwifiAdd;
    this.ivRecorderwifiAdd1 = ivRecorderwifiAdd1;
    this.ivRecorderwifiGengduo = ivRecorderwifiGengduo;
    this.llRecorderwifiList = llRecorderwifiList;
    this.llRecorderwifiWu = llRecorderwifiWu;
    this.llRecorderwifiYi = llRecorderwifiYi;
    this.rvRecorderwifiList = rvRecorderwifiList;
    this.swipeRefresh = swipeRefresh;
    this.tvRecorderwifiAdd = tvRecorderwifiAdd;
    this.tvRecorderwifiJinru = tvRecorderwifiJinru;
    this.tvRecorderwifiLianjie = tvRecorderwifiLianjie;
    this.tvRecorderwifiShebeiming = tvRecorderwifiShebeiming;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout, so it is the top of the
   * inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecorderwifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecorderwifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which
    // bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recorderwifi_device, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is added, so a failed lookup leaves the inflated view already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecorderwifiDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the view just looked up, so after a break it names the missing one.
    int id;
    // Any break jumps straight to the throw. Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups follow field order and stop at the first missing view, so only that one id is
      // reported even when later ones are missing too.
      id = R.id.iv_recorderwifi_add;
      ImageView ivRecorderwifiAdd = rootView.findViewById(id);
      if (ivRecorderwifiAdd == null) {
        break missingId;
      }

      id = R.id.iv_recorderwifi_add1;
      ImageView ivRecorderwifiAdd1 = rootView.findViewById(id);
      if (ivRecorderwifiAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_recorderwifi_gengduo;
      ImageView ivRecorderwifiGengduo = rootView.findViewById(id);
      if (ivRecorderwifiGengduo == null) {
        break missingId;
      }

      id = R.id.ll_recorderwifi_list;
      LinearLayout llRecorderwifiList = rootView.findViewById(id);
      if (llRecorderwifiList == null) {
        break missingId;
      }

      id = R.id.ll_recorderwifi_wu;
      LinearLayout llRecorderwifiWu = rootView.findViewById(id);
      if (llRecorderwifiWu == null) {
        break missingId;
      }

      id = R.id.ll_recorderwifi_yi;
      LinearLayout llRecorderwifiYi = rootView.findViewById(id);
      if (llRecorderwifiYi == null) {
        break missingId;
      }

      id = R.id.rv_recorderwifi_list;
      RecyclerView rvRecorderwifiList = rootView.findViewById(id);
      if (rvRecorderwifiList == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so a matching id nested at any
      // depth satisfies the lookup.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_add;
      TextView tvRecorderwifiAdd = rootView.findViewById(id);
      if (tvRecorderwifiAdd == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_jinru;
      TextView tvRecorderwifiJinru = rootView.findViewById(id);
      if (tvRecorderwifiJinru == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_lianjie;
      TextView tvRecorderwifiLianjie = rootView.findViewById(id);
      if (tvRecorderwifiLianjie == null) {
        break missingId;
      }

      id = R.id.tv_recorderwifi_shebeiming;
      TextView tvRecorderwifiShebeiming = rootView.findViewById(id);
      if (tvRecorderwifiShebeiming == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a wrong root type.
      return new FragmentRecorderwifiDeviceBinding((LinearLayout) rootView, ivRecorderwifiAdd,
          ivRecorderwifiAdd1, ivRecorderwifiGengduo, llRecorderwifiList, llRecorderwifiWu,
          llRecorderwifiYi, rvRecorderwifiList, swipeRefresh, tvRecorderwifiAdd,
          tvRecorderwifiJinru, tvRecorderwifiLianjie, tvRecorderwifiShebeiming);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException even though nothing was dereferenced; with
    // no tv_recorderwifi_lianjie in the layout, the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
