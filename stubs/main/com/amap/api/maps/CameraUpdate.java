// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): one camera change, applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final int LATLNG = 0, ZOOM_TO = 1, BEARING = 2, BOUNDS = 3, ZOOM_BY = 4, POSITION = 5;

    final int kind;
    final LatLng latLng;
    final float value;
    final LatLngBounds bounds;
    final int padding;
    final CameraPosition position;

    CameraUpdate(int kind, LatLng latLng, float value, LatLngBounds bounds, int padding, CameraPosition position) {
        this.kind = kind;
        this.latLng = latLng;
        this.value = value;
        this.bounds = bounds;
        this.padding = padding;
        this.position = position;
    }

    CameraPosition applyTo(CameraPosition cam, int viewWidth, int viewHeight) {
        switch (kind) {
            case LATLNG:
                // A move to no point leaves the centre where it was: the camera always has a target.
                return new CameraPosition(latLng == null ? cam.target : latLng, cam.zoom, cam.tilt, cam.bearing);
            case ZOOM_TO:
                return new CameraPosition(cam.target, AMap.clampZoom(value), cam.tilt, cam.bearing);
            case ZOOM_BY:
                return new CameraPosition(cam.target, AMap.clampZoom(cam.zoom + value), cam.tilt, cam.bearing);
            case BEARING:
                return new CameraPosition(cam.target, cam.zoom, cam.tilt, value % 360f);
            case POSITION:
                return position == null || position.target == null ? cam : position;
            case BOUNDS:
            default:
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                float zoom = cam.zoom;
                int w = viewWidth - 2 * padding;
                int h = viewHeight - 2 * padding;
                if (w > 0 && h > 0) {
                    // World fractions covered by the box in Web Mercator, then the zoom that fits them.
                    double fx = Math.max((ne.longitude - sw.longitude) / 360.0, 1e-9);
                    double fy = Math.max(Math.abs(AMap.mercatorY(ne.latitude) - AMap.mercatorY(sw.latitude)), 1e-9);
                    double z = Math.min(Math.log(w / (fx * 256)), Math.log(h / (fy * 256))) / Math.log(2);
                    zoom = AMap.clampZoom((float) Math.floor(z));
                }
                return new CameraPosition(centre, zoom, cam.tilt, cam.bearing);
        }
    }
}
