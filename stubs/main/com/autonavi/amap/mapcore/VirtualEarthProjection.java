// Stand-in for the AMap 3D map SDK core (its native library can't load on the JVM): Web Mercator pixel <-> lat/lng.
package com.autonavi.amap.mapcore;

public class VirtualEarthProjection {
    /** Pixel coordinates at {@code level} (256-px tiles) to a point with x = longitude, y = latitude. */
    public static DPoint pixelsToLatLong(long pixelX, long pixelY, int level) {
        double size = 256.0 * (1L << level);
        double x = pixelX / size - 0.5;
        double y = 0.5 - pixelY / size;
        double lat = 90.0 - 360.0 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double lng = 360.0 * x;
        return DPoint.obtain(lng, lat);
    }
}
