// Stand-in for CityPicker 2.0.x (not served): what the picker reports: a picked city, a request to locate (the row
// is tapped while locating failed, or the picker opens without a located city), or cancel.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
