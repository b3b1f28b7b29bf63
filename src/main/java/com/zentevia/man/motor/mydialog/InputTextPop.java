/*
 * A full-screen popup that shows the given text as its title above an edit field and an OK button.
 * Callers set the OK listener and read the entered text with getEtContent.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 目的 输入文字的POP
 */
public class InputTextPop extends BasePopupWindow {
    private TextView tv_title;
    private Button btn_ok;
    private EditText et_content;



    private String content;

    public InputTextPop(Activity activity, String content) {
        super(activity);
        this.content = content;
        setPopupWindowFullScreen(true);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    private void bindEvent() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title is fixed at construction; no method changes it later.
        tv_title.setText(content);


        btn_ok = (Button) findViewById(R.id.btn_ok);
        et_content = (EditText) findViewById(R.id.et_content);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.input_pop);
    }

    public void setOkClick(View.OnClickListener listener) {
        btn_ok.setOnClickListener(listener);
    }

    public String getEtContent(){
        // Leading and trailing whitespace is trimmed, so a blank entry comes back as an empty
        // string.
        return et_content.getText().toString().trim();
    }

    public void setHint(String s){
        et_content.setHint(s);
    }

    public void setEtType(){
        // TYPE_CLASS_NUMBER with no flags allows digits only, with no sign or decimal point;
        // setAge does exactly the same.
        et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setAge(){
        et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

}
