/*
 * Lets the user pick images with the PictureSelector library, shows them in a four-column grid,
 * and on confirm hands their file paths to the application instance before closing. The selectList
 * field is the shared state: the grid adapter shows it, the picker opens with it preselected,
 * onActivityResult replaces it with the picker's result, and setList reads it to build the path
 * list. Write-storage permission is requested while the grid is set up, and when it is granted the
 * picker's cache folder is cleared.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.FullyGridLayoutManager;
import com.zentevia.man.motor.adapter.GridImageAdapter;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.MyApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//选择图片

public class AddpicActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit passed to the picker, read from the max_num intent extra with a default of 10.
     */
    private int max_num;
    private List<String> list_picPath = new ArrayList<>();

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
        setContentView(R.layout.activity_add_pic);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view) {
        max_num = getIntent().getIntExtra("max_num", 10);
        RichText.initCacheDir(this);
        tv_all_title.setText("添加照片");
        initPicSelect();
    }

    @Override
    protected void setData() {

    }

    private int themeId;

    public void initPicSelect() {
        themeId = R.style.picture_default_style;
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid's own cap is fixed at 9 whatever max_num is; max_num limits only the picker.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check guards selectList.get. A tap opens the full-screen viewer only
                // when pictureToVideo returns 1 for the item's type; otherwise nothing happens.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (pictureType == 1) {
                        BaseUtils.goSeePicture(AddpicActivity.this, position, selectList, false);
                    }
                }
            }
        });
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // When the permission is granted the picker's cache directory is emptied; when it
                // is denied only a toast is shown and the screen stays usable.
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(AddpicActivity.this);
                } else {
                    Toast.makeText(AddpicActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode other than RESULT_OK) leaves the current selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // selectList is reassigned to the returned list here, so the adapter must be
                    // given that list again or it would keep showing the old list object.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
            }
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker opens in multiple-choice image mode with camera and compression on.
            // selectionMedia(selectList) preselects the current items, so reopening edits the
            // selection instead of starting over. The choice comes back to onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(AddpicActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(max_num)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(false)
                    .compress(true)
                    .selectionMedia(selectList)
                    .previewEggs(true)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .videoMaxSecond(15)
                    .videoMinSecond(10)
                    .recordVideoSecond(15)
                    .isDragFrame(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                setList();
                break;
        }
    }

    public void setList() {
        // With nothing selected the confirm tap does nothing and the screen stays open.
        if (selectList.size() == 0) return;
        // The path list is cleared first so a second confirm does not append duplicates.
        list_picPath.clear();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // Each item adds its compressed file when compression produced one, otherwise its
            // original path. For example, two items where only the first is compressed give the
            // first item's compressPath and the second item's path.
            if (media.isCompressed()) {
                list_picPath.add(media.getCompressPath());
            } else {
                list_picPath.add(media.getPath());
            }
        }
        // The paths are handed over through the application singleton; no result intent is set
        // before finish.
        MyApplication.getInstance().setListPic(list_picPath);
        finish();
    }
}
