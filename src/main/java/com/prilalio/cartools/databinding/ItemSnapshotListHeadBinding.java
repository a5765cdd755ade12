/*
 * Binds the item_snapshot_list_head layout, a ConstraintLayout root with a TextView, tv_date, and
 * a child kept as a plain View, v_icon. inflate hands the inflated tree to bind, which finds both
 * children in that order or throws, naming the first missing one.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemSnapshotListHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDate;

    /**
     * Held as a plain View, so any widget type carrying the v_icon ID satisfies the binding.
     */
    @NonNull
    public final View vIcon;

    private ItemSnapshotListHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
            @NonNull View vIcon) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.vIcon = vIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSnapshotListHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSnapshotListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout parameters without attaching; addView below runs only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_snapshot_list_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSnapshotListHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With tv_date found and v_icon absent, id ends as R.id.v_icon, which the error path
            // reports.
            id = R.id.tv_date;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.v_icon;
            // No cast here, unlike tv_date, so the only requirement is that some view with this ID
            // exists.
            View vIcon = rootView.findViewById(id);
            if (vIcon == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout.
            return new ItemSnapshotListHeadBinding((ConstraintLayout) rootView, tvDate, vIcon);
        }
        // Converts the stored ID into a resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
