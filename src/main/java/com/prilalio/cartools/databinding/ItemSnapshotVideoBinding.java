/*
 * Binds the item_snapshot_video layout, a LinearLayout root holding fourteen named children
 * arranged in Left and Right pairs: icon, image, play and select ImageViews, a RelativeLayout
 * each, and two TextViews each. inflate builds the tree and bind looks up every child in a fixed
 * order, stopping at the first one it cannot find and throwing with that ID's resource name. The
 * private constructor runs only after all fourteen lookups succeed, so a built instance has every
 * field set. Code that fills one side of the row uses the Left fields and the other side uses the
 * Right fields, and each pair has the same types.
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
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

/**
 * The fields come in mirrored pairs with matching types, so any layout change to one side needs
 * the same ID and type on the other side to keep bind passing.
 */
public final class ItemSnapshotVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIconLeft;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivPlayLeft;

    @NonNull
    public final ImageView ivPlayRight;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivSelectLeft;

    @NonNull
    public final ImageView ivSelectRight;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvVideoLeft;

    @NonNull
    public final TextView tvVideoRight;

    /**
     * Arguments follow the same order as the lookups in bind, ImageViews first, then
     * RelativeLayouts, then TextViews; swapping two of the same type would compile but wire the
     * wrong views.
     */
    private ItemSnapshotVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconLeft,
            @NonNull ImageView ivIconRight, @NonNull ImageView ivLeft, @NonNull ImageView ivPlayLeft,
            @NonNull ImageView ivPlayRight, @NonNull ImageView ivRight, @NonNull ImageView ivSelectLeft,
            @NonNull ImageView ivSelectRight, @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight,
            @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvVideoLeft,
            @NonNull TextView tvVideoRight) {
        this.rootView = rootView;
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.ivLeft = ivLeft;
        this.ivPlayLeft = ivPlayLeft;
        this.ivPlayRight = ivPlayRight;
        this.ivRight = ivRight;
        this.ivSelectLeft = ivSelectLeft;
        this.ivSelectRight = ivSelectRight;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvVideoLeft = tvVideoLeft;
        this.tvVideoRight = tvVideoRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSnapshotVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSnapshotVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps the parent's layout parameters; the attach below runs only
        // when requested and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_snapshot_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSnapshotVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each of the fourteen lookups stores its ID before searching, in the order ivIconLeft,
        // ivIconRight, ivLeft, ivPlayLeft, ivPlayRight, ivRight, ivSelectLeft, ivSelectRight,
        // rlLeft, rlRight, tvLeft, tvRight, tvVideoLeft, tvVideoRight; if the first eight exist
        // and rlLeft does not, id ends as R.id.rlLeft and the five later lookups are skipped.
        missingId: {
            id = R.id.ivIconLeft;
            ImageView ivIconLeft = (ImageView) rootView.findViewById(id);
            if (ivIconLeft == null) {
                break missingId;
            }

            id = R.id.ivIconRight;
            ImageView ivIconRight = (ImageView) rootView.findViewById(id);
            if (ivIconRight == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView ivLeft = (ImageView) rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivPlayLeft;
            ImageView ivPlayLeft = (ImageView) rootView.findViewById(id);
            if (ivPlayLeft == null) {
                break missingId;
            }

            id = R.id.ivPlayRight;
            ImageView ivPlayRight = (ImageView) rootView.findViewById(id);
            if (ivPlayRight == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.ivSelectLeft;
            ImageView ivSelectLeft = (ImageView) rootView.findViewById(id);
            if (ivSelectLeft == null) {
                break missingId;
            }

            id = R.id.ivSelectRight;
            ImageView ivSelectRight = (ImageView) rootView.findViewById(id);
            if (ivSelectRight == null) {
                break missingId;
            }

            id = R.id.rlLeft;
            // A view with this ID must be a RelativeLayout, or the cast throws ClassCastException
            // before the null check; the same holds for each typed lookup in this block.
            RelativeLayout rlLeft = (RelativeLayout) rootView.findViewById(id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rlRight;
            RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tvLeft;
            TextView tvLeft = (TextView) rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = (TextView) rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvVideoLeft;
            TextView tvVideoLeft = (TextView) rootView.findViewById(id);
            if (tvVideoLeft == null) {
                break missingId;
            }

            id = R.id.tvVideoRight;
            // The last lookup; reaching the constructor below means all fourteen children were
            // found.
            TextView tvVideoRight = (TextView) rootView.findViewById(id);
            if (tvVideoRight == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemSnapshotVideoBinding((LinearLayout) rootView, ivIconLeft, ivIconRight, ivLeft, ivPlayLeft,
                    ivPlayRight, ivRight, ivSelectLeft, ivSelectRight, rlLeft, rlRight, tvLeft, tvRight, tvVideoLeft,
                    tvVideoRight);
        }
        // Reached only through a break, so id always holds the first ID in lookup order that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
