/*
 * Shows an order confirmation screen filled from Intent extras, lets the user change a day count,
 * recomputes the amount due, and leads through confirmation popups into PayUtil's payment popup.
 * The "from" extra picks the mode: values containing "xz" hide the yajin and total rows and charge
 * only the per-day amount times the count, while other values add yajin on top. The balance is
 * fetched asynchronously at creation and held in a field until the pay popup reads it. num,
 * i_zujin, i_yajin and i_total are shared by initView, Calculation and showPayPop, so showPayPop
 * always charges the total from the last recalculation.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.PayUtil;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_bx_url)
    TextView tv_bx_url;
    @Bind(R.id.tv_top_num)
    TextView tv_top_num;
    @Bind(R.id.tv_top_zujin)
    TextView tv_top_zujin;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_zujin)
    TextView tv_zujin;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.tv_btm_total)
    TextView tv_btm_total;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.iv_jia)
    ImageView iv_jia;
    @Bind(R.id.iv_jian)
    ImageView iv_jian;
    @Bind(R.id.ll_yajin)
    LinearLayout ll_yajin;
    @Bind(R.id.ll_heji)
    LinearLayout ll_heji;
    /**
     * zujin and yajin hold the raw extra strings; they are shown as text and also parsed into
     * i_zujin and i_yajin for arithmetic.
     */
    private String zujin;
    private String yajin;
    private String car_information;
    private String id;
    private String order_number;
    private String cover_photo;
    /**
     * Mode string from the Intent; initView and Calculation test it with contains, while
     * showPayPop needs one of four exact values.
     */
    private String from;
    /**
     * Day count; starts at 1, the minus button keeps it at 1 or more, and the plus button is
     * blocked when isTy is set.
     */
    private int num = 1;
    private double i_zujin;
    private double i_yajin;
    /**
     * Amount last computed by initView or Calculation; passed to PayUtil both as the price and, in
     * "xz" modes, as a second amount.
     */
    private double i_total;
    /**
     * Set in initView when the vip_ty extra is non-empty; it limits the count to one day and adds
     * an extra confirmation before paying.
     */
    private boolean isTy = false;
    /**
     * Starts as "0.00" and keeps that value if the user pays before getInfo's response arrives or
     * if the request fails.
     */
    private String balance = "0.00";
    /**
     * May be null or empty; the insurance link falls back to a fixed page in that case.
     */
    private String bx_href = "";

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

    /**
     * Sets the layout first so the views exist, then starts the balance request, which finishes
     * later on its callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        getInfo();
    }

    @Override
    protected void initView(View view) {
        bx_href = getIntent().getStringExtra("bx_href");
        if (!isEmpty(getIntent().getStringExtra("vip_ty"))) {
            isTy = true;
        }
        tv_all_title.setText("提交订单");
        tv_tip.setText("押金和租金说明:\n" +
                "为保护车主的利益,押金在租车人还车,车主确认还车20天后自动退还,在租车期间以免有违章或者罚款对车主造成损失,如果有特殊情况租客可以联系车主进行人工提前退还。");
        zujin = getIntent().getStringExtra("zujin");
        yajin = getIntent().getStringExtra("yajin");
        from = getIntent().getStringExtra("from");
        cover_photo = getIntent().getStringExtra("cover_photo");
        car_information = getIntent().getStringExtra("car_information");
        car_information = getIntent().getStringExtra("car_information");
        BaseUtils.setRoundPic(cover_photo, this, iv_pic, 640, 420);
        tv_content.setText(car_information);
        id = getIntent().getStringExtra("id");
        tv_zujin.setText(zujin + "元");
        tv_top_zujin.setText(zujin + "元/天");
        tv_yajin.setText(yajin + "元");
        // Both extras must be numeric strings or parsing throws; for example zujin "50" and yajin
        // "500" give i_total 550.0.
        i_zujin = Double.valueOf(zujin);
        i_yajin = Double.valueOf(yajin);
        i_total = i_yajin + i_zujin;

        tv_total.setText(to2price("" + i_total) + "元");
        tv_btm_total.setText(to2price("" + i_total) + "元");
        tv_top_num.setText("x" + num);
        tv_num.setText(num + "");

        // Matches both "xz" and "xz_diandong"; these modes hide the yajin and total rows and the
        // tip, and reset the total to the per-day amount alone, so "50" gives 50.0.
        if (from.contains("xz")) {
            order_number = getIntent().getStringExtra("order_number");
            ll_yajin.setVisibility(View.GONE);
            ll_heji.setVisibility(View.GONE);
            tv_tip.setVisibility(View.INVISIBLE);


            tv_zujin.setText(zujin + "元");
            tv_top_zujin.setText(zujin + "元/天");

            i_zujin = Double.valueOf(zujin);
            i_yajin = Double.valueOf(yajin);
            // yajin is still parsed above but left out of the total in this mode.
            i_total = i_zujin ;

            tv_total.setText(to2price("" + i_total) + "元");
            tv_btm_total.setText(to2price("" + i_total) + "元");
            tv_top_num.setText("x" + num);
            tv_num.setText(num + "");
            tv_bx_url.setVisibility(View.GONE);
        }
    }

    public void getInfo() {
        // The request sends the user id, access token and a fixed page number of "1".
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", "1");

        OkHttpUtils.post().url(UriApi.get_my_balance).tag(this)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        // apiCode is read right after getBaseJson(response); any code other than
                        // 200 only shows apiMsg and leaves balance unchanged.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            JSONObject j;
                            try {
                                j = new JSONObject(json);
                                // The balance is written to three places: this field (used by
                                // showPayPop), shared preferences and the LocalData singleton.
                                balance = j.getString("balance");
                                SharedPut("balance", j.getString("balance"));
                                LocalData.getInstance().setMyBalance(j.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    @Override
    protected void setListener() {
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isTy is set, the plus button only shows a toast, so num stays at 1.
                if (isTy) {
                    showToast("积分体验会员免押金只能租一天");
                } else {
                    num += 1;
                    Calculation();
                }
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing stops at 1, so the count never reaches zero and the total never
                // drops below one day.
                if (num > 1) {
                    num -= 1;
                    Calculation();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_pay, R.id.tv_bx_url, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        // When util.check returns true for the view, the handler returns before any branch runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.tv_xieyi:
                // Any from value containing "dian" (such as "xz_diandong" or "cz_diandong") opens
                // the first agreement page; all other values open the second one.
                String url = from.contains("dian") ? "http://www.rental-site.example/dcrzrxy.html" : "http://www.rental-site.example/zrxy.html";
                Intent mIntent = new Intent(PayActivity.this, MyWebViewActivity.class);
                mIntent.putExtra("title", "车辆使用协议");
                mIntent.putExtra("url", url);
                startActivity(mIntent);
                break;
            case R.id.tv_bx_url:
                // An empty or null bx_href opens a fixed insurance page; otherwise the link passed
                // in the Intent is used.
                if (isEmpty(bx_href)) {
                    Intent i = new Intent(PayActivity.this, MyWebViewActivity.class);
                    i.putExtra("title", "骑行险");
                    i.putExtra("url", "https://www.wanbaoe.cn:9981/insurance/jsp/sharePages/huize_ride_ins_new/index.html?param=c2VsZWN0SXRlbUlkcz0tMSZmb3VyU2VydmljZUlkPTEwMjMmcHJvZHVjdElkPTMxJmRldGFpbENvZGU9SFVJWkVJX1JJREVfSU5TX0Emb3BlcmF0ZXJJZD0xMDk3OQ==#/home");
                    startActivity(i);
                } else {
                    Intent i = new Intent(PayActivity.this, MyWebViewActivity.class);
                    i.putExtra("title", "骑行险");
                    i.putExtra("url", bx_href);
                    startActivity(i);
                }
                break;
            case R.id.btn_pay:
                // With isTy set, the user must confirm an extra popup first; both paths end in
                // showBxTip.
                if (isTy) {
                    final TipsPop pop = new TipsPop(this, "您确定使用1000摩托币免费体验会员免押金一天租车服务吗?支付后不再退还!", "取消", "确定");
                    pop.showPopupWindow();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBxTip();
                            pop.dismiss();
                        }
                    });
                } else {
                    showBxTip();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Shows the insurance reminder; only its OK click closes it and moves on to the payment popup.
     */
    private void showBxTip() {
        final TipsPop pop = new TipsPop(this, "友情提示: 为了更好的租车体验,请确定自己是否购买了保险", "取消", "我知道了");

        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showPayPop();
            }
        });
    }

    /**
     * Compares from with exact equality; only "xz", "xz_diandong", "cz" and "cz_diandong" open a
     * popup, so any other value ends the flow with nothing shown. The "xz" branches pass num
     * twice, the total twice and order_number, while the "cz" branches pass zujin and isTy instead
     * and map to "normal" mode names.
     */
    private void showPayPop() {
        if (from.equals("xz")) {
            new PayUtil(this, id, "xz", balance, to2price("" + i_total), num + "", "", num + "", to2price("" + i_total), order_number).showPayPop();
        } else if (from.equals("xz_diandong")) {
            new PayUtil(this, id, "xz_diandong", balance, to2price("" + i_total), num + "", "", num + "", to2price("" + i_total), order_number).showPayPop();
        } else if (from.equals("cz")) {
            new PayUtil(this, id, "normal", balance, to2price("" + i_total), num + "", zujin, "", "", "", isTy).showPayPop();
        } else if (from.equals("cz_diandong")) {
            new PayUtil(this, id, "normal_diandong", balance, to2price("" + i_total), num + "", zujin, "", "", "", isTy).showPayPop();
        }
    }

    /**
     * Called after each plus or minus tap to refresh the count labels and recompute i_total for
     * the current mode.
     */
    public void Calculation() {
        if (from.contains("xz")) {
            tv_num.setText(num + "");
            tv_top_num.setText("x" + num);
            // In "xz" modes the total is count times the per-day amount, for example 3 × 50 =
            // 150.0; tv_zujin shows that same total and tv_total is left as it was.
            i_total = num * i_zujin;
            tv_btm_total.setText(to2price("" + i_total) + "元");
            tv_zujin.setText(to2price("" + i_total) + "元");
        } else {
            tv_num.setText(num + "");
            tv_top_num.setText("x" + num);
            // Otherwise yajin is added once, however many days: 3 × 50 + 500 = 650.0, while
            // tv_zujin shows only the rent part, 150.0.
            i_total = num * i_zujin + i_yajin;
            tv_total.setText(to2price("" + i_total) + "元");
            tv_btm_total.setText(to2price("" + i_total) + "元");
            double rentTotal = num * i_zujin;
            tv_zujin.setText(to2price("" + rentTotal) + "元");
        }
    }
}
