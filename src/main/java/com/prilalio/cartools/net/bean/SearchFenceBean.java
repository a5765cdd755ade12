/*
 * Holds an immutable search result with a position, a title and an address text. The constructor
 * takes longitude before latitude, the reverse of the usual order, so swapped arguments still
 * compile.
 */
package com.prilalio.cartools.net.bean;

/**
 * A place found by the fence search: position, name and address.
 */
public class SearchFenceBean {
    private double longitude;
    private double latitude;
    private String title;
    private String text;

    public SearchFenceBean(double longitude, double latitude, String title, String text) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
