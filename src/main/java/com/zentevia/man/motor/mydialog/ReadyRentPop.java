/*
 * Full-screen checklist popup that marks which rental requirements the user meets: bound phone,
 * auth_status, age of 18 or more, the contact row and the driver licence. At construction,
 * bindEvent reads saved values through BaseUtils.SharedGet and getUPhone. It colours each row
 * green or grey with a matching icon and records the result in the is* flags. onClick reads those
 * flags: tapping an unmet row starts the activity for it and dismisses the popup, while tapping a
 * met row does nothing. The displacement passed in decides whether an F licence counts.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.MyContactActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.util.BaseUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReadyRentPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_bind_phone;
    private TextView tv_smrz;
    private TextView tv_age;
    private TextView tv_lxr;
    private TextView tv_jsz;
    private ImageView iv_phone;
    private ImageView iv_smrz;
    private ImageView iv_age;
    private ImageView iv_lxr;
    private ImageView iv_jsz;
    private LinearLayout ll_bind;
    private LinearLayout ll_smrz;
    private LinearLayout ll_age;
    private LinearLayout ll_lxr;
    private LinearLayout ll_jsz_rz;
    private View view;

    /**
     * These requirement flags are set by bindEvent and read by onClick, except isLxr, which comes
     * from the constructor; false means the row is unmet and tappable.
     */
    private boolean isRz = false;
    private boolean isAge = false;
    private boolean isJsz = false;
    private boolean isBind = false;
    private boolean isLxr = false;

    /**
     * Engine displacement as a decimal string. It is parsed with Integer.valueOf only when
     * auth_driver is "1" and driving_type contains "F", so a non-numeric value throws only in that
     * case and lands in the catch in bindEvent.
     */
    private String displacement;

    /**
     * This is the Activity passed to the constructor, used for colours, drawables, shared values
     * and starting activities.
     */
    private Context context;

    public ReadyRentPop(Activity context, String displacement,boolean isLxr) {
        super(context);
        this.context = context;
        this.displacement = displacement;
        // isLxr must be assigned before bindEvent runs, because bindEvent colours the contact row
        // from it.
        this.isLxr = isLxr;
        bindEvent();

    }

    /**
     * The anchor argument is ignored and the no-anchor overload is used instead.
     */
    @Override
    public void showPopupWindow(View view) {
        super.showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {

        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    private void bindEvent() {
        // All lookups, reads and parsing share one try. An exception, such as a non-numeric age or
        // displacement, is printed, and the rows after it keep their layout defaults. Their flags
        // stay at whatever was set before the failure, or false.
        try {
            tv_bind_phone = (TextView) findViewById(R.id.tv_bind_phone);
            view = findViewById(R.id.view);
            tv_smrz = (TextView) findViewById(R.id.tv_smrz);
            tv_age = (TextView) findViewById(R.id.tv_age);
            tv_lxr = (TextView) findViewById(R.id.tv_lxr);
            tv_jsz = (TextView) findViewById(R.id.tv_jsz);

            iv_phone = (ImageView) findViewById(R.id.iv_phone);
            iv_smrz = (ImageView) findViewById(R.id.iv_smrz);
            iv_age = (ImageView) findViewById(R.id.iv_age);
            iv_lxr = (ImageView) findViewById(R.id.iv_lxr);
            iv_jsz = (ImageView) findViewById(R.id.iv_jsz);

            ll_bind = (LinearLayout) findViewById(R.id.ll_bind);
            ll_smrz = (LinearLayout) findViewById(R.id.ll_smrz);
            ll_age = (LinearLayout) findViewById(R.id.ll_age);
            ll_lxr = (LinearLayout) findViewById(R.id.ll_lxr);
            ll_jsz_rz = (LinearLayout) findViewById(R.id.ll_jsz_rz);

            ll_bind.setOnClickListener(this);
            ll_smrz.setOnClickListener(this);
            ll_age.setOnClickListener(this);
            ll_lxr.setOnClickListener(this);
            ll_jsz_rz.setOnClickListener(this);

            // An empty stored age becomes "0" so that Integer.valueOf can parse it; the age row
            // then shows as unmet.
            String age = (String) BaseUtils.SharedGet(context, "age", "0");
            if (TextUtils.isEmpty(age)) {
                age = "0";
            }

            String authStatus = (String) BaseUtils.SharedGet(context, "auth_status", "");
            String authDriver = (String) BaseUtils.SharedGet(context, "auth_driver", "");
            String drivingType = (String) BaseUtils.SharedGet(context, "driving_type", "");

            // Phone binding is judged by getUPhone returning a non-empty value, not by a stored
            // flag.
            if (!TextUtils.isEmpty(BaseUtils.getUPhone(context))) {
                isBind = true;
                tv_bind_phone.setTextColor(context.getResources().getColor(R.color.main_green));
                iv_phone.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_blue));
            } else {
                isBind = false;
                tv_bind_phone.setTextColor(context.getResources().getColor(R.color.text_99));
                iv_phone.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
            }

            if (authStatus.equals("1")) {
                isRz = true;
                tv_smrz.setTextColor(context.getResources().getColor(R.color.main_green));
                iv_smrz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_blue));
            } else {
                isRz = false;
                tv_smrz.setTextColor(context.getResources().getColor(R.color.text_99));
                iv_smrz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
            }

            // The cutoff is 18, inclusive: an age of 17 leaves isAge false and the row grey, while
            // 18 turns it green. onClick has no case for ll_age, so tapping the age row does
            // nothing.
            if (Integer.valueOf(age) >= 18) {
                isAge = true;
                tv_age.setTextColor(context.getResources().getColor(R.color.main_green));
                iv_age.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_blue));
            } else {
                isAge = false;
                tv_age.setTextColor(context.getResources().getColor(R.color.text_99));
                iv_age.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
            }

            // Only the colours are set here; the isLxr flag itself is the constructor argument.
            if (isLxr) {
                tv_lxr.setTextColor(context.getResources().getColor(R.color.main_green));
                iv_lxr.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_blue));
            } else {
                tv_lxr.setTextColor(context.getResources().getColor(R.color.text_99));
                iv_lxr.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
            }

            // A licence passes only when auth_driver is "1" and driving_type contains D, E or F in
            // either case. "E" passes. "C1" fails, and the text becomes the mismatch message with
            // "C1" appended. "F" with displacement "125" fails because 125 > 50 and the text is
            // replaced, while "F" with "50" passes.
            if (authDriver.equals("1")) {
                isJsz = true;
                tv_jsz.setTextColor(context.getResources().getColor(R.color.main_green));
                iv_jsz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_blue));

                if (drivingType.contains("D") || drivingType.contains("E") || drivingType.contains("F")
                        || drivingType.contains("d") || drivingType.contains("e") || drivingType.contains("f")){

                    if (drivingType.contains("F")){
                        if (Integer.valueOf(displacement) > 50){
                            isJsz = false;
                            tv_jsz.setTextColor(context.getResources().getColor(R.color.text_99));
                            iv_jsz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
                            tv_jsz.setText("F照只能使用50排量以下轻便摩托车");
                        }
                    }
                } else {
                    isJsz = false;
                    tv_jsz.setTextColor(context.getResources().getColor(R.color.text_99));
                    iv_jsz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
                    tv_jsz.setText("驾照类型不符(" + drivingType + ")");

                }

            } else {
                isJsz = false;
                tv_jsz.setTextColor(context.getResources().getColor(R.color.text_99));
                iv_jsz.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_xz_gray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateContentView() {
        setPopupWindowFullScreen(true);
        return createPopupById(R.layout.pop_ready_rent);
    }

    /**
     * Hides the licence row and the view with id view. isJsz does not change.
     */
    public void setGoneJsz(){
        ll_jsz_rz.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind:
                // Each case acts only when its requirement is unmet, and it dismisses the popup
                // after starting the activity.
                if (!isBind) {
                    Intent it = new Intent(context, PasswordActivity.class);
                    it.putExtra("from", "绑定手机号");
                    context.startActivity(it);
                    dismiss();
                }
                break;
            case R.id.ll_smrz:
                if (!isRz) {
                    BaseUtils.showActivity(context, InfoRenZActivity.class);
                    dismiss();
                }
                break;
            case R.id.ll_lxr:
                if (!isLxr) {
                    BaseUtils.showActivity(context, MyContactActivity.class);
                    dismiss();
                }
                break;
            // The licence row opens the same activity as the auth_status row.
            case R.id.ll_jsz_rz:
                if (!isJsz) {
                    BaseUtils.showActivity(context, InfoRenZActivity.class);
                    dismiss();
                }
                break;
        }
    }

}
