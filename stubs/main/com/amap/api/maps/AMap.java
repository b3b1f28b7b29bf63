// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): keeps camera, markers and listeners, draws nothing.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.IPoint;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    // The SDK opens on Beijing at zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private final LocationSource.OnLocationChangedListener locationFeed = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    AMap(View view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera, view.getWidth(), view.getHeight());
        reportCameraChange();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** No animation here: the camera jumps, then the listener and the callback hear of it on the main thread. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * The SDK calls onCameraChange repeatedly while the camera moves, but here each move gives one
     * onCameraChange and one onCameraChangeFinish, both with the final position.
     */
    private void reportCameraChange() {
        final CameraPosition position = camera;
        main.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /** The camera centre in Web Mercator pixels at zoom 20 (256-px tiles). */
    public void getP20MapCenter(IPoint point) {
        if (point == null) {
            return;
        }
        double size = 256.0 * (1L << 20);
        point.x = (int) ((camera.target.longitude + 180.0) / 360.0 * size);
        point.y = (int) (mercatorY(camera.target.latitude) * size);
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Markers now on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Unlike the SDK, which returns only the markers in the visible region, this returns every
        // added marker, whatever the camera shows.
        return new ArrayList<Marker>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** The my-location dot is not a marker here, so keeping it changes nothing. */
    public void clear(boolean isKeepMyLocationOverlay) {
        clear();
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The map type is ignored here, unlike the SDK, which switches the map layer;
     * setTrafficEnabled and setMyLocationStyle are likewise ignored.
     */
    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(locationFeed);
        }
    }

    /** With a LocationSource, it is activated and feeds the my-location listener; without one no fix arrives (no device). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationFeed);
            } else {
                locationSource.deactivate();
            }
        }
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /**
     * The listener is dropped, so no map click is ever reported, unlike the SDK;
     * setOnMapTouchListener likewise drops its listener.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /** The map counts as loaded at once (there are no tiles to fetch). */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** Nothing is drawn, so the shot is a blank bitmap of the view's size. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
