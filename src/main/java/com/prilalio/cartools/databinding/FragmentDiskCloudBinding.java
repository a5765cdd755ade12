/*
 * Holds typed references to the views of the fragment_disk_cloud layout so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind, which looks up each required ID in turn and passes the found views to the private
 * constructor. The first ID that is not found stops the lookup, and bind then throws a
 * NullPointerException carrying that ID's resource name. The root itself must be a
 * ConstraintLayout, since bind casts it without a check, and getRoot returns that same root.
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
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.ui.widget.DZStickyNavLayouts;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * views found when it was created, even if the hierarchy changes later.
 */
public final class FragmentDiskCloudBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout. Callers reach it through getRoot, which
     * satisfies the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVideo;

    /**
     * Two separate player classes are bound, here and on the next field. Each has its own ID, so
     * both IDs must exist in the layout for bind to succeed.
     */
    @NonNull
    public final IjkVideoViewOldFullScreens cloudVideoView;

    @NonNull
    public final IjkVideoViewOldFullScreensHouLu cloudVideoViewHoulu;

    @NonNull
    public final DZStickyNavLayouts headHomeLayout;

    /**
     * Declared as a TextView, not an ImageView, so only text methods are available on it. The
     * layout must declare a TextView or a subclass at this ID.
     */
    @NonNull
    public final TextView ivBeishu;

    @NonNull
    public final ImageView ivCalendar;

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
    public final ImageView ivShuangluyincang;

    @NonNull
    public final ImageView ivTaocan;

    @NonNull
    public final ImageView ivYindao;

    @NonNull
    public final LinearLayout llCloudBangdinghoushiyong;

    @NonNull
    public final LinearLayout llCloudDisk;

    @NonNull
    public final LinearLayout llCloudRight;

    @NonNull
    public final LinearLayout llCloudShijian;

    /**
     * This field and llVideo are RelativeLayouts, while the other ll fields are LinearLayouts.
     * Code that sets layout params on their children must use the matching LayoutParams class.
     */
    @NonNull
    public final RelativeLayout llFullLeft;

    @NonNull
    public final LinearLayout llFullRight;

    @NonNull
    public final LinearLayout llShijianzhou;

    @NonNull
    public final RelativeLayout llVideo;

    /**
     * Nothing here configures the map view; bind only finds and stores it.
     */
    @NonNull
    public final TextureMapView mapview;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlTops;

    @NonNull
    public final RecyclerView rvCloudShijianzhou;

    @NonNull
    public final TextView tvCloudBangdinghoushiyong;

    @NonNull
    public final TextView tvCloudHms;

    @NonNull
    public final TextView tvCloudKaitongfuwu;

    @NonNull
    public final TextView tvCloudYmd;

    /**
     * Typed as the project's BaseTextView. A plain TextView at this ID would fail the assignment
     * in bind with a ClassCastException.
     */
    @NonNull
    public final BaseTextView tvRecordTime;

    @NonNull
    public final TextView tvTimeShijianzhou;

    /**
     * Private so that instances come only from bind, after every view has been found non-null. The
     * argument order matches both the field order and the call at the end of bind.
     */
    private FragmentDiskCloudBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVideo,
            @NonNull IjkVideoViewOldFullScreens cloudVideoView,
            @NonNull IjkVideoViewOldFullScreensHouLu cloudVideoViewHoulu,
            @NonNull DZStickyNavLayouts headHomeLayout, @NonNull TextView ivBeishu, @NonNull ImageView ivCalendar,
            @NonNull ImageView ivExitfullscreen, @NonNull ImageView ivFullscreen, @NonNull ImageView ivRecord,
            @NonNull ImageView ivRecords, @NonNull ImageView ivScreenShot, @NonNull ImageView ivScreenShots,
            @NonNull ImageView ivShuangluyincang, @NonNull ImageView ivTaocan, @NonNull ImageView ivYindao,
            @NonNull LinearLayout llCloudBangdinghoushiyong, @NonNull LinearLayout llCloudDisk,
            @NonNull LinearLayout llCloudRight, @NonNull LinearLayout llCloudShijian,
            @NonNull RelativeLayout llFullLeft, @NonNull LinearLayout llFullRight, @NonNull LinearLayout llShijianzhou,
            @NonNull RelativeLayout llVideo, @NonNull TextureMapView mapview, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlTops, @NonNull RecyclerView rvCloudShijianzhou,
            @NonNull TextView tvCloudBangdinghoushiyong, @NonNull TextView tvCloudHms,
            @NonNull TextView tvCloudKaitongfuwu, @NonNull TextView tvCloudYmd, @NonNull BaseTextView tvRecordTime,
            @NonNull TextView tvTimeShijianzhou) {
        this.rootView = rootView;
        this.clVideo = clVideo;
        this.cloudVideoView = cloudVideoView;
        this.cloudVideoViewHoulu = cloudVideoViewHoulu;
        this.headHomeLayout = headHomeLayout;
        this.ivBeishu = ivBeishu;
        this.ivCalendar = ivCalendar;
        this.ivExitfullscreen = ivExitfullscreen;
        this.ivFullscreen = ivFullscreen;
        this.ivRecord = ivRecord;
        this.ivRecords = ivRecords;
        this.ivScreenShot = ivScreenShot;
        this.ivScreenShots = ivScreenShots;
        this.ivShuangluyincang = ivShuangluyincang;
        this.ivTaocan = ivTaocan;
        this.ivYindao = ivYindao;
        this.llCloudBangdinghoushiyong = llCloudBangdinghoushiyong;
        this.llCloudDisk = llCloudDisk;
        this.llCloudRight = llCloudRight;
        this.llCloudShijian = llCloudShijian;
        this.llFullLeft = llFullLeft;
        this.llFullRight = llFullRight;
        this.llShijianzhou = llShijianzhou;
        this.llVideo = llVideo;
        this.mapview = mapview;
        this.rlTop = rlTop;
        this.rlTops = rlTops;
        this.rvCloudShijianzhou = rvCloudShijianzhou;
        this.tvCloudBangdinghoushiyong = tvCloudBangdinghoushiyong;
        this.tvCloudHms = tvCloudHms;
        this.tvCloudKaitongfuwu = tvCloudKaitongfuwu;
        this.tvCloudYmd = tvCloudYmd;
        this.tvRecordTime = tvRecordTime;
        this.tvTimeShijianzhou = tvTimeShijianzhou;
    }

    /**
     * Returns the view given to bind, which is the inflated layout root when the binding was
     * created through inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes are dropped. A container that
     * later adds the root falls back to its own default LayoutParams.
     */
    @NonNull
    public static FragmentDiskCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use this overload when a container is known, so that the root's layout_* attributes are
     * turned into LayoutParams for that container.
     */
    @NonNull
    public static FragmentDiskCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_disk_cloud, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null whenever
        // attachToParent is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing view still throws even
        // after the root has been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and stops at the first one not
     * found. findViewById checks rootView itself and all its descendants, so nesting depth does
     * not matter.
     */
    @NonNull
    public static FragmentDiskCloudBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the error message below reports.
        int id;
        // Each break leaves this block and falls through to the throw. Only a run where every
        // lookup succeeds reaches the return inside the block.
        missingId: {
            id = R.id.cl_video;
            // findViewById is generic, so the assigned type acts as an unchecked cast. A view of
            // the wrong class at this ID throws a ClassCastException here instead of the
            // missing-ID exception.
            ConstraintLayout clVideo = rootView.findViewById(id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.cloud_video_view;
            IjkVideoViewOldFullScreens cloudVideoView = rootView.findViewById(id);
            if (cloudVideoView == null) {
                break missingId;
            }

            id = R.id.cloud_video_view_houlu;
            IjkVideoViewOldFullScreensHouLu cloudVideoViewHoulu = rootView.findViewById(id);
            if (cloudVideoViewHoulu == null) {
                break missingId;
            }

            id = R.id.head_home_layout;
            DZStickyNavLayouts headHomeLayout = rootView.findViewById(id);
            if (headHomeLayout == null) {
                break missingId;
            }

            id = R.id.iv_beishu;
            TextView ivBeishu = rootView.findViewById(id);
            if (ivBeishu == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            ImageView ivCalendar = rootView.findViewById(id);
            if (ivCalendar == null) {
                break missingId;
            }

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

            // Example: if the layout lacks iv_record, the eight lookups above succeed and id is
            // left as R.id.iv_record. The break then skips every later lookup, and the message
            // names id/iv_record.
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

            id = R.id.iv_shuangluyincang;
            ImageView ivShuangluyincang = rootView.findViewById(id);
            if (ivShuangluyincang == null) {
                break missingId;
            }

            id = R.id.iv_taocan;
            ImageView ivTaocan = rootView.findViewById(id);
            if (ivTaocan == null) {
                break missingId;
            }

            id = R.id.iv_yindao;
            ImageView ivYindao = rootView.findViewById(id);
            if (ivYindao == null) {
                break missingId;
            }

            id = R.id.ll_cloud_bangdinghoushiyong;
            LinearLayout llCloudBangdinghoushiyong = rootView.findViewById(id);
            if (llCloudBangdinghoushiyong == null) {
                break missingId;
            }

            id = R.id.ll_cloud_disk;
            LinearLayout llCloudDisk = rootView.findViewById(id);
            if (llCloudDisk == null) {
                break missingId;
            }

            id = R.id.ll_cloud_right;
            LinearLayout llCloudRight = rootView.findViewById(id);
            if (llCloudRight == null) {
                break missingId;
            }

            id = R.id.ll_cloud_shijian;
            LinearLayout llCloudShijian = rootView.findViewById(id);
            if (llCloudShijian == null) {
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

            id = R.id.ll_shijianzhou;
            LinearLayout llShijianzhou = rootView.findViewById(id);
            if (llShijianzhou == null) {
                break missingId;
            }

            id = R.id.llVideo;
            RelativeLayout llVideo = rootView.findViewById(id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.mapview;
            TextureMapView mapview = rootView.findViewById(id);
            if (mapview == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rl_tops;
            RelativeLayout rlTops = rootView.findViewById(id);
            if (rlTops == null) {
                break missingId;
            }

            id = R.id.rv_cloud_shijianzhou;
            RecyclerView rvCloudShijianzhou = rootView.findViewById(id);
            if (rvCloudShijianzhou == null) {
                break missingId;
            }

            id = R.id.tv_cloud_bangdinghoushiyong;
            TextView tvCloudBangdinghoushiyong = rootView.findViewById(id);
            if (tvCloudBangdinghoushiyong == null) {
                break missingId;
            }

            id = R.id.tv_cloud_hms;
            TextView tvCloudHms = rootView.findViewById(id);
            if (tvCloudHms == null) {
                break missingId;
            }

            id = R.id.tv_cloud_kaitongfuwu;
            TextView tvCloudKaitongfuwu = rootView.findViewById(id);
            if (tvCloudKaitongfuwu == null) {
                break missingId;
            }

            id = R.id.tv_cloud_ymd;
            TextView tvCloudYmd = rootView.findViewById(id);
            if (tvCloudYmd == null) {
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

            // rootView is cast only now, after all the lookups. A layout whose root is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new FragmentDiskCloudBinding((ConstraintLayout) rootView, clVideo, cloudVideoView,
                    cloudVideoViewHoulu, headHomeLayout, ivBeishu, ivCalendar, ivExitfullscreen, ivFullscreen,
                    ivRecord, ivRecords, ivScreenShot, ivScreenShots, ivShuangluyincang, ivTaocan, ivYindao,
                    llCloudBangdinghoushiyong, llCloudDisk, llCloudRight, llCloudShijian, llFullLeft, llFullRight,
                    llShijianzhou, llVideo, mapview, rlTop, rlTops, rvCloudShijianzhou, tvCloudBangdinghoushiyong,
                    tvCloudHms, tvCloudKaitongfuwu, tvCloudYmd, tvRecordTime, tvTimeShijianzhou);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry.
        // For example, the name ends in id/cl_video when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, because the lookups stop there. Fixing it may
        // expose the next missing ID on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
