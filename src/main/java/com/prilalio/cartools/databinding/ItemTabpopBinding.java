/*
 * Binds the item_tabpop layout, a LinearLayout root with an ImageView, iv_pop, and a TextView,
 * tv_pop. inflate passes the inflated tree to bind, which resolves both children in that order and
 * throws with the first missing ID's resource name. The object then keeps the root and both
 * children together for later use.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemTabpopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final TextView tvPop;

    private ItemTabpopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPop, @NonNull TextView tvPop) {
        this.rootView = rootView;
        this.ivPop = ivPop;
        this.tvPop = tvPop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabpopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabpopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attaching happens below on
        // request, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_tabpop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabpopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is stored before each lookup; with iv_pop found and tv_pop absent, the break
            // leaves id as R.id.tv_pop.
            id = R.id.iv_pop;
            // The cast throws ClassCastException if the view under this ID is not an ImageView.
            ImageView ivPop = (ImageView) rootView.findViewById(id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            TextView tvPop = (TextView) rootView.findViewById(id);
            if (tvPop == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemTabpopBinding((LinearLayout) rootView, ivPop, tvPop);
        }
        // Reached only after a break, and names the missing child by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
