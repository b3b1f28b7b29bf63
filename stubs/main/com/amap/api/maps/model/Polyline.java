// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): a line kept in the map's list, not drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private boolean visible;

    /** Made by AMap.addPolyline; the line removes itself from {@code owner}. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<LatLng>(options.points);
        this.visible = options.visible;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
