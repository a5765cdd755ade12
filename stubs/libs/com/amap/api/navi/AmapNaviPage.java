// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap; native, and its routes come from
// AMap's servers, which are not reachable here). The navigation page is a host that is not rebuilt:
// showing it records the request and, as the SDK does when no route can be fetched, tells the callback
// that route calculation failed (error 2, network failure).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {

    /** The SDK's route error code for "network timeout or failure". */
    private static final int ERROR_NETWORK = 2;

    private static AmapNaviPage instance;

    private AmapNaviParams lastParams;

    private AmapNaviPage() {
    }

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        lastParams = params;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onCalculateRouteFailure(ERROR_NETWORK);
                }
            });
        }
    }

    /** Stand-in: the parameters the page was last shown with, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
