/*
 * Walks a courier order from confirmation to payment. The two addresses live as extras on this
 * activity's own intent: editAds hands them to KuaiSFDActivity and onActivityResult merges the
 * answer back, so every reader of an address goes through getIntent(). Confirming the item popup
 * triggers getPrice, which fills price and total. The pay button requires both addresses, the item
 * info and a price, and the pay popup then chooses the balance (password into pwd) or Alipay (pwd
 * emptied). Either way the photos are uploaded one after another into urls, and fabu posts the
 * order, with pwd deciding the endpoint.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.base.bean.KSinfoBean;
import com.zentevia.man.motor.mydialog.KSInfoPop;
import com.zentevia.man.motor.mydialog.MyPayPop;
import com.zentevia.man.motor.mydialog.PayPassDialog;
import com.zentevia.man.motor.mydialog.PayPassView;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 快送下单: confirms a courier order built in KuaiSFDActivity (start and end address, contact and
 * coordinates come as extras). The item (type, weight, value, insurance, photos) is chosen in
 * KSInfoPop, the server prices the trip, and the order is created and paid in one call, from the
 * balance (with the payment password) or through Alipay.
 */
public class KSGoPayActivity extends BaseActivity {

    /**
     * Tags the Alipay result message so payHandler can tell it apart from any other message it
     * receives.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These extras are copied one for one into the order request. A missing extra goes into the
     * map as null.
     */
    private static final String[] KEYS = {"start_lat", "start_lng", "start_location", "start_xx_ads", "start_name", "start_phone",
            "end_lat", "end_lng", "end_location", "end_xx_ads", "end_name", "end_phone"};

    private TextView tv_info, tv_price;
    private KSInfoPop pop;
    /**
     * Photos picked for the item. Each picker result (request 188) replaces the whole list, and
     * the popup is handed the new list every time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * OSS URLs of the uploaded photos, in the same order as selectList, sent as a JSON array in
     * item_img.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Item description from the popup. While it is empty the item step counts as not done, which
     * blocks payment and skips re-pricing after an address edit.
     */
    private String info = "";
    /**
     * Insured value from the popup. It is added to the trip price to make total, sent as
     * insured_price, and shown in the label only when above 0.
     */
    private float tb_price;
    /**
     * The trip price from the server; empty until the item has been chosen and priced.
     */
    private String price = "";
    /**
     * Trip price plus insurance at two decimals, shown and sent as the order price. For example,
     * price "12.5" with tb_price 3.0 gives "15.50".
     */
    private String total = "";
    private String pwd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_go_pay);
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("确认订单");
        showAds();
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // One popup is kept for the screen's life, so getPrice and fabu can still read its weight
        // after it closes.
        pop = new KSInfoPop(this);
        pop.setSelectList(selectList);
        pop.setBt_okonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming is refused until the popup reports a photo added. Only then are info
                // and insurance taken and a price requested.
                if (!pop.isAddPic()) {
                    showToast("请添加物品照片");
                    return;
                }
                info = pop.getInfo();
                tb_price = pop.getTb_price();
                tv_info.setText(info + (tb_price > 0 ? "  保价" + tb_price + "元" : ""));
                pop.dismiss();
                // Pricing starts after the popup closes. Until it answers, price is empty and the
                // pay button asks the user to wait.
                getPrice();
            }
        });
    }

    /**
     * KuaiSFDActivity passes both sides on, but only the side it was opened for is filled in.
     */
    private void showAds() {
        // A side counts as filled when its phone extra is non-empty, the same test the pay button
        // uses.
        Intent it = getIntent();
        ((TextView) findViewById(R.id.tv_start)).setText(isEmpty(it.getStringExtra("start_phone")) ? "寄: 填写发件信息"
                : "寄: " + it.getStringExtra("start_location") + it.getStringExtra("start_xx_ads")
                + "\n" + it.getStringExtra("start_name") + "  " + it.getStringExtra("start_phone"));
        ((TextView) findViewById(R.id.tv_end)).setText(isEmpty(it.getStringExtra("end_phone")) ? "收: 填写收件信息"
                : "收: " + it.getStringExtra("end_location") + it.getStringExtra("end_xx_ads")
                + "\n" + it.getStringExtra("end_name") + "  " + it.getStringExtra("end_phone"));
    }

    /**
     * Opens KuaiSFDActivity with "pay" for one side; it answers with result code 101 and both
     * sides. The end side needs real-name verification, as on FragmentKSHome.
     */
    private void editAds(String type) {
        // A user without real-name verification gets a tips popup instead of the edit. Its button
        // opens InfoRenZActivity with from="rz", so that screen closes itself after a pass and
        // returns here.
        if (type.equals("end") && !isRz()) {
            final TipsPop tips = new TipsPop(this, "为了保证您的财产安全,请先实名认证", "取消", "去认证");
            tips.showPopupWindow();
            tips.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tips.dismiss();
                    startActivity(new Intent(KSGoPayActivity.this, InfoRenZActivity.class).putExtra("from", "rz"));
                }
            });
            return;
        }
        Intent intent = new Intent(this, KuaiSFDActivity.class);
        // The whole address state goes along, because the answer is merged back into this intent
        // rather than read separately.
        intent.putExtras(getIntent());
        intent.putExtra("type", type);
        intent.putExtra("pay", "1");
        startActivityForResult(intent, 101);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.check(v)) return;
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_start:
                        editAds("start");
                        break;
                    case R.id.tv_end:
                        editAds("end");
                        break;
                    case R.id.tv_info:
                        pop.showPopupWindow();
                        break;
                    case R.id.btn_pay:
                        // The checks follow the order of the flow: addresses, then item, then a
                        // finished price. Only when all pass is the pay popup shown.
                        if (isEmpty(getIntent().getStringExtra("start_phone")) || isEmpty(getIntent().getStringExtra("end_phone"))) {
                            showToast("请填写发件和收件信息");
                        } else if (isEmpty(info)) {
                            showToast("请填写物品信息");
                        } else if (isEmpty(price)) {
                            showToast("正在计算运费，请稍后");
                        } else {
                            showPayPop();
                        }
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_start).setOnClickListener(listener);
        findViewById(R.id.tv_end).setOnClickListener(listener);
        tv_info.setOnClickListener(listener);
        findViewById(R.id.btn_pay).setOnClickListener(listener);
    }

    @Override
    protected void setData() {
        getItemInfo();
    }

    /**
     * The popup's add-photo cell opens the picker with request code 188; 101 is an edited side,
     * which changes the distance and so the price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result counts only with RESULT_OK, so a cancelled picker keeps the previous
        // photos.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            pop.setSelectList(selectList);
        } else if (requestCode == 101 && resultCode == 101) {
            getIntent().putExtras(data);
            showAds();
            // Pricing is repeated only once an item has been chosen. Otherwise the popup's confirm
            // will request it.
            if (!isEmpty(info)) {
                getPrice();
            }
        }
    }

    /**
     * The option lists of the item popup.
     */
    private void getItemInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.ks_iteminfo)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KSinfoBean bean = getJsonResult(response, KSinfoBean.class);
                        if (apiCode != 200 || bean == null) {
                            showToast(apiMsg);
                            return;
                        }
                        pop.setItem_type(bean.item_type);
                        pop.setItem_weight(bean.item_weight);
                        pop.setItem_price(bean.item_price);
                    }
                });
    }

    /**
     * Straight-line distance in km between start and end, as FragmentKSHome measures it.
     */
    private String getJuli() {
        try {
            Intent it = getIntent();
            // Coordinates arrive as strings. A missing or malformed one throws, and the catch
            // turns the distance into "0".
            LatLng start = new LatLng(Double.valueOf(it.getStringExtra("start_lat")), Double.valueOf(it.getStringExtra("start_lng")));
            LatLng end = new LatLng(Double.valueOf(it.getStringExtra("end_lat")), Double.valueOf(it.getStringExtra("end_lng")));
            // calculateLineDistance returns metres, so dividing by 1000 gives km, rounded half up
            // to two places. For example, 2345.6 m becomes 2.3456 and then "2.35".
            return new BigDecimal(AMapUtils.calculateLineDistance(start, end) / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    private void getPrice() {
        // Cleared first so the pay button cannot use a price from before the latest address or
        // item change while the new one is loading.
        price = "";
        OkHttpUtils.post().tag(this).url(UriApi.ks_price)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("distance", getJuli())
                .addParams("weight", pop.getWeightInfo() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNet();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        try {
                            price = new JSONObject(json).getString("price");
                            // tb_price + "" turns the float into text before BigDecimal, so 5.0f
                            // becomes "5.0" rather than the float's exact binary value.
                            total = new BigDecimal(price).add(new BigDecimal(tb_price + "")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            tv_price.setText("运费 ￥" + total);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showPayPop() {
        // Shows the balance next to total, which is the amount the order is sent with.
        final MyPayPop payPop = new MyPayPop(this, getMyBalance(), total, "", true);
        payPop.setGoneTip();
        payPop.showPopupWindow();
        payPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying from the balance needs a payment password on the account. Without one the
                // user is sent to set it, and no order is placed.
                if (payPop.getPayway().equals("yue")) {
                    if (!BaseUtils.isSetpaypass(KSGoPayActivity.this)) {
                        showToast("请设置支付密码");
                        startActivity(new Intent(KSGoPayActivity.this, PasswordActivity.class).putExtra("from", "设置支付密码"));
                    } else {
                        payPass();
                    }
                } else {
                    // fabu decides by pwd alone, so this reset makes it pick Alipay even if an
                    // earlier balance attempt filled pwd.
                    pwd = "";
                    uploadPics();
                }
                // The popup is dismissed in every branch, after its action has started.
                payPop.dismiss();
            }
        });
        payPop.setCancelClik(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });
    }

    private void payPass() {
        final PayPassDialog dialog = new PayPassDialog(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The password is kept in pwd for fabu. The photos are uploaded first, and the
                // order call comes after the last one.
                pwd = passContent;
                uploadPics();
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                startActivity(new Intent(KSGoPayActivity.this, PasswordActivity.class).putExtra("from", "设置支付密码"));
                dialog.dismiss();
            }
        });
    }

    private void uploadPics() {
        showLoading("请稍后…");
        // Emptied before each run so that a retried payment does not send URLs from an earlier
        // attempt.
        urls.clear();
        // Starts a chain: each finished upload calls the next index, and reaching the list size
        // calls fabu. For example, with two photos the chain is upload(0), upload(1), upload(2)
        // and then fabu; an empty list places the order at once.
        upload(0);
    }

    /**
     * Uploads the item photos one after the other, then creates the order.
     */
    private void upload(final int index) {
        if (index == selectList.size()) {
            fabu();
            return;
        }
        LocalMedia media = selectList.get(index);
        // The picker's compressed copy is uploaded when it made one, otherwise the original file.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        // The object name, built from the app version and the current time, is kept in name so the
        // URL can later be built from the same key.
        final String name = "v" + BaseUtils.getVerName(this) + "manmoto" + System.currentTimeMillis() + ".jpg";
        final OssService ossService = new OssService(this, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        ossService.beginupload(this, "android/ks/picture/", name, path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the report of exactly 100.0 records the URL and moves the chain on.
                        // It runs on the UI thread, so urls is only touched there.
                        if (progress == 100.0) {
                            urls.add(ossService.getUrl("android/ks/picture/" + name));
                            upload(index + 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates the order; an empty pwd means Alipay, whose order string comes back in data. These
     * are the endpoints FragmentKSMyOrder pays "再来一单" with (given an order_id there), as the
     * ride order's mdstbalancept serves both. The delivery time is ten minutes from now in Unix
     * seconds, as in FragmentKSMyOrder.
     */
    private void fabu() {
        // isYue is fixed when the request is built, so the response branch matches the endpoint
        // that was called.
        final boolean isYue = !isEmpty(pwd);
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        for (String key : KEYS) {
            map.put(key, getIntent().getStringExtra(key));
        }
        map.put("item_info", info);
        map.put("weight", pop.getWeightInfo() + "");
        map.put("insured_price", tb_price + "");
        // Photo URLs as a JSON array string, for example ["u1","u2"]; an empty list sends "[]".
        map.put("item_img", new JSONArray(urls).toString());
        // The distance is measured again here, so it matches the addresses now on the intent.
        map.put("distance", getJuli());
        map.put("price", total);
        map.put("delivery_time", (System.currentTimeMillis() + 600000) / 1000 + "");
        if (isYue) {
            map.put("payment_pass", pwd);
        }
        OkHttpUtils.post().tag(this).url(isYue ? UriApi.ks_releasebalance : UriApi.alipay_mdkspayment)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else if (isYue) {
                            paySuccess();
                        } else {
                            alipayV2(json);
                        }
                    }
                });
    }

    /**
     * Both payment paths end here, and finishing returns to the screen that opened the order.
     */
    private void paySuccess() {
        showToast("下单成功");
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // Wraps the SDK's result map so that its resultStatus can be read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only 9000 is a completed payment.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    private void alipayV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, so it runs off the main thread.
                Map<String, String> result = new PayTask(KSGoPayActivity.this).payV2(orderInfo, true);
                // The result map travels in msg.obj, tagged with SDK_PAY_FLAG, and the handler
                // casts it back.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }
}
