// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): the app-supplied location feed of the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
