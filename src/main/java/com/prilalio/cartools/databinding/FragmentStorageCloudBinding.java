/*
 * Holds typed references to the twenty-two child views of a layout rooted in a ConstraintLayout:
 * seven image views, three linear and four relative layouts, a VerticalSwipeRefreshLayout and
 * seven text views. inflate creates the tree from the layout resource, optionally attaches it to a
 * parent, and hands it to bind. bind looks up every child in a fixed order and either constructs
 * the binding or throws an exception carrying the resource name of the first missing child. All
 * references are final and set once in the private constructor, so a binding always points at the
 * same view tree; a new tree needs a new binding.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class FragmentStorageCloudBinding implements ViewBinding {
  /**
   * Same object bind received; the cast there requires the layout's root element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields and the ones below are non-null only because bind refuses to construct the
   * binding while any lookup is null.
   */
  @NonNull
  public final ImageView ivCloudStorage1;

  @NonNull
  public final ImageView ivCloudStorage2;

  @NonNull
  public final ImageView ivCloudStorage3;

  @NonNull
  public final ImageView ivCloudStorageBofang1;

  @NonNull
  public final ImageView ivCloudStorageBofang2;

  @NonNull
  public final ImageView ivCloudStorageBofang3;

  @NonNull
  public final ImageView ivCloudStorageGuanbi;

  @NonNull
  public final LinearLayout llCloudStorageXingcheng;

  @NonNull
  public final LinearLayout llCloudStorageYichangtixing;

  @NonNull
  public final LinearLayout llCloudStorageYunxiangce;

  @NonNull
  public final RelativeLayout rlCloudStorage1;

  @NonNull
  public final RelativeLayout rlCloudStorage2;

  @NonNull
  public final RelativeLayout rlCloudStorage3;

  @NonNull
  public final RelativeLayout rlCloudStorageShengji;

  /**
   * Declared as the custom refresh class rather than a platform type, so the view carrying this id
   * in the layout must be that class or a subclass.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvCloudStoragePingjunsudu;

  @NonNull
  public final TextView tvCloudStorageQushengji;

  @NonNull
  public final TextView tvCloudStorageTingchezhendong;

  @NonNull
  public final TextView tvCloudStorageXingcheyujing;

  @NonNull
  public final TextView tvCloudStorageZonglicheng;

  @NonNull
  public final TextView tvCloudStorageZongshichang;

  @NonNull
  public final TextView tvCloudStorageZuigaosudu;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private FragmentStorageCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloudStorage1, @NonNull ImageView ivCloudStorage2,
      @NonNull ImageView ivCloudStorage3, @NonNull ImageView ivCloudStorageBofang1,
      @NonNull ImageView ivCloudStorageBofang2, @NonNull ImageView ivCloudStorageBofang3,
      @NonNull ImageView ivCloudStorageGuanbi, @NonNull LinearLayout llCloudStorageXingcheng,
      @NonNull LinearLayout llCloudStorageYichangtixing,
      @NonNull LinearLayout llCloudStorageYunxiangce, @NonNull RelativeLayout rlCloudStorage1,
      @NonNull RelativeLayout rlCloudStorage2, @NonNull RelativeLayout rlCloudStorage3,
      @NonNull RelativeLayout rlCloudStorageShengji,
      @NonNull VerticalSwipeRefreshLayout swiprefresh,
      @NonNull TextView tvCloudStoragePingjunsudu, @NonNull TextView tvCloudStorageQushengji,
      @NonNull TextView tvCloudStorageTingchezhendong,
      @NonNull TextView tvCloudStorageXingcheyujing, @NonNull TextView tvCloudStorageZonglicheng,
      @NonNull TextView tvCloudStorageZongshichang, @NonNull TextView tvCloudStorageZuigaosudu) {
    this.rootView = rootView;
    this.ivCloudStorage1 = ivCloudStorage1;
    this.ivCloudStorage2 = ivCloudStorage2;
    this.ivCloudStorage3 = ivCloudStorage3;
    this.ivCloudStorageBofang1 = ivCloudStorageBofang1;
    this.ivCloudStorageBofang2 = ivCloudStorageBofang2;
    this.ivCloudStorageBofang3 = ivCloudStorageBofang3;
    this.ivCloudStorageGuanbi = ivCloudStorageGuanbi;
    this.llCloudStorageXingcheng = llCloudStorageXingcheng;
    this.llCloudStorageYichangtixing = llCloudStorageYichangtixing;
    this.llCloudStorageYunxiangce = llCloudStorageYunxiangce;
    this.rlCloudStorage1 = rlCloudStorage1;
    this.rlCloudStorage2 = rlCloudStorage2;
    this.rlCloudStorage3 = rlCloudStorage3;
    this.rlCloudStorageShengji = rlCloudStorageShengji;
    this.swiprefresh = swiprefresh;
    this.tvCloudStoragePingjunsudu = tvCloudStoragePingjunsudu;
    this.tvCloudStorageQushengji = tvCloudStorageQushengji;
    this.tvCloudStorageTingchezhendong = tvCloudStorageTingchezhendong;
    this.tvCloudStorageXingcheyujing = tvCloudStorageXingcheyujing;
    this.tvCloudStorageZonglicheng = tvCloudStorageZonglicheng;
    this.tvCloudStorageZongshichang = tvCloudStorageZongshichang;
    this.tvCloudStorageZuigaosudu = tvCloudStorageZuigaosudu;
  }

  /**
   * Covariant return gives callers the ConstraintLayout directly, with no cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent-derived layout params and remains detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false yields layout params of the parent's type while
    // deferring the actual attach to the addView call below.
    View root = inflater.inflate(R.layout.fragment_storage_cloud, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageCloudBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names the failing view. For
      // example, if iv_cloud_storage_guanbi is missing, the six image lookups before it succeed
      // and the exception reports that seventh id.
      id = R.id.iv_cloud_storage_1;
      ImageView ivCloudStorage1 = rootView.findViewById(id);
      if (ivCloudStorage1 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_2;
      ImageView ivCloudStorage2 = rootView.findViewById(id);
      if (ivCloudStorage2 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_3;
      ImageView ivCloudStorage3 = rootView.findViewById(id);
      if (ivCloudStorage3 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_bofang_1;
      ImageView ivCloudStorageBofang1 = rootView.findViewById(id);
      if (ivCloudStorageBofang1 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_bofang_2;
      ImageView ivCloudStorageBofang2 = rootView.findViewById(id);
      if (ivCloudStorageBofang2 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_bofang_3;
      ImageView ivCloudStorageBofang3 = rootView.findViewById(id);
      if (ivCloudStorageBofang3 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_storage_guanbi;
      ImageView ivCloudStorageGuanbi = rootView.findViewById(id);
      if (ivCloudStorageGuanbi == null) {
        break missingId;
      }

      id = R.id.ll_cloud_storage_xingcheng;
      LinearLayout llCloudStorageXingcheng = rootView.findViewById(id);
      if (llCloudStorageXingcheng == null) {
        break missingId;
      }

      id = R.id.ll_cloud_storage_yichangtixing;
      LinearLayout llCloudStorageYichangtixing = rootView.findViewById(id);
      if (llCloudStorageYichangtixing == null) {
        break missingId;
      }

      id = R.id.ll_cloud_storage_yunxiangce;
      LinearLayout llCloudStorageYunxiangce = rootView.findViewById(id);
      if (llCloudStorageYunxiangce == null) {
        break missingId;
      }

      id = R.id.rl_cloud_storage_1;
      RelativeLayout rlCloudStorage1 = rootView.findViewById(id);
      if (rlCloudStorage1 == null) {
        break missingId;
      }

      id = R.id.rl_cloud_storage_2;
      RelativeLayout rlCloudStorage2 = rootView.findViewById(id);
      if (rlCloudStorage2 == null) {
        break missingId;
      }

      id = R.id.rl_cloud_storage_3;
      RelativeLayout rlCloudStorage3 = rootView.findViewById(id);
      if (rlCloudStorage3 == null) {
        break missingId;
      }

      id = R.id.rl_cloud_storage_shengji;
      RelativeLayout rlCloudStorageShengji = rootView.findViewById(id);
      if (rlCloudStorageShengji == null) {
        break missingId;
      }

      // findViewById returns a generic type, so the assignment casts implicitly. A view with this
      // id that is not a VerticalSwipeRefreshLayout throws ClassCastException here instead of
      // breaking out to the missing-view report.
      id = R.id.swiprefresh;
      VerticalSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_pingjunsudu;
      TextView tvCloudStoragePingjunsudu = rootView.findViewById(id);
      if (tvCloudStoragePingjunsudu == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_qushengji;
      TextView tvCloudStorageQushengji = rootView.findViewById(id);
      if (tvCloudStorageQushengji == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_tingchezhendong;
      TextView tvCloudStorageTingchezhendong = rootView.findViewById(id);
      if (tvCloudStorageTingchezhendong == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_xingcheyujing;
      TextView tvCloudStorageXingcheyujing = rootView.findViewById(id);
      if (tvCloudStorageXingcheyujing == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_zonglicheng;
      TextView tvCloudStorageZonglicheng = rootView.findViewById(id);
      if (tvCloudStorageZonglicheng == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_zongshichang;
      TextView tvCloudStorageZongshichang = rootView.findViewById(id);
      if (tvCloudStorageZongshichang == null) {
        break missingId;
      }

      id = R.id.tv_cloud_storage_zuigaosudu;
      TextView tvCloudStorageZuigaosudu = rootView.findViewById(id);
      if (tvCloudStorageZuigaosudu == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the argument order must match
      // the constructor's parameter order exactly.
      return new FragmentStorageCloudBinding((ConstraintLayout) rootView, ivCloudStorage1,
          ivCloudStorage2, ivCloudStorage3, ivCloudStorageBofang1, ivCloudStorageBofang2,
          ivCloudStorageBofang3, ivCloudStorageGuanbi, llCloudStorageXingcheng,
          llCloudStorageYichangtixing, llCloudStorageYunxiangce, rlCloudStorage1, rlCloudStorage2,
          rlCloudStorage3, rlCloudStorageShengji, swiprefresh, tvCloudStoragePingjunsudu,
          tvCloudStorageQushengji, tvCloudStorageTingchezhendong, tvCloudStorageXingcheyujing,
          tvCloudStorageZonglicheng, tvCloudStorageZongshichang, tvCloudStorageZuigaosudu);
    }
    // Converts the failing numeric id into its full resource name for the message. This throws
    // Resources.NotFoundException instead if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
