/*
 * Collects a car review and posts it: the chosen car, landing price, purchase date and city, two
 * free-text answers, five star scores and up to nine photos. The car choice arrives through
 * SharedPreferences in onStart, the date and city come from picker dialogs, and the rating
 * listeners keep the scores as strings in fields. Pressing btn_ok runs check(), which on success
 * passes the photos to setLoadOSS(). A worker thread then starts one OSS upload per photo,
 * UI-thread progress handlers count finished uploads and collect their URLs, and the last finished
 * upload triggers getInfo(), which posts everything. index, list_Url and list_Path carry that
 * chain's state and are reset at each submission.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hedgehog.ratingbar.RatingBar;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.FullyGridLayoutManager;
import com.zentevia.man.motor.adapter.GridImageAdapter;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.SharedPreferencesUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The same bound views feed both check() for validation and getInfo() for the request, so a
 * label's text is both a validation signal and a sent value.
 */
public class KoubeiFbActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_my)
    EditText et_my;
    @Bind(R.id.et_bmy)
    EditText et_bmy;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.ratingbar_wg)
    RatingBar ratingbar_wg;
    @Bind(R.id.ratingbar_dl)
    RatingBar ratingbar_dl;
    @Bind(R.id.ratingbar_ck)
    RatingBar ratingbar_ck;
    @Bind(R.id.ratingbar_zl)
    RatingBar ratingbar_zl;
    @Bind(R.id.ratingbar_ss)
    RatingBar ratingbar_ss;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Holds the current picker selection, and the adapter holds this same list. onActivityResult
     * replaces it with a new list and hands that list to the adapter again. check() and
     * setLoadOSS() read it at submit time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private List<String> list_Url = new ArrayList<>();//OSS返回的图片链接
    private List<String> list_Path = new ArrayList<>();//本地图片的路径List
    private int index = 0;// 已上传完成的图片数
    private int uploadSeq = 0;// 上传序号，使同一毫秒内的文件名不重复


    /**
     * These scores are sent as evaluate, dlfs, ckfs, zlfs and ssfs. Each starts at "10.0", and
     * each rating listener in initStart() overwrites its own score with the star count doubled.
     */
    private String evaluate_score1 = "10.0";
    private String evaluate_score2 = "10.0";
    private String evaluate_score3 = "10.0";
    private String evaluate_score4 = "10.0";
    private String evaluate_score5 = "10.0";
    /**
     * Stays empty until onStart() picks up a selected car, and check() refuses to submit while it
     * is still empty.
     */
    private String car_id = "";

    @Override
    protected void onStart() {
        super.onStart();
        // add_pk_finish acts as a one-shot signal. While it is empty, nothing has been handed over
        // and the current car choice is left as it is.
        String temp = (String) SharedPreferencesUtils.getParam(KoubeiFbActivity.this, "add_pk_finish", "");
        LogData("onStart __" + temp);
        if (isEmpty(temp)) {
            return;
        }
        car_id = (String) SharedPreferencesUtils.getParam(KoubeiFbActivity.this, "kb_rz_id", "");
        String s = (String) SharedPreferencesUtils.getParam(KoubeiFbActivity.this, "kb_rz_name", "");
        tv_name.setText(s);
        // Clearing the id, the name and the flag consumes the hand-off. Later onStart() calls, for
        // example after returning from the photo picker, then do not apply an old value again.
        SharedPreferencesUtils.setParam(KoubeiFbActivity.this, "kb_rz_id", "");
        SharedPreferencesUtils.setParam(KoubeiFbActivity.this, "kb_rz_name", "");
        SharedPreferencesUtils.setParam(KoubeiFbActivity.this, "add_pk_finish", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_kb);
    }

    @Override
    protected void initView(View view) {
        // Runs the three setup steps against the bound views. The time picker is built once here
        // and reused by every ll_time click.
        tv_all_title.setText("发布口碑");
        initPicSelect();
        initStart();
        initTimePicker();
    }

    private void initStart() {
        // Each bar starts at 10 and reports its count through the listener. The stored score is
        // the count times two as a string, so 3.5 becomes "7.0" and 5.0 becomes "10.0".
        ratingbar_wg.setStar(10);
        ratingbar_wg.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // String concatenation of a float always yields one decimal place or more, so the
                // value sent is "7.0" rather than "7".
                evaluate_score1 = (ratingCount * 2) + "";
                LogData("evaluate_score__ " + evaluate_score1);
            }
        });
        ratingbar_dl.setStar(10);
        ratingbar_dl.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                evaluate_score2 = (ratingCount * 2) + "";
            }
        });
        ratingbar_ck.setStar(10);
        ratingbar_ck.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                evaluate_score3 = (ratingCount * 2) + "";
            }
        });
        ratingbar_zl.setStar(10);
        ratingbar_zl.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                evaluate_score4 = (ratingCount * 2) + "";
            }
        });
        ratingbar_ss.setStar(10);
        ratingbar_ss.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                evaluate_score5 = (ratingCount * 2) + "";
            }
        });
    }


    /**
     * @Description: 时间选择器
     */
    private TimePickerView pvTime;

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime() renders the date as yyyy-MM-dd-HH-mm-ss, and BaseUtils.dataOne() turns
                // that text into a number compared with the current time in seconds. A date at or
                // after now resets the label to "选择时间", which check() rejects because the label
                // still contains "选择".
                if (Long.valueOf(BaseUtils.dataOne(getTime(date))) >= System.currentTimeMillis() / 1000) {
                    showToast("请选择正确的日期");
                    tv_time.setText("选择时间");
                } else
                    tv_time.setText(getTime1(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setSubmitColor(getResources().getColor(R.color.main_green))
                .setCancelColor(getResources().getColor(R.color.main_green))
                .build();
        // In dialog mode the container is stretched to full width with no side margins and
        // anchored at the bottom. The window also gets the slide animation and bottom gravity, so
        // the picker opens along the lower edge.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * This pattern, down to seconds, is used only for the past-date check, while the label uses
     * getTime1().
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Format format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(date);
    }

    private String getTime1(Date date) {//可根据需要自行截取数据显示
        Format format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.iv_back, R.id.ll_xz_car, R.id.ll_time, R.id.ll_city, R.id.btn_ok})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is dropped before any handling.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.ll_city:
                showCitySelect();
                break;
            case R.id.ll_time:
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.ll_xz_car:
                // This call does not return the car. This screen picks up a chosen car only
                // through the SharedPreferences keys that onStart() checks.
                startActivity(new Intent(KoubeiFbActivity.this, CarSelectActivity.class)
                        .putExtra("from", "pk"));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // btn_ok validates first, and nothing is uploaded or posted unless every check
                // passes.
                check();
                break;
        }
    }

    public void showCitySelect() {
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("重庆", "重庆", "101010100"));
        hotCities.add(new HotCity("成都", "四川", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("郑州", "郑州", "101280101"));
        // Any "市" is removed from the located city name, for example "郑州市" becomes "郑州", before it
        // is shown as the located entry.
        String city = getMyCity();
        if (city.contains("市")){
            city = city.replace("市","");
        }
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity(city, city, "101210101"))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Only the city name is kept. The label text itself is later sent as
                        // purchase_area and must no longer contain "选择" to pass check().
                        tv_city.setText(data.getName());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }


    /**
     * 发布口碑
     */
    public void getInfo() {
        // Every value is sent as a string: the two labels as displayed, the scores from the rating
        // listeners, and car_img as the bracketed list that getPicUrls() builds from the uploaded
        // URLs.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("car_id", car_id);
        params.put("landing_price", getETContent(et_price));
        params.put("purchase_time", tv_time.getText().toString());
        params.put("purchase_area", tv_city.getText().toString());
        params.put("most_satisfied", getETContent(et_my));
        params.put("most_dissatisfied", getETContent(et_bmy));
        params.put("car_img", getPicUrls());
        params.put("evaluate", evaluate_score1);
        params.put("dlfs", evaluate_score2);
        params.put("ckfs", evaluate_score3);
        params.put("zlfs", evaluate_score4);
        params.put("ssfs", evaluate_score5);
        OkHttpUtils.post().tag(this).url(UriApi.publish_wordof_mouth)
                .params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the loading indicator is hidden. The form stays filled,
                // and the next btn_ok press makes setLoadOSS() clear the URLs and upload every
                // photo again.
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // apiCode and apiMsg are read after getBaseJson(response). The screen closes only
                // on 200, but the message is shown as a toast in every case.
                getBaseJson(response);
                if (apiCode == 200)
                    finish();
                showToast(apiMsg);
            }

        });
    }

    /**
     * @Description:验证
     */
    private void check() {
        // Checks run in form order and stop at the first failure, each with its own toast. The
        // time and city labels count as unset while their text still contains "选择".
        if (isEmpty(car_id)) {
            showToast("请选择车型");
            return;
        }
        if (isEmpty(getETContent(et_price))) {
            showToast("请填写价格");
            return;
        }
        if (tv_time.getText().toString().contains("选择")) {
            showToast("请选择购买时间");
            return;
        }
        if (tv_city.getText().toString().contains("选择")) {
            showToast("请选择城市");
            return;
        }
        if (isEmpty(getETContent(et_my))) {
            showToast("请填写满意的地方");
            return;
        }
        if (isEmpty(getETContent(et_bmy))) {
            showToast("请填写不满意的地方");
            return;
        }
        // Photos are required. Once they exist, submission continues asynchronously in
        // setLoadOSS() instead of posting directly.
        if (selectList.size() == 0) {
            showToast("请添加照片");
            return;
        }
        setLoadOSS();
    }

    /**
     * 图片选择
     */
    public void initPicSelect() {
        // Sets up a three-column grid, and the adapter shows at most nine items and receives
        // selectList by reference.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(KoubeiFbActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(KoubeiFbActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);//最多添加9张图片
        adapter.setShowZt(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // pictureToVideo maps the media type to 1, 2 or 3, which open the image viewer,
                // the video player or the audio player. Any other value does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            BaseUtils.goSeePicture(KoubeiFbActivity.this, position, selectList,false);
                            break;
                        case 2:
                            PictureSelector.create(KoubeiFbActivity.this)
                                    .externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(KoubeiFbActivity.this)
                                    .externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });


        // Storage permission is requested once during setup. When it is granted, the picker's
        // cache folder is emptied; otherwise a toast reports the missing permission. Errors are
        // ignored.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(KoubeiFbActivity.this);
                        } else {
                            Toast.makeText(KoubeiFbActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the gallery for images only, with camera capture, compression and the current
     * selectList preselected, and returns the result under request code 188, which
     * onActivityResult matches.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int chooseMode = PictureMimeType.ofImage();//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            PictureSelector.create(KoubeiFbActivity.this)
                    .openGallery(chooseMode)
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// 加载图片大小 0~1之间
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .videoMaxSecond(30)//显示多少秒以内的视频
                    .videoMinSecond(1)//显示多少秒以上的视频
                    .recordVideoSecond(30)//录制视频秒数
                    .isDragFrame(false)// 是否可拖动裁剪框(固定)
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 188 is handled, so a cancelled picker keeps the old
        // selection.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:// 图片选择
                        // obtainMultipleResult returns a new list, so the adapter must be given it
                        // again. Otherwise the grid would keep showing the old list while check()
                        // and setLoadOSS() read this one.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    /**
     * @Description: 网络请求图片上传
     * 大体是先获取本地这几张图片的path，开启新线程进行一张张的上传，返回图片的网络链接，集合完毕后发布口碑
     */
    public void setLoadOSS() {
        // Resetting both lists and the counter is needed because a repeated submit would otherwise
        // add to the URLs and the count left from the previous attempt.
        list_Path.clear();
        list_Url.clear();
        index = 0;
        showLoading("请稍后…");
        for (LocalMedia media : selectList) {
            // The compressed file is uploaded when the picker produced one; otherwise the original
            // path is used.
            if (media.isCompressed()) {
                list_Path.add(media.getCompressPath());
            } else {
                list_Path.add(media.getPath());
            }
        }
        // The loop runs off the main thread only to start the uploads. LoadOssPic() posts
        // completion handling back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < list_Path.size(); i++) {// 上传图片
                    // size is the total photo count, the value the completion counter must reach
                    // before posting. For example, with 3 photos getInfo() runs after the third
                    // 100.0 progress report.
                    LoadOssPic(list_Path.get(i), list_Path.size());
                }
            }
        }.start();
    }


    /**
     * @Description: 上传图片到阿里云OSS
     */
    public void LoadOssPic(String path, final int size) {
        // A separate OssService is created and initialised per photo, so each upload has its own
        // client and its own progress callback, and ossService must be final for the callback to
        // use it.
        final OssService ossService = new OssService(KoubeiFbActivity.this,
                "YOUR_OSS_ACCESS_KEY_ID",
                "YOUR_OSS_ACCESS_KEY_SECRET",
                "http://oss-cn-beijing.aliyuncs.com",
                "sharedmoto");

        ossService.initOSSClient();//OSS初始化

        // The name is built from the app version, the current millisecond and a running sequence
        // number, so uploads started in the same millisecond still get distinct object names.
        final String fileName = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + "_" + (uploadSeq++) + ".jpg";
        //上传文件
        ossService.beginupload(KoubeiFbActivity.this, "android/kb/picture/", fileName, path);
        // The handler posts its work to the UI thread, so index and list_Url are only changed
        // there and getInfo() runs there.
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a report of exactly 100.0 counts as finished. URLs are appended in
                        // the order the uploads complete, which can differ from the selection
                        // order.
                        if (progress == 100.0) {
                            index += 1;
                            String url = ossService.getUrl("android/kb/picture/" + fileName);
                            list_Url.add(url);
                            // When the count equals the number of photos, every URL is present and
                            // the review is posted.
                            if (index == size) {
                                getInfo();
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds a bracketed list of quoted URLs. Each URL is followed by quote, comma, quote; the
     * last two characters are then dropped and an opening bracket plus quote and a closing bracket
     * are added. For a and b this traces as a","b"," then a","b" then ["a","b"]. An empty list
     * gives an empty string.
     */
    public String getPicUrls() {
        String res = "";
        if (list_Url.size() > 0) {
            String ddr = "";
            for (int i = 0; i < list_Url.size(); i++) {
                ddr += list_Url.get(i) + "\",\"";
            }
            ddr = ddr.substring(0, ddr.length() - 2);
            res = "[\"" + ddr + "]";
        }
        return res;
    }
}
