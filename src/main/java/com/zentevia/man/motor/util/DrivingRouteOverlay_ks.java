/*
 * Draws the same route as DrivingRouteOverlay and changes only the start and end marker icons,
 * through the two overridden hooks. Building, removing and zooming are all inherited.
 */
package com.zentevia.man.motor.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.zentevia.man.motor.R;

import java.util.List;

/**
 * The driving route of a courier order: the same drawing as DrivingRouteOverlay, with the
 * courier screens' pick-up and drop-off markers.
 */
public class DrivingRouteOverlay_ks extends DrivingRouteOverlay {

    public DrivingRouteOverlay_ks(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                                  List<LatLonPoint> throughPointList) {
        // Passes every argument straight to the parent; this subclass adds no state.
        super(context, amap, path, start, end, throughPointList);
    }

    /**
     * addToMap calls this when it places the start marker, so this icon replaces the parent's.
     */
    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.start);
    }

    /**
     * Likewise used for the end marker in place of the parent's icon.
     */
    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.end);
    }
}
