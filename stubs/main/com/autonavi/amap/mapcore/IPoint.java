// Stand-in for the AMap 3D map SDK core (its native library can't load on the JVM): an integer map pixel point.
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class IPoint extends Point {
    public IPoint() {
    }
}
