// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): a marker kept in the map's list, not drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; the marker removes itself from {@code owner}. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
    }

    public void remove() {
        infoWindowShown = false;
        if (owner != null) {
            owner.remove(this);
        }
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Pins the marker to a screen position (the centre of the map, in the app); ignored, nothing is drawn. */
    public void setPositionByPixels(int x, int y) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
