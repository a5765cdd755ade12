/*
 * Gives typed access to the fence_adapter views, whose root is an EasySwipeMenuLayout. The root
 * contains a content row, a delete area, an image, a Switch and four TextViews. bind checks the
 * children by id in a set order and returns a binding only when every one is present. The first
 * absent id is turned into its resource name and thrown in a NullPointerException. Use inflate
 * when a new tree is needed, and bind alone when a tree already exists.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.prilalio.cartools.R;

public final class FenceAdapterBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivFenceadapterTupian;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Refers to the same object as the root; it is taken from the root itself, not looked up by id.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final Switch switchFenceadapterAnniu;

  @NonNull
  public final TextView tvFenceadapterAddress;

  @NonNull
  public final TextView tvFenceadapterAlarmType;

  @NonNull
  public final TextView tvFenceadapterBanjing;

  @NonNull
  public final TextView tvFenceadapterName;

  private FenceAdapterBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivFenceadapterTupian, @NonNull LinearLayout llDelete,
      @NonNull EasySwipeMenuLayout swipeLayout, @NonNull Switch switchFenceadapterAnniu,
      @NonNull TextView tvFenceadapterAddress, @NonNull TextView tvFenceadapterAlarmType,
      @NonNull TextView tvFenceadapterBanjing, @NonNull TextView tvFenceadapterName) {
    this.rootView = rootView;
    this.content = content;
    this.ivFenceadapterTupian = ivFenceadapterTupian;
    this.llDelete = llDelete;
    this.swipeLayout = swipeLayout;
    this.switchFenceadapterAnniu = switchFenceadapterAnniu;
    this.tvFenceadapterAddress = tvFenceadapterAddress;
    this.tvFenceadapterAlarmType = tvFenceadapterAlarmType;
    this.tvFenceadapterBanjing = tvFenceadapterBanjing;
    this.tvFenceadapterName = tvFenceadapterName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs the root's layout params during inflation.
    // Attachment happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fence_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out, id names
    // exactly that view for the message after the block.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_fenceadapter_tupian;
      ImageView ivFenceadapterTupian = rootView.findViewById(id);
      if (ivFenceadapterTupian == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast directly and can never trigger the missing-view
      // path. A root of another type throws ClassCastException here instead.
      EasySwipeMenuLayout swipeLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.switch_fenceadapter_anniu;
      Switch switchFenceadapterAnniu = rootView.findViewById(id);
      if (switchFenceadapterAnniu == null) {
        break missingId;
      }

      id = R.id.tv_fenceadapter_address;
      TextView tvFenceadapterAddress = rootView.findViewById(id);
      if (tvFenceadapterAddress == null) {
        break missingId;
      }

      id = R.id.tv_fenceadapter_alarmType;
      TextView tvFenceadapterAlarmType = rootView.findViewById(id);
      if (tvFenceadapterAlarmType == null) {
        break missingId;
      }

      id = R.id.tv_fenceadapter_banjing;
      TextView tvFenceadapterBanjing = rootView.findViewById(id);
      if (tvFenceadapterBanjing == null) {
        break missingId;
      }

      id = R.id.tv_fenceadapter_name;
      TextView tvFenceadapterName = rootView.findViewById(id);
      if (tvFenceadapterName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object as
      // swipeLayout.
      return new FenceAdapterBinding((EasySwipeMenuLayout) rootView, content, ivFenceadapterTupian,
          llDelete, swipeLayout, switchFenceadapterAnniu, tvFenceadapterAddress,
          tvFenceadapterAlarmType, tvFenceadapterBanjing, tvFenceadapterName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
