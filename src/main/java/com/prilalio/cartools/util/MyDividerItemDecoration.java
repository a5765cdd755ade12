package com.prilalio.cartools.util;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * List divider: the androidx DividerItemDecoration for the given orientation.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
