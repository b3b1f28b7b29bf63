/*
 * Counts down on a TextView through Android's CountDownTimer. Each tick shows the remaining whole
 * seconds with the first two characters coloured white and keeps the view disabled, and the finish
 * re-enables it with retry text. Nothing runs until start() is called.
 */
package com.zentevia.man.motor.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          使用倒计时的textview
     * @param millisInFuture    倒计时长  可根据自己产品要求设置时长
     * @param countDownInterval 没隔多少毫秒回调一次
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//millisInFuture:总时长  countDownInterval:隔多少毫秒调用一次onTick方法
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {//用户显示倒计时
        // Integer division truncates, e.g. 59500 ms left shows "59秒".
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        mTextView.setEnabled(false);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE) ; // 需要更改的数字
        // Range 0 to 2 colours "59" in "59秒" but both characters of "9秒"; the text is never
        // shorter than two characters, so the range stays valid.
        spannableString.setSpan(span, 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //数字
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {//倒计时完成后的操作
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
