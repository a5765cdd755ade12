/*
 * Binds the activity_abnormal_remind layout to typed final fields so the screen's code can reach
 * its views directly. Its LinearLayout root holds a map view, a RecyclerView, a
 * SwipeRefreshLayout, a project video view and many image and text views. inflate builds the
 * layout and hands the root to bind, and bind can also be called on a root that already exists.
 * bind looks up 35 views by ID one after another and stops at the first absent one with a
 * NullPointerException naming it, so an instance exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.ui.widget.DragView;

public final class ActivityAbnormalRemindBinding implements ViewBinding {
  /**
   * Kept only for getRoot(). Each of the other fields is found by ID under this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * The project's own widget type, so the view with this ID must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final IjkVideoViewOldFullScreens cloudVideoView;

  @NonNull
  public final ImageView ivAbnormairemindTupian;

  @NonNull
  public final ImageView ivAbnormairemindTupianXiazai;

  @NonNull
  public final ImageView ivAbnormalremindBofang;

  @NonNull
  public final ImageView ivExitfullscreen;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecords;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final ImageView ivScreenShots;

  @NonNull
  public final ImageView ivTaoabnormalremindBack;

  @NonNull
  public final ImageView ivXiazai;

  @NonNull
  public final LinearLayout llAbnormalremindBofang;

  @NonNull
  public final LinearLayout llAbnormalremindP;

  @NonNull
  public final LinearLayout llAbnormalremindRili;

  @NonNull
  public final LinearLayout llAbnormalremindShijian;

  @NonNull
  public final LinearLayout llAbnormalremindWuyichang;

  @NonNull
  public final LinearLayout llCloudRight;

  /**
   * Typed as the project's DragView despite the ll prefix, so the layout must declare that class
   * for this ID.
   */
  @NonNull
  public final DragView llCloudStorageDragview;

  /**
   * Typed as RelativeLayout, not LinearLayout. Changing the element in the layout means changing
   * this field and the matching local in bind together.
   */
  @NonNull
  public final RelativeLayout llFullLeft;

  @NonNull
  public final LinearLayout llFullRight;

  @NonNull
  public final LinearLayout llVideoTupian;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAbnormairemindTupian;

  @NonNull
  public final RelativeLayout rlBiaoti;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * bind sets no adapter or layout manager on it, so it shows nothing until the screen sets them.
   */
  @NonNull
  public final RecyclerView rvCloudStorageShijian;

  /**
   * Held only as a reference; bind does nothing to the map beyond finding it.
   */
  @NonNull
  public final TextureMapView tmvAbnormalremindMapview;

  @NonNull
  public final TextView tvAbnormalRemindBianji;

  @NonNull
  public final TextView tvAbnormalremindJiazaiwanbi;

  @NonNull
  public final TextView tvAbnormalremindShijian;

  @NonNull
  public final TextView tvAbnormalremindTime;

  /**
   * Uses the project's BaseTextView type, so the view with ID tvRecordTime must be that class or a
   * subclass.
   */
  @NonNull
  public final BaseTextView tvRecordTime;

  @NonNull
  public final TextView tvTimeShijianzhou;

  private ActivityAbnormalRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull IjkVideoViewOldFullScreens cloudVideoView,
      @NonNull ImageView ivAbnormairemindTupian, @NonNull ImageView ivAbnormairemindTupianXiazai,
      @NonNull ImageView ivAbnormalremindBofang, @NonNull ImageView ivExitfullscreen,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivRecord, @NonNull ImageView ivRecords,
      @NonNull ImageView ivScreenShot, @NonNull ImageView ivScreenShots,
      @NonNull ImageView ivTaoabnormalremindBack, @NonNull ImageView ivXiazai,
      @NonNull LinearLayout llAbnormalremindBofang, @NonNull LinearLayout llAbnormalremindP,
      @NonNull LinearLayout llAbnormalremindRili, @NonNull LinearLayout llAbnormalremindShijian,
      @NonNull LinearLayout llAbnormalremindWuyichang, @NonNull LinearLayout llCloudRight,
      @NonNull DragView llCloudStorageDragview, @NonNull RelativeLayout llFullLeft,
      @NonNull LinearLayout llFullRight, @NonNull LinearLayout llVideoTupian,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlAbnormairemindTupian,
      @NonNull RelativeLayout rlBiaoti, @NonNull RelativeLayout rlVideo,
      @NonNull RecyclerView rvCloudStorageShijian,
      @NonNull TextureMapView tmvAbnormalremindMapview,
      @NonNull TextView tvAbnormalRemindBianji, @NonNull TextView tvAbnormalremindJiazaiwanbi,
      @NonNull TextView tvAbnormalremindShijian, @NonNull TextView tvAbnormalremindTime,
      @NonNull BaseTextView tvRecordTime, @NonNull TextView tvTimeShijianzhou) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.cloudVideoView = cloudVideoView;
    this.ivAbnormairemindTupian = ivAbnormairemindTupian;
    this.ivAbnormairemindTupianXiazai = ivAbnormairemindTupianXiazai;
    this.ivAbnormalremindBofang = ivAbnormalremindBofang;
    this.ivExitfullscreen = ivExitfullscreen;
    this.ivFullscreen = ivFullscreen;
    this.ivRecord = ivRecord;
    this.ivRecords = ivRecords;
    this.ivScreenShot = ivScreenShot;
    this.ivScreenShots = ivScreenShots;
    this.ivTaoabnormalremindBack = ivTaoabnormalremindBack;
    this.ivXiazai = ivXiazai;
    this.llAbnormalremindBofang = llAbnormalremindBofang;
    this.llAbnormalremindP = llAbnormalremindP;
    this.llAbnormalremindRili = llAbnormalremindRili;
    this.llAbnormalremindShijian = llAbnormalremindShijian;
    this.llAbnormalremindWuyichang = llAbnormalremindWuyichang;
    this.llCloudRight = llCloudRight;
    this.llCloudStorageDragview = llCloudStorageDragview;
    this.llFullLeft = llFullLeft;
    this.llFullRight = llFullRight;
    this.llVideoTupian = llVideoTupian;
    this.refreshLayout = refreshLayout;
    this.rlAbnormairemindTupian = rlAbnormairemindTupian;
    this.rlBiaoti = rlBiaoti;
    this.rlVideo = rlVideo;
    this.rvCloudStorageShijian = rvCloudStorageShijian;
    this.tmvAbnormalremindMapview = tmvAbnormalremindMapview;
    this.tvAbnormalRemindBianji = tvAbnormalRemindBianji;
    this.tvAbnormalremindJiazaiwanbi = tvAbnormalremindJiazaiwanbi;
    this.tvAbnormalremindShijian = tvAbnormalremindShijian;
    this.tvAbnormalremindTime = tvAbnormalremindTime;
    this.tvRecordTime = tvRecordTime;
    this.tvTimeShijianzhou = tvTimeShijianzhou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbnormalRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbnormalRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching happens below through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_abnormal_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an ID is missing, a root already added to parent above stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow this fixed sequence. The first absent ID in it is the one reported, and
    // the lookups after it are not run.
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.cloud_video_view;
      IjkVideoViewOldFullScreens cloudVideoView = rootView.findViewById(id);
      if (cloudVideoView == null) {
        break missingId;
      }

      id = R.id.iv_abnormairemind_tupian;
      ImageView ivAbnormairemindTupian = rootView.findViewById(id);
      if (ivAbnormairemindTupian == null) {
        break missingId;
      }

      id = R.id.iv_abnormairemind_tupian_xiazai;
      ImageView ivAbnormairemindTupianXiazai = rootView.findViewById(id);
      if (ivAbnormairemindTupianXiazai == null) {
        break missingId;
      }

      id = R.id.iv_abnormalremind_bofang;
      ImageView ivAbnormalremindBofang = rootView.findViewById(id);
      if (ivAbnormalremindBofang == null) {
        break missingId;
      }

      // This ID, along with llFullLeft, llFullRight, rlVideo and tvRecordTime, uses camelCase in
      // the layout while the rest use underscores. Renaming any of them in the layout means
      // renaming the constant here.
      id = R.id.ivExitfullscreen;
      ImageView ivExitfullscreen = rootView.findViewById(id);
      if (ivExitfullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_records;
      ImageView ivRecords = rootView.findViewById(id);
      if (ivRecords == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot;
      ImageView ivScreenShot = rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.iv_screen_shots;
      ImageView ivScreenShots = rootView.findViewById(id);
      if (ivScreenShots == null) {
        break missingId;
      }

      id = R.id.iv_taoabnormalremind_back;
      ImageView ivTaoabnormalremindBack = rootView.findViewById(id);
      if (ivTaoabnormalremindBack == null) {
        break missingId;
      }

      id = R.id.iv_xiazai;
      ImageView ivXiazai = rootView.findViewById(id);
      if (ivXiazai == null) {
        break missingId;
      }

      id = R.id.ll_abnormalremind_bofang;
      LinearLayout llAbnormalremindBofang = rootView.findViewById(id);
      if (llAbnormalremindBofang == null) {
        break missingId;
      }

      id = R.id.ll_abnormalremind_p;
      LinearLayout llAbnormalremindP = rootView.findViewById(id);
      if (llAbnormalremindP == null) {
        break missingId;
      }

      id = R.id.ll_abnormalremind_rili;
      LinearLayout llAbnormalremindRili = rootView.findViewById(id);
      if (llAbnormalremindRili == null) {
        break missingId;
      }

      id = R.id.ll_abnormalremind_shijian;
      LinearLayout llAbnormalremindShijian = rootView.findViewById(id);
      if (llAbnormalremindShijian == null) {
        break missingId;
      }

      id = R.id.ll_abnormalremind_wuyichang;
      LinearLayout llAbnormalremindWuyichang = rootView.findViewById(id);
      if (llAbnormalremindWuyichang == null) {
        break missingId;
      }

      id = R.id.ll_cloud_right;
      LinearLayout llCloudRight = rootView.findViewById(id);
      if (llCloudRight == null) {
        break missingId;
      }

      // Looked up as DragView. A view of another class with this ID throws ClassCastException at
      // this assignment rather than producing the missing-ID message.
      id = R.id.ll_cloud_storage_dragview;
      DragView llCloudStorageDragview = rootView.findViewById(id);
      if (llCloudStorageDragview == null) {
        break missingId;
      }

      id = R.id.llFullLeft;
      RelativeLayout llFullLeft = rootView.findViewById(id);
      if (llFullLeft == null) {
        break missingId;
      }

      id = R.id.llFullRight;
      LinearLayout llFullRight = rootView.findViewById(id);
      if (llFullRight == null) {
        break missingId;
      }

      id = R.id.ll_video_tupian;
      LinearLayout llVideoTupian = rootView.findViewById(id);
      if (llVideoTupian == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_abnormairemind_tupian;
      RelativeLayout rlAbnormairemindTupian = rootView.findViewById(id);
      if (rlAbnormairemindTupian == null) {
        break missingId;
      }

      id = R.id.rl_biaoti;
      RelativeLayout rlBiaoti = rootView.findViewById(id);
      if (rlBiaoti == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rv_cloud_storage_shijian;
      RecyclerView rvCloudStorageShijian = rootView.findViewById(id);
      if (rvCloudStorageShijian == null) {
        break missingId;
      }

      // As with the other fields, this lookup only checks that the view is present and of the
      // right type; nothing on the map is configured here.
      id = R.id.tmv_abnormalremind_mapview;
      TextureMapView tmvAbnormalremindMapview = rootView.findViewById(id);
      if (tmvAbnormalremindMapview == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_remind_bianji;
      TextView tvAbnormalRemindBianji = rootView.findViewById(id);
      if (tvAbnormalRemindBianji == null) {
        break missingId;
      }

      id = R.id.tv_abnormalremind_jiazaiwanbi;
      TextView tvAbnormalremindJiazaiwanbi = rootView.findViewById(id);
      if (tvAbnormalremindJiazaiwanbi == null) {
        break missingId;
      }

      id = R.id.tv_abnormalremind_shijian;
      TextView tvAbnormalremindShijian = rootView.findViewById(id);
      if (tvAbnormalremindShijian == null) {
        break missingId;
      }

      id = R.id.tv_abnormalremind_time;
      TextView tvAbnormalremindTime = rootView.findViewById(id);
      if (tvAbnormalremindTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      BaseTextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_time_shijianzhou;
      TextView tvTimeShijianzhou = rootView.findViewById(id);
      if (tvTimeShijianzhou == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 35 lookups succeed. A wrong root type
      // therefore shows up here as a ClassCastException, not as a missing ID.
      return new ActivityAbnormalRemindBinding((LinearLayout) rootView, clVideo, cloudVideoView,
          ivAbnormairemindTupian, ivAbnormairemindTupianXiazai, ivAbnormalremindBofang,
          ivExitfullscreen, ivFullscreen, ivRecord, ivRecords, ivScreenShot, ivScreenShots,
          ivTaoabnormalremindBack, ivXiazai, llAbnormalremindBofang, llAbnormalremindP,
          llAbnormalremindRili, llAbnormalremindShijian, llAbnormalremindWuyichang, llCloudRight,
          llCloudStorageDragview, llFullLeft, llFullRight, llVideoTupian, refreshLayout,
          rlAbnormairemindTupian, rlBiaoti, rlVideo, rvCloudStorageShijian, tmvAbnormalremindMapview,
          tvAbnormalRemindBianji, tvAbnormalremindJiazaiwanbi, tvAbnormalremindShijian,
          tvAbnormalremindTime, tvRecordTime, tvTimeShijianzhou);
    }
    // Example: a layout without iv_xiazai passes the first 12 lookups and breaks with id set to
    // R.id.iv_xiazai. The thrown message is the fixed prefix followed by that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
