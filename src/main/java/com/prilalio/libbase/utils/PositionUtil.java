/*
 * Converts coordinates between WGS-84 and GCJ-02, and parses EXIF degree/minute/second strings
 * into decimal degrees. Both conversions share delta, which computes a latitude and longitude
 * offset at the given point; wgs84ToGcj02 adds it, and gcj02ToWgs84 subtracts it. Points outside a
 * fixed latitude/longitude rectangle are returned unchanged as new LatLng objects. The EXIF parser
 * is separate and uses the rational helper for each component.
 */
package com.prilalio.libbase.utils;

/**
 * 坐标系转换：WGS-84（GPS）与 GCJ-02（高德）互转，EXIF 经纬度转十进制度。
 */
public final class PositionUtil {
    private static final double PI = Math.PI;
    /** 长半轴 */
    private static final double A = 6378245.0;
    /** 扁率 */
    private static final double EE = 0.00669342162296594323;

    private PositionUtil() {
    }

    /**
     * WGS-84 转 GCJ-02；中国境外的坐标不偏移
     */
    public static LatLng wgs84ToGcj02(LatLng wgs) {
        // The result is always a new LatLng, even when unchanged, so callers can modify it without
        // touching the input.
        if (outOfChina(wgs.latitude, wgs.longitude)) {
            return new LatLng(wgs.latitude, wgs.longitude);
        }
        double[] d = delta(wgs.latitude, wgs.longitude);
        return new LatLng(wgs.latitude + d[0], wgs.longitude + d[1]);
    }

    /**
     * GCJ-02 转 WGS-84（近似逆变换）；中国境外的坐标不偏移
     */
    public static LatLng gcj02ToWgs84(LatLng gcj) {
        if (outOfChina(gcj.latitude, gcj.longitude)) {
            return new LatLng(gcj.latitude, gcj.longitude);
        }
        // The offset is computed at the GCJ-02 point rather than the unknown WGS-84 point, so
        // subtracting it only approximately inverts wgs84ToGcj02.
        double[] d = delta(gcj.latitude, gcj.longitude);
        return new LatLng(gcj.latitude - d[0], gcj.longitude - d[1]);
    }

    /**
     * EXIF 经纬度（"度/1,分/1,秒/100"）转十进制度；图片没有经纬度（null）时为 0
     */
    public static double convertToDegree(String stringDMS) {
        if (stringDMS == null) {
            return 0;
        }
        // With a limit of 3, the first two commas split the string, e.g. "30/1,15/1,3000/100"
        // gives 30 + 15/60 + 30/3600 = 30.2583 degrees; missing minutes or seconds count as 0.
        String[] dms = stringDMS.split(",", 3);
        double degrees = rational(dms[0]);
        double minutes = dms.length > 1 ? rational(dms[1]) : 0;
        double seconds = dms.length > 2 ? rational(dms[2]) : 0;
        return degrees + minutes / 60 + seconds / 3600;
    }

    private static double rational(String value) {
        // Splits at the first slash, e.g. " 3000/100" gives 3000 / 100 = 30.0; text without a
        // slash is parsed as a plain number, and a non-numeric part throws NumberFormatException.
        String[] parts = value.trim().split("/", 2);
        double numerator = Double.parseDouble(parts[0]);
        return parts.length > 1 ? numerator / Double.parseDouble(parts[1]) : numerator;
    }

    private static double[] delta(double lat, double lon) {
        // Both polynomials take the point's position relative to longitude 105 and latitude 35 as
        // x and y.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides each raw offset by the local meridian radius, A(1-EE)/(1-EE·sin²φ)^1.5, or by
        // the parallel radius, A·cosφ/sqrt(1-EE·sin²φ), and multiplies by 180/π to turn it into
        // degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        // Uses a plain rectangular box test, so anything inside the rectangle, including points
        // beyond the country's border, is still shifted.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * A simple mutable pair with public fields; the getters return the same values as the fields.
     */
    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
