/*
 * Holds typed references to the views of the fragment_snapshot_new layout, so callers need no
 * lookups of their own. Either inflate method inflates the layout and hands its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each id in a fixed order
 * inside a labeled block and breaks out at the first lookup that returns null, so the trailing
 * throw can name that id. Only when every lookup succeeds does it call the private constructor,
 * which copies each view into a final field. The root is cast rather than looked up, and it is
 * stored twice: as rootView_ for getRoot and as the public rootView.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

/**
 * An instance does not change after construction, since every field is final and assigned once. It
 * keeps the views it was built with even if the hierarchy later changes, and holding the binding
 * keeps those views reachable.
 */
public final class FragmentSnapshotNewBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; bind passes the same object for the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final Button btnNewTaocan;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final CardView cvBar;

  @NonNull
  public final ImageView fullMute;

  @NonNull
  public final ImageView ivExitfullscreen;

  @NonNull
  public final ImageView ivFragmentShapshotShuaxin;

  @NonNull
  public final ImageView ivFullVolume;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenSwitchCamera;

  @NonNull
  public final ImageView ivNoDeviceTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSnapshotnewBack;

  @NonNull
  public final ImageView ivSnapshotnewXiaoxi;

  /**
   * ivSwitchCamera and ivVolume are typed BaseTextView, unlike the ImageView fields around them.
   * bind casts the views with these ids to BaseTextView, so the layout must declare them as that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BaseTextView ivSwitchCamera;

  @NonNull
  public final BaseTextView ivVolume;

  @NonNull
  public final RelativeLayout llChongzhizhiboshiyongNew;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final RelativeLayout llFullLeft;

  @NonNull
  public final LinearLayout llFullRight;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final LinearLayout llVideoSetting;

  @NonNull
  public final LinearLayout llvideobottom;

  @NonNull
  public final LinearLayout llvideotop;

  @NonNull
  public final BaseTextView recod;

  @NonNull
  public final ImageView recordBig;

  @NonNull
  public final RelativeLayout rlNoDevice;

  /**
   * Never found through findViewById: bind casts the root view itself, so this always references
   * the same ConstraintLayout as rootView_ and getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceMenu;

  @NonNull
  public final BaseTextView screenshot;

  @NonNull
  public final ImageView screenshotBig;

  @NonNull
  public final VerticalSwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvApplyHistroy;

  @NonNull
  public final TextView tvCloudBangdinghoushiyong;

  @NonNull
  public final TextView tvFlowCount;

  @NonNull
  public final TextView tvFlowText;

  @NonNull
  public final BaseTextView tvMute;

  @NonNull
  public final TextView tvNoDeviceTip;

  @NonNull
  public final TextView tvOfflineHint;

  @NonNull
  public final BaseTextView tvPeople;

  @NonNull
  public final BaseTextView tvPeoplebig;

  @NonNull
  public final BaseTextView tvRecordTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusbig;

  @NonNull
  public final BaseTextView tvStop;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final IjkVideoViewOldFullScreen videoSmall;

  /**
   * Private, and its only caller is bind, which passes the views by position. Many neighbouring
   * parameters share a type (ImageView, BaseTextView, TextView, LinearLayout), so swapping two of
   * them here or in bind's call would still compile but bind the wrong view. The parameter order
   * must match the argument order in bind's return statement.
   */
  private FragmentSnapshotNewBinding(@NonNull ConstraintLayout rootView_, @NonNull Button btnAddDevice,
      @NonNull Button btnNewTaocan, @NonNull ConstraintLayout clNoDevice,
      @NonNull ConstraintLayout clVideo, @NonNull CardView cvBar, @NonNull ImageView fullMute,
      @NonNull ImageView ivExitfullscreen, @NonNull ImageView ivFragmentShapshotShuaxin,
      @NonNull ImageView ivFullVolume, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivFullscreenSwitchCamera, @NonNull ImageView ivNoDeviceTip,
      @NonNull ImageView ivScan, @NonNull ImageView ivSnapshotnewBack,
      @NonNull ImageView ivSnapshotnewXiaoxi, @NonNull BaseTextView ivSwitchCamera,
      @NonNull BaseTextView ivVolume, @NonNull RelativeLayout llChongzhizhiboshiyongNew,
      @NonNull LinearLayout llFlow, @NonNull RelativeLayout llFullLeft,
      @NonNull LinearLayout llFullRight, @NonNull RelativeLayout llVideo,
      @NonNull LinearLayout llVideoSetting, @NonNull LinearLayout llvideobottom,
      @NonNull LinearLayout llvideotop, @NonNull BaseTextView recod, @NonNull ImageView recordBig,
      @NonNull RelativeLayout rlNoDevice, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDeviceMenu,
      @NonNull BaseTextView screenshot, @NonNull ImageView screenshotBig,
      @NonNull VerticalSwipeRefreshLayout swiprefresh, @NonNull TextView tvApplyHistroy,
      @NonNull TextView tvCloudBangdinghoushiyong, @NonNull TextView tvFlowCount,
      @NonNull TextView tvFlowText, @NonNull BaseTextView tvMute, @NonNull TextView tvNoDeviceTip,
      @NonNull TextView tvOfflineHint, @NonNull BaseTextView tvPeople,
      @NonNull BaseTextView tvPeoplebig, @NonNull BaseTextView tvRecordTime,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusbig, @NonNull BaseTextView tvStop,
      @NonNull BaseTextView tvTitle, @NonNull IjkVideoViewOldFullScreen videoSmall) {
    // Plain assignments with no checks; the @NonNull guarantee comes from bind's null tests before
    // this constructor runs.
    this.rootView_ = rootView_;
    this.btnAddDevice = btnAddDevice;
    this.btnNewTaocan = btnNewTaocan;
    this.clNoDevice = clNoDevice;
    this.clVideo = clVideo;
    this.cvBar = cvBar;
    this.fullMute = fullMute;
    this.ivExitfullscreen = ivExitfullscreen;
    this.ivFragmentShapshotShuaxin = ivFragmentShapshotShuaxin;
    this.ivFullVolume = ivFullVolume;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenSwitchCamera = ivFullscreenSwitchCamera;
    this.ivNoDeviceTip = ivNoDeviceTip;
    this.ivScan = ivScan;
    this.ivSnapshotnewBack = ivSnapshotnewBack;
    this.ivSnapshotnewXiaoxi = ivSnapshotnewXiaoxi;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVolume = ivVolume;
    this.llChongzhizhiboshiyongNew = llChongzhizhiboshiyongNew;
    this.llFlow = llFlow;
    this.llFullLeft = llFullLeft;
    this.llFullRight = llFullRight;
    this.llVideo = llVideo;
    this.llVideoSetting = llVideoSetting;
    this.llvideobottom = llvideobottom;
    this.llvideotop = llvideotop;
    this.recod = recod;
    this.recordBig = recordBig;
    this.rlNoDevice = rlNoDevice;
    this.rootView = rootView;
    this.rvDeviceMenu = rvDeviceMenu;
    this.screenshot = screenshot;
    this.screenshotBig = screenshotBig;
    this.swiprefresh = swiprefresh;
    this.tvApplyHistroy = tvApplyHistroy;
    this.tvCloudBangdinghoushiyong = tvCloudBangdinghoushiyong;
    this.tvFlowCount = tvFlowCount;
    this.tvFlowText = tvFlowText;
    this.tvMute = tvMute;
    this.tvNoDeviceTip = tvNoDeviceTip;
    this.tvOfflineHint = tvOfflineHint;
    this.tvPeople = tvPeople;
    this.tvPeoplebig = tvPeoplebig;
    this.tvRecordTime = tvRecordTime;
    this.tvStatus = tvStatus;
    this.tvStatusbig = tvStatusbig;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
    this.videoSmall = videoSmall;
  }

  /**
   * Returns the view bind received, already typed as ConstraintLayout because bind cast it; the
   * public rootView field holds the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root from its XML layout_
   * attributes. Use the three-argument form when the root will go into a known container.
   */
  @NonNull
  public static FragmentSnapshotNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. If the layout lacks a bound id, bind throws after inflation, and with attachToParent
   * true the root has by then already been added to parent.
   */
  @NonNull
  public static FragmentSnapshotNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent still supplies LayoutParams
    // for the root, and inflate then returns the layout's own root rather than the parent, which
    // is the view bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_snapshot_new, parent, false);
    if (attachToParent) {
      // Adds the root as the last child, keeping the LayoutParams created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree has every looked-up id with a matching view
   * class. A found view of another class makes its cast throw ClassCastException, and a missing id
   * ends in the NullPointerException after the block.
   */
  @NonNull
  public static FragmentSnapshotNewBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a break it still holds the id of the view that was
    // missing, which the code after the block turns into a name.
    int id;
    // Each null check breaks to the code after this block. The block ends with the return, so a
    // successful bind never runs past it.
    missingId: {
      id = R.id.btn_add_device;
      // findViewById returns a matching view from rootView or its descendants, or null if none has
      // the id. The cast runs before the null test, and casting null raises no error.
      Button btnAddDevice = (Button) rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btn_new_taocan;
      Button btnNewTaocan = (Button) rootView.findViewById(id);
      if (btnNewTaocan == null) {
        break missingId;
      }

      id = R.id.cl_no_device;
      ConstraintLayout clNoDevice = (ConstraintLayout) rootView.findViewById(id);
      if (clNoDevice == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = (ConstraintLayout) rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.cvBar;
      CardView cvBar = (CardView) rootView.findViewById(id);
      if (cvBar == null) {
        break missingId;
      }

      id = R.id.fullMute;
      ImageView fullMute = (ImageView) rootView.findViewById(id);
      if (fullMute == null) {
        break missingId;
      }

      id = R.id.ivExitfullscreen;
      ImageView ivExitfullscreen = (ImageView) rootView.findViewById(id);
      if (ivExitfullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fragment_shapshot_shuaxin;
      ImageView ivFragmentShapshotShuaxin = (ImageView) rootView.findViewById(id);
      if (ivFragmentShapshotShuaxin == null) {
        break missingId;
      }

      id = R.id.ivFullVolume;
      ImageView ivFullVolume = (ImageView) rootView.findViewById(id);
      if (ivFullVolume == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_switch_camera;
      ImageView ivFullscreenSwitchCamera = (ImageView) rootView.findViewById(id);
      if (ivFullscreenSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_no_device_tip;
      ImageView ivNoDeviceTip = (ImageView) rootView.findViewById(id);
      if (ivNoDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_snapshotnew_back;
      ImageView ivSnapshotnewBack = (ImageView) rootView.findViewById(id);
      if (ivSnapshotnewBack == null) {
        break missingId;
      }

      id = R.id.iv_snapshotnew_xiaoxi;
      ImageView ivSnapshotnewXiaoxi = (ImageView) rootView.findViewById(id);
      if (ivSnapshotnewXiaoxi == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      BaseTextView ivSwitchCamera = (BaseTextView) rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      BaseTextView ivVolume = (BaseTextView) rootView.findViewById(id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_chongzhizhiboshiyong_new;
      RelativeLayout llChongzhizhiboshiyongNew = (RelativeLayout) rootView.findViewById(id);
      if (llChongzhizhiboshiyongNew == null) {
        break missingId;
      }

      id = R.id.ll_flow;
      LinearLayout llFlow = (LinearLayout) rootView.findViewById(id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.llFullLeft;
      RelativeLayout llFullLeft = (RelativeLayout) rootView.findViewById(id);
      if (llFullLeft == null) {
        break missingId;
      }

      id = R.id.llFullRight;
      LinearLayout llFullRight = (LinearLayout) rootView.findViewById(id);
      if (llFullRight == null) {
        break missingId;
      }

      id = R.id.llVideo;
      RelativeLayout llVideo = (RelativeLayout) rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_videoSetting;
      LinearLayout llVideoSetting = (LinearLayout) rootView.findViewById(id);
      if (llVideoSetting == null) {
        break missingId;
      }

      id = R.id.llvideobottom;
      LinearLayout llvideobottom = (LinearLayout) rootView.findViewById(id);
      if (llvideobottom == null) {
        break missingId;
      }

      id = R.id.llvideotop;
      LinearLayout llvideotop = (LinearLayout) rootView.findViewById(id);
      if (llvideotop == null) {
        break missingId;
      }

      id = R.id.recod;
      BaseTextView recod = (BaseTextView) rootView.findViewById(id);
      if (recod == null) {
        break missingId;
      }

      id = R.id.recordBig;
      ImageView recordBig = (ImageView) rootView.findViewById(id);
      if (recordBig == null) {
        break missingId;
      }

      id = R.id.rl_no_device;
      RelativeLayout rlNoDevice = (RelativeLayout) rootView.findViewById(id);
      if (rlNoDevice == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, so it needs no id or null check. Because the cast
      // comes after the rl_no_device check, a layout missing an earlier id reports that id rather
      // than failing on this cast first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_device_menu;
      RecyclerView rvDeviceMenu = (RecyclerView) rootView.findViewById(id);
      if (rvDeviceMenu == null) {
        break missingId;
      }

      id = R.id.screenshot;
      BaseTextView screenshot = (BaseTextView) rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.screenshotBig;
      ImageView screenshotBig = (ImageView) rootView.findViewById(id);
      if (screenshotBig == null) {
        break missingId;
      }

      id = R.id.swiprefresh;
      VerticalSwipeRefreshLayout swiprefresh = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      id = R.id.tv_apply_histroy;
      TextView tvApplyHistroy = (TextView) rootView.findViewById(id);
      if (tvApplyHistroy == null) {
        break missingId;
      }

      id = R.id.tv_cloud_bangdinghoushiyong;
      TextView tvCloudBangdinghoushiyong = (TextView) rootView.findViewById(id);
      if (tvCloudBangdinghoushiyong == null) {
        break missingId;
      }

      id = R.id.tv_flow_count;
      TextView tvFlowCount = (TextView) rootView.findViewById(id);
      if (tvFlowCount == null) {
        break missingId;
      }

      id = R.id.tv_flow_text;
      TextView tvFlowText = (TextView) rootView.findViewById(id);
      if (tvFlowText == null) {
        break missingId;
      }

      id = R.id.tvMute;
      BaseTextView tvMute = (BaseTextView) rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tip;
      TextView tvNoDeviceTip = (TextView) rootView.findViewById(id);
      if (tvNoDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_offline_hint;
      TextView tvOfflineHint = (TextView) rootView.findViewById(id);
      if (tvOfflineHint == null) {
        break missingId;
      }

      id = R.id.tvPeople;
      BaseTextView tvPeople = (BaseTextView) rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tvPeoplebig;
      BaseTextView tvPeoplebig = (BaseTextView) rootView.findViewById(id);
      if (tvPeoplebig == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      BaseTextView tvRecordTime = (BaseTextView) rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusbig;
      TextView tvStatusbig = (TextView) rootView.findViewById(id);
      if (tvStatusbig == null) {
        break missingId;
      }

      id = R.id.tvStop;
      BaseTextView tvStop = (BaseTextView) rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = (BaseTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoSmall;
      // The last lookup; getting past this check means all 47 findViewById calls returned views.
      IjkVideoViewOldFullScreen videoSmall = (IjkVideoViewOldFullScreen) rootView.findViewById(id);
      if (videoSmall == null) {
        break missingId;
      }

      // rootLayout is passed twice, first for rootView_ and again for the public rootView, so both
      // fields are always the same object.
      return new FragmentSnapshotNewBinding(rootLayout, btnAddDevice, btnNewTaocan,
          clNoDevice, clVideo, cvBar, fullMute, ivExitfullscreen, ivFragmentShapshotShuaxin,
          ivFullVolume, ivFullscreen, ivFullscreenSwitchCamera, ivNoDeviceTip, ivScan,
          ivSnapshotnewBack, ivSnapshotnewXiaoxi, ivSwitchCamera, ivVolume, llChongzhizhiboshiyongNew,
          llFlow, llFullLeft, llFullRight, llVideo, llVideoSetting, llvideobottom, llvideotop,
          recod, recordBig, rlNoDevice, rootLayout, rvDeviceMenu, screenshot, screenshotBig, swiprefresh,
          tvApplyHistroy, tvCloudBangdinghoushiyong, tvFlowCount, tvFlowText, tvMute, tvNoDeviceTip,
          tvOfflineHint, tvPeople, tvPeoplebig, tvRecordTime, tvStatus, tvStatusbig, tvStop,
          tvTitle, videoSmall);
    }
    // Reached only through a break. getResourceName returns the full name, for example
    // com.prilalio.cartools:id/tv_status, and throws Resources.NotFoundException if id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If both tvStatus and tvTitle are
    // absent, the tvStatus lookup breaks first, so the message names only it. Both inflate methods
    // call bind, so this exception also comes out of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
