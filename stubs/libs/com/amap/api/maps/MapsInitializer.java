// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native renderer): SDK start-up. There is no
// native engine to start; the application context is kept as the SDK keeps it.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {

    private static Context context;

    private MapsInitializer() {
    }

    /** Declares RemoteException like the SDK, so callers' catch blocks compile. */
    public static void initialize(Context context) throws RemoteException {
        MapsInitializer.context = context.getApplicationContext();
    }
}
