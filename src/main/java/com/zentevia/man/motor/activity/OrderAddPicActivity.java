/*
 * Lets the user photograph a vehicle, compresses each shot, uploads the set to OSS and then posts
 * the resulting URLs for the order given by the "id" extra. path_list is the shared state: it
 * holds local file paths in shot order. While there are fewer than six photos, it also ends with
 * an "add" sentinel that the grid shows as the add tile. The flow runs capture (selectPic,
 * takeSuccess), then compression (yasuo). On the upload tap, setLoadOSS uploads every path,
 * LoadOssPic counts finished uploads, and getInfo posts the joined URL list once that count
 * reaches the number of photos.
 */
package com.zentevia.man.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.OrderPicAdapter;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderAddPicActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.recyclerView)
    WrapRecyclerView rv_list;


    /**
     * list_Url collects uploaded object URLs in the order the uploads finish, and index counts
     * finished uploads; setLoadOSS resets both before each run.
     */
    private List<String> list_Url = new ArrayList<>();
    private List<String> path_list = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * isDian is true only when the "from" extra equals "dian", and it selects which endpoint
     * getInfo posts to.
     */
    private boolean isDian;
    private String id;

    private int  index=0;
    private OrderPicAdapter adapter;

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pic);

    }

    @Override
    protected void initView(View view) {
        isDian=getIntent().getStringExtra("from").equals("dian");

        id=getIntent().getStringExtra("id");
        tv_all_title.setText("上传车辆照片");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("上传");

        rv_list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new OrderPicAdapter(this);
        adapter.setDelete(true);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The "add" sentinel is always kept last, so a tap on it opens the camera and a
                // tap on any earlier position previews that photo.
                if (path_list.get(position).equals("add")){
                    selectPic();
                }else{
                    seePic(position);
                }

            }
        });
        adapter.setGetListener(new OrderPicAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                // The delete callback removes the path at the tapped position, and refreshPic then
                // puts the "add" tile back if the list has dropped below the cap.
                path_list.remove(position);
                refreshPic();
            }
        });
        rv_list.setAdapter(adapter);
        path_list.add("add");
        adapter.setData(path_list);

    }

    /**
     * 创建图片文件夹，并调起拍照
     */
    private void selectPic() {
        // Shots are saved under the app directory's img folder, which is created on first use. The
        // file is named with the current time in milliseconds, so each capture gets a new name.
        String App_path = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name)+File.separator+"img";
        File file = new File(App_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String file_path = App_path + File.separator + System.currentTimeMillis() + ".png";
        Uri imageUri = Uri.fromFile(new File(file_path));
        configCompress(getTakePhoto()).onPickFromCapture(imageUri);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Every successful capture goes through compression before it reaches path_list.
        yasuo(result.getImage().getOriginalPath());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private void yasuo(String path) {

        String App_path = PathUtils.getPathDir(getResources().getString(R.string.app_name), "压缩");

        // ignoreBy(200) is Luban's size threshold in KB, below which an image is kept as it is. On
        // success, the compressed file's path takes the sentinel's place at the end and "add" is
        // appended again so it stays last. Errors are ignored, so no photo is added.
        Luban.with(this)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(App_path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        path_list.remove("add");
                        path_list.add(file.getPath());
                        path_list.add("add");
                        refreshPic();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();

    }

    /**
     * 刷新选取图片
     */
    private void refreshPic() {
        // A size of 7 means six photos plus "add", so the sentinel is dropped to cap the grid at
        // six photos. Any smaller list gets "add" back if it was missing, for example after
        // deleting from a full set of six.
        if (path_list.size() == 7) {
            path_list.remove("add");
        } else {
            if (!path_list.contains("add")){
                path_list.add("add");
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 查看照片
     */
    private void seePic(int pos) {
        // The sentinel is removed while the preview list is built so that positions match photos
        // only, then appended again; because "add" is last, pos needs no adjustment.
        path_list.remove("add");
        selectList.clear();
        for (int i = 0; i < path_list.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path_list.get(i));
            localMedia.setMimeType(1);
            localMedia.setDuration(0);
            selectList.add(localMedia);
        }
        BaseUtils.goSeePicture(this, pos, selectList,  false);
        path_list.add("add");
    }



    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View v) {
        if (util.check(v)) return;
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_right:
                // When "add" is present the size counts it too, so size >= 5 means at least four
                // photos. Without "add" the grid is full at six photos and the upload proceeds.
                if (path_list.contains("add")){
                    if (path_list.size() >= 5){
                        setLoadOSS();
                    }else{
                        showToast("最少上传4张照片");
                    }
                }else{
                    setLoadOSS();
                }
                break;

        }
    }


    /**
     * 上传车辆照片
     */
    public void getInfo() {
        showLoading();
        String pic=getPicUrls();
        String url="";
        if (isDian){
            url=UriApi.pre_delivery_photos;
        }else{
            url=UriApi.moto_pre_delivery_photos;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("type", "1");
        map.put("token", getAccessToken());
        map.put("renter_photo", pic);
        PostFormBuilder okHttpUtils = OkHttpUtils.post().tag(this).url(url);
        okHttpUtils.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                // Only an apiCode of 200 closes the screen, but apiMsg is shown as a toast in both
                // cases; a network error only hides the loading dialog.
                if (apiCode == 200) {
                    finish();
                }
                showToast(apiMsg);
            }
        });

    }


    public void setLoadOSS() {
        // The sentinel is removed before counting, because size must equal the number of real
        // photos for the completion check. The uploads start one after another on a background
        // thread, while their completions are counted on the UI thread.
        path_list.remove("add");
        showLoading("请稍后…");
        index = 0;
        list_Url.clear();
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < path_list.size(); i++) {
                    LoadOssPic(path_list.get(i), path_list.size());
                }
            }
        }.start();
    }

    public void LoadOssPic(String path, final int size) {
        final OssService ossService;
        ossService = new OssService(OrderAddPicActivity.this, "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // Object names combine the app version, a millisecond time and a UUID with its hyphens
        // removed, so names stay distinct even within the same millisecond.
        final String file_name = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        ossService.beginupload(this, "android/myq/picture/", file_name, path);

        // 获取进度
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counting runs on the UI thread, so index and list_Url are only changed
                        // there. The upload whose 100 progress makes index equal size calls
                        // getInfo.
                        if (progress == 100) {
                            index++;
                            list_Url.add(ossService.getUrl("android/myq/picture/" + file_name));
                            if (index == size) {
                                //上传完成
                                getInfo();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 拍照配置，目前不做额外设置，原样返回
     */
    private TakePhoto configCompress(TakePhoto takePhoto) {
        return takePhoto;
    }


    /**
     * Joins the URLs into a JSON array string. For a and b the loop builds a","b"," and cutting
     * the last two characters leaves a","b", which is then wrapped as ["a","b"]. An empty list
     * gives "" rather than [].
     */
    public String getPicUrls() {
        String pic = "";
        if (list_Url.size() > 0) {
            String is1 = "";
            for (int i = 0; i < list_Url.size(); i++) {
                is1 = is1 + list_Url.get(i) + "\",\"";
            }
            is1 = is1.substring(0, is1.length() - 2);
            pic = "[\"" + is1 + "]";
        }
        return pic;
    }

}
