/*
 * Builds one polyline for an AMap driving path, adds it and its markers to the map, and keeps
 * every added marker and line so removeFromMap takes off exactly what this overlay added. The two
 * setters take effect only if called before addToMap, which reads them while building. Points and
 * colours are collected in parallel lists so each point carries one colour. zoomToSpan fits the
 * camera to the points kept from the latest addToMap.
 */
package com.zentevia.man.motor.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.zentevia.man.motor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start and end markers, optional markers at each step and
 * pass-through point, and the route line, coloured by traffic when asked (green clear, yellow
 * slow, red jammed, dark red heavily jammed, blue unknown).
 */
public class DrivingRouteOverlay {

    /**
     * Used when traffic colouring is off, for the start and end points, and for any unrecognised
     * traffic status.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#537edc");
    private static final float ROUTE_WIDTH = 18f;

    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Points of the latest addToMap, kept for zoomToSpan.
     */
    private final List<LatLng> routePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    /**
     * Start and end are converted once here. A null point stays null and is skipped when drawing.
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    //是否显示每段路的节点
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    //是否按路况分色
    public void setIsColorfulline(boolean iscolorfulline) {
        isColorfulline = iscolorfulline;
    }

    /**
     * Subclasses override these two hooks to change the start and end icons.
     */
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
    }

    /**
     * Each call adds new overlays on top of those already tracked, so call removeFromMap before
     * drawing the route again.
     */
    public void addToMap() {
        if (mAMap == null || drivePath == null) {
            return;
        }
        routePoints.clear();
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        add(points, colors, startPoint, COLOR_DEFAULT);
        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> stepLine = step.getPolyline();
                // Puts a marker at the first point of each step, with the step's instruction as
                // title and its road as snippet.
                if (nodeIconVisible && stepLine != null && !stepLine.isEmpty()) {
                    addMarker(new MarkerOptions().position(toLatLng(stepLine.get(0))).title(step.getInstruction())
                            .snippet(step.getRoad()));
                }
                List<TMC> tmcs = step.getTMCs();
                // With colouring on and traffic data present, the step's points come from its
                // traffic segments, each in its status colour. Otherwise the step's own polyline
                // is used in the default colour, so a step without traffic data stays blue even in
                // coloured mode.
                if (isColorfulline && tmcs != null && !tmcs.isEmpty()) {
                    for (TMC tmc : tmcs) {
                        int color = getColor(tmc.getStatus());
                        if (tmc.getPolyline() != null) {
                            for (LatLonPoint p : tmc.getPolyline()) {
                                add(points, colors, toLatLng(p), color);
                            }
                        }
                    }
                } else if (stepLine != null) {
                    for (LatLonPoint p : stepLine) {
                        add(points, colors, toLatLng(p), COLOR_DEFAULT);
                    }
                }
            }
        }
        add(points, colors, endPoint, COLOR_DEFAULT);

        // colorValues takes one colour per point, which is why add always grows points and colors
        // together.
        PolylineOptions options = new PolylineOptions().addAll(points).width(ROUTE_WIDTH).color(COLOR_DEFAULT);
        if (isColorfulline) {
            options.colorValues(colors);
        }
        polylines.add(mAMap.addPolyline(options));
        routePoints.addAll(points);

        if (throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                // One plain marker for each pass-through point.
                addMarker(new MarkerOptions().position(toLatLng(p)).title("途经点"));
            }
        }
        if (startPoint != null) {
            addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
        }
        if (endPoint != null) {
            addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
        }
    }

    //移除本路线添加的覆盖物
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    //缩放地图显示整条路线
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The end points are included as well as the route points, and 100 is the padding passed
        // to the camera update.
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng p : routePoints) {
            builder.include(p);
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    private void addMarker(MarkerOptions options) {
        markers.add(mAMap.addMarker(options));
    }

    /**
     * A null point is dropped together with its colour, which keeps the two lists the same length.
     */
    private static void add(List<LatLng> points, List<Integer> colors, LatLng point, int color) {
        if (point != null) {
            points.add(point);
            colors.add(color);
        }
    }

    /**
     * The status text is compared with the four traffic labels. Anything else, including a missing
     * status, gets the default colour.
     */
    private static int getColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return COLOR_DEFAULT;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
