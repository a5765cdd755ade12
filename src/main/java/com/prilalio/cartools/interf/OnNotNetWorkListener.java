/*
 * Declares two no-argument callbacks for a listener: onShowDialog and onHaveNet.
 */
package com.prilalio.cartools.interf;

public interface OnNotNetWorkListener {
    void onShowDialog();

    void onHaveNet();
}
