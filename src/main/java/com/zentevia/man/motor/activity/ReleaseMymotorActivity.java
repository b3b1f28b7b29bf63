/*
 * Gathers a rental listing and publishes it in two phases. onStart takes the location picked in
 * AttendanceViewMap from shared preferences, and the grid adapter with PictureSelector fills
 * selectList. check validates the form. Then upload runs a chain in which each OSS completion
 * starts the next upload: first the map picture, only when location_photo is empty, then each
 * photo. Once the chain passes the last index, fabu posts every field with urls as a JSON array.
 * getInfo lets an edit screen preload a listing whose photo urls pass through upload unchanged.
 * isMotor, getApiUrl and putParams are the subclass hooks.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.GridImageAdapter;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发布摩托车: lists my motorcycle for rent. The form has the vehicle text, plate, number, phone,
 * daily price, deposit, a location picked in AttendanceViewMap (with its map picture) and up to 9
 * photos. The pictures go to OSS first; then the listing is posted. The e-bike form and both edit
 * screens are this one with other fields, titles and endpoints.
 */
public class ReleaseMymotorActivity extends BaseActivity {

    /**
     * et_sn is posted as vehicle_number. et_car_num and et_phone are read only when isMotor is
     * true.
     */
    protected EditText et_info, et_car_num, et_sn, et_phone, et_price, et_yajin;
    protected TextView tv_location, tv_all_title;
    protected ImageView iv_loc;
    private GridImageAdapter adapter;
    /**
     * The list is replaced as a whole by the picker result and by getInfo, and each new list is
     * handed to the adapter again.
     */
    protected List<LocalMedia> selectList = new ArrayList<>();
    /**
     * location_photo is the uploaded map picture; it is emptied when a new location is picked, and
     * map_pic_path then holds the local picture to upload.
     */
    protected String location_photo = "", map_pic_path = "", specific_location = "", lat = "", lng = "";
    /**
     * Server urls of the photos, in selectList order; check empties it before every submit, so a
     * retry uploads everything again.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pick left from an earlier screen must not be taken for this one.
        SharedPut("map_pic_path", "");
        setContentView(R.layout.activity_release_motor);
    }

    /**
     * Takes the pick AttendanceViewMap left behind, once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String path = (String) SharedGet("map_pic_path", "");
        if (isEmpty(path)) {
            return;
        }
        // The key is cleared before use. A later onStart, for example on return from the photo
        // picker, then finds it empty and leaves location_photo alone.
        SharedPut("map_pic_path", "");
        map_pic_path = path;
        // With location_photo empty, check starts the chain at index -1, so the new map picture is
        // uploaded instead of reusing an older url.
        location_photo = "";
        // Joins the two stored strings with nothing in between. The "" in the middle makes the
        // expression a String whatever type SharedGet returns.
        specific_location = SharedGet("specific_location", "") + "" + SharedGet("location_details", "");
        lat = (String) SharedGet("map_lat", "");
        lng = (String) SharedGet("map_lng", "");
        tv_location.setText(specific_location);
        iv_loc.setVisibility(View.VISIBLE);
        BaseUtils.setRoundPic(new File(map_pic_path), this, iv_loc, 640, 320);
    }

    /**
     * The e-bike forms have no plate or phone.
     */
    protected boolean isMotor() {
        return true;
    }

    @Override
    protected void initView(View view) {
        tv_all_title = (TextView) findViewById(R.id.tv_all_title);
        et_info = (EditText) findViewById(R.id.et_info);
        et_car_num = (EditText) findViewById(R.id.et_car_num);
        et_sn = (EditText) findViewById(R.id.et_sn);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_price = (EditText) findViewById(R.id.et_price);
        et_yajin = (EditText) findViewById(R.id.et_yajin);
        tv_location = (TextView) findViewById(R.id.tv_location);
        iv_loc = (ImageView) findViewById(R.id.iv_loc);
        tv_all_title.setText("发布摩托车");
        // Hiding these two fields goes with check and fabu skipping them when isMotor is false.
        if (!isMotor()) {
            et_car_num.setVisibility(View.GONE);
            et_phone.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // selectionMedia(selectList) reopens the picker with the current picks marked.
                // compress(true) lets results carry a compressed path, which upload prefers over
                // the original.
                PictureSelector.create(ReleaseMymotorActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .compress(true)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        adapter.setList(selectList);
        // Uses the same limit as the picker's maxSelectNum(9).
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The returned list replaces selectList rather than adding to it, so it holds the
            // complete selection.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.check(v)) return;
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_location:
                        // The result comes back through shared preferences, read in onStart, not
                        // through onActivityResult.
                        showActivity(AttendanceViewMap.class);
                        break;
                    case R.id.btn_ok:
                        check();
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        tv_location.setOnClickListener(listener);
        findViewById(R.id.btn_ok).setOnClickListener(listener);
    }

    @Override
    protected void setData() {

    }

    /**
     * The checks run in form order and stop at the first failure, so only one toast is shown. The
     * location counts as chosen by specific_location, which only onStart or getInfo sets.
     */
    private void check() {
        if (isEmpty(getETContent(et_info))) {
            showToast("请填写车辆信息");
        } else if (isMotor() && isEmpty(getETContent(et_car_num))) {
            showToast("请填写车牌号");
        } else if (isMotor() && !isPhone(getETContent(et_phone))) {
            showToast("请输入正确的手机号");
        } else if (isEmpty(getETContent(et_price))) {
            showToast("请填写日租金");
        } else if (isEmpty(getETContent(et_yajin))) {
            showToast("请填写押金");
        } else if (isEmpty(specific_location)) {
            showToast("请选择车辆位置");
        } else if (selectList.size() == 0) {
            showToast("请添加车辆照片");
        } else {
            showLoading("请稍后…");
            urls.clear();
            // Starting at -1 uploads the map picture first; a location_photo already holding a url
            // skips that step. Example: no stored url and 3 photos give indexes -1, 0, 1, 2, and
            // index 3 then calls fabu.
            upload(isEmpty(location_photo) ? -1 : 0);
        }
    }

    /**
     * Uploads one file after the other: index -1 is the map picture, then the photos in order, so
     * urls keeps the order of selectList. Photos that are already on the server (when editing)
     * are kept as they are.
     */
    private void upload(final int index) {
        // The chain ends when the index reaches the list size. By then every photo has its url in
        // urls.
        if (index == selectList.size()) {
            fabu();
            return;
        }
        final String path;
        if (index < 0) {
            path = map_pic_path;
        } else {
            LocalMedia media = selectList.get(index);
            // The compressed path is used when the picker made one; otherwise the original path is
            // used.
            path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            // A path that starts with http came from getInfo. It goes straight into urls and the
            // chain moves on at once, without an upload.
            if (path.startsWith("http")) {
                urls.add(path);
                upload(index + 1);
                return;
            }
        }
        final OssService ossService = new OssService(this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // The object name holds the app's version name and the current time in milliseconds, under
        // android/picture/car/.
        final String name = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + ".jpg";
        ossService.beginupload(this, "android/picture/car/", name, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the final report of 100.0 moves on. The map picture's url goes to
                        // location_photo and a photo's url is appended to urls. The next index
                        // starts only after that, so no two uploads run at once.
                        if (progress == 100.0) {
                            String url = ossService.getUrl("android/picture/car/" + name);
                            if (index < 0) {
                                location_photo = url;
                            } else {
                                urls.add(url);
                            }
                            upload(index + 1);
                        }
                    }
                });
            }
        });
    }

    protected String getApiUrl() {
        return UriApi.release_motorcycle;
    }

    /**
     * Extra fields of a subclass; the edit screens add the listing id.
     */
    protected void putParams(Map<String, String> map) {
    }

    /**
     * vehicle_photo is the url list serialised as a JSON array, such as ["u1","u2"]. An empty list
     * would give [], but check refuses an empty selection.
     */
    private void fabu() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("car_information", getETContent(et_info));
        map.put("vehicle_number", getETContent(et_sn));
        map.put("dy_price", getETContent(et_price));
        map.put("deposit", getETContent(et_yajin));
        map.put("specific_location", specific_location);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("location_photo", location_photo);
        map.put("vehicle_photo", new JSONArray(urls).toString());
        // The plate and the phone are sent only for motorcycles, matching the fields initView
        // hides.
        if (isMotor()) {
            map.put("car_number", getETContent(et_car_num));
            map.put("contact_number", getETContent(et_phone));
        }
        // Runs after every standard key is set, so a subclass's keys, such as the listing id, are
        // added last and replace any key with the same name.
        putParams(map);
        OkHttpUtils.post().tag(this).url(getApiUrl()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                showToast(apiMsg);
                if (apiCode == 200) {
                    // The screen closes only on code 200; on any other code the form stays filled
                    // and the server's message is shown.
                    finish();
                }
            }
        });
    }

    /**
     * Fills the form from one of my listings, for the edit screens (access_crmton /
     * dcr_access_crmton, which answer the same fields).
     */
    protected void getInfo(String url, String id) {
        showLoading();
        OkHttpUtils.post().tag(this).url(url)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        hiddenLoading();
                        // The string getBaseJson returns is parsed as the listing object, once
                        // apiCode confirms success.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject(json);
                            et_info.setText(data.optString("car_information"));
                            et_car_num.setText(data.optString("car_number"));
                            et_sn.setText(data.optString("vehicle_number"));
                            et_phone.setText(data.optString("contact_number"));
                            et_price.setText(data.optString("dy_price"));
                            et_yajin.setText(data.optString("deposit"));
                            specific_location = data.optString("specific_location");
                            tv_location.setText(specific_location);
                            lat = data.optString("lat");
                            lng = data.optString("lng");
                            // A non-empty url from the server makes check skip the map upload,
                            // unless a new location is picked later.
                            location_photo = data.optString("location_photo");
                            iv_loc.setVisibility(View.VISIBLE);
                            BaseUtils.setRoundPic(location_photo, ReleaseMymotorActivity.this, iv_loc, 640, 320);
                            // getJSONArray throws if vehicle_photo is missing or not an array. The
                            // catch then leaves the text fields filled and the photo grid as it
                            // was, because selectList is replaced only after this line.
                            JSONArray photos = data.getJSONArray("vehicle_photo");
                            selectList = new ArrayList<>();
                            for (int j = 0; j < photos.length(); j++) {
                                LocalMedia media = new LocalMedia();
                                // A server url is stored as the media path. upload recognises it
                                // by its http prefix and does not upload it again.
                                media.setPath(photos.getString(j));
                                media.setMimeType(PictureConfig.TYPE_IMAGE);
                                selectList.add(media);
                            }
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
