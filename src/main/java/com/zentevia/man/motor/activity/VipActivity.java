/*
 * Shows a membership purchase screen: the user's avatar and name, three plan tiles, and a button
 * that either starts payment or, when membership verification is not done, offers to go to
 * verification. initView styles the status bar, preselects plan 3, paints the card from the cached
 * VIP flag and then fetches the profile; pull-to-refresh repeats that fetch. The chosen plan lives
 * in vip_type and price, which selectVip writes and the button label and payment read. getInfo
 * stores the profile in shared preferences and LocalData, then repaints through isVip, so the VIP
 * styling always follows the last stored flag.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.PayUtil;
import com.zentevia.man.motor.util.UriApi;
import com.zentevia.man.motor.util.UtilsStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity {

    @Bind(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_vip_type)
    TextView tv_vip_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.ll_card)
    LinearLayout ll_card;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    /**
     * Plan code "1", "2" or "3", passed to PayUtil together with price.
     */
    private String vip_type;
    /**
     * Float amount. Concatenating it into text keeps the decimal, so 2180f appears as "2180.0" on
     * the button and in the payment call.
     */
    private float price;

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
        setContentView(R.layout.activity_vip);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.vip_bac), 0);
        UtilsStyle.statusBarLightMode_white(this);//状态字体变白
        BaseUtils.setAvatarPic(getAvatar(), this, iv_avatar);
        tv_name.setText(getUser_Name());
        // selectVip(3) already highlights the third tile and sets vip_type to "3" and price to
        // 2180f, the same values the next two lines assign.
        selectVip(3);
        vip_type="3";
        price=2180f;
        // isVip runs before the network answer, so the card first shows whatever LocalData held.
        // getInfo repaints it once the response arrives.
        isVip();
        getInfo();
    }

    @Override
    protected void setListener() {
        // Each pull runs getInfo, which ends the refresh on every path: not logged in, error, or
        // response.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * Chooses the avatar frame, card background and text colours from LocalData's VIP flag.
     * Non-members also get tv_vip_type cleared, so remaining days written earlier do not stay
     * visible.
     */
    private void isVip() {
        if (LocalData.getInstance().IsVip()) {
            rl_avatar.setBackground(getResources().getDrawable(R.drawable.mt_vip));
            ll_card.setBackground(getResources().getDrawable(R.drawable.vip_bac_pic));
            tv_name.setTextColor(getResources().getColor(R.color.vip_text));
            tv_time.setTextColor(getResources().getColor(R.color.vip_text));
        } else {
            rl_avatar.setBackground(getResources().getDrawable(R.drawable.tm_pic));
            ll_card.setBackground(getResources().getDrawable(R.drawable.shap_main_jbs_ty));
            tv_name.setTextColor(getResources().getColor(R.color.white));
            tv_time.setTextColor(getResources().getColor(R.color.white));
            tv_vip_type.setText("");
        }

        // The label is rebuilt from the current price, so after selectVip(1) it contains "180.0".
        if (LocalData.getInstance().IsVip()) {
            btn_ok.setText("立即以"+price+"元续费会员");
        } else {
            btn_ok.setText("立即以"+price+"元开通会员");
        }
    }

    @OnClick({R.id.btn_ok,R.id.iv_back, R.id.ll_1, R.id.ll_2, R.id.ll_3,R.id.ll_xy})
    public void onViewClicked(View view) {
        // When util.check returns true the click is dropped before any branch runs.
        if(util.check(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                selectVip(1);
                break;
            case R.id.ll_2:
                selectVip(2);
                break;
            case R.id.ll_3:
                selectVip(3);
                break;
            case R.id.btn_ok:
                // The status compared here is stored by getInfo from vip_authstatus. Only "1"
                // opens payment; any other value offers verification instead.
                if(LocalData.getInstance().getVipStatus().equals("1")){
                    // PayUtil receives the module "vip", the plan code and the price as text, for
                    // example "3" and "2180.0".
                    PayUtil util = new PayUtil(this, "vip", vip_type, price + "");
                    util.showPayPop();
                    util.setPopTipGone();
                }else {
                    TipsPop pop = new TipsPop(this, "购买会员需要您先进行会员认证,现在去认证?", "取消", "去认证");
                    pop.showPopupWindow();
                    // The confirm button opens InfoRenZActivity and closes the popup; the cancel
                    // side is left to TipsPop.
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showActivity(InfoRenZActivity.class);
                            pop.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_xy:
                // The agreement page opens in MyWebViewActivity, with its title and address passed
                // as extras.
                Intent intent=new Intent(this, MyWebViewActivity.class);
                intent.putExtra("title","VIP会员服务协议");
                intent.putExtra("url","http://www.motorapp.example/vipfw.html");
                startActivity(intent);
                break;

        }
    }

    /**
     * Clears all three tiles first, so only the chosen one ends up highlighted. A value other than
     * 1 to 3 leaves no tile highlighted and keeps the old vip_type and price, and the label is
     * still rewritten with that old price.
     */
    private void selectVip(int i) {
        clear();
        switch (i) {
            case 1:
                vip_type = "1";
                price=180f;
                ll_1.setBackground(getResources().getDrawable(R.drawable.shape_vip_select));
                break;
            case 2:
                vip_type = "2";
                ll_2.setBackground(getResources().getDrawable(R.drawable.shape_vip_select));
                price=500f;
                break;
            case 3:
                vip_type = "3";
                ll_3.setBackground(getResources().getDrawable(R.drawable.shape_vip_select));
                price=2180f;
                break;
        }
        if (LocalData.getInstance().IsVip()) {
            btn_ok.setText("立即以"+price+"元续费会员");
        } else {
            btn_ok.setText("立即以"+price+"元开通会员");
        }
    }

    private void clear() {
        ll_1.setBackground(getResources().getDrawable(R.drawable.shape_vip_defalt));
        ll_2.setBackground(getResources().getDrawable(R.drawable.shape_vip_defalt));
        ll_3.setBackground(getResources().getDrawable(R.drawable.shape_vip_defalt));
    }


    public void getInfo() {
        // Without a login there is nothing to fetch, but the refresh still has to be finished so
        // the pull indicator stops.
        if(!isLogin()){
            mLayoutBase.finishRefresh();
            return;
        }
        // POSTs uid and token tagged with this activity. The callbacks run later and touch this
        // screen's views.
        OkHttpUtils.post().tag(this)
                .url(UriApi.access_personal)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
                // Passing false ends the refresh as failed.
                mLayoutBase.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int i) {
                // getBaseJson's result replaces response, and apiCode and apiMsg are read straight
                // after it.
                response = getBaseJson(response);
                mLayoutBase.finishRefresh();
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        SharedPut("avatar", object.getString("avatar_path"));
                        SharedPut("set_paypass", object.getString("set_paypass"));
                        SharedPut("user_phone", object.getString("binding_phone"));
                        SharedPut("is_mdsj", object.getString("is_mdsj"));
                        SharedPut("registration_eq", object.getString("registration_eq"));
                        // user_phone is first stored from binding_phone and is overwritten with
                        // phone when binding_phone is empty.
                        if (TextUtils.isEmpty(object.getString("binding_phone"))) {
                            SharedPut("user_phone", object.getString("phone"));
                        }

                        SharedPut("auth_status", object.getString("auth_status"));
                        SharedPut("auth_driver", object.getString("auth_driver"));
                        SharedPut("driving_type", object.getString("driving_type"));
                        SharedPut("valid_period", object.getString("valid_period"));
                        SharedPut("user__name", object.getString("username"));
                        SharedPut("age", object.getString("age"));
                        LocalData.getInstance().setMyMtb(object.getString("myb"));
                        // The flag is stored before the IsVip check below, so that check uses the
                        // value just received.
                        LocalData.getInstance().setVip(object.getString("is_vip"));
                        LocalData.getInstance().setVipStatus(object.getString("vip_authstatus"));
                        // Members see their end time and remaining days. Non-members get a notice,
                        // and isVip then clears tv_vip_type.
                        if (LocalData.getInstance().IsVip()) {
                            tv_time.setText("会员有效期至:" + object.getString("vip_endtime"));
                            tv_vip_type.setText(object.getString("surplus_days"));
                        } else {
                            tv_time.setText("你还不是会员");
                        }
                        // Repaints the card, colours and button label with the new flag.
                        isVip();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
