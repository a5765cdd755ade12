/*
 * Binds the item_select_snapshot_image_head layout, a ConstraintLayout root with one TextView,
 * tv_date. Both inflate overloads pass the inflated tree to bind, which finds the child or throws
 * NullPointerException carrying the missing ID's resource name.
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

public final class ItemSelectSnapshotImageHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDate;

    private ItemSelectSnapshotImageHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSnapshotImageHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSnapshotImageHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout parameters while deferring
        // attachment; a true flag then calls addView, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.item_select_snapshot_image_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSnapshotImageHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Recording the ID before the lookup lets the error path report it after the break.
            id = R.id.tv_date;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout; another root type throws
            // ClassCastException.
            return new ItemSelectSnapshotImageHeadBinding((ConstraintLayout) rootView, tvDate);
        }
        // Reached only when tv_date is not found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
