/*
 * Lets the user submit a driving licence photo for verification. The photo popup opens the gallery
 * or the camera. takeSuccess passes the original path to yasuo, which compresses the image, shows
 * a preview and stores the result in img_path. Submitting starts a background thread that runs
 * LoadOSS, which uploads the file. When progress reaches 100, LoadOSS calls getInfo to post the
 * upload's URL to the server. A 200 reply sets the shared auth_driver flag to "1" and closes the
 * screen.
 */
package com.zentevia.man.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.JzRzPop;
import com.zentevia.man.motor.mydialog.PhotoPop;
import com.zentevia.man.motor.mydialog.TiaoKuanTipsPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.io.File;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DriverRzActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_cx)
    TextView tv_cx;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;


    /**
     * A new popup is created on each ll_add click, and the album and capture callbacks dismiss
     * whichever popup this field holds when they run.
     */
    private PhotoPop pop;
    /**
     * Path of the compressed photo. Empty means there is no photo: btn_ok rejects this state and
     * tv_cx returns to it.
     */
    private String img_path = "";


    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including a return from another screen. The flag is cleared
        // before finish so it closes this screen only once.
        if (!TextUtils.isEmpty((String)SharedGet("rgrz",""))){
            SharedPut("rgrz","");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jszrz);
    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);//初始化缓存路径
        tv_all_title.setText("驾驶证认证");


        //调款提示
        TiaoKuanTipsPop Tpop =new TiaoKuanTipsPop(DriverRzActivity.this,"提示","取消","确定");
        // The terms popup opens on each initView call, and its OK button only dismisses it.
        Tpop.showPopupWindow();
        Tpop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tpop.dismiss();
            }
        });


    }


    @OnClick({R.id.iv_back, R.id.btn_ok,R.id.tv_cx,R.id.ll_add,R.id.btn_rg})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is ignored before any case runs.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                    if (TextUtils.isEmpty(img_path)) {
                        showToast("请添加驾驶证照片");
                        return;
                    }

                    // Type "2" makes getInfo post to the dtauth endpoint with an empty image_path.
                    // The upload runs on a new thread so network work stays off the UI thread, and
                    // hiddenLoading is only reached through getInfo's callbacks.
                    showLoading("审核中...");
                    new Thread(){
                        @Override
                        public void run() {
                            LoadOSS(img_path, "2");
                        }
                    }.start();
                break;
            case R.id.tv_cx:
                // Goes back to the empty state: the add area shows again and img_path is cleared,
                // so btn_ok refuses until a new photo has been compressed.
                ll_add.setVisibility(View.VISIBLE);
                img_path = "";
                iv_pic.setImageDrawable(getResources().getDrawable(R.drawable.tm_pic));
                break;
            case R.id.ll_add:
                pop = new PhotoPop(DriverRzActivity.this);
                pop.showPopupWindow();
                pop.setPopupWindowFullScreen(true);
                pop.setAllowDismissWhenTouchOutside(true);
                pop.setAlbumClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both picker branches build <app dir>/<app name>/img and create it if it
                        // is missing.
                        String dirPath = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                        File dirFile = new File(dirPath);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        File file = new File(dirPath, System.currentTimeMillis() + ".png");
                        Uri uri = Uri.parse(file.getPath());// 创建图片保存的路径

                        configCompress(getTakePhoto()).onPickFromGallery();
                        pop.dismiss();
                    }
                });
                pop.sePhotographClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dirPath = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                        File dirFile = new File(dirPath);

                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        // The capture target is named <current millis>.png. TakePhoto writes the
                        // camera image to this Uri, and the result comes back through takeSuccess.
                        String filePath = dirPath + File.separator + System.currentTimeMillis() + ".png";
                        File file = new File(filePath);

                        Uri uri = Uri.fromFile(file);
                        configCompress(getTakePhoto()).onPickFromCapture(uri);
                        pop.dismiss();
                    }
                });

                break;
            case R.id.btn_rg:
                showActivity(RGrzActivity.class);
                break;
        }
    }

    /**
     * Shows the three-way choice popup. tv_1 uploads with type "1" (auth_driver endpoint, with the
     * image also sent as Base64), tv_2 uploads with type "2", and tv_3 opens RGrzActivity unless
     * the licence is already marked as verified.
     */
    public void goRz(){
        // Read once when the popup opens, so tv_3 uses the value from that moment even if the flag
        // changes later.
        final String authDriver = (String) SharedGet("auth_driver","");
        final JzRzPop pop=new JzRzPop(DriverRzActivity.this);
        pop.showPopupWindow();
        pop.setTv3Color33();
        pop.settv_1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("认证中...");
                new Thread(){
                    @Override
                    public void run() {
                        LoadOSS(img_path, "1");
                    }
                }.start();

                pop.dismiss();

            }
        });
        pop.settv_2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("认证中...");
                new Thread(){
                    @Override
                    public void run() {
                        LoadOSS(img_path, "2");
                    }
                }.start();

                pop.dismiss();

            }
        });
        pop.settv_3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDriver.equals("1")){
                    showToast("驾驶证已认证");
                }else{
                    showActivity(RGrzActivity.class);

                }

            }
        });

    }

    /**
     * image_url here is a type code, not a URL. "1" posts to auth_driver with the Base64 image in
     * image_path, and any other value posts to dtauth with image_path blanked. The uploaded
     * object's address arrives in url and is sent as the image_url parameter.
     */
    private void getInfo(String image_url, String image_path, String url) {
        LogData(image_path);
        String dt_url;
        if (image_url.equals("1")) {
            dt_url = UriApi.auth_driver;
        } else {
            dt_url = UriApi.dtauth;
            image_path = "";
        }
        OkHttpUtils.post()
                .tag(this)
                .url(dt_url)
                .addParams("image_url", url)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("image_path", image_path)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogData(e.toString()+id);
                hiddenLoading();

            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                   // getBaseJson fills apiCode and apiMsg from the response, and the branch below
                   // reads both.
                   getBaseJson(response);
                    // Any code other than 200 shows apiMsg in a tips popup with its cancel button
                    // hidden and keeps the screen open so the user can retry.
                    if (apiCode != 200) {
                        TipsPop pop = new TipsPop(DriverRzActivity.this, apiMsg, "取消", "确定");
                        pop.showPopupWindow();
                        pop.setCancleGone();
                        pop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                            }
                        });

                    } else {
                        // Saving "1" here is what goRz's tv_3 branch checks to report the licence
                        // as already verified.
                        SharedPut("auth_driver","1");
                        showToast(apiMsg);
                        finish();

                    }
            }
        });
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }


    //拍照结果返回
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //原图
        String originalPath = result.getImage().getOriginalPath();
        // Only the original path is used. Compression happens in yasuo, because configCompress
        // adds no settings to TakePhoto.
        yasuo(originalPath);
    }

    //拍照结果返回
    public void takeCancel() {
        super.takeCancel();
    }

    //拍照结果返回
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }


    /**
     * 压缩图片，并获取压缩后的路径
     *
     * @param path
     */



    private void yasuo(String path) {
        // Luban leaves images under 200 KB uncompressed and writes larger ones into the app's
        // compression directory. onSuccess hides the add area, shows a rounded preview and stores
        // the path. onError does nothing, so img_path keeps its previous value.
        String filePath = PathUtils.getPathDir(getResources().getString(R.string.app_name), "压缩");
        Luban.with(this)
                .load(path)
                .ignoreBy(200) //小于200 kb的图片不压缩
                .setTargetDir(filePath)//缓存压缩图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File pathfile) {
                        ll_add.setVisibility(View.GONE);

                        BaseUtils.setRoundPic(pathfile, DriverRzActivity.this, iv_pic, 0, 0);
                            // Set only after compression succeeds, so btn_ok stays blocked until a
                            // compressed file exists.
                            img_path = pathfile.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    public void LoadOSS(final String img_path, final String image_url) {
        final OssService ossService = new OssService(this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "https://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // The object name joins the version name and the current millis, so version 1.2 gives
        // v1.2manmoto<millis>.jpg, stored under android/picture/driver/.
        final String imgname = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + ".jpg";
        /**
         * 你的objectname一般上保存到阿里云上都会有一个文件目录
         * 例如你要保存在头像的文件目录下 你的文件夹目录就应该是 user/txx.jpg
         */
        ossService.beginupload(this, "android/picture/driver/", imgname, img_path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            public void onProgressCallback(final double progress) {
                // The work is posted to the UI thread because getInfo and its callbacks show
                // popups, toasts and finish the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // getInfo runs only when progress equals exactly 100, and smaller values
                        // do nothing.
                        if (progress == 100) {
                        // This reads the activity field, not the parameter, so if tv_cx clears the
                        // photo during the upload, the server call is skipped.
                        if (!TextUtils.isEmpty(DriverRzActivity.this.img_path)) {//上传成功
                                getInfo(image_url, BaseUtils.file2Base64(DriverRzActivity.this.img_path), ossService.getUrl("android/picture/driver/" + imgname));
                        }
                        }

                    }
                });
            }
        });
    }

    /**
     * Returns the same instance unchanged. Both picker paths pass through it before picking.
     */
    private TakePhoto configCompress(TakePhoto takePhoto) {
        return takePhoto;
    }


}
