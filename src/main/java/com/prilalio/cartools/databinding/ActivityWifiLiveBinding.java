/*
 * Binds the views of the activity_wifi_live layout to final fields under a ConstraintLayout root.
 * They include a button, several image views and text views, layouts, a progress bar, an
 * IjkVideoViewRemotePlay and a ViewPager. inflate creates the tree and passes it to bind, and bind
 * can also wrap a tree built elsewhere. bind fetches each child by id in field order and stops at
 * the first miss, throwing a NullPointerException that names it. clRoot is the root itself rather
 * than a looked-up child, so clRoot and getRoot return the same object.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;

/**
 * All twenty-two public fields are non-null once built. The private constructor makes bind the
 * only way to get an instance.
 */
public final class ActivityWifiLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clConnectHint;

  /**
   * Holds the same object as rootView, giving public access to the root under this name while
   * rootView stays private.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clWifiLive;

  @NonNull
  public final ProgressBar controlLoading;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llQuanquan;

  @NonNull
  public final BaseTextView tvRecordTime;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final IjkVideoViewRemotePlay videoView;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Arguments are stored exactly as given, with no null check here. The non-null guarantee rests
   * on bind, the only caller.
   */
  private ActivityWifiLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clConnectHint, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clWifiLive, @NonNull ProgressBar controlLoading,
      @NonNull FrameLayout flIndicator, @NonNull ImageView ivClose, @NonNull ImageView ivExit,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlayPause, @NonNull ImageView ivRecord,
      @NonNull ImageView ivScreenShot, @NonNull ImageView ivSwitchCamera,
      @NonNull LinearLayout llQuanquan, @NonNull BaseTextView tvRecordTime,
      @NonNull TextView tvTest, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull View v1, @NonNull View v2, @NonNull IjkVideoViewRemotePlay videoView,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clConnectHint = clConnectHint;
    this.clRoot = clRoot;
    this.clWifiLive = clWifiLive;
    this.controlLoading = controlLoading;
    this.flIndicator = flIndicator;
    this.ivClose = ivClose;
    this.ivExit = ivExit;
    this.ivLock = ivLock;
    this.ivPlayPause = ivPlayPause;
    this.ivRecord = ivRecord;
    this.ivScreenShot = ivScreenShot;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llQuanquan = llQuanquan;
    this.tvRecordTime = tvRecordTime;
    this.tvTest = tvTest;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.v1 = v1;
    this.v2 = v2;
    this.videoView = videoView;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only. Attaching is left to the next step so the root is
    // added at most once, and it requires a non-null parent then.
    View root = inflater.inflate(R.layout.activity_wifi_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This is the first of twenty-one id lookups. Each later lookup runs only if all earlier
      // ones succeeded.
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_connect_hint;
      ConstraintLayout clConnectHint = (ConstraintLayout) rootView.findViewById(id);
      if (clConnectHint == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root view itself, so clRoot can
      // never be missing. id is not updated here since no break follows before the next
      // assignment. This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_wifi_live;
      // If cl_connect_hint was found but cl_wifi_live is absent, id is R.id.cl_wifi_live when the
      // block is left, so the message names the right view.
      ConstraintLayout clWifiLive = (ConstraintLayout) rootView.findViewById(id);
      if (clWifiLive == null) {
        break missingId;
      }

      id = R.id.control_loading;
      ProgressBar controlLoading = (ProgressBar) rootView.findViewById(id);
      if (controlLoading == null) {
        break missingId;
      }

      id = R.id.fl_indicator;
      FrameLayout flIndicator = (FrameLayout) rootView.findViewById(id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = (ImageView) rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = (ImageView) rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot;
      ImageView ivScreenShot = (ImageView) rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = (ImageView) rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_quanquan;
      LinearLayout llQuanquan = (LinearLayout) rootView.findViewById(id);
      if (llQuanquan == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      // BaseTextView is a project class. The view carrying tvRecordTime must be that class or a
      // subclass, otherwise the cast throws ClassCastException rather than the missing-view
      // exception.
      BaseTextView tvRecordTime = (BaseTextView) rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = (TextView) rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = (TextView) rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.v_1;
      // No cast is needed because the field type is plain View, so any view class with this id is
      // accepted.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The view at video_view must be this project video view class or a subclass for the cast to
      // succeed.
      IjkVideoViewRemotePlay videoView = (IjkVideoViewRemotePlay) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = (ViewPager) rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is passed twice, once as
      // rootView and once as clRoot.
      return new ActivityWifiLiveBinding((ConstraintLayout) rootView, btnNext, clConnectHint,
          clRoot, clWifiLive, controlLoading, flIndicator, ivClose, ivExit, ivLock, ivPlayPause,
          ivRecord, ivScreenShot, ivSwitchCamera, llQuanquan, tvRecordTime, tvTest, tvTip1, tvTip2,
          v1, v2, videoView, vpPager);
    }
    // Resolves the failing id to its package:type/entry name. For example, a missing tv_tip_2
    // yields a message ending in id/tv_tip_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
