// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its renderer is native and cannot run here).
// The map object of a MapView/TextureMapView: it keeps the markers, polylines, polygons and circles
// the code adds, the camera, map type, traffic switch, UI settings and listeners, and answers what the
// code asks (camera position, projection, visible region). Camera changes are reported to the camera
// listener; the map reports "loaded" once after the view's onCreate; the own-location layer reads the
// phone's location from Android's LocationManager. Info windows are real views added on top of the
// map view, so their buttons can be clicked. No map is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private static final String STATE_LAT = "amap.camera.latitude";
    private static final String STATE_LNG = "amap.camera.longitude";
    private static final String STATE_ZOOM = "amap.camera.zoom";
    private static final String STATE_TILT = "amap.camera.tilt";
    private static final String STATE_BEARING = "amap.camera.bearing";

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final FrameLayout host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private int nextMarkerId = 1;

    // The SDK's initial camera: Tiananmen, Beijing, zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923D, 116.397428D), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;

    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private boolean created;
    private boolean loaded;
    private boolean destroyed;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean locatedOnce;
    private Location myLocation;
    private LocationListener locationListener;

    AMap(FrameLayout host) {
        this.host = host;
    }

    // ---------------------------------------------------------------- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options, "Marker" + nextMarkerId++);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, line, polygon and circle, and the open info window. */
    public void clear() {
        hideInfoWindowView();
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        for (Polygon polygon : new ArrayList<>(polygons)) {
            polygon.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
    }

    /** The markers on the map whose position lies inside the map view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        int w = viewWidth();
        int h = viewHeight();
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            Point p = projection.toScreenLocation(position);
            if (p.x >= 0 && p.x <= w && p.y >= 0 && p.y <= h) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Stand-in: every marker on the map, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in: every line on the map, in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in: every polygon on the map, in the order added. */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Stand-in: every circle on the map, in the order added. */
    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Called by the overlay classes when they are removed. */
    public void removeOverlay(Object overlay) {
        if (overlay == infoWindowMarker) {
            hideInfoWindowView();
        }
        markers.remove(overlay);
        polylines.remove(overlay);
        polygons.remove(overlay);
        circles.remove(overlay);
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(this));
    }

    /** Not animated: the camera is at its end position at once, and the listener hears of it. */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.apply(this));
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private void setCamera(final CameraPosition position) {
        camera = position;
        placeInfoWindow();
        // Like the SDK, the listener hears of the change after the call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    // ---------------------------------------------------------------- map settings

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    // ---------------------------------------------------------------- listeners

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** The listener hears "loaded" once, when the map finishes loading after the view's onCreate. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * Stand-in: what a tap on the marker does. The click listener is asked first; unless it returns
     * true, the map's default handling shows the marker's info window if that is enabled.
     */
    public boolean clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed && marker.isInfoWindowEnable()) {
            showInfoWindow(marker);
        }
        return consumed;
    }

    // ---------------------------------------------------------------- info window

    /**
     * Asks the adapter for the window (getInfoWindow, else getInfoContents); without one, a marker
     * with a title or snippet gets a plain text window. One info window is open at a time.
     */
    public void showInfoWindow(Marker marker) {
        if (destroyed || marker.isRemoved() || !marker.isInfoWindowEnable()) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && (marker.getTitle() != null || marker.getSnippet() != null)) {
            TextView text = new TextView(host.getContext());
            StringBuilder sb = new StringBuilder();
            if (marker.getTitle() != null) {
                sb.append(marker.getTitle());
            }
            if (marker.getSnippet() != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(marker.getSnippet());
            }
            text.setText(sb);
            view = text;
        }
        if (infoWindowView != null && infoWindowView != view) {
            host.removeView(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
        if (view == null) {
            return;
        }
        if (view.getParent() != host) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        placeInfoWindow();
    }

    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            hideInfoWindowView();
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    /** Called by a marker whose position changed, so its open info window follows it. */
    public void onMarkerMoved(Marker marker) {
        if (marker == infoWindowMarker) {
            placeInfoWindow();
        }
    }

    private void hideInfoWindowView() {
        if (infoWindowView != null) {
            host.removeView(infoWindowView);
        }
        infoWindowMarker = null;
        infoWindowView = null;
    }

    /** Puts the window's bottom centre on the marker's point. */
    private void placeInfoWindow() {
        if (infoWindowView == null || infoWindowMarker == null) {
            return;
        }
        LatLng position = infoWindowMarker.getPosition();
        if (position == null) {
            return;
        }
        Point p = projection.toScreenLocation(position);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoWindowView.measure(unspecified, unspecified);
        infoWindowView.setTranslationX(p.x - infoWindowView.getMeasuredWidth() / 2f);
        infoWindowView.setTranslationY(p.y - infoWindowView.getMeasuredHeight());
    }

    // ---------------------------------------------------------------- own location

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * Turning it on starts locating through Android's LocationManager (GPS and network providers,
     * at the style's interval; the last known fix answers first). Each fix is converted to the map's
     * GCJ-02 coordinates, kept as {@link #getMyLocation()}, reported to the location listener and,
     * for the style types that follow the location, moves the camera there (zoom kept).
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startLocating();
        } else {
            stopLocating();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void startLocating() {
        locatedOnce = false;
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onDeviceLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Location last = null;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f,
                        locationListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException e) {
                // No location permission: this provider gives no fix.
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDeviceLocation(fix);
                }
            });
        }
    }

    private void stopLocating() {
        LocationManager manager = locationManager();
        if (manager != null && locationListener != null) {
            manager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) host.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    private void onDeviceLocation(Location raw) {
        if (!myLocationEnabled || destroyed) {
            return;
        }
        int type = myLocationStyle.getMyLocationType();
        boolean once = type == 0 || type == MyLocationStyle.LOCATION_TYPE_LOCATE;
        if (once && locatedOnce) {
            return;
        }
        locatedOnce = true;
        LatLng gcj = CoordinateConverter.wgsToGcj(raw.getLatitude(), raw.getLongitude());
        Location location = new Location(raw);
        location.setLatitude(gcj.latitude);
        location.setLongitude(gcj.longitude);
        myLocation = location;
        if (once) {
            stopLocating();
        }
        if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= 4) {
            setCamera(new CameraPosition(gcj, camera.zoom, camera.tilt, camera.bearing));
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---------------------------------------------------------------- map view lifecycle

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            camera = new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getFloat(STATE_ZOOM), savedInstanceState.getFloat(STATE_TILT),
                    savedInstanceState.getFloat(STATE_BEARING));
        }
        if (created) {
            return;
        }
        created = true;
        // Loading finishes after the caller's onCreate; a listener set by then hears of it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded || destroyed) {
                    return;
                }
                loaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
        outState.putFloat(STATE_TILT, camera.tilt);
        outState.putFloat(STATE_BEARING, camera.bearing);
    }

    void onDestroy() {
        stopLocating();
        myLocationEnabled = false;
        clear();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    // ---------------------------------------------------------------- geometry

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Width of the whole world in pixels at this zoom (256-dp tiles). */
    double worldSize(float zoom) {
        return 256d * host.getResources().getDisplayMetrics().density * Math.pow(2d, zoom);
    }

    /** The map view's width; before layout, the screen's. */
    int viewWidth() {
        int w = host.getWidth();
        return w > 0 ? w : host.getResources().getDisplayMetrics().widthPixels;
    }

    /** The map view's height; before layout, the screen's. */
    int viewHeight() {
        int h = host.getHeight();
        return h > 0 ? h : host.getResources().getDisplayMetrics().heightPixels;
    }

    /** 0 at 180°W to 1 at 180°E. */
    static double mercatorX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** 0 at the top of the Mercator square to 1 at the bottom. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878d, Math.min(85.05112878d, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        double lng = x * 360d - 180d;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * y))));
        return new LatLng(lat, lng);
    }
}
