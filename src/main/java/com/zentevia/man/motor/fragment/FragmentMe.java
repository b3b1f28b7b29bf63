/*
 * Builds the account tab: a header with name, balance and avatar, and one tappable row per LABELS
 * entry that opens the activity at the same index of TARGETS. Each time the fragment resumes or is
 * shown again, refresh paints the header from stored values at once. When logged in, it also sends
 * two requests whose replies store fresh profile and balance values and repaint the header through
 * showInfo. Failed requests show nothing and leave the cached values on screen.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CarsActivity;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.activity.CuzuActivity;
import com.zentevia.man.motor.activity.DriverRzActivity;
import com.zentevia.man.motor.activity.HisCarActivity;
import com.zentevia.man.motor.activity.HuaCoinActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.JianyiTousuActivity;
import com.zentevia.man.motor.activity.JszCxActivity;
import com.zentevia.man.motor.activity.KeFuActivity;
import com.zentevia.man.motor.activity.MsgActivity;
import com.zentevia.man.motor.activity.MyFBMYQActivity;
import com.zentevia.man.motor.activity.MyFBMoLvActivity;
import com.zentevia.man.motor.activity.MyFBzuLinActivity;
import com.zentevia.man.motor.activity.MyMoneyActivity;
import com.zentevia.man.motor.activity.MyShouCangActivity;
import com.zentevia.man.motor.activity.MyShouCangActivity1;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.SetUpActivity;
import com.zentevia.man.motor.activity.StoreRzActivity;
import com.zentevia.man.motor.activity.VipActivity;
import com.zentevia.man.motor.activity.VipRzActivity;
import com.zentevia.man.motor.activity.ZudaoActivity;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 tab of MainActivity: my name, avatar and balance (access_personal, get_my_balance) and
 * the entries to my account, orders, wallet, verification and settings screens.
 */
public class FragmentMe extends BaseFragment {
    /**
     * Row labels in display order, where entry i opens TARGETS[i], so the two arrays must keep the
     * same length and order (both hold 23 entries). A label added without a class at the same
     * index makes open throw an ArrayIndexOutOfBoundsException when its row is tapped.
     */
    private static final String[] LABELS = {"我的资料", "我的钱包", "花摩托币", "会员中心", "车辆管理",
            "我出租的", "我租到的", "我的出行", "我发布的车友圈", "我发布的求租", "我发布的摩旅",
            "我的收藏", "收藏的车辆", "我的摩托主页", "消息", "实名认证", "驾驶证认证", "商家认证",
            "会员认证", "驾驶证查询", "建议与投诉", "客服中心", "设置"};
    /**
     * Activity classes matched by index to LABELS; HisCarActivity is the one entry that open gives
     * extras to.
     */
    private static final Class[] TARGETS = {PersonMsgActivity.class, MyMoneyActivity.class,
            HuaCoinActivity.class, VipActivity.class, CarsActivity.class, CuzuActivity.class,
            ZudaoActivity.class, ChuXingActivity.class, MyFBMYQActivity.class,
            MyFBzuLinActivity.class, MyFBMoLvActivity.class, MyShouCangActivity.class,
            MyShouCangActivity1.class, HisCarActivity.class, MsgActivity.class,
            InfoRenZActivity.class, DriverRzActivity.class, StoreRzActivity.class,
            VipRzActivity.class, JszCxActivity.class, JianyiTousuActivity.class, KeFuActivity.class,
            SetUpActivity.class};
    private ImageView iv_avatar;
    private TextView tv_name, tv_balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    protected void initView(View view) {
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        LinearLayout ll_items = (LinearLayout) view.findViewById(R.id.ll_items);
        // One plain TextView per label is created and appended, so row order on screen is exactly
        // LABELS order.
        for (int i = 0; i < LABELS.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(LABELS[i]);
            tv.setPadding(40, 36, 40, 36);
            // The loop index is copied into a final local because the anonymous listener can only
            // capture final variables; each row keeps its own index.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When util.check(v) returns true the tap is dropped and no screen opens.
                    if (util.check(v)) {
                        return;
                    }
                    open(index);
                }
            });
            ll_items.addView(tv);
        }
        // Tapping the header opens the same screen as row 0, but without the util.check guard the
        // rows use.
        view.findViewById(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(PersonMsgActivity.class);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void open(int index) {
        Intent intent = new Intent(getMyActivity(), TARGETS[index]);
        if (TARGETS[index] == HisCarActivity.class) {
            // HisCarActivity lists one user's vehicles; "1" titles it "<name>的摩托".
            intent.putExtra("uid", getUid());
            intent.putExtra("name", getUser_Name());
            intent.putExtra("identity_type", "1");
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when coming back from one of the opened screens, so
        // values changed there show up.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by hide/show gets onHiddenChanged instead of onResume, so becoming
        // visible again also triggers refresh.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Cached values are painted first so the header is filled before any reply arrives;
        // logged-out users see only these.
        showInfo();
        if (isLogin()) {
            getInfo();
            getBalance();
        }
    }

    private void showInfo() {
        // Skips the update until initView has bound the views; tv_name stands in for all three.
        if (tv_name == null) {
            return;
        }
        // The username falls back to the phone number when it is empty, and an empty balance shows
        // as 0.00.
        tv_name.setText(isEmpty(getUser_Name()) ? getUphone() : getUser_Name());
        tv_balance.setText("余额: " + (isEmpty(getMyBalance()) ? "0.00" : getMyBalance()));
        BaseUtils.setAvatarPic(getAvatar(), getContext(), iv_avatar);
    }

    private void getInfo() {
        // The reply is unwrapped by getBaseJson and ignored unless apiCode is 200; the request is
        // tagged with this fragment.
        OkHttpUtils.post().tag(this).url(UriApi.access_personal)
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
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(json);
                            // getString throws when a key is absent, so the first missing field
                            // ends the stores here: values stored before it are kept, and the
                            // later keys keep their old values.
                            SharedPut("avatar", object.getString("avatar_path"));
                            SharedPut("user__name", object.getString("username"));
                            SharedPut("set_paypass", object.getString("set_paypass"));
                            SharedPut("is_mdsj", object.getString("is_mdsj"));
                            SharedPut("auth_status", object.getString("auth_status"));
                            SharedPut("auth_driver", object.getString("auth_driver"));
                            SharedPut("registration_eq", object.getString("registration_eq"));
                            LocalData.getInstance().setMyMtb(object.getString("myb"));
                            LocalData.getInstance().setVip(object.getString("is_vip"));
                            LocalData.getInstance().setVipStatus(object.getString("vip_authstatus"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse failure, so the header reflects whatever is
                        // stored at that point.
                        showInfo();
                    }
                });
    }

    private void getBalance() {
        // page_num is fixed at 1, and only the balance field of the reply is read.
        OkHttpUtils.post().tag(this).url(UriApi.get_my_balance)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("page_num", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            return;
                        }
                        try {
                            String balance = new JSONObject(json).getString("balance");
                            // The balance is written to both shared storage and LocalData before
                            // showInfo repaints it.
                            SharedPut("balance", balance);
                            LocalData.getInstance().setMyBalance(balance);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showInfo();
                    }
                });
    }
}
