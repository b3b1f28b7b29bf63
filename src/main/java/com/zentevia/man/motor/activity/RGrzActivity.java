/*
 * Lets the user pick or shoot one photo, shrink it, upload it and post its url for review. A tap
 * on iv_pic opens PhotoPop, whose two choices hand the image to the photo helper. takeSuccess
 * compresses it with Luban, and only then sets img_path and the preview. btn_ok requires img_path
 * and isReady, shows a loading dialog and uploads; the upload's completion calls setInfo, which
 * posts to getApiUrl and calls onSubmitted on code 200. Subclasses change the check, endpoint,
 * extra fields and closing step through isReady, getApiUrl, putParams and onSubmitted.
 */
package com.zentevia.man.motor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.PhotoPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 人工认证: manual driving-licence review. The user sends a photo of themselves holding the licence;
 * on acceptance "rgrz" is set, which makes DriverRzActivity close as well.
 */
public class RGrzActivity extends BaseActivity {

    /**
     * Shows the compressed photo once it is ready, and is also the view whose tap opens the
     * picker.
     */
    protected ImageView iv_pic;
    /**
     * Set only once the picked photo has been compressed.
     */
    private String img_path = "";
    /**
     * Held as a field so the two click handlers built inside selectPic can dismiss the popup that
     * created them.
     */
    private PhotoPop pop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgrz);
    }

    @Override
    protected void initView(View view) {
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        ((TextView) findViewById(R.id.tv_all_title)).setText("人工认证");
        ((TextView) findViewById(R.id.tv_tip)).setText("请上传本人手持驾驶证的照片，审核通过后即完成认证");
    }

    @Override
    protected void setListener() {
        // One listener serves all four views. A tap for which util.check returns true is dropped;
        // every other tap goes to onViewClicked, which a subclass can override.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.check(v)) return;
                onViewClicked(v);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.iv_pic).setOnClickListener(listener);
        findViewById(R.id.btn_ok).setOnClickListener(listener);
        // onViewClicked has no case for tv_name in this class, so here the tap reaches the switch
        // and does nothing; an overriding subclass can give it a meaning.
        findViewById(R.id.tv_name).setOnClickListener(listener);
    }

    @Override
    protected void setData() {

    }

    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                selectPic();
                break;
            case R.id.btn_ok:
                // img_path stays empty until Luban's onSuccess runs, so a tap made after picking
                // but before compression finishes is refused with the same toast.
                if (isEmpty(img_path)) {
                    showToast("请添加照片");
                    return;
                }
                // In this class the loading dialog opened here is closed only in setInfo's
                // callbacks.
                if (isReady()) {
                    showLoading("请稍后…");
                    LoadOSS(img_path);
                }
                break;
        }
    }

    /**
     * Further checks of a subclass before the upload starts.
     */
    protected boolean isReady() {
        return true;
    }

    /**
     * A new PhotoPop is built on every tap. Both choices start the pick first and then dismiss the
     * popup.
     */
    private void selectPic() {
        pop = new PhotoPop(this);
        pop.showPopupWindow();
        pop.setPopupWindowFullScreen(true);
        pop.setAllowDismissWhenTouchOutside(true);
        pop.setAlbumClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTakePhoto().onPickFromGallery();
                pop.dismiss();
            }
        });
        pop.sePhotographClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera shots go to an img folder under the app's directory, which is created on
                // first use. Each file is named after the current time in milliseconds plus .png.
                File dir = new File(PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                getTakePhoto().onPickFromCapture(Uri.fromFile(new File(dir, System.currentTimeMillis() + ".png")));
                pop.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // ignoreBy(200) leaves images of 200 KB or less uncompressed. The output is written to the
        // 压缩 folder under the app's path, and only the result file handed to onSuccess is used
        // later.
        Luban.with(this)
                .load(result.getImage().getOriginalPath())
                .ignoreBy(200)
                .setTargetDir(PathUtils.getPathDir(getResources().getString(R.string.app_name), "压缩"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The preview and img_path change only here. onError leaves img_path as it
                        // was, so a photo compressed earlier stays selected.
                        BaseUtils.setRoundPic(file, RGrzActivity.this, iv_pic, 0, 0);
                        img_path = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Uploads the photo; the review request is sent once the upload reports 100.
     */
    private void LoadOSS(String imgPath) {
        final OssService ossService = new OssService(this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "https://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // The same folder and name are passed to getUrl once the upload completes, so the posted
        // url points at the object written here.
        final String name = "manmoto" + System.currentTimeMillis() + ".jpg";
        ossService.beginupload(this, "android/picture/rz/", name, imgPath);
        // Progress reports are moved onto the UI thread before setInfo runs, because setInfo
        // starts a request and its callbacks touch the dialog.
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact value 100 triggers the post; every lower report is
                        // ignored.
                        if (progress == 100) {
                            setInfo(ossService.getUrl("android/picture/rz/" + name));
                        }
                    }
                });
            }
        });
    }

    /**
     * Subclasses return their own endpoint; the request fields stay the same.
     */
    protected String getApiUrl() {
        return UriApi.rg_auth_driver;
    }

    protected void putParams(Map<String, String> map) {
    }

    /**
     * putParams runs after uid, token and image_url are set, so a subclass can add fields or
     * replace any of these three keys.
     */
    private void setInfo(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("image_url", url);
        putParams(map);
        OkHttpUtils.post().tag(this).url(getApiUrl()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson fills apiCode and apiMsg, which are read right after. The server's
                // message is shown whatever the outcome, and the screen stays open unless the code
                // is 200.
                getBaseJson(response);
                showToast(apiMsg);
                if (apiCode == 200) {
                    onSubmitted();
                }
            }
        });
    }

    /**
     * Default closing step: stores rgrz as "1" in shared preferences, then closes.
     */
    protected void onSubmitted() {
        SharedPut("rgrz", "1");
        finish();
    }
}
