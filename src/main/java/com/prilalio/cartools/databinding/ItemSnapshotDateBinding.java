/*
 * Binds the item_snapshot_date layout, a LinearLayout root with one TextView. inflate passes the
 * inflated tree to bind, which resolves that child once and keeps it beside the root.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemSnapshotDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    private ItemSnapshotDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSnapshotDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSnapshotDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; it is attached
        // afterwards, and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_snapshot_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSnapshotDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout uses the camel-case ID tvDate rather than tv_date, so a view carrying
            // tv_date would not satisfy this lookup.
            id = R.id.tvDate;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ItemSnapshotDateBinding((LinearLayout) rootView, tvDate);
        }
        // Reached only after the break, when tvDate is absent, and reports that ID by resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
