package com.zentevia.man.motor.activity;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.PathUtils;

import java.io.File;

/**
 * Picks the location of a rental request or listing. Besides the point it saves a picture of the
 * map and leaves in shared preferences what the caller's onStart reads: map_pic_path (the picture;
 * non-empty means a pick was made), specific_location (place name), location_details (what was
 * typed in et_dizhi), map_lat and map_lng.
 */
public class AttendanceViewMap extends MdselectMapAct {

    @Override
    protected void onPicked(final String name, String address) {
        // The screenshot arrives asynchronously, so the loading view is hidden in the callback on
        // both the failure path and the save path.
        showLoading();
        ((MapView) findViewById(R.id.map)).getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                hiddenLoading();
                // Without a picture nothing is stored, so the caller keeps its live map.
                if (bitmap == null) {
                    showToast("截图失败，请重试");
                    return;
                }
                // The timestamp gives every pick its own file, so an earlier picture is not
                // overwritten.
                File save = BaseUtils.saveBitmapFile(bitmap, PathUtils.getAppPathDir() + "/map" + System.currentTimeMillis() + ".png");
                SharedPut("specific_location", name);
                SharedPut("location_details", getETContent((EditText) findViewById(R.id.et_dizhi)));
                SharedPut("map_lat", "" + target.latitude);
                SharedPut("map_lng", "" + target.longitude);
                // The caller takes a non-empty map_pic_path as the sign that a pick was made, so
                // it is only set once a picture has been saved.
                SharedPut("map_pic_path", save.getPath());
                finish();
            }
        });
    }
}
