// Stand-in for the AMap 3D map SDK core (its native library can't load on the JVM): a double point (x = longitude, y = latitude).
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static DPoint obtain(double x, double y) {
        return new DPoint(x, y);
    }

    /** The SDK pools these; here there is no pool, so this does nothing. */
    public void recycle() {
    }
}
