package com.zentevia.man.motor.activity;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentevia.man.motor.R;

/**
 * The map picker of MapSelectActivity, used to choose the start or end (extra "type") of a ride
 * or courier order. "完成" takes the point under the map centre, looks up its name and address, and
 * leaves them in shared preferences for the caller's onStart: md_type, md_map_lat, md_map_lng,
 * md_ads (place name), req_ads (address without the province) and the flag isSelect_md_wz.
 */
public class MdselectMapAct extends MapSelectActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch geocodeSearch;
    /**
     * The picked point: the map centre when "完成" was pressed.
     */
    protected LatLng target;

    @Override
    public void onViewClicked(View view) {
        // Any other view goes to the parent's handling; only 完成 starts the address lookup.
        if (view.getId() != R.id.tv_wc) {
            super.onViewClicked(view);
            return;
        }
        if (util.check(view)) return;
        // The point is fixed before the lookup starts, so onPicked stores the point that was under
        // the centre at the tap, even if the map moves while loading.
        target = ((MapView) findViewById(R.id.map)).getMap().getCameraPosition().target;
        showLoading();
        // One search object is made and reused, so the listener is set only once.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Looks up the address within a 200 metre radius of the point, with the coordinates read
        // as AMap ones.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 1000 is the search service's success code. On failure the name shown in tv_wz is used for
     * both the name and the address.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        hiddenLoading();
        String name = getETContent((TextView) findViewById(R.id.tv_wz));
        // Starts from the tv_wz text, so a failed lookup still gives a name and an address.
        String address = name;
        if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            RegeocodeAddress ads = regeocodeResult.getRegeocodeAddress();
            // Removes the province text from the formatted address. The title of the first nearby
            // POI becomes the name, or the shortened address when there are no POIs.
            address = ads.getFormatAddress().replace(ads.getProvince(), "");
            name = ads.getPois() != null && ads.getPois().size() > 0 ? ads.getPois().get(0).getTitle() : address;
        }
        // Runs on success and on failure, so a result is always stored and the screen always
        // closes.
        onPicked(name, address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    protected void onPicked(String name, String address) {
        SharedPut("md_type", getIntent().getStringExtra("type"));
        SharedPut("md_map_lat", "" + target.latitude);
        SharedPut("md_map_lng", "" + target.longitude);
        SharedPut("md_ads", name);
        SharedPut("req_ads", address);
        SharedPut("isSelect_md_wz", "1");
        finish();
    }
}
