/*
 * Holds references to a time-bar row's root view and its dial view, both found by id once when the
 * row is created.
 */
package com.prilalio.wifirecorder.timebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.wifirecorder.R;

public class TimeBarViewHoler extends RecyclerView.ViewHolder {

    public View rootView;
    public TimeBarDialView fileSeekItem;

    public TimeBarViewHoler(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        fileSeekItem = itemView.findViewById(R.id.fileSeekItem);
    }
}
