// Stand-in for the AMap 3D map SDK (its native library can't load on the JVM): a marker kept in the map's list, not drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean visible;
    private boolean infoWindowShown;
    private int pixelX = -1;
    private int pixelY = -1;
    private Object object;

    /** Made by AMap.addMarker; the marker removes itself from {@code owner}. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.visible = options.visible;
    }

    public void remove() {
        infoWindowShown = false;
        if (owner != null) {
            owner.remove(this);
        }
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelX = -1;
        pixelY = -1;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Pins the marker to a screen position (the centre of the map, in the app). */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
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
