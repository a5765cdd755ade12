/*
 * Binds the item_snapshot_list_content layout, a ConstraintLayout root holding four ImageViews
 * (iv_image_or_video, iv_play, iv_selected, iv_thum) and one TextView, tv_time. inflate produces
 * the view tree and bind resolves all five children in a fixed order, failing at the first one
 * that is missing. Once built, the object exposes the root through getRoot and the children
 * through final fields, so later code never repeats the ID lookups.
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
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls after
 * all five lookups succeed.
 */
public final class ItemSnapshotListContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImageOrVideo;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final ImageView ivThum;

    @NonNull
    public final TextView tvTime;

    private ItemSnapshotListContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImageOrVideo,
            @NonNull ImageView ivPlay, @NonNull ImageView ivSelected, @NonNull ImageView ivThum,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivImageOrVideo = ivImageOrVideo;
        this.ivPlay = ivPlay;
        this.ivSelected = ivSelected;
        this.ivThum = ivThum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSnapshotListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSnapshotListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching lets the parent set layout parameters while attachment waits
        // for the flag below; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_snapshot_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSnapshotListContentBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run as iv_image_or_video, iv_play, iv_selected, iv_thum, tv_time, each
        // storing its ID in id first; if the first three exist and iv_thum does not, the break
        // leaves id as R.id.iv_thum and the later tv_time lookup never runs.
        missingId: {
            id = R.id.iv_image_or_video;
            ImageView ivImageOrVideo = (ImageView) rootView.findViewById(id);
            if (ivImageOrVideo == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = (ImageView) rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            // A view found under this ID must be an ImageView, or the cast throws
            // ClassCastException before the null check.
            id = R.id.iv_thum;
            ImageView ivThum = (ImageView) rootView.findViewById(id);
            if (ivThum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; any other root throws
            // ClassCastException.
            return new ItemSnapshotListContentBinding((ConstraintLayout) rootView, ivImageOrVideo, ivPlay, ivSelected,
                    ivThum, tvTime);
        }
        // Reached only by a break, and uses the last ID stored to name the missing child in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
