package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.luozm.captcha.Captcha;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.OpenClickActivity;
import com.zentevia.man.motor.activity.RegActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (session and push), J2 to J7: the account, profile and settings jobs. */
public class AccountTest extends AppTest {

    @Test
    public void pushOpensTheDetailScreenItNames() {
        signedIn("7", "13800000007");
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"order_id\":\"55\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        Activity detail = follow();
        assertTrue(detail instanceof MyZuDaoDetailActivity);
        assertEquals("55", api.last("renter_information").form.get("id"));

        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"rom_type\":2,"
                        + "\"n_extras\":{\"type\":\"10003\",\"order_id\":\"56\"}}");
        start(OpenClickActivity.class, click);
        Intent next = nextStarted();
        assertEquals(ModiOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("56", next.getStringExtra("id"));
        assertEquals("jd", next.getStringExtra("from"));
        assertEquals("changshang", next.getStringExtra("push_type"));
    }

    @Test
    public void signUpThenSignIn() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        click(login.get(), "tv_reg");
        RegActivity reg = (RegActivity) follow();
        api.reply("sdcolpsar_ftt", reply("{}"));
        type(reg, "et1", "13800000001");
        click(reg, "tv_yzm");
        passCaptcha();
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("1", api.last("sdcolpsar_ftt").form.get("code_type"));
        assertEquals("13800000001", api.last("sdcolpsar_ftt").form.get("phone"));

        api.reply("reg", reply("\"\""));
        type(reg, "et2", "1234");
        type(reg, "et3", "secret1");
        type(reg, "et4", "secret1");
        click(reg, "btn_reg");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", api.last("reg").form.get("verificagtion_code"));
        assertTrue(reg.isFinishing());

        login.pause().stop().restart().start().resume();
        assertEquals("13800000001", text(login.get(), "et_phone"));
        api.reply("login", reply("{\"token\":\"t-1\",\"uid\":\"31\",\"phone\":\"13800000001\"}"));
        type(login.get(), "et_password", "secret1");
        click(login.get(), "tv_login");
        assertEquals("secret1", api.last("login").form.get("password"));
        assertEquals("t-1", get("access_token", ""));
        assertEquals("31", get("user_id", ""));
        assertTrue(follow() instanceof MainActivity);
    }

    /** Slides the captcha of the popup on show to its end, as a user who passes it. */
    private static void passCaptcha() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Captcha captcha = find(popup.getContentView(), Captcha.class);
        SeekBar bar = find(captcha, SeekBar.class);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax());
        listener.onStopTrackingTouch(bar);
        settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
