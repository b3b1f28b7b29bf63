/*
 * Shows one motorcycle-travel post fetched by id and lets the viewer open the poster's profile,
 * chat with them, open a route map, report the post, or delete it when it is their own. initView
 * reads the post id from the intent and starts getInfo. Its response fills the text views, the
 * avatar and location images and the photo grid, and it also sets the fields that later clicks
 * read. Until that response has been parsed, cz_identification, avatar and start_locatoon are
 * null, so the profile, chat and map branches show a failure toast instead of navigating. Deleting
 * goes through TipUp to confirm and then UpList to post the request, and the screen closes on
 * success.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.PicGridAdapter;
import com.zentevia.man.motor.myView.PullableGridView2;
import com.zentevia.man.motor.mydialog.JuBaoPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MolvDetailActivity extends BaseActivity {

    /**
     * The view fields are filled by MolvDetailActivity$$ViewBinder and nulled by its unbind; they
     * are package-visible so that binder can assign them.
     */
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_shuoming)
    TextView tv_shuoming;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_lianxi)
    TextView tv_lianxi;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_jubao)
    TextView tv_jubao;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.iv_loc)
    ImageView iv_loc;
    @Bind(R.id.btn_lx)
    Button btn_lx;
    @Bind(R.id.gv_pic)
    PullableGridView2 gv_pic;


    /**
     * Post id taken from the launching intent, sent as the detail request's id, and reused as the
     * target id for reporting and deleting.
     */
    private String id;
    private String from;
    private String avatar;
    private String username;
    /**
     * Poster's chat account id from the detail response; while it is empty or null, both the
     * profile tap and the chat button show a toast instead.
     */
    private String cz_identification;
    private PicGridAdapter adapter;

    /**
     * selectList and list_get_pic are filled in the same loop from mo_photo, so index i holds the
     * same photo in both. Each response appends to them and neither is cleared.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> list_get_pic = new ArrayList<>();
    private String start_lat;
    private String start_lng;
    private String end_lng;
    private String end_lat;
    private String status;
    private String start_locatoon;
    private String terminal_location;
    private int themeId;

    @Override
    protected void setListener() {
        // The grid shows list_get_pic, but the preview gets selectList; because the two lists
        // share order, the tapped position i opens the same photo.
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BaseUtils.goSeePicture(MolvDetailActivity.this, i, selectList, false);
            }
        });
    }

    @Override
    protected void setData() {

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
        setContentView(R.layout.activity_molv_detali);
    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);
        tv_all_title.setText("摩旅详情");
        // id has to be read before getInfo below, which sends it as the request's id parameter.
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        getInfo();
        themeId = R.style.picture_default_style;

    }

    @OnClick({R.id.iv_back, R.id.tv_jubao, R.id.iv_loc, R.id.btn_lx, R.id.iv_avatar})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // cz_identification is set only by a successful detail response, so before it
                // arrives or after a failed one this branch shows the toast.
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");//防止接口失败 获取不到环信账号
                } else {
                    BaseUtils.startUserInfo(this, cz_identification);
                }
                break;
            case R.id.tv_jubao:
                // A new report pop-up is built on each tap and carries the post id together with
                // the fixed "ml" value.
                JuBaoPop pop = new JuBaoPop(this, id, "ml");
                pop.showPopupWindow();

                break;
            case R.id.iv_loc:
                // Only the start name is tested. The other five route extras are assigned by the
                // same parse in getInfo.
                if (TextUtils.isEmpty(start_locatoon)) {
                    showToast("获取信息失败");
                } else {
                    Intent intent = new Intent(this, MolvDaoHangMapActivity.class);
                    intent.putExtra("start_locatoon", start_locatoon);
                    intent.putExtra("terminal_location", terminal_location);
                    intent.putExtra("start_lat", start_lat);
                    intent.putExtra("start_lng", start_lng);
                    intent.putExtra("end_lat", end_lat);
                    intent.putExtra("end_lng", end_lng);
                    startActivity(intent);
                }
                break;
            case R.id.btn_lx:
                // The button's label decides the action. getInfo sets it to the delete text only
                // when the post's uid equals the current user, and any other label is treated as
                // the contact button.
                if (btn_lx.getText().toString().equals("删除")) {
                    TipUp("del", id);
                } else {
                    // Chat needs both the account id and the avatar; username is passed on without
                    // a check.
                    if (!TextUtils.isEmpty(cz_identification) && !TextUtils.isEmpty(avatar)) {
                        BaseUtils.startChat(this, cz_identification, username, avatar);

                    } else {
                        showToast("获取信息失败");
                    }

                }

                break;

        }
    }


    /**
     * Posts the post id with uid and token. When the code is 200, it parses the payload as one
     * JSON object. onError is empty, so a network failure leaves the screen with its unfilled
     * views and no message. getString throws on any missing key, and the catch then skips the rest
     * of the fill, so fields later in the sequence stay unset. For example, a missing "status"
     * leaves start_lat, end_lng and end_lat null and the photo grid empty.
     */
    private void getInfo() {
        OkHttpUtils.post().tag(this)
                .url(UriApi.moctocycle_information)
                .addParams("id", id)
                .addParams("uid", getUid()).addParams("token", getAccessToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // getBaseJson sets apiCode and apiMsg, which are read next, and returns the string
                // that is parsed below.
                String s = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        BaseUtils.setAvatarPic(object.getString("avatar_path"), MolvDetailActivity.this, iv_avatar);
                        BaseUtils.setRoundPic(object.getString("location_photo"), MolvDetailActivity.this, iv_loc,640, 950);
                        tv_name.setText(object.getString("username"));
                        tv_lianxi.setText(object.getString("contact"));
                        tv_time.setText(object.getString("de_time"));
                        tv_shuoming.setText(object.getString("requirement"));
                        avatar = object.getString("avatar_path");
                        username = object.getString("username");
                        cz_identification = object.getString("cz_identification");
                        start_locatoon = object.getString("start_locatoon");
                        terminal_location = object.getString("terminal_location");
                        start_lng = object.getString("start_lng");
                        status = object.getString("status");
                        start_lat = object.getString("start_lat");
                        end_lng = object.getString("end_lng");
                        end_lat = object.getString("end_lat");
                        tv_start.setText(start_locatoon);
                        tv_end.setText(terminal_location);
                        //自己的 删除 其他 举报
                        if (object.getString("uid").equals(getUid())) {
                            btn_lx.setText("删除");
                            btn_lx.setTextColor(getResources().getColor(R.color.text_66));
                            btn_lx.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                            tv_jubao.setVisibility(View.GONE);

                        } else {
                            tv_jubao.setVisibility(View.VISIBLE);
                        }

                        // Each photo path goes both to the grid's string list and to a LocalMedia
                        // with a fixed mime type value and zero duration for the preview.
                        JSONArray array_pic = object.getJSONArray("mo_photo");
                        for (int i = 0; i < array_pic.length(); i++) {
                            list_get_pic.add(array_pic.getString(i));
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(array_pic.getString(i));
                            localMedia.setMimeType(1);
                            localMedia.setDuration(0);
                            selectList.add(localMedia);
                        }
                        // A new adapter is built over list_get_pic each time a response is parsed
                        // and then set on the grid.
                        adapter = new PicGridAdapter(list_get_pic, MolvDetailActivity.this, "molv");
                        gv_pic.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Opens a confirmation pop-up whose title depends on tp. Only "del" and "qx" are handled, and
     * any other tp leaves the title and OK text as empty strings. Tapping OK calls UpList with the
     * same tp and id and then dismisses the pop-up.
     */
    public void TipUp(final String tp, final String newsid) {
        String title = "";
        String ok = "";
        switch (tp) {
            case "del":
                title = "确认删除?";
                ok = "确定";

                break;
            case "qx":
                title = "确认取消?";
                ok = "确定";

                break;
        }
        // pop is final so the OK listener below can dismiss it.
        final TipsPop pop = new TipsPop(this, title, "取消", ok);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpList(tp, newsid);
                pop.dismiss();
            }
        });

    }

    /**
     * Sends uid, id and token to the endpoint chosen by tp: delete for "del", cancel for "qx". Any
     * other tp leaves url as the empty string set above.
     */
    public void UpList(final String tp, final String newsid) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", newsid);
        map.put("token", getAccessToken());
        switch (tp) {
            case "del":
                url = UriApi.delete_motorcycle;
                break;
            case "qx":
                url = UriApi.cancel_lease;
                break;
        }

        PostFormBuilder b = OkHttpUtils.post().tag(this);
        b.url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the generic error toast; it does not use apiMsg.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // The server message is shown in both branches. Only a successful "del" closes
                    // the screen, while a successful "qx" leaves it open.
                    showToast(apiMsg);
                    if (tp.equals("del")) {
                        finish();
                    }
                }
            }
        });
    }

}
