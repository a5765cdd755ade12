// Stand-in for CityPicker 2.0.x (com.zaaach.citypicker; not served): show() opens a CityPickerDialogFragment
// (tag "CityPicker") with the located city and the hot cities; locateComplete reaches the one that is showing.
// The library's full list of Chinese cities comes from a database it ships; no such list is built in here, so the
// picker offers the located city and the hot cities the code gives it.
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";

    private final WeakReference<FragmentManager> mFragmentManager;
    private boolean enableAnim;
    private List<HotCity> mHotCities;
    private LocatedCity mLocation;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        mFragmentManager = new WeakReference<>(activity.getSupportFragmentManager());
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.mHotCities = data;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager fm = mFragmentManager.get();
        if (fm == null) {
            return;
        }
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setLocatedCity(mLocation);
        fragment.setHotCities(mHotCities);
        fragment.setOnPickListener(mOnPickListener);
        fragment.show(fm, TAG);
    }

    /** Hands the result of a location to the picker that is showing. */
    public void locateComplete(LocatedCity location, int state) {
        FragmentManager fm = mFragmentManager.get();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
