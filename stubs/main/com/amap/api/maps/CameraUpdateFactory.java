// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.LATLNG, latLng, 0, null, 0, null);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return changeLatLng(latLng);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, null, zoom, null, 0, null);
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(CameraUpdate.BEARING, null, bearing, null, 0, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.BOUNDS, null, 0, bounds, padding, null);
    }
}
