/*
 * A bottom popup that gathers delivery details: an item type, a weight and a declared-value tier,
 * each picked from its own grid list. It also collects up to three photos and an insurance choice.
 * Building the popup wires every view and adapter and requests storage permission, so callers can
 * then fill the three option lists through the setters and attach the confirm action with
 * setBt_okonClick. The caller later reads the result through getInfo, getWeightInfo, isAddPic and
 * getTb_price. Photos are picked in an external gallery screen started on the host Activity with
 * request code 188, so a new selection reaches this popup only through setSelectList.
 */
package com.zentevia.man.motor.mydialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MyWebViewActivity;
import com.zentevia.man.motor.adapter.FullyGridLayoutManager;
import com.zentevia.man.motor.adapter.GridImageAdapter;
import com.zentevia.man.motor.base.adapter.KsInfoAdapter;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 快送信息提交界面
 */
public class KSInfoPop extends BasePopupWindow implements View.OnClickListener {

    CheckBox box_tb;
    Button bt_ok;
    ImageView iv_close;
    TextView tv_tb;
    TextView tv_xy;
    WrapRecyclerView rv_type, rv_price, rv_zl;
    RecyclerView rv_pic;

    /**
     * context and activity hold the same Activity passed to the constructor; activity is kept
     * typed so it can start screens and request permissions.
     */
    private Context context;
    private Activity activity;
    //类型列表
    private List<String> item_type;
    //货物重量
    private List<String> item_weight;
    //报价列表
    private List<String> item_price;
    /**
     * Created in initPicSelect during construction, so setSelectList is usable as soon as the
     * constructor returns.
     */
    private GridImageAdapter adapter;
    //保价金额
    private float tb_price = 0.00f;
    //是否保价
    private boolean is_tb;

    /**
     * bindEvent runs after super, when the content from onCreateContentView exists, so
     * findViewById can resolve the views of pop_ks_info.
     */
    public KSInfoPop(Activity context) {
        super(context);
        this.context = context;
        activity = context;
        bindEvent();
    }

    private KsInfoAdapter typeAdapter;
    private KsInfoAdapter weightAdapter;
    private KsInfoAdapter priceAdapter;

    /**
     * Starts empty, so isAddPic is false and the photo grid shows no images until setSelectList or
     * the picker supplies items.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Replaces the reference rather than copying, so the preview click handler and the next picker
     * launch both read this new list as the current selection.
     */
    public void setSelectList(List<LocalMedia> list) {
        selectList = list;
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
    }

    public void setItem_type(List<String> list) {
        item_type = list;
        typeAdapter.setData(item_type);
    }

    public void setItem_weight(List<String> list) {
        item_weight = list;
        weightAdapter.setData(item_weight);
    }

    public void setItem_price(List<String> list) {
        item_price = list;
        priceAdapter.setData(item_price);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup up from one full height below its place into position over 500 ms;
        // dismissal reverses this.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    private void bindEvent() {
        tv_tb = (TextView) findViewById(R.id.tv_tb);
        rv_type = (WrapRecyclerView) findViewById(R.id.rv_type);
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
        rv_zl = (WrapRecyclerView) findViewById(R.id.rv_zl);
        rv_price = (WrapRecyclerView) findViewById(R.id.rv_price);
        box_tb = (CheckBox) findViewById(R.id.box_tb);
        findViewById(R.id.tv_xy).setOnClickListener(this);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // The checkbox is checked before its listener is attached, so this call leaves is_tb at
        // false; is_tb changes only on a later toggle or a price-tier click.
        box_tb.setChecked(true);
        box_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_tb = isChecked;
            }
        });

        // The type grid uses four columns and the price and weight grids use three.
        rv_type.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rv_price.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rv_zl.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        //类型选择
        typeAdapter = new KsInfoAdapter(context);
        typeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // setmPosition records the selected index, and the full refresh redraws both the
                // previously selected cell and the new one.
                typeAdapter.setmPosition(position);
                typeAdapter.notifyDataSetChanged();
            }
        });
        rv_type.setAdapter(typeAdapter);
        priceAdapter = new KsInfoAdapter(context);
        priceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                priceAdapter.setmPosition(position);
                priceAdapter.notifyDataSetChanged();
                // Each tier sets the insurance state together. At tier 0, insurance is free up to
                // 200 and the checkbox is hidden but checked, so is_tb is true and the premium is
                // 0. At tiers 1 and 2 the box is shown unchecked with a premium of 5 or 10.
                // Example: pick tier 2, then tick the box, and getTb_price returns 10. Any other
                // position leaves the insurance state unchanged.
                switch (position) {
                    case 0:
                        box_tb.setVisibility(View.INVISIBLE);
                        tv_tb.setText("200元以内免费保价");
                        is_tb = true;
                        tb_price = 0.00f;
                        // setChecked fires the listener, which writes the same value into is_tb,
                        // so the direct assignment and the listener agree.
                        box_tb.setChecked(true);
                        break;
                    case 1:
                        box_tb.setVisibility(View.VISIBLE);
                        tv_tb.setText("投保5元");
                        is_tb = false;
                        tb_price = 5.0f;
                        box_tb.setChecked(false);
                        break;
                    case 2:
                        box_tb.setVisibility(View.VISIBLE);
                        tv_tb.setText("投保10元");
                        is_tb = false;
                        tb_price = 10.0f;
                        box_tb.setChecked(false);
                        break;
                }
            }
        });
        rv_price.setAdapter(priceAdapter);
        weightAdapter = new KsInfoAdapter(context);
        weightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                weightAdapter.setmPosition(position);
                weightAdapter.notifyDataSetChanged();

            }
        });
        rv_zl.setAdapter(weightAdapter);

        initPicSelect();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_ks_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xy://查看协议
                // Opens the insurance agreement page in the in-app web view, passing the page
                // title and address as extras.
                Intent intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("title", "保价协议");
                intent.putExtra("url", "http://www.courier-app.example/motocourier_bj.html");
                activity.startActivity(intent);
                break;
            case R.id.iv_close://关闭
                dismiss();
                break;
        }
    }

    /**
     * Joins the three adapters' selected entries with slashes in the order type, weight, price,
     * for example "A/B/C".
     */
    public String getInfo() {
        return typeAdapter.getInfo() + "/" + weightAdapter.getInfo() + "/" + priceAdapter.getInfo();
    }

    /**
     * Returns the weight adapter's selected position rather than its text.
     */
    public int getWeightInfo() {
        return weightAdapter.getWeightPos();
    }

    public boolean isAddPic() {
        if (selectList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The premium counts only while insurance is on. With tier 1 chosen and the box left
     * unchecked, the result is 0 even though tb_price is 5.
     */
    public float getTb_price() {
        return is_tb ? tb_price : 0.00f;
    }

    /**
     * The caller supplies the confirm action; the popup neither dismisses itself nor validates the
     * selections when the button is pressed.
     */
    public void setBt_okonClick(View.OnClickListener listener) {
        bt_ok.setOnClickListener(listener);
    }

    /**
     * The photo grid has three columns and a limit of three images, matching the picker's
     * maxSelectNum.
     */
    public void initPicSelect() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        adapter.setShowZt(0);
        rv_pic.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps an empty selection from reaching selectList.get.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Only items whose type pictureToVideo maps to 1 open the photo preview; other
                    // media types do nothing on click.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (mediaType == 1) {
                        //预览照片
                        BaseUtils.goSeePicture(context, position, selectList, false);
                    }
                }
            }
        });

        // Because this runs during construction, the storage permission request happens when the
        // popup is built, not when it is shown. If permission is granted, the picker's cache
        // directory is cleared; if denied, a toast is shown.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    //清理缓存
                    PictureFileUtils.deleteCacheDirFile(context);
                } else {
                    Toast.makeText(context,
                            context.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                            .show();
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
     * Handles a tap on the grid's add tile by opening an image-only gallery that requires 1 to 3
     * picks. The current selectList is passed in as already selected, so reopening the gallery
     * edits the existing choice instead of adding to it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // The picker is launched on the Activity with request code 188, so its result is
            // delivered to that Activity rather than to this popup.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// 加载图片大小 0~1之间 float
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .previewEggs(true)// 预览图片 是否增强左右滑动图片体验 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .videoMaxSecond(15)// 显示视频的最大秒数 int
                    .videoMinSecond(10)// 显示视频的最小秒数 int
                    .recordVideoSecond(15)//视频录制秒数 int
                    .isDragFrame(false)
                    .forResult(188);
        }
    };

}
