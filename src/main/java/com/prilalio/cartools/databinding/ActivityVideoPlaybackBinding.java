/*
 * Holds typed references to the fourteen views of the activity_video_playback layout, along with
 * its FrameLayout root. Either inflate overload inflates the layout and hands the new tree to
 * bind. bind looks up each required view by id and throws at the first one it cannot find;
 * otherwise it calls the private constructor. Because bind is the only caller of that constructor,
 * every public field of a returned binding points at a view found in that tree. getRoot gives the
 * top view, ready to be set as content.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.VerticalSwipeRefreshLayout;

public final class ActivityVideoPlaybackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete FrameLayout type rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoviewFullScreenLayout;

  @NonNull
  public final ImageView ivVideoPlaybackBack;

  @NonNull
  public final LinearLayout llVideoPlaybackChenei;

  @NonNull
  public final LinearLayout llVideoPlaybackCheqian;

  @NonNull
  public final LinearLayout llVideoPlaybackTab;

  @NonNull
  public final LinearLayout llVideoPlaybackWenjian;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvVideoPlaybackChenei;

  @NonNull
  public final TextView tvVideoPlaybackCheneiXian;

  @NonNull
  public final TextView tvVideoPlaybackCheqian;

  @NonNull
  public final TextView tvVideoPlaybackCheqianXian;

  @NonNull
  public final TextView tvVideoPlaybackLock;

  @NonNull
  public final TextView tvVideoPlaybackOrdinary;

  /**
   * Stores the references without checking them. Being private, it is reached only from bind,
   * which has already rejected a null for every argument.
   */
  private ActivityVideoPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoviewFullScreenLayout, @NonNull ImageView ivVideoPlaybackBack,
      @NonNull LinearLayout llVideoPlaybackChenei, @NonNull LinearLayout llVideoPlaybackCheqian,
      @NonNull LinearLayout llVideoPlaybackTab, @NonNull LinearLayout llVideoPlaybackWenjian,
      @NonNull RecyclerView recyclerView, @NonNull VerticalSwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvVideoPlaybackChenei, @NonNull TextView tvVideoPlaybackCheneiXian,
      @NonNull TextView tvVideoPlaybackCheqian, @NonNull TextView tvVideoPlaybackCheqianXian,
      @NonNull TextView tvVideoPlaybackLock, @NonNull TextView tvVideoPlaybackOrdinary) {
    this.rootView = rootView;
    this.flVideoviewFullScreenLayout = flVideoviewFullScreenLayout;
    this.ivVideoPlaybackBack = ivVideoPlaybackBack;
    this.llVideoPlaybackChenei = llVideoPlaybackChenei;
    this.llVideoPlaybackCheqian = llVideoPlaybackCheqian;
    this.llVideoPlaybackTab = llVideoPlaybackTab;
    this.llVideoPlaybackWenjian = llVideoPlaybackWenjian;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvVideoPlaybackChenei = tvVideoPlaybackChenei;
    this.tvVideoPlaybackCheneiXian = tvVideoPlaybackCheneiXian;
    this.tvVideoPlaybackCheqian = tvVideoPlaybackCheqian;
    this.tvVideoPlaybackCheqianXian = tvVideoPlaybackCheqianXian;
    this.tvVideoPlaybackLock = tvVideoPlaybackLock;
    this.tvVideoPlaybackOrdinary = tvVideoPlaybackOrdinary;
  }

  /**
   * Returns the same root object that bind received, so adding it to a window or parent shows
   * every view referenced by the fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout_ attributes on the layout's root element are therefore not
   * turned into layout params, and whoever attaches the view must supply them.
   */
  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate with attach set to true returns the
    // parent instead of the layout's own root. Adding root by hand keeps it pointing at the
    // inflated FrameLayout that bind needs. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top-level FrameLayout, or the cast at construction throws
   * ClassCastException. findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ActivityVideoPlaybackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each lookup breaks out at the first null. The block ends in a return, so the code after it
    // runs only when a view is missing.
    missingId: {
      id = R.id.fl_videoview_full_screen_layout;
      // The assignment fixes the type findViewById returns. A view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      FrameLayout flVideoviewFullScreenLayout = rootView.findViewById(id);
      if (flVideoviewFullScreenLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_playback_back;
      ImageView ivVideoPlaybackBack = rootView.findViewById(id);
      if (ivVideoPlaybackBack == null) {
        break missingId;
      }

      id = R.id.ll_video_playback_chenei;
      LinearLayout llVideoPlaybackChenei = rootView.findViewById(id);
      if (llVideoPlaybackChenei == null) {
        break missingId;
      }

      id = R.id.ll_video_playback_cheqian;
      LinearLayout llVideoPlaybackCheqian = rootView.findViewById(id);
      if (llVideoPlaybackCheqian == null) {
        break missingId;
      }

      id = R.id.ll_video_playback_tab;
      LinearLayout llVideoPlaybackTab = rootView.findViewById(id);
      if (llVideoPlaybackTab == null) {
        break missingId;
      }

      id = R.id.ll_video_playback_wenjian;
      LinearLayout llVideoPlaybackWenjian = rootView.findViewById(id);
      if (llVideoPlaybackWenjian == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      VerticalSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_chenei;
      TextView tvVideoPlaybackChenei = rootView.findViewById(id);
      if (tvVideoPlaybackChenei == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_chenei_xian;
      TextView tvVideoPlaybackCheneiXian = rootView.findViewById(id);
      if (tvVideoPlaybackCheneiXian == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_cheqian;
      TextView tvVideoPlaybackCheqian = rootView.findViewById(id);
      if (tvVideoPlaybackCheqian == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_cheqian_xian;
      TextView tvVideoPlaybackCheqianXian = rootView.findViewById(id);
      if (tvVideoPlaybackCheqianXian == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_lock;
      TextView tvVideoPlaybackLock = rootView.findViewById(id);
      if (tvVideoPlaybackLock == null) {
        break missingId;
      }

      id = R.id.tv_video_playback_ordinary;
      TextView tvVideoPlaybackOrdinary = rootView.findViewById(id);
      if (tvVideoPlaybackOrdinary == null) {
        break missingId;
      }

      return new ActivityVideoPlaybackBinding((FrameLayout) rootView, flVideoviewFullScreenLayout,
          ivVideoPlaybackBack, llVideoPlaybackChenei, llVideoPlaybackCheqian, llVideoPlaybackTab,
          llVideoPlaybackWenjian, recyclerView, swipeRefresh, tvVideoPlaybackChenei,
          tvVideoPlaybackCheneiXian, tvVideoPlaybackCheqian, tvVideoPlaybackCheqianXian,
          tvVideoPlaybackLock, tvVideoPlaybackOrdinary);
    }
    // Example: if the first five views are found but ll_video_playback_wenjian is absent, id still
    // equals R.id.ll_video_playback_wenjian. The message then ends with a name of the form
    // package:id/ll_video_playback_wenjian.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than later, through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
