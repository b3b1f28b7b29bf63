/*
 * Lets the user send a suggestion or complaint with text, a contact and up to three pictures. Two
 * check boxes act as one exclusive choice that sets ct_type to "1" or "2". path_list backs the
 * picture grid and holds image paths plus an "add" placeholder that opens the photo picker. A
 * picked or captured image returns through takeSuccess, is compressed by yasuo and joins the list.
 * loadAll validates input, uploads each picture through LoadOSS into url_list, and setInfo posts
 * the form once every URL is in, or at once when there are no pictures.
 */
package com.zentevia.man.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.PicGridAdapter;
import com.zentevia.man.motor.myView.PullableGridView2;
import com.zentevia.man.motor.mydialog.PhotoPop;
import com.zentevia.man.motor.mydialog.ShowPicPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 建议与投诉
 */

public class JianyiTousuActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    @Bind(R.id.box_jy)
    CheckBox box_jy;
    @Bind(R.id.box_ts)
    CheckBox box_ts;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.gv_pic)
    PullableGridView2 gv_pic;
    /**
     * ct_type is "1" while box_jy is checked and "2" while box_ts is; it starts at "1" to match
     * initView checking box_jy.
     */
    private String ct_type="1";
    /**
     * While fewer than three pictures are present, the last entry is the literal "add", which the
     * item click handler treats as the add tile.
     */
    private List<String> path_list=new ArrayList<>();
    /**
     * url_list is filled by the LoadOSS callbacks, and its size is compared with the picture count
     * to tell when uploading is finished.
     */
    private List<String> url_list=new ArrayList<>();
    PicGridAdapter adapter;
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
        setContentView(R.layout.activity_jyzs);
    }
    @Override
    protected void initView(View view) {
        tv_all_title.setText("建议与投诉");

        // The grid starts with only the placeholder, so the first tile opens the picker.
        path_list.add("add");
        adapter=new PicGridAdapter(path_list,this,"fb");
        gv_pic.setAdapter(adapter);
        // ct_type already defaults to "1", so this check agrees with it whether or not the
        // listener below is attached yet.
        box_jy.setChecked(true);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        // Together the two listeners keep exactly one box checked. Unchecking box_jy sets ct_type
        // "2" and checks box_ts. box_ts's listener then calls box_jy.setChecked(false), which
        // fires nothing because box_jy is already unchecked, and sets "2" again.
        box_jy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    box_ts.setChecked(false);
                    ct_type="1";
                }else {
                    ct_type="2";
                    box_ts.setChecked(true);
                }
            }
        });
        box_ts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    box_jy.setChecked(false);
                    ct_type="2";
                }else {
                    box_jy.setChecked(true);
                    ct_type="1";
                }
            }
        });
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder tile opens the source picker; a picture tile opens a preview
                // that can delete the entry at position i.
                if (path_list.get(i).equals("add")) {
                    showPhotoPop();
                } else {
                    showPicPop(path_list.get(i), i);
                }
            }
        });


    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (util.check(view))return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // loadAll shows the loading dialog that setInfo's callbacks later hide.
                loadAll();
                break;

        }
    }
    // 提交信息
    private void setInfo(boolean isPic){
        // Without pictures, ct_photo is sent empty. With them, it is the ArrayList string form,
        // such as "[u1, u2]" for two URLs.
        String  url_strs="";
        if (isPic){
            url_strs=url_list.toString();
        }
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.csugges)
                .addParams("uid",getUid())
                .addParams("token",getAccessToken())
                .addParams("ct_type",ct_type)
                .addParams("ct_content",getETContent(et_content))
                .addParams("contact", getETContent(et_phone))
                .addParams("ct_photo",url_strs)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        hiddenLoading();
                        getBaseJson(s);
                        // Both outcomes toast the server message; only a 200 code also closes the
                        // screen.
                        if (apiCode!=200){
                            showToast(apiMsg);
                        }else {
                            showToast(apiMsg);
                            finish();
                        }
                    }
                });
    }
    private void showPhotoPop() {
        final PhotoPop pop = new PhotoPop(this);
        pop.showPopupWindow();
        pop.setPopupWindowFullScreen(true);
        pop.setAllowDismissWhenTouchOutside(true);
        pop.setAlbumClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This builds a timestamped .png path in an img folder under the app directory,
                // creating the folder when it does not exist.
                String folder = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                File folderF = new File(folder);
                if (!folderF.exists()) folderF.mkdirs();
                String ImgPath = folder + File.separator + System.currentTimeMillis() + ".png";
                Uri imgUri = Uri.parse(ImgPath);
                configCompress(getTakePhoto()).onPickFromGallery();
                pop.dismiss();
            }
        });
        pop.sePhotographClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String folder = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                File folderF = new File(folder);
                if (!folderF.exists()) folderF.mkdirs();
                String ImgPath = folder + File.separator + System.currentTimeMillis() + ".png";
                File file = new File(ImgPath);
                Uri imgUri = Uri.fromFile(file);
                // The camera writes to this new file Uri, and the result arrives through
                // takeSuccess.
                configCompress(getTakePhoto()).onPickFromCapture(imgUri);
                pop.dismiss();
            }
        });
    }

    private void showPicPop(String path, final int pos) {
        final ShowPicPop Picpop = new ShowPicPop(this, path);
        Picpop.showPopupWindow();
        Picpop.setDeleteClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Picpop.dismiss();
                path_list.remove(pos);
                // If the grid was full (three pictures, no placeholder), removing one frees a
                // slot, so the add tile is appended again.
                if (!path_list.contains("add")) path_list.add("add");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * yasuo compresses the chosen image with Luban into the folder given by PathUtils.getPathDir,
     * then adds the compressed file to the grid; a compression error leaves the grid unchanged.
     */
    private void yasuo(String imgPath_) {
        String compress = getResources().getString(R.string.app_name);
        String YSpath = PathUtils.getPathDir(compress, "压缩");
        Luban.with(this)
                .load(imgPath_)
                .ignoreBy(200)//图片大小过滤，单位kb
                .setTargetDir(YSpath)//缓存压缩图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String img_path_new = file.getPath();
                        // Trace with two pictures: [a, b, add] becomes [a, b], then [a, b, c],
                        // then [a, b, c, add]. The size check then drops the placeholder, leaving
                        // [a, b, c], so the grid stops at three pictures.
                        if (path_list.contains("add")) path_list.remove("add");
                        path_list.add(img_path_new);
                        if (!path_list.contains("add")) path_list.add("add");
                        if (path_list.size() == 4) path_list.remove("add");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path goes into yasuo; grid entries are the compressed copies.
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
    public void loadAll () {
        // Empty content or an empty contact is rejected with a toast before anything is sent.
        if (TextUtils.isEmpty(getETContent(et_content))){
            showToast("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et_phone))){
            showToast("请输入联系方式");
            return;
        }
        showLoading("请稍后…");
        // Removing the placeholder leaves only real pictures in path_list, and their count decides
        // between uploading and a plain submit.
        if (path_list.contains("add"))path_list.remove("add");
        url_list.clear();
        if (path_list.size() > 0) {
            // Uploads start on a background thread, one LoadOSS call per picture. The index and
            // the total count are passed so the callback can tell when every upload is done.
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < path_list.size(); i++) {
                        LoadOSS(path_list.get(i), i, path_list.size());
                    }
                }
            }.start();
        } else {
            setInfo(false);
        }
    }
    /**
     * LoadOSS creates a fresh OssService for each picture, starts its upload into
     * android/picture/proposal/ and registers a progress callback for it.
     */
    public void LoadOSS(final String img_path, final int pos, final int size) {
        final OssService ossService = new OssService(this, "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET",
                "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // The object name comes from the current time in milliseconds and the picture index and
        // is shared with the callback below, so the URL matches the uploaded object.
        final String objectName = "manmoto" + System.currentTimeMillis() + "_" + pos + ".jpg";
        ossService.beginupload(this, "android/picture/proposal/", objectName, img_path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                LogData("上传进度：" + progress);
                // Progress may arrive off the UI thread, so url_list is updated and setInfo is
                // started on the UI thread.
                JianyiTousuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A URL is recorded only when progress equals 100. With size 3, the third
                        // such callback brings url_list.size() to 3 and triggers setInfo(true).
                        if (progress == 100) {
                            url_list.add(ossService.getUrl("android/picture/proposal/" + objectName));
                            // Submission starts from the completion callback that brings url_list
                            // to one URL per picture.
                            if (url_list.size() == size) {
                                setInfo(true);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The TakePhoto instance is returned unchanged, so the pickers run with whatever configuration
     * getTakePhoto provides.
     */
    private TakePhoto configCompress(TakePhoto takePhoto) {
        return takePhoto;
    }
}
