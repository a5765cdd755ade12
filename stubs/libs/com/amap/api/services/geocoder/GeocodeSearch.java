// Stand-in for AMap search's GeocodeSearch (com.amap.api:search): the served class asks AMap's
// servers, which a run here cannot reach and must not. This one answers from the places a run
// gives (com.amap.api.services.core.Places), on the main thread as the served one does: reverse
// geocoding gives the nearest place within the query's radius (code 1000, or no address) with its city and the places in
// that radius, nearest first, as its POIs, and geocoding gives the places whose name or address contains the text.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        Places.Place best = null;
        double bestMetres = query.getRadius();
        for (Places.Place p : Places.all()) {
            double m = Places.metres(point.getLatitude(), point.getLongitude(), p.lat, p.lon);
            if (m <= bestMetres) {
                bestMetres = m;
                best = p;
            }
        }
        final RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(best == null ? "" : best.address);
        address.setCity(best == null ? "" : best.city);
        address.setPois(pois(point, query.getRadius()));
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
            }
        });
    }

    /** The places within the radius, nearest first, as the POIs of the address. */
    private static List<PoiItem> pois(LatLonPoint point, float radius) {
        List<Places.Place> near = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (Places.metres(point.getLatitude(), point.getLongitude(), p.lat, p.lon) <= radius) {
                near.add(p);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(Places.metres(point.getLatitude(), point.getLongitude(), a.lat, a.lon),
                Places.metres(point.getLatitude(), point.getLongitude(), b.lat, b.lon)));
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place p : near) {
            pois.add(new PoiItem(String.valueOf(pois.size() + 1), new LatLonPoint(p.lat, p.lon), p.name, p.address));
        }
        return pois;
    }

    public final void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        String text = query.getLocationName() == null ? "" : query.getLocationName();
        for (Places.Place p : Places.all()) {
            if (!text.isEmpty() && (p.name.contains(text) || p.address.contains(text))) {
                GeocodeAddress a = new GeocodeAddress();
                a.setFormatAddress(p.address);
                a.setLatLonPoint(new LatLonPoint(p.lat, p.lon));
                found.add(a);
            }
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(query, found), 1000);
            }
        });
    }
}
