/*
 * Keeps typed references to the views of the fragment_tab layout so callers need no further id
 * lookups. Either inflate overload builds the view tree and passes it to bind. Callers can also
 * call bind directly on a tree inflated elsewhere. bind finds all fourteen child views by id in a
 * fixed order and hands them to the private constructor. If any of them is absent, bind throws
 * rather than return a partial binding, so every public field is set once and stays non-null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class FragmentTabBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is typed as ConstraintLayout because bind casts the root
   * to that class, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final CardView cvBar;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView ivFragmentShapshotShuaxin;

  @NonNull
  public final ImageView ivNoDeviceTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSnapshotnewBack;

  @NonNull
  public final ImageView ivSnapshotnewXiaoxi;

  @NonNull
  public final RelativeLayout rlNoDevice;

  @NonNull
  public final VerticalSwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvApplyHistroy;

  @NonNull
  public final TextView tvNoDeviceTip;

  @NonNull
  public final BaseTextView tvTitle;

  private FragmentTabBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddDevice,
      @NonNull ConstraintLayout clNoDevice, @NonNull CardView cvBar, @NonNull FrameLayout flTab,
      @NonNull ImageView ivFragmentShapshotShuaxin, @NonNull ImageView ivNoDeviceTip,
      @NonNull ImageView ivScan, @NonNull ImageView ivSnapshotnewBack,
      @NonNull ImageView ivSnapshotnewXiaoxi, @NonNull RelativeLayout rlNoDevice,
      @NonNull VerticalSwipeRefreshLayout swiprefresh, @NonNull TextView tvApplyHistroy,
      @NonNull TextView tvNoDeviceTip, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.clNoDevice = clNoDevice;
    this.cvBar = cvBar;
    this.flTab = flTab;
    this.ivFragmentShapshotShuaxin = ivFragmentShapshotShuaxin;
    this.ivNoDeviceTip = ivNoDeviceTip;
    this.ivScan = ivScan;
    this.ivSnapshotnewBack = ivSnapshotnewBack;
    this.ivSnapshotnewXiaoxi = ivSnapshotnewXiaoxi;
    this.rlNoDevice = rlNoDevice;
    this.swiprefresh = swiprefresh;
    this.tvApplyHistroy = tvApplyHistroy;
    this.tvNoDeviceTip = tvNoDeviceTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from, and the
    // root's layout_ attributes from XML are not applied. The caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that a given parent only supplies layout params. The
    // root is then added by hand when asked, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. When several views are missing, only
      // the first one in this sequence is named in the exception.
      id = R.id.btn_add_device;
      Button btnAddDevice = rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.cl_no_device;
      ConstraintLayout clNoDevice = rootView.findViewById(id);
      if (clNoDevice == null) {
        break missingId;
      }

      id = R.id.cvBar;
      CardView cvBar = rootView.findViewById(id);
      if (cvBar == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      FrameLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.iv_fragment_shapshot_shuaxin;
      ImageView ivFragmentShapshotShuaxin = rootView.findViewById(id);
      if (ivFragmentShapshotShuaxin == null) {
        break missingId;
      }

      id = R.id.iv_no_device_tip;
      ImageView ivNoDeviceTip = rootView.findViewById(id);
      if (ivNoDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_snapshotnew_back;
      ImageView ivSnapshotnewBack = rootView.findViewById(id);
      if (ivSnapshotnewBack == null) {
        break missingId;
      }

      id = R.id.iv_snapshotnew_xiaoxi;
      ImageView ivSnapshotnewXiaoxi = rootView.findViewById(id);
      if (ivSnapshotnewXiaoxi == null) {
        break missingId;
      }

      id = R.id.rl_no_device;
      RelativeLayout rlNoDevice = rootView.findViewById(id);
      if (rlNoDevice == null) {
        break missingId;
      }

      id = R.id.swiprefresh;
      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // root, not just as direct children.
      VerticalSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      id = R.id.tv_apply_histroy;
      TextView tvApplyHistroy = rootView.findViewById(id);
      if (tvApplyHistroy == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tip;
      TextView tvNoDeviceTip = rootView.findViewById(id);
      if (tvNoDeviceTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose root is not a
      // ConstraintLayout.
      return new FragmentTabBinding((ConstraintLayout) rootView, btnAddDevice, clNoDevice, cvBar,
          flTab, ivFragmentShapshotShuaxin, ivNoDeviceTip, ivScan, ivSnapshotnewBack,
          ivSnapshotnewXiaoxi, rlNoDevice, swiprefresh, tvApplyHistroy, tvNoDeviceTip, tvTitle);
    }
    // This line is reached only through a break, so id holds the view that was not found.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
