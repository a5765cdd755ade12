// Stand-in for AMap's web search service (com.amap.api:search asks AMap's servers, which a run here
// cannot reach and must not): the places a run gives, which the GeocodeSearch and PoiSearch
// stand-ins answer from. Coordinates are GCJ-02, as AMap's answers are.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    /** One place: its name, its address, its city and where it is. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final double lat;
        public final double lon;

        Place(String name, String address, String city, double lat, double lon) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    private Places() {
    }

    public static synchronized void add(String name, String address, double lat, double lon) {
        add(name, address, "", lat, lon);
    }

    /** A place in a city (as AMap names it, e.g. 深圳市). */
    public static synchronized void add(String name, String address, String city, double lat, double lon) {
        PLACES.add(new Place(name, address, city, lat, lon));
    }

    public static synchronized void clear() {
        PLACES.clear();
    }

    public static synchronized List<Place> all() {
        return new ArrayList<>(PLACES);
    }

    /** Metres between two points (haversine). */
    public static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
