/*
 * Binds the views of the message-manager screen, whose root is a pull-to-refresh container, so
 * callers can reach them as typed fields. Callers get an instance from inflate or bind. Inflating
 * builds the layout and then calls bind. bind looks up every required child by ID, casts the root,
 * and passes them all to the private constructor, so a returned binding never holds a null view.
 * If any lookup fails, bind throws a NullPointerException that names the missing ID's resource.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Holds one reference per view of the layout, fixed at construction, so the same view objects stay
 * reachable for as long as the binding is kept.
 */
public final class ActivityMessageManagerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes the same object here and to refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Looked up by the ID cl_firter_group; the spelling matches the layout resource and must stay in
   * step with it.
   */
  @NonNull
  public final ConstraintLayout clFirterGroup;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivShowFilter;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Looked up in bind like the others, so the layout must contain a RecyclerView under
   * rv_vehicle_msg or bind throws.
   */
  @NonNull
  public final RecyclerView rvVehicleMsg;

  @NonNull
  public final TextView tvActivityMsg;

  @NonNull
  public final TextView tvActivityMsgCount;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterImageSnapshot;

  @NonNull
  public final TextView tvFilterJourneyFence;

  @NonNull
  public final TextView tvFilterJourneyReport;

  @NonNull
  public final TextView tvFilterShakeSnapshot;

  @NonNull
  public final TextView tvFilterVideoSnapshot;

  @NonNull
  public final TextView tvServiceMsg;

  @NonNull
  public final TextView tvServiceMsgCount;

  @NonNull
  public final TextView tvSystemMsg;

  @NonNull
  public final TextView tvSystemMsgCount;

  @NonNull
  public final TextView tvVehicleMsg;

  @NonNull
  public final TextView tvVehicleMsgCount;

  /**
   * Private, so bind is the only way in, and bind reaches this call only after every lookup
   * returned non-null.
   */
  private ActivityMessageManagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clFirterGroup, @NonNull View divide, @NonNull ImageView ivShowFilter,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvVehicleMsg,
      @NonNull TextView tvActivityMsg, @NonNull TextView tvActivityMsgCount,
      @NonNull TextView tvFilterAll, @NonNull TextView tvFilterImageSnapshot,
      @NonNull TextView tvFilterJourneyFence, @NonNull TextView tvFilterJourneyReport,
      @NonNull TextView tvFilterShakeSnapshot, @NonNull TextView tvFilterVideoSnapshot,
      @NonNull TextView tvServiceMsg, @NonNull TextView tvServiceMsgCount,
      @NonNull TextView tvSystemMsg, @NonNull TextView tvSystemMsgCount,
      @NonNull TextView tvVehicleMsg, @NonNull TextView tvVehicleMsgCount) {
    this.rootView = rootView;
    this.clFirterGroup = clFirterGroup;
    this.divide = divide;
    this.ivShowFilter = ivShowFilter;
    this.refreshLayout = refreshLayout;
    this.rvVehicleMsg = rvVehicleMsg;
    this.tvActivityMsg = tvActivityMsg;
    this.tvActivityMsgCount = tvActivityMsgCount;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterImageSnapshot = tvFilterImageSnapshot;
    this.tvFilterJourneyFence = tvFilterJourneyFence;
    this.tvFilterJourneyReport = tvFilterJourneyReport;
    this.tvFilterShakeSnapshot = tvFilterShakeSnapshot;
    this.tvFilterVideoSnapshot = tvFilterVideoSnapshot;
    this.tvServiceMsg = tvServiceMsg;
    this.tvServiceMsgCount = tvServiceMsgCount;
    this.tvSystemMsg = tvSystemMsg;
    this.tvSystemMsgCount = tvSystemMsgCount;
    this.tvVehicleMsg = tvVehicleMsg;
    this.tvVehicleMsgCount = tvVehicleMsgCount;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // left to the step below. That way the root view itself, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_message_manager, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return, falling through to the
    // throw with id still set to the failed lookup.
    missingId: {
      id = R.id.cl_firter_group;
      ConstraintLayout clFirterGroup = (ConstraintLayout) rootView.findViewById(id);
      if (clFirterGroup == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_show_filter;
      ImageView ivShowFilter = (ImageView) rootView.findViewById(id);
      if (ivShowFilter == null) {
        break missingId;
      }

      // The root doubles as the refresh layout. This cast throws ClassCastException if the root is
      // not a SwipeRefreshLayout, but only after the first three lookups have succeeded.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rv_vehicle_msg;
      RecyclerView rvVehicleMsg = (RecyclerView) rootView.findViewById(id);
      if (rvVehicleMsg == null) {
        break missingId;
      }

      id = R.id.tv_activity_msg;
      TextView tvActivityMsg = (TextView) rootView.findViewById(id);
      if (tvActivityMsg == null) {
        break missingId;
      }

      id = R.id.tv_activity_msg_count;
      TextView tvActivityMsgCount = (TextView) rootView.findViewById(id);
      if (tvActivityMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = (TextView) rootView.findViewById(id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_filter_image_snapshot;
      TextView tvFilterImageSnapshot = (TextView) rootView.findViewById(id);
      if (tvFilterImageSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_filter_journey_fence;
      TextView tvFilterJourneyFence = (TextView) rootView.findViewById(id);
      if (tvFilterJourneyFence == null) {
        break missingId;
      }

      id = R.id.tv_filter_journey_report;
      TextView tvFilterJourneyReport = (TextView) rootView.findViewById(id);
      if (tvFilterJourneyReport == null) {
        break missingId;
      }

      id = R.id.tv_filter_shake_snapshot;
      TextView tvFilterShakeSnapshot = (TextView) rootView.findViewById(id);
      if (tvFilterShakeSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_filter_video_snapshot;
      TextView tvFilterVideoSnapshot = (TextView) rootView.findViewById(id);
      if (tvFilterVideoSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_service_msg;
      TextView tvServiceMsg = (TextView) rootView.findViewById(id);
      if (tvServiceMsg == null) {
        break missingId;
      }

      id = R.id.tv_service_msg_count;
      TextView tvServiceMsgCount = (TextView) rootView.findViewById(id);
      if (tvServiceMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_system_msg;
      TextView tvSystemMsg = (TextView) rootView.findViewById(id);
      if (tvSystemMsg == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_count;
      TextView tvSystemMsgCount = (TextView) rootView.findViewById(id);
      if (tvSystemMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_msg;
      TextView tvVehicleMsg = (TextView) rootView.findViewById(id);
      if (tvVehicleMsg == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_msg_count;
      TextView tvVehicleMsgCount = (TextView) rootView.findViewById(id);
      if (tvVehicleMsgCount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above succeeded; the root is cast again here for
      // the rootView field.
      return new ActivityMessageManagerBinding((SwipeRefreshLayout) rootView, clFirterGroup, divide,
          ivShowFilter, refreshLayout, rvVehicleMsg, tvActivityMsg, tvActivityMsgCount,
          tvFilterAll, tvFilterImageSnapshot, tvFilterJourneyFence, tvFilterJourneyReport,
          tvFilterShakeSnapshot, tvFilterVideoSnapshot, tvServiceMsg, tvServiceMsgCount,
          tvSystemMsg, tvSystemMsgCount, tvVehicleMsg, tvVehicleMsgCount);
    }
    // id holds the last ID tried. For example, if cl_firter_group is found but divide is not, the
    // message names the divide resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
