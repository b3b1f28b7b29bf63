/*
 * Shows another user's profile and lets the viewer follow or unfollow that user, chat with them,
 * or open their follow and fan lists. initView picks the route from the intent. With a uid it
 * fetches the full profile and builds the four-tab pager at once. With only an hx_id it first
 * calls getInfo, which resolves the uid and then builds the pager and fetches the full profile.
 * The fields uid, hx_id, name, avatar and is_gz are filled by these server responses and read
 * later by the click handlers. Those handlers show a failure toast while the value they need is
 * still empty, and setGz flips is_gz after each successful request.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.androidkun.xtablayout.XTabLayout;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.adapter.PicGridAdapter;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.fragment.FragmentUserCars;
import com.zentevia.man.motor.fragment.FragmentUserMyq;
import com.zentevia.man.motor.fragment.FragmentUserPic;
import com.zentevia.man.motor.fragment.FragmentUserSfc;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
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

/**
 * 详细资料页面
 * 参数:
 * uid - 用户id
 * hx_id - 没有uid时按此id查询
 */
public class UserDetailActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.iv_rz)
    ImageView iv_rz;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_rz)
    TextView tv_rz;
    @Bind(R.id.tv_age_zy)
    TextView tv_age_zy;
    @Bind(R.id.tv_ads)
    TextView tv_ads;
    @Bind(R.id.tv_cz)
    TextView tv_cz;
    @Bind(R.id.tv_zc)
    TextView tv_zc;
    @Bind(R.id.tv_cs)
    TextView tv_cs;
    @Bind(R.id.tv_jieshao)
    TextView tv_jieshao;
    @Bind(R.id.tv_fd)
    TextView tv_fd;
    @Bind(R.id.tv_jd)
    TextView tv_jd;
    @Bind(R.id.tv_gz)
    TextView tv_gz;
    @Bind(R.id.tv_sx)
    TextView tv_sx;
    @Bind(R.id.tv_gz_num)
    TextView tv_gz_num;
    @Bind(R.id.tv_fs_num)
    TextView tv_fs_num;

    @Bind(R.id.tb_tab)
    XTabLayout tb_tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_sfc_rz)
    LinearLayout ll_sfc_rz;

    private PicGridAdapter adapter;//照片的适配器
    /**
     * list_get_pic and selectList are filled in parallel, one entry per photo_album path, while a
     * profile response is parsed.
     */
    private List<String> list_get_pic = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * avatar is set by whichever profile response arrives. It is then used by the large-avatar
     * preview, the chat call and the follow request.
     */
    private String avatar, identity_type;//头像地址;身份的标识
    /**
     * is_gz stays empty until getUserInfo succeeds. While it is empty, setGz builds no request and
     * only shows a failure toast.
     */
    private String is_gz = "";//是否关注(2:未关注;1:已关注)

    /**
     * The four tab fragments are created with the activity, but they only receive their uid in
     * initViewPager.
     */
    private FragmentUserPic pic = new FragmentUserPic();
    private FragmentUserMyq myq = new FragmentUserMyq();
    private FragmentUserCars cars = new FragmentUserCars();
    private FragmentUserSfc sfc = new FragmentUserSfc();

    /**
     * uid is the profile owner's id on this app's server and hx_id is their id for chat. Either
     * one can come from the intent, and the other is filled from a response.
     */
    private String uid, hx_id;
    private String name;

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
        // The layout has to contain every id that the ViewBinder requires, or binding throws.
        setContentView(R.layout.activity_user_new);
    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);//富文本初始化缓存
        tv_all_title.setText("详细资料");
        // When the uid extra is missing, only hx_id is known. ID shows it straight away, and
        // building the pager waits inside getInfo until the uid is resolved, because every
        // fragment needs a uid.
        if (isEmpty(getIntent().getStringExtra("uid"))) {
            hx_id = getIntent().getStringExtra("hx_id");
            tv_id.setText("ID:" + hx_id);
            getInfo();
        } else {
            uid = getIntent().getStringExtra("uid");
            // getUserInfo is asynchronous, so the pager below is built before the profile arrives.
            // The fragments only need the uid from the intent.
            getUserInfo(uid);

            initViewPager();
        }
    }

    private void initViewPager() {
        // The fragment order must match the titles order: index 0 is paired with the first title,
        // and so on through index 3.
        List fragments = new ArrayList<>();
        // setUid is called before the fragments reach the adapter, so each one already holds the
        // uid when the pager creates its view.
        myq.setUid(uid);
        cars.setUid(uid);
        sfc.setUid(uid);
        pic.setUid(uid);

        fragments.add(myq);
        fragments.add(cars);
        fragments.add(sfc);
        fragments.add(pic);

        List<String> titles = new ArrayList<>();
        titles.add("动态");
        titles.add("出租车辆");
        titles.add("顺风车辆");
        titles.add("相册");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager, fragments, titles);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //防止当页面切换后，播放视频还存在的问题
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip is connected after the adapter is set, so it builds its tabs from that
        // adapter.
        tb_tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.tv_sx, R.id.ll_gz, R.id.ll_fs, R.id.tv_gz})
    public void onViewClicked(View view) {
        // A true result from util.check drops the click before the switch runs, on top of the
        // binder's own debouncing.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The viewer gets a one-item list at position 0, holding the current avatar path as an
            // image (mime type 1) with zero duration. The see_big_avatar flag is stored just
            // before the viewer opens.
            case R.id.iv_avatar://查看大头像
                List<LocalMedia> list = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(avatar);
                localMedia.setMimeType(1);
                localMedia.setDuration(0);
                list.add(localMedia);
                SharedPut("see_big_avatar", "avatar");
                BaseUtils.goSeePicture(this, 0, list, false);
                break;
            case R.id.tv_gz:
                // hx_id can already be set from the intent before the profile loads. In that case
                // setGz still runs, but with is_gz empty it stops with the failure toast.
                if (TextUtils.isEmpty(hx_id)) {
                    showToast("获取信息失败");
                    return;
                }
                setGz();
                break;
            case R.id.tv_sx:
                if (TextUtils.isEmpty(hx_id)) {
                    showToast("获取信息失败");
                    return;
                }
                // Chat opens with the hx_id, name and avatar gathered so far. name and avatar are
                // null until a profile response has arrived.
                BaseUtils.startChat(this, hx_id, name, avatar);
                break;
            case R.id.ll_gz:
                // uid is empty only on the hx_id route before getInfo has succeeded. Both list
                // screens need it as user_id.
                if (TextUtils.isEmpty(uid)) {
                    showToast("获取信息失败");
                    return;
                }
                // FansListActivity receives from "gz" for the accounts this user follows and from
                // "fans" for this user's fans, and it is given uid as user_id in both cases.
                startActivity(new Intent(this, FansListActivity.class)
                        .putExtra("from", "gz")
                        .putExtra("user_id", uid));
                break;
            case R.id.ll_fs:
                if (TextUtils.isEmpty(uid)) {
                    showToast("获取信息失败");
                    return;
                }
                startActivity(new Intent(this, FansListActivity.class)
                        .putExtra("from", "fans")
                        .putExtra("user_id", uid));
                break;
        }
    }

    /**
     * Toggles the follow state. is_gz "2" means not followed, so it follows; "1" means followed,
     * so it unfollows. Any other value, including the initial empty string, leaves url empty, so
     * no request is sent.
     */
    private void setGz() {
        // Both requests identify the viewer with getUid() and the token and the profile owner with
        // to_uid. The follow request also sends the owner's avatar and name.
        Map<String, String> stringStringMap = new HashMap<>();
        String url = "";
        if (is_gz.equals("2")) {
            url = UriApi.followtos;
            stringStringMap.put("uid", getUid());
            stringStringMap.put("token", getAccessToken());
            stringStringMap.put("to_avatar", avatar);
            stringStringMap.put("to_username", name);
            stringStringMap.put("to_uid", uid);
        } else if (is_gz.equals("1")) {
            url = UriApi.qx_followtos;
            stringStringMap.put("uid", getUid());
            stringStringMap.put("token", getAccessToken());
            stringStringMap.put("to_uid", uid);
        }
        if (TextUtils.isEmpty(url)) {
            showToast("获取信息失败");
            return;
        }
        OkHttpUtils.post().tag(this)
                .url(url)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson runs first so that apiCode and apiMsg describe this
                        // response. apiMsg is shown whether or not the call succeeded.
                        hiddenLoading();
                        getBaseJson(response);
                        if (apiCode == 200) {
                            // A request is only sent when is_gz is "1" or "2", so the flip moves
                            // it between exactly those two states.
                            if (is_gz.equals("2")) {
                                is_gz = "1";
                            } else {
                                is_gz = "2";
                            }
                            // This repeats the styling from getUserInfo. The private-message
                            // button is visible only while the viewer follows the user.
                            if (is_gz.equals("2")) {
                                tv_sx.setVisibility(View.GONE);
                                tv_gz.setText("关注");
                                tv_gz.setTextColor(getResources().getColor(R.color.white));
                                tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                            } else {
                                tv_gz.setText("已关注");
                                tv_sx.setVisibility(View.VISIBLE);
                                tv_gz.setTextColor(getResources().getColor(R.color.text_99));
                                tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gray_y));
                            }
                            // The fan count shown (fs_total) gains or loses me with the new state.
                            tv_fs_num.setText((Integer.valueOf(tv_fs_num.getText().toString()) + (is_gz.equals("1") ? 1 : -1)) + "");
                        }
                        showToast(apiMsg);
                    }
                });
    }

    /**
     * Looks the user up by their chat id. uid has to be assigned before initViewPager, because the
     * fragments take their uid from it. The name and avatar are cached under hx_id, and then the
     * full profile is fetched. If a key is missing, a JSONException is thrown, the pager is
     * skipped and the fetch is not started.
     */
    private void getInfo() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.se_information)
                .addParams("hx_identification", hx_id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                name = jsonObject.getString("username");
                                avatar = jsonObject.getString("avatar_path");
                                uid = jsonObject.getString("id");
                                initViewPager();
                                UserCacheManager.save(hx_id, name, avatar);
                                getUserInfo(uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The uid parameter is the profile owner and is sent as id. The uid param in the request is
     * the viewer's own getUid(). A successful response overwrites avatar, hx_id and name and fills
     * every header view.
     */
    public void getUserInfo(String uid) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.someone_information)
                .addParams("uid", getUid())
                .addParams("id", uid)
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                // org.json's getString throws when a key is absent. The first
                                // missing key ends the fill, and the views after it keep their
                                // earlier content.
                                JSONObject jsonObject = new JSONObject(json);

                                avatar = jsonObject.getString("avatar_path");
                                hx_id = jsonObject.getString("hx_identification");
                                tv_id.setText("ID:" + hx_id);
                                BaseUtils.setAvatarPic(jsonObject.getString("avatar_path"), UserDetailActivity.this, iv_avatar);
                                tv_name.setText(jsonObject.getString("username"));
                                name = jsonObject.getString("username");

                                // Only auth_status "1" shows the verified badge and text. Any
                                // other value hides the badge.
                                if (jsonObject.getString("auth_status").equals("1")) {
                                    iv_rz.setVisibility(View.VISIBLE);
                                    tv_rz.setText("已公安库实名认证");
                                } else {
                                    iv_rz.setVisibility(View.GONE);
                                    tv_rz.setText("未认证");
                                }

                                String sex = jsonObject.getString("sex");
                                // An empty sex is replaced by "3", which matches neither case, so
                                // iv_sex keeps the image it had. Only "1" and "2" pick a drawable.
                                switch (Integer.valueOf(TextUtils.isEmpty(jsonObject.getString("sex")) ? "3" : sex)) {
                                    case 1://男
                                        iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.man_sex));
                                        break;
                                    case 2://女
                                        iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.wuman_sex));
                                        break;
                                }
                                tv_age_zy.setText(jsonObject.getString("age") + "岁  " + jsonObject.getString("industry"));
                                tv_ads.setText("常住地:" + jsonObject.getString("permanent"));

                                tv_zc.setText(jsonObject.getString("total_rent") + "次");
                                tv_cz.setText(jsonObject.getString("total_lease") + "次");
                                tv_cs.setText(jsonObject.getString("total_overtime") + "次");

                                // The introduction is trimmed first, so a value made only of
                                // spaces counts as empty and gets the default line.
                                String introduction = jsonObject.getString("introduction").trim();
                                if (!isEmpty(introduction)) {
                                    tv_jieshao.setText("签名:  " + introduction);
                                } else {
                                    tv_jieshao.setText("他很懒,什么都没有说");
                                }
                                // identity_type is the only field read after a has check, so a
                                // profile without it still loads and iv_sj is left unchanged.
                                if (jsonObject.has("identity_type")) {
                                    identity_type = jsonObject.getString("identity_type");//身份的标识
                                    BaseUtils.setUser_type(UserDetailActivity.this, identity_type, iv_sj);
                                }

                                // ll_sfc_rz is shown only when is_mdsj is "1".
                                if (jsonObject.getString("is_mdsj").equals("1")) {
                                    ll_sfc_rz.setVisibility(View.VISIBLE);
                                } else {
                                    ll_sfc_rz.setVisibility(View.GONE);

                                }

                                tv_fd.setText(jsonObject.getString("fd_count") + "次");
                                tv_jd.setText(jsonObject.getString("jd_count") + "次");

                                // getString on an array returns the array's JSON text. The text
                                // "false" marks a user with no album, and any other non-empty
                                // value is read as an array of path strings.
                                if (!TextUtils.isEmpty(jsonObject.getString("photo_album"))) {
                                    if (!jsonObject.getString("photo_album").equals("false")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("photo_album");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            list_get_pic.add(jsonArray.getString(i));
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setPath(jsonArray.getString(i));
                                            localMedia.setMimeType(1);
                                            localMedia.setDuration(0);
                                            selectList.add(localMedia);
                                        }
                                    }
                                }
                                // Only "2" gets the not-followed styling. Every other value,
                                // including "1", gets the followed styling with the
                                // private-message button shown.
                                is_gz = jsonObject.getString("is_gz");//是否关注(2:未关注;1:已关注)
                                if (is_gz.equals("2")) {
                                    tv_sx.setVisibility(View.GONE);
                                    tv_gz.setText("关注");
                                    tv_gz.setTextColor(getResources().getColor(R.color.white));
                                    tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                                } else {
                                    tv_gz.setText("已关注");
                                    tv_sx.setVisibility(View.VISIBLE);
                                    tv_gz.setTextColor(getResources().getColor(R.color.text_99));
                                    tv_gz.setBackground(getResources().getDrawable(R.drawable.shap_gray_y));
                                }

                                tv_gz_num.setText(jsonObject.getString("gz_total"));
                                // This fan count text is what setGz later parses and adjusts by
                                // one.
                                tv_fs_num.setText(jsonObject.getString("fs_total"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
