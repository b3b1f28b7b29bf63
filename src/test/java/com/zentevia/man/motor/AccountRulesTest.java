/*
 * Robolectric tests that pin the account screens' refusals and branches: session expiry on code
 * 300, push routing by type and preferences, phone and captcha checks, server refusals that must
 * leave the session and the screen as they were, and rules tied to registration type, a bound
 * phone and identity verification. Each test drives real activities through the AccountTest
 * helpers and the inherited AppTest fixtures, then asserts on toasts, started intents, stored
 * preferences and the requests the api fixture recorded. Where a preference is read with a default
 * such as "x", an answer of "" shows the key was written as an empty string rather than left
 * absent.
 */
package com.zentevia.man.motor;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.luozm.captcha.Captcha;
import com.zentevia.man.motor.activity.AddContactActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MyContactActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.RegActivity;
import com.zentevia.man.motor.activity.SetUpActivity;
import com.zentevia.man.motor.activity.UpPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.AccountTest.find;
import static com.zentevia.man.motor.AccountTest.passCaptcha;
import static com.zentevia.man.motor.RentTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the account jobs rest on. */
public class AccountRulesTest extends AppTest {

    /**
     * Reply envelope with code 300, the code the first test treats as an ended session; its msg
     * travels with it unchanged.
     */
    private static final String EXPIRED = "{\"code\":300,\"msg\":\"请重新登录\",\"data\":\"\"}";

    @Test
    public void codeThreeHundredOpensLoginOnlyForASignedInUser() {
        // With no one signed in, code 300 on mydnlistother must start nothing; the test relies on
        // starting SetUpActivity to make that request.
        api.reply("mydnlistother", EXPIRED);
        start(SetUpActivity.class);
        assertNull(nextStarted());

        // Same reply once signed in: now LoginActivity opens, and access_token reads "" against
        // the default "x", so the token is overwritten with an empty string rather than removed.
        signedIn("7", "13800000007");
        start(SetUpActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", get("access_token", "x"));
    }

    @Test
    public void pushWithoutAKnownTypeOpensMainAndAnArrivingOrderPushReopensItsOpenDetail() {
        // Type 99 is not one the receiver routes, so MainActivity opens even though an order_id is
        // present.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"99\",\"order_id\":\"1\"}");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Type 2 without an order_id also falls back to MainActivity; AccountTest shows type 2
        // with an order_id opening the detail screen instead.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"2\"}");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A RECEIVED push, not an OPENED one: while jg_detail_refresh is unset, type 20002 starts
        // nothing and only sets jg_refresh to true.
        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"20002\",\"order_id\":\"8\"}");
        assertNull(nextStarted());
        assertEquals(true, get("jg_refresh", false));
        // With jg_detail_refresh set, the same push opens KSOrderDetailAct for order 8 with from
        // set to "jd".
        put("jg_detail_refresh", true);
        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"20002\",\"order_id\":\"8\"}");
        Intent detail = nextStarted();
        assertEquals(KSOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals("jd", detail.getStringExtra("from"));
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedWithTheScreensOwnMessage() {
        // An empty et1 is refused before any captcha popup appears.
        RegActivity reg = start(RegActivity.class);
        click(reg, "tv_yzm");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check; the code button's toast ends in "!" while btn_reg's
        // below has none, and the test pins both texts.
        type(reg, "et1", "1380000");
        later();
        click(reg, "tv_yzm");
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        click(reg, "btn_reg");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class);
        click(login, "tv_login");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but starting with 2, so the login check refuses more than a wrong length.
        type(login, "et_phone", "23800000001");
        later();
        click(login, "tv_login");
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        // None of these refusals showed the captcha popup or sent a request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(api.requests().isEmpty());
    }

    @Test
    public void failedCaptchaSendsNoCodeAndARefusedSignUpKeepsTheScreen() {
        // Seeded so that the refused sign-up below visibly changes user_phone.
        put("user_phone", "13800000001");
        RegActivity reg = start(RegActivity.class);
        type(reg, "et1", "13800000001");
        click(reg, "tv_yzm");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar bar = find(find(popup.getContentView(), Captcha.class), SeekBar.class);
        SeekBar.OnSeekBarChangeListener slide = shadowOf(bar).getOnSeekBarChangeListener();
        slide.onStartTrackingTouch(bar);
        // Releasing at half of the bar's maximum fails the captcha, where passCaptcha slides to
        // the full maximum.
        bar.setProgress(bar.getMax() / 2);
        slide.onStopTrackingTouch(bar);
        settle();
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        // After a failed slide the popup stays open and no code request is sent.
        assertNull(api.last("sdcolpsar_ftt"));

        // Passwords that differ are refused on the screen, so reg is never called.
        type(reg, "et2", "1234");
        type(reg, "et3", "secret1");
        type(reg, "et4", "secret2");
        click(reg, "btn_reg");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("reg"));

        // A 201 envelope: its msg becomes the toast text.
        api.reply("reg", "{\"code\":201,\"msg\":\"验证码错误\",\"data\":\"\"}");
        type(reg, "et4", "secret1");
        later();
        click(reg, "btn_reg");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refused sign-up user_phone reads "" against default "x", so the seeded number
        // was overwritten with an empty string, while the screen stays open.
        assertEquals("", get("user_phone", "x"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void refusedSignInStoresNoSession() {
        // A refused login must leave no session and start no screen.
        api.reply("login", "{\"code\":201,\"msg\":\"密码错误\",\"data\":\"\"}");
        LoginActivity login = start(LoginActivity.class);
        type(login, "et_phone", "13800000001");
        type(login, "et_password", "wrong");
        click(login, "tv_login");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The default here is "", so this only shows that no token was stored, not whether the key
        // exists.
        assertEquals("", get("access_token", ""));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginPasswordIsOnlyForPhoneAccountsAndARefusalKeepsTheStoredPhone() {
        signedIn("7", "13800000007");
        // Registration type "2" shows 微信 in tv_zcsb and refuses the login password screen with a
        // toast.
        put("registration_eq", "2");
        SetUpActivity settings = start(SetUpActivity.class);
        assertEquals("微信", text(settings, "tv_zcsb"));
        click(settings, "rl_login_pwd");
        assertEquals("使用微信、QQ、支付宝方式登录的不能修改登录密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // With registration type "1" the same row opens PasswordActivity, with et1 holding the
        // bound phone and disabled.
        put("registration_eq", "1");
        settings = start(SetUpActivity.class);
        click(settings, "rl_login_pwd");
        PasswordActivity screen = (PasswordActivity) follow();
        assertEquals("设置登录密码", text(screen, "tv_all_title"));
        assertEquals("13800000007", text(screen, "et1"));
        assertFalse(view(screen, "et1").isEnabled());
        api.reply("find_password", "{\"code\":201,\"msg\":\"验证码已过期\",\"data\":\"\"}");
        type(screen, "et2", "1234");
        type(screen, "et3", "newpass");
        type(screen, "et4", "newpass");
        click(screen, "btn_ok");
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        // A refused find_password keeps the stored phone, where a successful reset in AccountTest
        // writes it.
        assertEquals("13800000007", get("user_phone", "x"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAPhoneSettingsOfferOnlyBindingIt() {
        // Signed in with an empty phone.
        signedIn("7", "");
        SetUpActivity settings = start(SetUpActivity.class);
        // Without a phone tv_is_bd is hidden, and both changing the phone and the payment password
        // are refused with the same toast.
        assertEquals(View.GONE, view(settings, "tv_is_bd").getVisibility());
        click(settings, "rl_up_phone");
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        click(settings, "rl_pay_pwd");
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click(settings, "rl_bind_phone");
        PasswordActivity screen = (PasswordActivity) follow();
        assertEquals("绑定手机号", text(screen, "tv_all_title"));
        // The bind screen hides ll_3, and its code request uses code_type 1.
        assertEquals(View.GONE, view(screen, "ll_3").getVisibility());
        api.reply("send_verification_code", reply("\"\""));
        type(screen, "et1", "13900000009");
        click(screen, "tv_yzm");
        passCaptcha();
        assertEquals("1", api.last("send_verification_code").form.get("code_type"));
        api.reply("setup_phone", reply("\"\""));
        type(screen, "et2", "4444");
        click(screen, "btn_ok");
        assertEquals("13900000009", api.last("setup_phone").form.get("phone"));
        // A bound phone is stored in user_phone and the screen closes.
        assertEquals("13900000009", get("user_phone", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unavailableOldPhoneNeedsTheVerifiedIdNumber() {
        signedIn("7", "13800000007");
        // With auth_status "0" the tv_bky link asks for identity verification and opens
        // InfoRenZActivity.
        put("auth_status", "0");
        Intent change = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("from", "修改手机号");
        PasswordActivity screen = start(PasswordActivity.class, change);
        click(screen, "tv_bky");
        assertEquals("请先进行身份认证", ShadowToast.getTextOfLatestToast());
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The screen opened earlier is clicked again after these puts, so the check reads
        // auth_status and auth_number when clicked, not when the screen started.
        put("auth_status", "1");
        put("auth_number", "410100199001011234");
        later();
        click(screen, "tv_bky");
        UpPhoneActivity identity = (UpPhoneActivity) follow();
        // Differs from the stored number only in its last four digits, and is refused.
        type(identity, "et1", "410100199001019999");
        click(identity, "btn_ok");
        assertEquals("输入的身份证号与当前账号不匹配", ShadowToast.getTextOfLatestToast());
        type(identity, "et1", "410100199001011234");
        later();
        click(identity, "btn_ok");
        Intent bind = nextStarted();
        assertEquals(PasswordActivity.class.getName(), bind.getComponent().getClassName());
        // A matching number opens PasswordActivity in bind mode and closes UpPhoneActivity.
        assertEquals("绑定手机号", bind.getStringExtra("from"));
        assertTrue(identity.isFinishing());
    }

    @Test
    public void verifiedProfileKeepsAgeAndSexAndSavingChecksTheName() throws Exception {
        // The profile reply has an empty username, sex "1", auth_status "1" and photo_album as the
        // string "false".
        signedIn("7", "13800000007");
        put("avatar", "http://img/old.jpg");
        api.reply("access_personal", reply("{\"avatar_path\":\"http://img/old.jpg\",\"is_mdsj\":\"0\","
                + "\"username\":\"\",\"sex\":\"1\",\"auth_status\":\"1\",\"set_paypass\":\"1\","
                + "\"auth_driver\":\"0\",\"driving_type\":\"\",\"valid_period\":\"\",\"age\":\"35\","
                + "\"hx_identification\":\"hx7\",\"permanent\":\"北京市北京市东城区\",\"industry\":\"\",\"total_rent\":\"0\","
                + "\"total_lease\":\"0\",\"total_overtime\":\"0\",\"introduction\":\"\",\"photo_album\":\"false\"}"));
        PersonMsgActivity screen = start(PersonMsgActivity.class);
        // Sex "1" is shown as 男; with auth_status "1" both age and sex are locked.
        assertEquals("男", text(screen, "tv_sex"));
        click(screen, "rl_age");
        assertEquals("已实名认证不可更改", ShadowToast.getTextOfLatestToast());
        click(screen, "rl_sex");
        assertEquals("已实名认证不可更改", ShadowToast.getTextOfLatestToast());

        // The empty username is refused before any save request.
        click(screen, "btn_ok");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        click(screen, "rl_name");
        // The popup's views are driven with AccountTest's helpers; "Abcdefghijklm" has 13
        // characters, one over the 12 named in the toast.
        AccountTest.type(popup(), "et_content", "Abcdefghijklm");
        AccountTest.click(popup(), "btn_ok");
        later();
        click(screen, "btn_ok");
        assertEquals("昵称最大长度为12位字符", ShadowToast.getTextOfLatestToast());

        later();
        click(screen, "rl_name");
        AccountTest.type(popup(), "et_content", "Abc");
        AccountTest.click(popup(), "btn_ok");
        api.reply("update_personal_information", reply("{\"avatar_path\":\"http://img/old.jpg\","
                + "\"username\":\"Abc\",\"sex\":\"1\",\"age\":\"35\",\"permanent\":\"北京市北京市东城区\","
                + "\"hx_identification\":\"hx7\"}"));
        later();
        click(screen, "btn_ok");
        // The save sends the avatar unchanged, "false" from the reply's photo_album as an empty
        // string, and sex still "1".
        assertEquals("http://img/old.jpg", api.last("update_personal_information").form.get("avatar_path"));
        assertEquals("", api.last("update_personal_information").form.get("photo_album"));
        assertEquals("1", api.last("update_personal_information").form.get("sex"));
        assertEquals("保存修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSendASignedOutUserToLoginAndContactsCheckTheirFields() {
        // Signed out, the contacts row sends the user to LoginActivity.
        SetUpActivity settings = start(SetUpActivity.class);
        click(settings, "rl_jjlxr");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signedIn("7", "13800000007");
        api.reply("emergency_contact_list", reply("[]"));
        start(MyContactActivity.class);
        // An empty list reply shows 暂无数据.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        AddContactActivity add = start(AddContactActivity.class);
        // The add screen checks the name, then the phone, then the relationship, each with its own
        // toast, and none of these sends emergency_contact.
        click(add, "btn_ok");
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(add, "et_name", "Dad");
        // Seven digits fail the contact phone check.
        type(add, "et_phone", "1370000");
        later();
        click(add, "btn_ok");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(add, "et_phone", "13700000005");
        later();
        click(add, "btn_ok");
        assertEquals("请输入与我关系", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("emergency_contact"));

        // A 201 refusal shows its msg and leaves the add screen open.
        api.reply("emergency_contact", "{\"code\":201,\"msg\":\"最多添加3个\",\"data\":\"\"}");
        type(add, "et_gx", "父亲");
        later();
        click(add, "btn_ok");
        assertEquals("最多添加3个", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Sends a push-shaped broadcast with the JSON in the JPush extra key, then settles so the
     * receiver has acted before the caller asserts.
     */
    private static void broadcast(String action, String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .putExtra("cn.jpush.android.EXTRA", extra));
        settle();
    }
}
