/*
 * Holds typed references to the LinearLayout root of the item_select_location_poi layout and to
 * its two TextViews, tv_address and tv_name. Both inflate overloads end in bind, which finds each
 * child by ID once, so callers can read the public fields instead of calling findViewById again.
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

/**
 * Instances come only from bind, so each field is set once and is never null after construction.
 */
public final class ItemSelectLocationPoiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    private ItemSelectLocationPoiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectLocationPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectLocationPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here lets the parent supply layout parameters without attaching; attaching
        // is done separately below, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_select_location_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectLocationPoiBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out leaves id naming the
        // first missing child; for example, with tv_address found and tv_name absent, id ends as
        // R.id.tv_name.
        missingId: {
            id = R.id.tv_address;
            TextView tvAddress = (TextView) rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemSelectLocationPoiBinding((LinearLayout) rootView, tvAddress, tvName);
        }
        // Reached only through a break, and turns the numeric ID into its full resource name for
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
