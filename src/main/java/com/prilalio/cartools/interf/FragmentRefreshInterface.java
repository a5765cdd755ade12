/*
 * Lets an implementer refresh its view, given an untyped flag object.
 */
package com.prilalio.cartools.interf;

public interface FragmentRefreshInterface {
    void onRefreshView(Object flag);
}
