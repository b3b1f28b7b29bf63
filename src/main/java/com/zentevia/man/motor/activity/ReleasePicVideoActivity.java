/*
 * Publishes a moto-circle post in two phases. initView reads the extras: the suffix of "from"
 * chooses video mode, which sets the picker's media type, its count limit and whether it
 * compresses; model_id and lzy tag the post, and lzy is also shown as a #tag. check then starts
 * upload, a chain of OSS uploads in which each completion callback starts the next. After the last
 * file, fabu posts the text, the url list as JSON, the city and the tags.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Publishes a moto-circle post: text with up to 9 pictures, or with one video. Extra "from" is
 * pic / video, or car_pic / car_video for a post about model "model_id" (name "lzy"). The files go
 * to OSS first, then the post is sent with their urls.
 */
public class ReleasePicVideoActivity extends BaseActivity {

    private EditText et_content;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    /**
     * Fixed once in initView; the picker, the grid limit, the upload folder, the file extension
     * and dynamic_type all follow from it.
     */
    private boolean isVideo;
    /**
     * Either can be null when the extra is absent; fabu then sends an empty string.
     */
    private String model_id, lzy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_pic_video);
    }

    @Override
    protected void initView(View view) {
        String from = getIntent().getStringExtra("from");
        // Only the suffix counts: "video" and "car_video" give video mode, while null or any other
        // value gives a picture post.
        isVideo = from != null && from.endsWith("video");
        model_id = getIntent().getStringExtra("model_id");
        lzy = getIntent().getStringExtra("lzy");
        et_content = (EditText) findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_all_title)).setText(isVideo ? "发布视频" : "发布图片");
        // The #tag appears only when the lzy extra is non-empty.
        if (!isEmpty(lzy)) {
            TextView tv_lzy = (TextView) findViewById(R.id.tv_lzy);
            tv_lzy.setText("#" + lzy);
            tv_lzy.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Compression is on only for pictures, so a video is uploaded from its original
                // path. Picked and recorded videos are limited to 30 seconds, and the limit of one
                // file matches the grid's limit.
                PictureSelector.create(ReleasePicVideoActivity.this)
                        .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                        .maxSelectNum(isVideo ? 1 : 9)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .compress(!isVideo)
                        .videoMaxSecond(30)
                        .recordVideoSecond(30)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        adapter.setList(selectList);
        // Same limit as the picker's maxSelectNum: one video or nine pictures.
        adapter.setSelectMax(isVideo ? 1 : 9);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The returned list replaces selectList as a whole, so it holds the complete
            // selection.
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
                // btn_ok submits. Every other click, which here can only come from iv_back, closes
                // the screen.
                if (v.getId() == R.id.btn_ok) {
                    check();
                } else {
                    finish();
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.btn_ok).setOnClickListener(listener);
    }

    @Override
    protected void setData() {

    }

    /**
     * The text is checked before the media, so an empty post shows only the first toast.
     */
    private void check() {
        if (isEmpty(getETContent(et_content))) {
            showToast("请输入内容");
        } else if (selectList.size() == 0) {
            showToast(isVideo ? "请添加视频" : "请添加图片");
        } else {
            showLoading("请稍后…");
            urls.clear();
            // There is no map step here, so the chain starts at the first file.
            upload(0);
        }
    }

    /**
     * Uploads the files one after the other, so urls keeps the order in which they were picked.
     */
    private void upload(final int index) {
        // The chain ends when the index reaches the list size. By then urls holds one url per
        // file.
        if (index == selectList.size()) {
            fabu();
            return;
        }
        LocalMedia media = selectList.get(index);
        // Pictures use their compressed path when one exists. Videos are never compressed by the
        // picker, so they take getPath.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        final String dir = isVideo ? "android/dynamic/video/" : "android/dynamic/picture/";
        // The name holds the app's version name and the current time in milliseconds, ending in
        // .mp4 or .jpg according to the mode.
        final String name = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg");
        final OssService ossService = new OssService(this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        ossService.beginupload(this, dir, name, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The url is built from the same folder and name passed to beginupload.
                        // Only the report of exactly 100.0 advances the chain, so the next file
                        // starts only after this one finishes.
                        if (progress == 100.0) {
                            urls.add(ossService.getUrl(dir + name));
                            upload(index + 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * dynamic_type is "1" for a picture post and "2" for a video post, as the post screens read it.
     */
    private void fabu() {
        // dynamic_pgdata carries the urls as a JSON array string. model_id and lzy fall back to
        // empty strings, so a plain post sends both keys empty.
        OkHttpUtils.post().tag(this).url(UriApi.release_dynamic)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("dynamic_content", getETContent(et_content))
                .addParams("dynamic_type", isVideo ? "2" : "1")
                .addParams("dynamic_pgdata", new JSONArray(urls).toString())
                .addParams("dynamic_city", getMyCity())
                .addParams("model_id", model_id == null ? "" : model_id)
                .addParams("lzy", lzy == null ? "" : lzy)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        showToast(apiMsg);
                        // The screen closes only on code 200. On any other code it stays open with
                        // the server's message, and a new tap re-uploads every file because check
                        // empties urls first.
                        if (apiCode == 200) {
                            finish();
                        }
                    }
                });
    }
}
