// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): a line kept in the map's list, not drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;

    /** Made by AMap.addPolyline; the line removes itself from {@code owner}. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
