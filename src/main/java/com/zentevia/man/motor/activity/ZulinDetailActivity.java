/*
 * Shows the details of one rental listing whose id arrives in the intent, fetched from the server
 * by getInfo. The from extra picks the mode. "my" turns btn_lx into a delete button and hides
 * distance and the report link. "fujin" shows distance and browse time and offers contact unless
 * the listing is the user's own, and other values show the order number. The response fills the
 * views and caches the location and the poster's identity for later clicks. Deleting runs through
 * TipUp's confirmation popup, then UpList posts the request and closes the screen on success.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.JuBaoPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租赁详情
 */
public class ZulinDetailActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_time_see)
    TextView tv_time_see;
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.tv_liulan)
    TextView tv_liulan;
    @Bind(R.id.tv_car_info)
    TextView tv_car_info;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.tv_days)
    TextView tv_days;
    @Bind(R.id.tv_jubao)
    TextView tv_jubao;
    @Bind(R.id.btn_lx)
    Button btn_lx;

    /**
     * id and juli come from the intent. id keys the fetch, the report popup and deletion, and juli
     * is only displayed, in kilometres, in "fujin" mode. specific_location is filled by getInfo.
     */
    private String id, specific_location, juli;
    /**
     * getInfo sets lng and lat together from the response, so navigation checks only lat. from
     * must be supplied by the caller, because equals is called on it directly.
     */
    private String lng, lat, from;

    /**
     * Filled by getInfo and null until a successful response, so avatar and contact clicks made
     * earlier hit the failure toasts below.
     */
    private String username, avatar, cz_identification;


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
        setContentView(R.layout.activity_zulin_detail);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(View mView) {
        tv_all_title.setText("租赁详情");
        id = getIntent().getStringExtra("id");
        juli = getIntent().getStringExtra("juli");
        from = getIntent().getStringExtra("from");
        // In "my" mode, btn_lx is shown and restyled as a delete button in text_66, while distance
        // and the report link are hidden.
        if (from.equals("my")) {
            tv_juli.setVisibility(View.GONE);
            btn_lx.setVisibility(View.VISIBLE);
            btn_lx.setText("删除");
            btn_lx.setTextColor(getResources().getColor(R.color.text_66));
            btn_lx.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));

            tv_jubao.setVisibility(View.GONE);
        }
        // getInfo is asynchronous, so the remaining views stay at their layout defaults until the
        // response arrives.
        getInfo();
    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.tv_jubao, R.id.iv_dizhi, R.id.btn_lx})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is ignored.
        if (util.check(view)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // cz_identification is empty until getInfo succeeds, so the avatar opens that
                // user's profile only once it is known.
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");
                    return;
                }
                BaseUtils.startUserInfo(ZulinDetailActivity.this, cz_identification);
                break;
            case R.id.tv_jubao:
                new JuBaoPop(ZulinDetailActivity.this, id, "xq").showPopupWindow();
                break;
            case R.id.iv_dizhi:
                // Only lat is tested because getInfo assigns lat and lng from the same response;
                // specific_location is passed along with them.
                if (!TextUtils.isEmpty(lat)) {
                    Intent intent = new Intent(ZulinDetailActivity.this, DaoHangMapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("specific_location", specific_location);
                    startActivity(intent);
                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.btn_lx:
                // btn_lx means delete in "my" mode and contact otherwise. The chat needs both the
                // identification and the avatar path, so if either is missing the click stops with
                // a toast.
                if (from.equals("my")) {
                    TipUp("del", id);
                } else {
                    if (TextUtils.isEmpty(cz_identification) || TextUtils.isEmpty(avatar)) {
                        showToast("获取信息失败");
                        return;
                    }
                    BaseUtils.startChat(ZulinDetailActivity.this, cz_identification, username, avatar);
                }
                break;

        }
    }

    /**
     * 获取租赁详情
     */
    public void getInfo() {
        // Posts the listing id with the user's uid and token. On network failure, only the loading
        // indicator is hidden and no message is shown.
        OkHttpUtils.post().tag(this).url(UriApi.moto_information)
                .addParams("id", id)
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
                        // getBaseJson returns the payload parsed below, and apiCode and apiMsg are
                        // read right after it. Any code other than 200 only shows apiMsg.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // Each getString throws JSONException when its key is missing,
                                // which jumps to the catch and leaves every later view unfilled.
                                // Only permanent is checked with has and may be absent.
                                BaseUtils.setAvatarPic(obj.getString("avatar_path"), ZulinDetailActivity.this, iv_avatar);

                                String location_photo = obj.getString("location_photo");
                                BaseUtils.setRoundPic(location_photo, ZulinDetailActivity.this, iv_dizhi, 640, 320);

                                tv_name.setText(obj.getString("username"));

                                specific_location = obj.getString("specific_location");
                                username = obj.getString("username");
                                avatar = obj.getString("avatar_path");
                                cz_identification = obj.getString("cz_identification");

                                lng = obj.getString("lng");
                                lat = obj.getString("lat");
                                // The city falls back from permanent to the start of
                                // specific_location up to and including its first 市, then up to
                                // its first 区. For example, "A市B区C" yields "A市", "B区C" yields
                                // "B区", and text with neither leaves tv_city unchanged.
                                if (obj.has("permanent") && !TextUtils.isEmpty(obj.getString("permanent"))) {
                                    tv_city.setText(obj.getString("permanent"));
                                } else if (!TextUtils.isEmpty(specific_location) && specific_location.contains("市")) {
                                    String substring = specific_location.substring(0, specific_location.indexOf("市"));
                                    tv_city.setText(substring + "市");
                                }else if (!TextUtils.isEmpty(specific_location) && specific_location.contains("区")) {
                                    String substring = specific_location.substring(0, specific_location.indexOf("区"));
                                    tv_city.setText(substring + "区");
                                }
                                tv_time.setText(BaseUtils.toTime(obj.getString("addtime"), 1));
                                tv_liulan.setText(obj.getString("bvolume"));
                                tv_car_info.setText(obj.getString("brand_model") + "   排量:" + obj.getString("displacement") + "cc");
                                tv_content.setText(obj.getString("car_information"));
                                tv_jtweizhi.setText(specific_location);
                                tv_yajin.setText(obj.getString("expected_deposit"));
                                tv_price.setText(obj.getString("expected_price"));
                                tv_days.setText("期望租赁" + obj.getString("expected_days") + "天");

                                // In "fujin" mode, the contact button is hidden when the listing's
                                // uid is the current user's. In other modes, btn_lx keeps the
                                // visibility set by initView or the layout.
                                if (from.equals("fujin")) {
                                    tv_time_see.setText(obj.getString("browsing_time"));
                                    tv_juli.setText("距我" + juli + "km");
                                    if (getUid().equals(obj.getString("uid"))) {
                                        btn_lx.setVisibility(View.GONE);
                                    } else {
                                        btn_lx.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // Outside "fujin" mode, the second time field shows the order
                                    // number instead of the browse time.
                                    tv_time_see.setText("编号:" + obj.getString("order_number"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 确认弹窗
     */
    public void TipUp(String type, String index) {
        // Picks the confirmation text for type, "qx" for cancel or "del" for delete; this activity
        // only calls it with "del".
        String msg = "";
        String sure = "";
        switch (type) {
            case "qx":
                msg = "确认取消?";
                sure = "确定";
                break;
            case "del":
                msg = "确认删除?";
                sure = "确定";
                break;
        }
        TipsPop tipsPop = new TipsPop(ZulinDetailActivity.this, msg, "取消", sure);
        tipsPop.showPopupWindow();
        // Only the confirm button submits. UpList runs with the same type and listing id, then the
        // popup is dismissed without waiting for the request.
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要提交到后台
                UpList(type, index);
                tipsPop.dismiss();
            }
        });

    }


    /**
     * 取消,删除
     */
    public void UpList(String fenlei, String ids) {
        String uri = "";
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("id", ids);
        params.put("token", getAccessToken());
        // Both actions send the same uid, id and token and differ only in endpoint: cancel_lease
        // for "qx" and delete_zlxq for "del".
        switch (fenlei) {
            case "qx":
                uri = UriApi.cancel_lease;
                break;
            case "del":
                uri = UriApi.delete_zlxq;
                break;
        }

        OkHttpUtils.post().tag(this)
                .url(uri)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The payload is ignored; apiCode and apiMsg decide the outcome, and the
                        // server message is shown either way.
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // Only a successful deletion closes the screen; a successful cancel
                            // leaves it open.
                            if (fenlei.equals("del")) {
                                finish();
                            }
                        }
                    }
                });
    }
}
