/*
 * Collects the twenty-four views of the activity_video_play_with_timebar layout, under its
 * LinearLayout root, into final public fields. Both inflate methods inflate the layout and pass
 * the root to bind. bind looks up each id in a fixed order, throws at the first one not found, and
 * otherwise hands all views to the private constructor. If a layout id is removed while the R.id
 * constant still exists elsewhere, compilation succeeds but bind throws at runtime, so this class
 * and the layout must change together.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MyIjkVideoView;
import com.prilalio.wifirecorder.timebar.TimeBarView;

public final class ActivityVideoPlayWithTimebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitchArea;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Group is a ConstraintLayout helper, not a container: its visibility is applied to the views it
   * references, which are not its children.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraArrow;

  @NonNull
  public final ImageView ivMainXiazaiquxiao;

  @NonNull
  public final ImageView ivMainXiazaiwancheng;

  @NonNull
  public final ImageView ivMainXiazaiweiwancheng;

  @NonNull
  public final LinearLayout llMainDownload;

  @NonNull
  public final LinearLayout llMainGongneng;

  @NonNull
  public final LinearLayout llMainJietu;

  @NonNull
  public final LinearLayout llMainLuzhi;

  @NonNull
  public final LinearLayout llMainXiangce;

  @NonNull
  public final LinearLayoutCompat llSwitchCamera;

  @NonNull
  public final LinearLayoutCompat llSwitchVideoType;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TimeBarView timeBar;

  @NonNull
  public final TextView tvCameraId;

  @NonNull
  public final BaseTextView tvRecordTime;

  @NonNull
  public final TextView tvVideoType;

  @NonNull
  public final MyIjkVideoView videoView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Five LinearLayout and five ImageView parameters share types, so swapping two arguments of the
   * same type still compiles but binds the wrong views to the fields.
   */
  private ActivityVideoPlayWithTimebarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSwitchArea, @NonNull ConstraintLayout clVideo,
      @NonNull Group groupTitle, @NonNull ImageView ivBack, @NonNull ImageView ivCameraArrow,
      @NonNull ImageView ivMainXiazaiquxiao, @NonNull ImageView ivMainXiazaiwancheng,
      @NonNull ImageView ivMainXiazaiweiwancheng, @NonNull LinearLayout llMainDownload,
      @NonNull LinearLayout llMainGongneng, @NonNull LinearLayout llMainJietu,
      @NonNull LinearLayout llMainLuzhi, @NonNull LinearLayout llMainXiangce,
      @NonNull LinearLayoutCompat llSwitchCamera, @NonNull LinearLayoutCompat llSwitchVideoType,
      @NonNull RelativeLayout llVideo, @NonNull RelativeLayout rlTitle,
      @NonNull TimeBarView timeBar, @NonNull TextView tvCameraId,
      @NonNull BaseTextView tvRecordTime, @NonNull TextView tvVideoType,
      @NonNull MyIjkVideoView videoView, @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clSwitchArea = clSwitchArea;
    this.clVideo = clVideo;
    this.groupTitle = groupTitle;
    this.ivBack = ivBack;
    this.ivCameraArrow = ivCameraArrow;
    this.ivMainXiazaiquxiao = ivMainXiazaiquxiao;
    this.ivMainXiazaiwancheng = ivMainXiazaiwancheng;
    this.ivMainXiazaiweiwancheng = ivMainXiazaiweiwancheng;
    this.llMainDownload = llMainDownload;
    this.llMainGongneng = llMainGongneng;
    this.llMainJietu = llMainJietu;
    this.llMainLuzhi = llMainLuzhi;
    this.llMainXiangce = llMainXiangce;
    this.llSwitchCamera = llSwitchCamera;
    this.llSwitchVideoType = llSwitchVideoType;
    this.llVideo = llVideo;
    this.rlTitle = rlTitle;
    this.timeBar = timeBar;
    this.tvCameraId = tvCameraId;
    this.tvRecordTime = tvRecordTime;
    this.tvVideoType = tvVideoType;
    this.videoView = videoView;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant LinearLayout return type lets callers use layout-specific methods on the root
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayWithTimebarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayWithTimebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; a non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_video_play_with_timebar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayWithTimebarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in the order of the fields. For example, if iv_back is missing, the first
    // three lookups succeed, id is set to R.id.iv_back, ivBack comes back null, and control jumps
    // past the return to the throw below.
    missingId: {
      id = R.id.cl_switchArea;
      ConstraintLayout clSwitchArea = rootView.findViewById(id);
      if (clSwitchArea == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.group_title;
      // A Group is a View in the hierarchy, so findViewById finds it like any child.
      Group groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cameraArrow;
      ImageView ivCameraArrow = rootView.findViewById(id);
      if (ivCameraArrow == null) {
        break missingId;
      }

      id = R.id.iv_main_xiazaiquxiao;
      ImageView ivMainXiazaiquxiao = rootView.findViewById(id);
      if (ivMainXiazaiquxiao == null) {
        break missingId;
      }

      id = R.id.iv_main_xiazaiwancheng;
      ImageView ivMainXiazaiwancheng = rootView.findViewById(id);
      if (ivMainXiazaiwancheng == null) {
        break missingId;
      }

      id = R.id.iv_main_xiazaiweiwancheng;
      ImageView ivMainXiazaiweiwancheng = rootView.findViewById(id);
      if (ivMainXiazaiweiwancheng == null) {
        break missingId;
      }

      id = R.id.ll_main_download;
      LinearLayout llMainDownload = rootView.findViewById(id);
      if (llMainDownload == null) {
        break missingId;
      }

      id = R.id.ll_main_gongneng;
      LinearLayout llMainGongneng = rootView.findViewById(id);
      if (llMainGongneng == null) {
        break missingId;
      }

      id = R.id.ll_main_jietu;
      LinearLayout llMainJietu = rootView.findViewById(id);
      if (llMainJietu == null) {
        break missingId;
      }

      id = R.id.ll_main_luzhi;
      LinearLayout llMainLuzhi = rootView.findViewById(id);
      if (llMainLuzhi == null) {
        break missingId;
      }

      id = R.id.ll_main_xiangce;
      LinearLayout llMainXiangce = rootView.findViewById(id);
      if (llMainXiangce == null) {
        break missingId;
      }

      id = R.id.ll_switchCamera;
      LinearLayoutCompat llSwitchCamera = rootView.findViewById(id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_switchVideoType;
      LinearLayoutCompat llSwitchVideoType = rootView.findViewById(id);
      if (llSwitchVideoType == null) {
        break missingId;
      }

      id = R.id.llVideo;
      // findViewById returns whatever type the call site expects. If the layout declares this id
      // on a view that is not a RelativeLayout, the assignment throws ClassCastException instead
      // of taking the missing-id path.
      RelativeLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.timeBar;
      TimeBarView timeBar = rootView.findViewById(id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tv_cameraId;
      TextView tvCameraId = rootView.findViewById(id);
      if (tvCameraId == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      BaseTextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_videoType;
      TextView tvVideoType = rootView.findViewById(id);
      if (tvVideoType == null) {
        break missingId;
      }

      id = R.id.video_view;
      // ActivityVideoNoMapShowBinding uses the same video_view id as an IjkVideoViewOldFullScreen.
      // Ids are shared constants, so the element in each layout decides the type, and binding one
      // layout's root with the other class can fail on a cast.
      MyIjkVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // findViewById checks the root and then its descendants, returning the first match. If two
      // views in the layout share an id, only the first one found is bound.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException for a root of any other type, even
      // when all twenty-four ids are present.
      return new ActivityVideoPlayWithTimebarBinding((LinearLayout) rootView, clSwitchArea, clVideo,
          groupTitle, ivBack, ivCameraArrow, ivMainXiazaiquxiao, ivMainXiazaiwancheng,
          ivMainXiazaiweiwancheng, llMainDownload, llMainGongneng, llMainJietu, llMainLuzhi,
          llMainXiangce, llSwitchCamera, llSwitchVideoType, llVideo, rlTitle, timeBar, tvCameraId,
          tvRecordTime, tvVideoType, videoView, viewLine, viewLine2);
    }
    // The resource name replaces the bare integer id, so the message ends in something like
    // id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
