/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile from the server
 * and fills the view fields, while a background thread parses a province/city/district JSON asset
 * into the three lists the address picker needs. Taps on the rows open popups or pickers, and
 * these only change the on-screen labels and a few fields such as sex, imgurl and list_get_pic.
 * Saving validates the name, uploads any local album photos and then a newly compressed avatar to
 * OSS, and only after the last upload finishes posts every value in one form request, after which
 * the activity closes. list_get_pic and selectList are kept in step, with a trailing "add" entry
 * marking the add-photo tile.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.PicMsgGridAdapter;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.entity.JsonBean;
import com.zentevia.man.motor.myView.PullableGridView2;
import com.zentevia.man.motor.mydialog.InputTextPop;
import com.zentevia.man.motor.mydialog.PhotoPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.GetJsonDataUtil;
import com.zentevia.man.motor.util.MyApplication;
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
import java.util.UUID;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的资料
 */
@SuppressLint("NonConstantResourceId")
public class PersonMsgActivity extends BaseActivity {

    /**
     * Path of the compressed avatar produced by yasuo; it stays empty until a new avatar is
     * picked, and baocun treats an empty value as keeping the current avatar and skips the avatar
     * upload.
     */
    String imgurl = "";
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_name_id)
    TextView tv_name_id;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_work)
    TextView tv_work;
    @Bind(R.id.tv_ads)
    TextView tv_ads;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_cz)
    TextView tv_cz;
    @Bind(R.id.tv_xy)
    TextView tv_xy;
    @Bind(R.id.tv_zc)
    TextView tv_zc;
    @Bind(R.id.tv_cs)
    TextView tv_cs;
    @Bind(R.id.tv_pf)
    TextView tv_pf;
    @Bind(R.id.et_text)
    EditText et_text;
    @Bind(R.id.gv_pic)
    PullableGridView2 gv_pic;
    //更换头像
    PhotoPop pop;
    /**
     * Created only in the getInfo success branch, so it is null until the profile arrives; each
     * caller checks for null before notifyDataSetChanged.
     */
    private PicMsgGridAdapter adapter;
    /**
     * 1 stands for "男", 2 for "女" and 3 for "未设置", matching the values read from and sent to the
     * server as "sex".
     */
    private int sex = 3;
    /**
     * True when the server's auth_status is "1"; in that state age is locked and sex can only be
     * set while it still shows "未设置".
     */
    private boolean isRz = false;
    /**
     * Three parallel lists for the address picker: for province i, options2Items.get(i) holds its
     * city names and options3Items.get(i).get(c) holds the districts of city c.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Album entries shown in the grid, each either an http URL from the server or a local file
     * path, followed by the string "add" while there are fewer than 10 entries. Because "add" is
     * kept last, the index of a photo here is also its index in selectList.
     */
    private List<String> list_get_pic = new ArrayList<>();
    /**
     * URLs sent as photo_album: the existing http entries plus the OSS URL of each uploaded photo,
     * appended as each upload finishes.
     */
    private List<String> list_new_url = new ArrayList<>();
    /**
     * LocalMedia copies of the photo entries for the full-screen viewer, without the "add" entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String hx_identification = "";
    /**
     * Server avatar_path stored by getInfo, used for the large-avatar preview.
     */
    private String avatar;
    boolean hasFiel = false;
    /**
     * Count of album uploads finished in the current save; baocun resets it to 0, and it is
     * compared with the number of uploads started.
     */
    private int index = 0;
    private int themeId;
    /**
     * Last address chosen in the picker; each pick overwrites these defaults.
     */
    private String province = "河南";
    private String city = "郑州";
    private String area = "金水区";
    OptionsPickerView pvOptions;

    /**
     * Pictures chosen in AddpicActivity come back through MyApplication's shared list, so onStart
     * merges them each time the screen returns to the front and then clears that list so they are
     * not added twice. Example: with 3 photos plus "add" and 7 new ones, "add" is removed and 10
     * photos remain, so no "add" is appended and the add tile disappears at the 10-photo limit.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (MyApplication.getInstance().getListPic().size() > 0) {
            List<String> picLiat = new ArrayList<>();
            picLiat.addAll(MyApplication.getInstance().getListPic());
            if (list_get_pic.contains("add")) {
                list_get_pic.remove("add");
            }
            list_get_pic.addAll(picLiat);
            MyApplication.getInstance().clearPicList();
            if (list_get_pic.size() < 10) {
                list_get_pic.add("add");
            } else if (list_get_pic.size() == 10 && list_get_pic.contains("add")) {
                list_get_pic.remove("add");
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // selectList is rebuilt from scratch instead of appended to, so it matches
            // list_get_pic entry for entry without "add".
            selectList.clear();
            for (int i = 0; i < list_get_pic.size(); i++) {
                if (!list_get_pic.get(i).contains("add")) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list_get_pic.get(i));
                    localMedia.setMimeType(1);
                    //视频时长
                    localMedia.setDuration(0);
                    selectList.add(localMedia);
                }
            }
        }
    }

    /**
     * Removes entry j from the grid list, and when it is a photo also removes the same index from
     * selectList; this relies on the photos coming first and in the same order in both lists. j
     * must be a valid index of list_get_pic. Deleting a photo from a full list of 10 brings the
     * "add" tile back, because the size drops below 10 and no "add" is present.
     */
    public void delpic(int j) {
        if (list_get_pic.size() > 0) {
            if (!"add".equals(list_get_pic.get(j)) && j < selectList.size()) {
                selectList.remove(j);
            }
            list_get_pic.remove(j);
            if (list_get_pic.size() < 10 && !list_get_pic.contains("add")) {
                list_get_pic.add("add");
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void initView(View view) {
        // The profile request is started here, and the address asset is read and converted with
        // Gson on a separate thread so that work stays off the UI thread.
        themeId = R.style.picture_default_style;
        tv_all_title.setText("个人资料");
        getInfo();//拉取个人信息
        //解析地址json数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    @Override
    protected void setListener() {
        // Tapping the add tile opens AddpicActivity with max_num = 11 - list size. The tile itself
        // is counted in the size, so 3 photos plus "add" give 11 - 4 = 7, exactly enough to reach
        // 10 photos. Any other tile opens the viewer at position i of selectList, which lines up
        // because "add" is always last.
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list_get_pic.get(i).equals("add")) {
                    Intent intent = new Intent(PersonMsgActivity.this, AddpicActivity.class);
                    intent.putExtra("max_num", 11 - list_get_pic.size());
                    startActivity(intent);
                } else {
                    BaseUtils.goSeePicture(PersonMsgActivity.this, i, selectList, false);
                }
            }
        });
    }

    //取图成功后回调
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original, uncompressed path of the picked or captured image goes to yasuo, which
        // compresses it and only then updates the avatar preview and imgurl.
        String imgPath = result.getImage().getOriginalPath();
        yasuo(imgPath);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The annotation lists the same nine ids the binder attaches listeners to; every such click
     * arrives here, and the switch on the id selects the action.
     */
    @OnClick({R.id.btn_ok, R.id.iv_back, R.id.rl_avatar, R.id.iv_avatar, R.id.rl_name, R.id.rl_sex, R.id.rl_age, R.id.rl_work, R.id.rl_ads})
    public void onViewClicked(View view) {
        // When util.check(view) returns true the click is dropped before anything else runs.
        if (util.check(view))
            return;
        // The address picker is rebuilt on every accepted click, before the switch, so pvOptions
        // is already non-null when the rl_ads case runs.
        showPickerView();
        switch (view.getId()) {
            case R.id.btn_ok://保存
                baocun();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar://查看大图
                // This local list shadows the selectList field, so the viewer gets only the avatar
                // and the album preview list is untouched.
                List<LocalMedia> selectList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(avatar);
                localMedia.setMimeType(1);
                //视频时长
                localMedia.setDuration(0);
                selectList.add(localMedia);
                // Stores "see_big_avatar" with the value "avatar" through SharedPut before the
                // viewer opens.
                SharedPut("see_big_avatar", "avatar");
                BaseUtils.goSeePicture(PersonMsgActivity.this, 0, selectList, false);
                break;
            case R.id.rl_avatar://更换头像
                pop = new PhotoPop(PersonMsgActivity.this);
                pop.showPopupWindow();
                pop.setPopupWindowFullScreen(true);
                pop.setAllowDismissWhenTouchOutside(true);
                pop.setAlbumClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Makes sure the app's img directory exists; mkdirs also creates any
                        // missing parent folders.
                        String path = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String imgName = path + File.separator + System.currentTimeMillis() + ".png";
                        Uri imageUri = Uri.parse(imgName);
                        configCompress(getTakePhoto()).onPickFromGallery();
                        pop.dismiss();
                    }
                });
                pop.sePhotographClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String path = PathUtils.getAppPathDir() + File.separator + getResources().getString(R.string.app_name) + File.separator + "img";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String imgName = path + File.separator + System.currentTimeMillis() + ".png";
                        // The camera writes its photo to a new timestamped .png file in that
                        // directory, passed as a file Uri; takeSuccess then receives the result.
                        Uri imageUri = Uri.fromFile(new File(imgName));
                        configCompress(getTakePhoto()).onPickFromCapture(imageUri);
                        pop.dismiss();
                    }
                });
                break;
            case R.id.rl_name://昵称
                InputTextPop inputTextPop = new InputTextPop(PersonMsgActivity.this, "请输入姓名");
                inputTextPop.showPopupWindow();
                inputTextPop.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name is rejected with a toast and the popup stays open, and a
                        // name that BaseUtils.isWeiGui flags is rejected the same way. Only an
                        // accepted name updates tv_name, and nothing is sent to the server until
                        // save.
                        if (TextUtils.isEmpty(inputTextPop.getEtContent())) {
                            showToast("请输入姓名");
                        } else {
                            if (BaseUtils.isWeiGui(inputTextPop.getEtContent())) {
                                showToast("包含违规词汇");
                            } else {
                                tv_name.setText(inputTextPop.getEtContent());
                                inputTextPop.dismiss();
                            }
                        }
                    }
                });

                break;
            case R.id.rl_sex://修改性别是否已经实名认证过
                if (isRz) {
                    // After real-name verification the sex can be set only once, while the label
                    // still reads "未设置"; both buttons write the label and the matching code into
                    // sex.
                    if (tv_sex.getText().equals("未设置")) {
                        TipsPop tipsPop = new TipsPop(PersonMsgActivity.this, "选择性别？", "男", "女");
                        tipsPop.showPopupWindow();
                        tipsPop.setLift(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_sex.setText("男");
                                sex = 1;
                                tipsPop.dismiss();
                            }
                        });
                        tipsPop.setRight(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_sex.setText("女");
                                sex = 2;
                                tipsPop.dismiss();
                            }
                        });
                    } else {
                        showToast("已实名认证不可更改");
                    }
                } else {
                    TipsPop tipsPop = new TipsPop(PersonMsgActivity.this, "选择性别？", "男", "女");
                    tipsPop.showPopupWindow();
                    tipsPop.setLift(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_sex.setText("男");
                            sex = 1;
                            tipsPop.dismiss();
                        }
                    });
                    tipsPop.setRight(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_sex.setText("女");
                            sex = 2;
                            tipsPop.dismiss();
                        }
                    });
                }
                break;
            case R.id.rl_age://设置年龄
                // Age is locked once the user is verified; otherwise the 1 to 99 wheel picker
                // opens.
                if (isRz) {
                    showToast("已实名认证不可更改");
                } else {
                    onOptionPicker();
                }
                break;
            case R.id.rl_work://修改行业
                InputTextPop inputTextPop1 = new InputTextPop(PersonMsgActivity.this, "请输入您的行业");
                inputTextPop1.setPopupWindowFullScreen(true);
                inputTextPop1.showPopupWindow();
                inputTextPop1.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Industry accepts any non-empty text, without the word check used for the
                        // name.
                        if (TextUtils.isEmpty(inputTextPop1.getEtContent())) {
                            showToast("请输入您的行业");
                        } else {
                            tv_work.setText(inputTextPop1.getEtContent());
                            inputTextPop1.dismiss();
                        }
                    }
                });
                break;
            case R.id.rl_ads://常驻地址省/市/区
                // pvOptions was built by showPickerView at the top of this method; show(view)
                // opens it as the bottom dialog configured there.
                if (pvOptions != null){
                    pvOptions.show(view);
                }
                break;
        }
    }

    private void getInfo() {
        // Posts uid and token to the personal-info endpoint. After getBaseJson unwraps the reply,
        // apiCode 200 leads to filling the screen and any other code shows apiMsg. A failed
        // request only hides the loading indicator.
        OkHttpUtils.post()
                .tag(PersonMsgActivity.this)
                .url(UriApi.access_personal)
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
                        response = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(response);
                                avatar = object.getString("avatar_path");
                                BaseUtils.setAvatarPic(object.getString("avatar_path"), PersonMsgActivity.this, iv_avatar);
                                SharedPut("avatar", object.getString("avatar_path"));
                                SharedPut("is_mdsj", object.getString("is_mdsj"));
                                tv_name.setText(object.getString("username"));
                                // An empty "sex" counts as 3 (unset); a value other than 1, 2 or 3
                                // leaves both the label and the sex field unchanged.
                                switch (Integer.valueOf((TextUtils.isEmpty(object.getString("sex"))) ? "3" : object.getString("sex"))) {
                                    case 1:
                                        tv_sex.setText("男");
                                        sex = 1;
                                        break;
                                    case 2:
                                        tv_sex.setText("女");
                                        sex = 2;
                                        break;
                                    case 3:
                                        tv_sex.setText("未设置");
                                        sex = 3;
                                        break;
                                    default:
                                        break;
                                }
                                // These account flags are stored through SharedPut before the
                                // remaining labels are filled.
                                SharedPut("auth_status", object.getString("auth_status"));//实名认证
                                SharedPut("set_paypass", object.getString("set_paypass"));//支付密码
                                SharedPut("auth_driver", object.getString("auth_driver"));//驾驶证
                                SharedPut("driving_type", object.getString("driving_type"));//准驾车型
                                SharedPut("valid_period", object.getString("valid_period"));//有效期
                                SharedPut("age", object.getString("age"));//年龄
                                // Only the exact string "1" counts as verified; any other
                                // auth_status clears isRz.
                                if (object.getString("auth_status").equals("1")) {
                                    isRz = true;
                                } else {
                                    isRz = false;
                                }
                                hx_identification = object.getString("hx_identification");
                                tv_name_id.setText(hx_identification);
                                tv_age.setText(object.getString("age"));
                                tv_ads.setText(object.getString("permanent"));
                                tv_work.setText(object.getString("industry"));
                                tv_zc.setText(object.getString("total_rent") + "次");
                                tv_cz.setText(object.getString("total_lease") + "次");
                                tv_cs.setText(object.getString("total_overtime") + "次");
                                // The two score labels get fixed values and are not read from the
                                // response.
                                tv_pf.setText("100");
                                tv_xy.setText("80");
                                if (!TextUtils.isEmpty(object.getString("introduction"))) {
                                    et_text.setText(object.getString("introduction"));
                                }
                                // photo_album may be empty or the string "false" when there is no
                                // album, and in either case only the "add" tile is added. Example:
                                // 4 URLs give 4 photos plus "add"; 10 URLs give no "add" tile.
                                if (!TextUtils.isEmpty(object.getString("photo_album")) && !object.getString("photo_album").equals("false")) {

                                    JSONArray array = object.getJSONArray("photo_album");
                                    for (int i = 0; i < array.length(); i++) {
                                        list_get_pic.add(array.getString(i));
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(array.getString(i));
                                        localMedia.setMimeType(1);
                                        localMedia.setDuration(0);
                                        selectList.add(localMedia);
                                    }
                                    if (array.length() < 10) {
                                        list_get_pic.add(list_get_pic.size(), "add");
                                    }

                                } else {
                                    list_get_pic.add(list_get_pic.size(), "add");
                                }

                                // The grid gets its adapter only here, after list_get_pic is
                                // filled. A JSONException, such as one from a missing key, stops
                                // filling at that point and no adapter is set.
                                adapter = new PicMsgGridAdapter(list_get_pic, PersonMsgActivity.this);
                                gv_pic.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(apiMsg);
                        }
                    }
                });
    }

    public void baocun() {
        if (isEmpty(tv_name.getText().toString())) {
            showToast("昵称不能为空");
        } else if (tv_name.getText().toString().length() > 12) {
            showToast("昵称最大长度为12位字符");
        } else {
            showLoading("请稍后");
            // list_new_url and index are reset so that a repeated save starts counting uploads
            // from zero.
            list_new_url.clear();
            index = 0;
            // Works on a copy so that removing "add" and the URL entries leaves the grid list
            // unchanged. Example: [URL A, local B, "add"] becomes list_local [A, B] and
            // list_new_url [A]; after removeAll, list_local is [B], the one path to upload.
            final List<String> list_local = new ArrayList<>(list_get_pic);
            list_local.remove("add");
            if (list_local.size() > 0) {
                for (String get_pic : list_local) {
                    if (get_pic.startsWith("http")) {
                        list_new_url.add(get_pic);
                    }
                }
                // What remains in list_local are local paths that still need uploading;
                // list_new_url holds the existing http URLs.
                list_local.removeAll(list_new_url);
                if (list_local.size() > 0) {
                    // All album uploads are started from one background thread. Each LoadOssPic
                    // call gets the total count, and the upload whose completion makes index reach
                    // that count triggers the next step: the avatar upload or the form post.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            for (int i = 0; i < list_local.size(); i++) {
                                LoadOssPic(list_local.get(i), list_local.size());
                            }
                        }
                    };
                    thread.start();
                } else {
                    // With no album photos to upload, the value from getAvatar() is submitted
                    // unchanged if no new avatar was compressed; otherwise the avatar is uploaded
                    // first and its OSS URL is submitted.
                    if (TextUtils.isEmpty(imgurl)) {
                        update_personal_information(getAvatar());
                    } else {
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                LoadOSS(imgurl);
                            }
                        };
                        thread.start();
                    }
                }
            } else {
                if (TextUtils.isEmpty(imgurl)) {
                    update_personal_information(getAvatar());
                } else {
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            LoadOSS(imgurl);
                        }
                    };
                    thread.start();
                }
            }


        }

    }

    /**
     * 提交修改
     */
    private void update_personal_information(String avatar) {
        // Builds photo_album as a JSON array string by hand. Trace for [a, b]: album becomes
        // a","b"," and dropping its last two characters leaves a","b"; wrapping that gives
        // ["a","b"]. With no URLs, photo_album stays an empty string.
        String photo_album = "";
        if (list_new_url.size() > 0) {
            if (list_new_url.size() > 0) {
                String album = "";
                for (int i = 0; i < list_new_url.size(); i++) {
                    album += list_new_url.get(i) + "\",\"";
                }
                photo_album = "[\"" + album.substring(0, album.length() - 2) + "]";
            }
        }

        // Every editable value is read from the labels at send time, so the request carries
        // whatever the popups last wrote there; sex comes from the field, not from the label.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("username", tv_name.getText().toString());
        params.put("avatar_path", avatar);
        params.put("age", tv_age.getText().toString());
        params.put("sex", sex + "");
        params.put("permanent", tv_ads.getText().toString());
        params.put("industry", tv_work.getText().toString());
        params.put("photo_album", photo_album);
        params.put("introduction", et_text.getText().toString().trim());
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post().tag(PersonMsgActivity.this)
                .url(UriApi.update_personal_information);
        postFormBuilder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success the screen is refreshed from the server's reply, the avatar
                        // and age are stored again, UserCacheManager gets the new name and avatar
                        // under hx_identification, and the activity closes. A JSONException leaves
                        // the activity open with loading hidden.
                        response = getBaseJson(response);
                        hiddenLoading();
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(response);
                                BaseUtils.setAvatarPic(object.getString("avatar_path"), PersonMsgActivity.this, iv_avatar);
                                SharedPut("avatar", object.getString("avatar_path"));
                                tv_name.setText(object.getString("username"));
                                switch (Integer.valueOf(object.getString("sex"))) {
                                    case 1:
                                        tv_sex.setText("男");
                                        break;
                                    case 2:
                                        tv_sex.setText("女");
                                        break;
                                    default:
                                        break;
                                }
                                tv_age.setText(object.getString("age"));//年龄
                                SharedPut("age", object.getString("age"));//年龄
                                tv_ads.setText(object.getString("permanent"));
                                hx_identification = object.getString("hx_identification");
                                UserCacheManager.save(hx_identification, object.getString("username"), object.getString("avatar_path"));
                                showToast("保存修改成功");
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(apiMsg);
                        }
                    }
                });
    }

    //压缩头像文件
    private void yasuo(String path) {
        // Compresses the chosen image with Luban into the app's 压缩 directory; ignoreBy(200) sets
        // the size in KB below which Luban leaves the file as it is. On success the preview shows
        // the file and imgurl is set, so the next save uploads it. An error does nothing, so
        // imgurl keeps its previous value.
        String pathdir = PathUtils.getPathDir(getResources().getString(R.string.app_name), "压缩");
        Luban.with(PersonMsgActivity.this)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(pathdir).setCompressListener(new OnCompressListener() {
            @Override

            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                BaseUtils.setAvatarPic(file, PersonMsgActivity.this, iv_avatar);
                imgurl = file.getPath();
            }

            @Override
            public void onError(Throwable e) {
            }
        }).launch();
    }

    //加载oss service文件上传
    public void LoadOSS(String path) {
        // Uploads the file under android/picture/avatar/ with a key made of "v", the version name,
        // "manmoto" and the current time in milliseconds. The progress callback is moved to the UI
        // thread, and when progress equals 100.0 the form post runs with the URL OssService gives
        // for that key.
        OssService ossService = new OssService(PersonMsgActivity.this,
                "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        String manmoto = "v" + BaseUtils.getVerName(PersonMsgActivity.this) + "manmoto" + System.currentTimeMillis() + ".jpg";
        ossService.beginupload(PersonMsgActivity.this, "android/picture/avatar/", manmoto, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                LogData("上传进度：" + progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == 100.0) {
                            update_personal_information(ossService.getUrl("android/picture/avatar/" + manmoto));
                        }
                    }
                });
            }
        });
    }

    //加载oss service文件上传
    public void LoadOssPic(String path, int size) {
        OssService ossService = new OssService(PersonMsgActivity.this,
                "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        // A dash-free UUID follows the timestamp because album uploads are started in a loop and
        // can share the same millisecond, which would otherwise give them the same key.
        String manmoto = "v" + BaseUtils.getVerName(PersonMsgActivity.this) + "manmoto" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        ossService.beginupload(PersonMsgActivity.this, "android/picture/album/", manmoto, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                LogData("上传进度：" + progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On completion the photo's URL is appended to list_new_url and index is
                        // increased, both on the UI thread, so only one thread updates them.
                        // Uploads that finish out of order add their URLs in completion order.
                        if (progress == 100.0) {
                            index++;
                            list_new_url.add(ossService.getUrl("android/picture/album/" + manmoto));
                            // When the last album upload finishes, the same choice as in baocun is
                            // made: post the form directly, or upload the avatar first if imgurl
                            // is set.
                            if (index == size) {
                                if (TextUtils.isEmpty(imgurl)) {
                                    update_personal_information(getAvatar());
                                } else {
                                    Thread thread = new Thread() {
                                        @Override
                                        public void run() {
                                            LoadOSS(imgurl);
                                        }
                                    };
                                    thread.start();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * pickerview选择常驻地址
     */
    private void showPickerView() {// 弹出选择器
        // The three indices from the picker index the parallel lists built by initJsonData. tv_ads
        // gets province, city and district joined without separators, and only that label is sent
        // on save.
        pvOptions = new OptionsPickerBuilder(PersonMsgActivity.this,//Context上下文环境
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        province = options1Items.get(options1).getPickerViewText();
                        city = options2Items.get(options1).get(options2);
                        area = options3Items.get(options1).get(options2).get(options3);
                        tv_ads.setText(province + city + area);
                    }
                })
                .isDialog(true)
                .setTitleText("选择地区")
                .setSubmitColor(getResources().getColor(R.color.main_green))
                .setCancelColor(getResources().getColor(R.color.main_green))
                .setDividerColor(getResources().getColor(R.color.app_bg))
                .setTextColorCenter(getResources().getColor(R.color.text_orange)) //设置选中项文字颜色
                .setContentTextSize(17)
                .setSubCalSize(17)
                .setTitleSize(17)
                .build();
        // Three-level linkage: the second and third wheels show the cities and districts under the
        // current first and second selections.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        //dialog 模式下，在底部弹出
        Dialog mDialog = pvOptions.getDialog();
        // In dialog mode the container is set to full width with bottom gravity and no side
        // margins, and the window slides in from the bottom using the picker_view_slide_anim
        // style.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Runs on the thread started in initView. For each province it builds the list of city names
     * and, for each city, its district list. A city without districts gets a single "" entry, so
     * every city has at least one third-level entry and the three lists keep the same shape.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. Any exception stops the
     * loop and returns the beans parsed so far, so a malformed file gives a shorter or empty
     * province list instead of a crash.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public void onOptionPicker() {
        List<String> list = new ArrayList<>();

        // i runs from 1 to 99, so index 21 passed to setSelectedIndex below starts the wheel on
        // "22".
        for (int i = 1; i < 100; i++) {
            list.add(i + "");
        }
        SinglePicker<String> picker = new SinglePicker<>(PersonMsgActivity.this, list);
        picker.setCanLoop(true);//不禁用循环
        picker.setLineVisible(true);//显示横线
        picker.setTextSize(18);
        picker.setSelectedIndex(21);
        picker.setWheelModeEnable(false);
        picker.setLabel("");
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(getResources().getColor(R.color.main_green));//前景色
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_33));//前景色
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        // The chosen item is written only to tv_age, and the wheel listener above does nothing;
        // the age is sent when the profile is saved.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tv_age.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Returns the TakePhoto instance unchanged; both avatar sources pass through this method
     * before picking.
     */
    private TakePhoto configCompress(TakePhoto takePhoto) {
        return takePhoto;
    }
    /**
     * Returns false for this activity from the BaseActivity hook isSupportSwipeBack.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
