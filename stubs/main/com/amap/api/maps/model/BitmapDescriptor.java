// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): a marker icon (never drawn).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    BitmapDescriptor(int resourceId, Bitmap bitmap) {
    }
}
