/*
 * Inflates view_pay_pass into itself, keeps the six digit boxes and fills a grid with the twelve
 * entries of KEYS. Every key tap goes through onKey, which edits the password buffer, redraws the
 * boxes as dots and reports a full password. The close and forget views only forward to the
 * listener. Until setPayClickListener is called, all of these taps are ignored.
 */
package com.zentevia.man.motor.mydialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;

/**
 * Six-digit payment password entry with its own number pad. The sixth digit hands the password to
 * onPassFinish; the close mark calls onPayClose and "忘记密码" onPayForget.
 */
public class PayPassView extends LinearLayout {

    /**
     * The order maps grid position to key: positions 0-8 are 1-9, 9 is a blank cell, 10 is 0 and
     * 11 deletes.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private TextView[] tv_pass = new TextView[6];
    /**
     * Digits typed so far, at most six. Nothing here clears it after a full entry, so only deletes
     * make room again.
     */
    private StringBuilder password = new StringBuilder();
    private OnPayClickListener mPayClickListener;

    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();

        void onPayForget();
    }

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        int[] ids = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        for (int i = 0; i < ids.length; i++) {
            tv_pass[i] = (TextView) findViewById(ids[i]);
        }
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayClickListener != null) {
                    mPayClickListener.onPayClose();
                }
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayClickListener != null) {
                    mPayClickListener.onPayForget();
                }
            }
        });
        GridView gv_keyboard = (GridView) findViewById(R.id.gv_keyboard);
        gv_keyboard.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, KEYS));
        gv_keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes KEYS directly because the adapter was built from that same
                // array.
                onKey(KEYS[position]);
            }
        });
    }

    private void onKey(String key) {
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() > 0 && password.length() < 6) {
            password.append(key);
        }
        // All six boxes are redrawn on every tap. For example, with 3 digits held, boxes 0-2 show
        // a dot and boxes 3-5 are empty.
        for (int i = 0; i < tv_pass.length; i++) {
            tv_pass[i].setText(i < password.length() ? "●" : "");
        }
        // Fires when a digit tap leaves six digits held. Typing 1 to 6 calls
        // onPassFinish("123456"), and another digit tap while six are held calls it again with the
        // same value. Delete and blank taps never fire it.
        if (key.length() > 0 && !key.equals("删除") && password.length() == 6 && mPayClickListener != null) {
            mPayClickListener.onPassFinish(password.toString());
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mPayClickListener = listener;
    }
}
