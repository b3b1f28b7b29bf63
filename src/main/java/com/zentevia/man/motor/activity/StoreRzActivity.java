/*
 * Runs a merchant verification screen. initView first asks the server for the user's current
 * verification status, and that reply may close the screen at once. The user picks or takes a
 * photo through a PhotoPop menu and the TakePhoto helper, and takeSuccess passes the image to
 * Luban compression, whose output is previewed and kept in img_path. Submitting checks the photo
 * and an 18-character code, then uploads the file with OssService. Only when the upload reports
 * full progress does setInfo post the image URL and the code.
 */
package com.zentevia.man.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.bean.StoreRzBean;
import com.zentevia.man.motor.mydialog.PhotoPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StoreRzActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    /**
     * 营业执照
     */
    @Bind(R.id.et_code)
    EditText et_code;
    /**
     * 营业执照图片
     */
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    /**
     * Stays empty until a compression succeeds. Both the submit check and the upload-progress
     * check treat an empty value as "no photo chosen".
     */
    private String img_path = "";

    /**
     * Replaced on every selectPic call. The click handlers dismiss whichever popup is current.
     */
    private PhotoPop pop;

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
        setContentView(R.layout.activity_sjrz);
    }
    @Override
    protected void initView(View v) {
        tv_all_title.setText("商家认证");
        // This runs before any user input, so a status of "1" or "3" closes the screen before the
        // form can be used.
        getInfo();
    }
    @Override
    protected void setListener() {

    }
    @Override
    protected void setData() {

    }
    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.iv_pic, R.id.iv_add})
    public void onViewClicked(View view) {
        // When util.check reports true for the view, the whole click is ignored, including back.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok://提交
                // The checks run in order and stop at the first failure, so a missing photo is
                // reported before any problem with the code.
                if(isEmpty(img_path)){
                    showToast("请添加照片");
                    return;
                }
                if(isEmpty(getETContent(et_code))) {
                    showToast("请输入统一社会信用代码");
                    return;
                }
                // The length is taken from getETContent's value, so a 17- or 19-character entry
                // shows the error toast and nothing is uploaded.
                if(getETContent(et_code).length()!=18) {
                    showToast("请输入正确的统一社会信用代码");
                    return;
                }
               // setInfo is not called here. It runs later from the upload progress callback.
               LoadOSS(img_path);
                break;
            case R.id.iv_pic:
            case R.id.iv_add:
                selectPic();
                break;
        }
    }

    /**
     * 选择照片
     */
    private void selectPic() {
        // A fresh popup is built on each tap of iv_pic or iv_add.
        pop = new PhotoPop(this);
        //弹出
        pop.showPopupWindow();
        // 全屏
        pop.setPopupWindowFullScreen(true);
        // 设置点击弹窗外侧或者按下返回键弹窗消失
        pop.setAllowDismissWhenTouchOutside(true);
        //获取照片
        pop.setAlbumClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is created if it is missing. mkdirs' return value is ignored, so a
                // failure is not reported here.
                String path = PathUtils.getAppPathDir() + File.separator
                        + getResources().getString(R.string.app_name) + File.separator
                        + "img";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String tempImageName = System.currentTimeMillis() + ".png";
                Uri imageUri = Uri.parse(path + File.separator + tempImageName);
                configCompress(getTakePhoto()).onPickFromGallery();
                pop.dismiss();
            }
        });
        //拍照
        pop.sePhotographClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = PathUtils.getAppPathDir() + File.separator
                        + getResources().getString(R.string.app_name) + File.separator
                        + "img";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String tempImageName = path + File.separator + System.currentTimeMillis() + ".png";
                Uri imageUri = Uri.fromFile(new File(tempImageName));
                configCompress(getTakePhoto()).onPickFromCapture(imageUri);
                pop.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the original image path is used. Whatever the base class does with the result
        // happens first.
        yasuo(result.getImage().getOriginalPath());

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
    /**
     * 图片压缩
     *
     * @param path
     */
    private void yasuo(String path) {
        // The compressed file goes into a folder that PathUtils builds from the app name and a
        // fixed subfolder name.
        String cache_path = PathUtils.getPathDir(getResources().getString(R.string.app_name), "压缩");
        Luban.with(this)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(cache_path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The add icon is hidden and the preview shown before img_path is set. A
                        // later pick overwrites both the preview and the path.
                        iv_add.setVisibility(View.GONE);
                        BaseUtils.setRoundPic(file, StoreRzActivity.this, iv_pic, 0,0);
                        img_path = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }
    /**
     * 图片上传
     */
    public void LoadOSS(String imgPath) {
        //图片上传阿里云
        OssService ossService = new OssService(StoreRzActivity.this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "https://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // The object name gets a millisecond stamp, so repeated submissions upload new objects
        // rather than overwrite.
        final String name = "manmoto" + System.currentTimeMillis() + ".jpg";
        ossService.beginupload(StoreRzActivity.this, "android/picture/store/", name, imgPath);
        // The callback is attached after beginupload is called. Progress is reported from outside
        // the UI thread, so each report is posted back with runOnUiThread.
        ossService.setProgressCallback(new OssService.ProgressCallback() {

            @Override
            public void onProgressCallback(final double progress) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setInfo runs only when progress equals exactly 100. For example, a
                            // report of 99.9 posts nothing, and an empty img_path also blocks the
                            // post.
                            if (progress == 100&&!TextUtils.isEmpty(img_path)) {
                                setInfo(ossService.getUrl("android/picture/store/" + name));
                            }
                        }
                    });
            }
        });
    }

    //获取商家认证信息
    private void getInfo(){
        showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.auth_businessinfo)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // apiCode is checked only after getJsonResult has run on this response.
                        StoreRzBean bean = getJsonResult(response, StoreRzBean.class);
                        if (apiCode == 200) {
                            if (null != bean) {
                                // A status of "1" (passed) or "3" (pending) shows a toast and
                                // closes the screen. "2" (rejected) keeps the form open for
                                // resubmission, and any other status does nothing.
                                switch (bean.status){
                                    case "1":
                                        showToast("审核已经通过");
                                        finish();
                                        break;
                                    case "2":
                                        showToast("审核被拒绝,请重新提交");
                                        break;
                                    case "3":
                                        showToast("正在审核中");
                                        finish();
                                        break;
                                }
                            }else {
                                showToast(apiMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the uploaded image URL together with the current et_code text. The code is read again
     * at send time, not when submit was tapped.
     */
    private void setInfo(String url) {
        showLoading();
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.auth_business)
                .addParams("image_url", url)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("bu_number", getETContent(et_code))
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
                        // On 200 the screen closes, and apiMsg is shown whatever the result. A
                        // network error only hides the loading view and shows no message.
                        if(apiCode == 200) {
                            finish();
                        }
                        showToast(apiMsg);
                    }
                });
    }

    // 不做额外的压缩配置，原样返回
    private TakePhoto configCompress(TakePhoto photo) {
        // Returns the TakePhoto instance untouched, so picks and captures arrive uncompressed and
        // yasuo does all the compression.
        return photo;
    }
}
