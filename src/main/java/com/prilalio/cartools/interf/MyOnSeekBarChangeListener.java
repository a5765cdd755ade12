/*
 * Empty implementation of SeekBar.OnSeekBarChangeListener in which every callback does nothing, so
 * a subclass overrides only the callbacks it needs.
 */
package com.prilalio.cartools.interf;

import android.widget.SeekBar;

public class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
