/*
 * Binds the remote-playback screen of a device: a VerticalSwipeRefreshLayout root holding the
 * video player, timeline views, an event list, recording and capture controls, and three status
 * panels for no data, offline and sleep. inflate produces the view tree and passes it to bind,
 * which finds each child by id in a fixed order and returns a binding only once every one is
 * present. The three status panels are not kept as plain views; each found view is handed to its
 * own layout binding, so callers reach their children through nested bindings. The refresh layout
 * field is not looked up at all but is the root itself.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;
import com.prilalio.cartools.media.widget.media.TimeLineVideoView;
import com.prilalio.cartools.ui.widget.TimeLineView;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

/**
 * A view binding for the <code>fragment_device_remote_playback.xml</code> layout file.
 */
public final class FragmentDeviceRemotePlaybackBinding implements ViewBinding {
  /**
   * The same object as refreshLayout, since bind casts the one root view for both.
   */
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final Button btnSaveToCloud;

  /**
   * Holds the nested binding built from the cl_nodata view, not the view itself; clOffLine and
   * clSleep follow the same pattern.
   */
  @NonNull
  public final LayoutDeviceRemotePlaybackStatusNodataBinding clNodata;

  @NonNull
  public final LayoutDeviceRemotePlaybackStatusOfflineBinding clOffLine;

  @NonNull
  public final LayoutDeviceRemotePlaybackStatusSleepBinding clSleep;

  /**
   * Unlike the three status panels, this ConstraintLayout is kept as a plain view with no nested
   * binding.
   */
  @NonNull
  public final ConstraintLayout clTimelineView;

  @NonNull
  public final ImageView ivExitFullScreen;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScreenShot;

  /**
   * Never searched for by id; it is the root view cast to this type, so it cannot be missing once
   * the cast succeeds.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEventList;

  @NonNull
  public final TimeLineVideoView timelineVideoview;

  @NonNull
  public final TimeLineView timelineView;

  @NonNull
  public final BaseTextView tvRecordTime;

  @NonNull
  public final IjkVideoViewRemotePlay videoView;

  private FragmentDeviceRemotePlaybackBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull Button btnSaveToCloud, @NonNull LayoutDeviceRemotePlaybackStatusNodataBinding clNodata,
      @NonNull LayoutDeviceRemotePlaybackStatusOfflineBinding clOffLine,
      @NonNull LayoutDeviceRemotePlaybackStatusSleepBinding clSleep,
      @NonNull ConstraintLayout clTimelineView, @NonNull ImageView ivExitFullScreen,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivLock, @NonNull ImageView ivRecord,
      @NonNull ImageView ivScreenShot, @NonNull VerticalSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvEventList, @NonNull TimeLineVideoView timelineVideoview,
      @NonNull TimeLineView timelineView, @NonNull BaseTextView tvRecordTime,
      @NonNull IjkVideoViewRemotePlay videoView) {
    this.rootView = rootView;
    this.btnSaveToCloud = btnSaveToCloud;
    this.clNodata = clNodata;
    this.clOffLine = clOffLine;
    this.clSleep = clSleep;
    this.clTimelineView = clTimelineView;
    this.ivExitFullScreen = ivExitFullScreen;
    this.ivFullscreen = ivFullscreen;
    this.ivLock = ivLock;
    this.ivRecord = ivRecord;
    this.ivScreenShot = ivScreenShot;
    this.refreshLayout = refreshLayout;
    this.rvEventList = rvEventList;
    this.timelineVideoview = timelineVideoview;
    this.timelineView = timelineView;
    this.tvRecordTime = tvRecordTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachToParent is applied only through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_device_remote_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceRemotePlaybackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_save_to_cloud;
      Button btnSaveToCloud = rootView.findViewById(id);
      if (btnSaveToCloud == null) {
        break missingId;
      }

      id = R.id.cl_nodata;
      // Looked up as a plain View, since its own children are bound by the nested binding created
      // next.
      View clNodata = rootView.findViewById(id);
      if (clNodata == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception thrown by this nested bind propagates
      // before cl_off_line and later ids are checked.
      LayoutDeviceRemotePlaybackStatusNodataBinding binding_clNodata = LayoutDeviceRemotePlaybackStatusNodataBinding.bind(clNodata);

      id = R.id.cl_off_line;
      View clOffLine = rootView.findViewById(id);
      if (clOffLine == null) {
        break missingId;
      }
      LayoutDeviceRemotePlaybackStatusOfflineBinding binding_clOffLine = LayoutDeviceRemotePlaybackStatusOfflineBinding.bind(clOffLine);

      id = R.id.cl_sleep;
      View clSleep = rootView.findViewById(id);
      if (clSleep == null) {
        break missingId;
      }
      LayoutDeviceRemotePlaybackStatusSleepBinding binding_clSleep = LayoutDeviceRemotePlaybackStatusSleepBinding.bind(clSleep);

      id = R.id.cl_timeline_view;
      ConstraintLayout clTimelineView = rootView.findViewById(id);
      if (clTimelineView == null) {
        break missingId;
      }

      id = R.id.iv_exit_full_screen;
      ImageView ivExitFullScreen = rootView.findViewById(id);
      if (ivExitFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot;
      ImageView ivScreenShot = rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      // No lookup or null check: the root is reused, cast to the refresh layout type, and a root
      // of another type fails here with ClassCastException before rv_event_list is searched.
      VerticalSwipeRefreshLayout refreshLayout = (VerticalSwipeRefreshLayout) rootView;

      id = R.id.rv_event_list;
      RecyclerView rvEventList = rootView.findViewById(id);
      if (rvEventList == null) {
        break missingId;
      }

      id = R.id.timeline_videoview;
      TimeLineVideoView timelineVideoview = rootView.findViewById(id);
      if (timelineVideoview == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TimeLineView timelineView = rootView.findViewById(id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      BaseTextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The last lookup; only after it succeeds is the binding constructed.
      id = R.id.video_view;
      IjkVideoViewRemotePlay videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Every lookup succeeded, and this root cast repeats the one made for refreshLayout, so it
      // cannot fail at this point.
      return new FragmentDeviceRemotePlaybackBinding((VerticalSwipeRefreshLayout) rootView,
          btnSaveToCloud, binding_clNodata, binding_clOffLine, binding_clSleep, clTimelineView,
          ivExitFullScreen, ivFullscreen, ivLock, ivRecord, ivScreenShot, refreshLayout,
          rvEventList, timelineVideoview, timelineView, tvRecordTime, videoView);
    }
    // id holds the one lookup that failed; for example, if every id before rv_event_list was
    // found, id is R.id.rv_event_list here and getResourceName gives its qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
