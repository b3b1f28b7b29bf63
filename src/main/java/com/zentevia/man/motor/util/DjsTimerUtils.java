/*
 * Runs a countdown on one TextView while a separate close control waits. Each tick shows the
 * remaining whole seconds with the first two characters in a custom colour and disables the view.
 * On finish the countdown view is hidden, ll_close is enabled and tv_close gets a new text colour.
 */
package com.zentevia.man.motor.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DjsTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * Stays as given until onFinish enables it; the timer never disables it itself.
     */
    private LinearLayout ll_close;
    private TextView tv_close;

    /**
     * @param textView          使用倒计时的textview
     * @param millisInFuture    倒计时长  可根据自己产品要求设置时长
     * @param countDownInterval 没隔多少毫秒回调一次
     */
    public DjsTimerUtils(TextView textView, TextView tv_close,LinearLayout ll_close,
                         long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//millisInFuture:总时长  countDownInterval:隔多少毫秒调用一次onTick方法
        this.mTextView = textView;
        this.ll_close = ll_close;
        this.tv_close = tv_close;
    }

    @Override
    public void onTick(long millisUntilFinished) {//用户显示倒计时
        // E.g. 4200 ms left truncates to "4秒"; with one digit the span below covers both the digit
        // and 秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        mTextView.setEnabled(false);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5c89f7")) ; // 需要更改的数字
        spannableString.setSpan(span, 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //数字
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {//倒计时完成后的操作
        // GONE removes the countdown text from layout rather than leaving an empty gap.
        mTextView.setVisibility(View.GONE);
        ll_close.setEnabled(true);
        tv_close.setTextColor(Color.parseColor("#333333"));
    }
}
