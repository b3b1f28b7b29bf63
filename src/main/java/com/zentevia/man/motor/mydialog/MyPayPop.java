package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.LocalData;

import java.math.BigDecimal;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet for choosing how to pay: balance ("yue"), WeChat ("wx") or Alipay ("ali"), with
 * an optional 摩托币 deduction: 100 coins are worth 1 yuan and at most 1% of the amount without
 * deposit (the rent when one is given, else the total) may be paid with coins. getTotal_money is
 * the amount still to pay after the deduction, getTake_coin the coins used. The tip line shows the
 * rent and days of a rental; setGoneTip hides it.
 */
public class MyPayPop extends BasePopupWindow implements View.OnClickListener {

    private String balance;
    private String totalMoney;
    private String zujin;
    private String day;

    /**
     * Balance is preselected; coins start unused.
     */
    private String payway = "yue";
    private boolean useCoin = false;
    private int maxCoin = 0;

    private TextView tv_money, tv_balance, tv_tip, tv_coin, tv_ok, tv_cancel;
    private ImageView iv_yue, iv_wx, iv_ali, iv_coin;

    public MyPayPop(Activity context, String balance, String totalMoney, String zujin) {
        this(context, balance, totalMoney, zujin, "", false);
    }

    public MyPayPop(Activity context, String balance, String totalMoney, String zujin, boolean isTy) {
        this(context, balance, totalMoney, zujin, "", isTy);
    }

    public MyPayPop(Activity context, String balance, String totalMoney, String zujin, String day, boolean isTy) {
        super(context);
        this.balance = balance;
        this.totalMoney = totalMoney;
        this.zujin = zujin;
        this.day = day;
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_my_pay);
    }

    private void bindEvent() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_yue = (ImageView) findViewById(R.id.iv_yue);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_ali = (ImageView) findViewById(R.id.iv_ali);
        iv_coin = (ImageView) findViewById(R.id.iv_coin);
        findViewById(R.id.ll_yue).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_ali).setOnClickListener(this);
        findViewById(R.id.ll_coin).setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        tv_balance.setText("余额(¥" + balance + ")");
        // The tip line appears only when zujin is given. The day count is added only when day is
        // non-empty.
        if (!TextUtils.isEmpty(zujin)) {
            tv_tip.setText("租金¥" + zujin + (TextUtils.isEmpty(day) ? "" : "，共" + day + "天"));
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        // 100 coins = 1 yuan, at most 1% of the amount without deposit: that is as many coins as
        // whole yuan in the amount.
        try {
            // Example: base "35.80" with 5000 coins held gives min(5000, 35) = 35 coins, worth
            // ¥0.35, which is 1% of 35.80 rounded down.
            String base = TextUtils.isEmpty(zujin) ? totalMoney : zujin;
            // A decimal coin balance is cut to whole coins, so "12.9" becomes 12.
            int coins = (int) Double.parseDouble(LocalData.getInstance().getMyMtb());
            // max(0, ...) keeps a negative balance or base from offering negative coins.
            maxCoin = Math.max(0, Math.min(coins, (int) Double.parseDouble(base)));
        } catch (Exception e) {
            // A null, empty or non-numeric balance or base offers no coins.
            maxCoin = 0;
        }
        tv_coin.setText("可用" + maxCoin + "摩托币抵扣¥" + toYuan(maxCoin));
        // This is this class's show(), which only refreshes the marks and amount. It does not open
        // the popup.
        show();
    }

    private String toYuan(int coin) {
        // Cut to 2 decimals, so 35 coins give "0.35" and 1 coin gives "0.01".
        return new BigDecimal(coin).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    private void show() {
        iv_yue.setImageResource(payway.equals("yue") ? R.drawable.pay_xz_blue : R.drawable.pay_xz_gray);
        iv_wx.setImageResource(payway.equals("wx") ? R.drawable.pay_xz_blue : R.drawable.pay_xz_gray);
        iv_ali.setImageResource(payway.equals("ali") ? R.drawable.pay_xz_blue : R.drawable.pay_xz_gray);
        iv_coin.setImageResource(useCoin ? R.drawable.pay_xz_blue : R.drawable.pay_xz_gray);
        tv_money.setText("¥" + getTotal_money());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yue:
                payway = "yue";
                break;
            case R.id.ll_wx:
                payway = "wx";
                break;
            case R.id.ll_ali:
                payway = "ali";
                break;
            case R.id.ll_coin:
                // Taps toggle the coin mark. With maxCoin 0 it stays off.
                useCoin = !useCoin && maxCoin > 0;
                break;
            case R.id.tv_cancel:
                dismiss();
                // Returns so the display is not refreshed after dismissing.
                return;
        }
        show();
    }

    public void setGoneTip() {
        tv_tip.setVisibility(View.GONE);
    }

    public void setOkClick(View.OnClickListener onClick) {
        tv_ok.setOnClickListener(onClick);
    }

    public void setCancelClik(View.OnClickListener onClick) {
        // This replaces the internal listener, so cancel no longer dismisses by itself.
        tv_cancel.setOnClickListener(onClick);
    }

    public String getPayway() {
        return payway;
    }

    /**
     * Coins used for the deduction (0 when not chosen).
     */
    public float getTake_coin() {
        // A whole coin count, returned as a float.
        return useCoin ? maxCoin : 0;
    }

    /**
     * The amount to pay, with 2 decimals, after the coin deduction.
     */
    public String getTotal_money() {
        try {
            BigDecimal total = new BigDecimal(totalMoney);
            if (useCoin) {
                // The deduction comes off the full total, deposit included. Example: 535.80 minus
                // 35 coins gives 535.45.
                total = total.subtract(new BigDecimal(toYuan(maxCoin)));
            }
            // HALF_UP to 2 decimals: "12.345" becomes "12.35".
            return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            // An unparsable total comes back unchanged, with no deduction.
            return totalMoney;
        }
    }
}
