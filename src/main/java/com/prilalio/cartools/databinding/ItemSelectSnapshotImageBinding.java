/*
 * Binds the item_select_snapshot_image layout, a ConstraintLayout root holding two ImageViews,
 * iv_check and iv_image, and a TextView, tv_create_time. inflate builds the view tree and hands it
 * to bind, which looks the three children up in a fixed order and stops at the first one it cannot
 * find. The resulting object keeps the root and children together so one lookup serves every later
 * access.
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

public final class ItemSelectSnapshotImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvCreateTime;

    private ItemSelectSnapshotImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivImage, @NonNull TextView tvCreateTime) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivImage = ivImage;
        this.tvCreateTime = tvCreateTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSnapshotImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSnapshotImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so its layout parameters come from parent; addView below
        // attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_snapshot_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSnapshotImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_check, iv_image, tv_create_time, and each sets id first; if
        // iv_check and iv_image exist but tv_create_time does not, the break leaves id as
        // R.id.tv_create_time.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = (ImageView) rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            // The cast throws ClassCastException if the view with this ID is not a TextView,
            // before any null check.
            TextView tvCreateTime = (TextView) rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemSelectSnapshotImageBinding((ConstraintLayout) rootView, ivCheck, ivImage, tvCreateTime);
        }
        // Converts the remembered ID to its resource name so the thrown message identifies the
        // exact child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
