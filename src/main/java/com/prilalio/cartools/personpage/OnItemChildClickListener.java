package com.prilalio.cartools.personpage;

import android.view.View;

/**
 * Click on a child view of a list item of the person page adapters.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view);
}
