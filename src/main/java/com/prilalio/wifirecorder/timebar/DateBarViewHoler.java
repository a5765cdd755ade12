/*
 * Holds the root view and date label of one date-bar row, both looked up by id once when the row
 * is created.
 */
package com.prilalio.wifirecorder.timebar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.wifirecorder.R;

public class DateBarViewHoler extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView dateTv;


    public DateBarViewHoler(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.rootView);
        dateTv = (TextView) view.findViewById(R.id.dateTv);
    }
}
