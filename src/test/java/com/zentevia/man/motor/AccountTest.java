/*
 * Robolectric tests that walk the main account jobs end to end: push routing to order screens,
 * sign-up then sign-in, password reset, changing a bound phone, setting a payment password,
 * editing the profile and photo album, emergency contacts, logout, cache clearing and the upgrade
 * flag. Each test starts activities, types into views found by resource-id name, clicks, and
 * asserts on toasts, the form fields the api fixture recorded per endpoint, and the preferences
 * that carry the session. The static helpers at the end are shared with AccountRulesTest: type and
 * click reach views by id name, find and findText search a view tree depth-first, picture writes a
 * gallery file, and passCaptcha completes the slider captcha the code buttons show.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.luozm.captcha.Captcha;
import com.tencent.bugly.beta.Beta;
import com.zentevia.man.motor.activity.AddContactActivity;
import com.zentevia.man.motor.activity.AddpicActivity;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.MyContactActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.OpenClickActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.PersonMsgActivity;
import com.zentevia.man.motor.activity.RegActivity;
import com.zentevia.man.motor.activity.SetUpActivity;
import com.zentevia.man.motor.activity.VersionUpActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, profile and settings jobs, with the session and push. */
public class AccountTest extends AppTest {

    @Test
    public void pushOpensTheDetailScreenItNames() {
        signedIn("7", "13800000007");
        // Type 2 with an order_id leads to MyZuDaoDetailActivity, checked through the
        // renter_information request carrying that id.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"order_id\":\"55\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        Activity detail = follow();
        assertTrue(detail instanceof MyZuDaoDetailActivity);
        assertEquals("55", api.last("renter_information").form.get("id"));

        // OpenClickActivity takes the push as a JSON string in JMessageExtra, with type and
        // order_id nested under n_extras; type 10003 opens ModiOrderDetailAct with from "jd" and
        // push_type "changshang".
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"rom_type\":2,"
                        + "\"n_extras\":{\"type\":\"10003\",\"order_id\":\"56\"}}");
        start(OpenClickActivity.class, click);
        Activity order = follow();
        assertTrue(order instanceof ModiOrderDetailAct);
        assertEquals("56", order.getIntent().getStringExtra("id"));
        assertEquals("jd", order.getIntent().getStringExtra("from"));
        assertEquals("changshang", order.getIntent().getStringExtra("push_type"));
    }

    @Test
    public void signUpThenSignIn() {
        // Built through a controller so the same login screen can be cycled back to resumed once
        // registration finishes.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        click(login.get(), "tv_reg");
        RegActivity reg = (RegActivity) follow();
        api.reply("sdcolpsar_ftt", reply("{}"));
        type(reg, "et1", "13800000001");
        click(reg, "tv_yzm");
        // The code is sent only after the captcha passes; code_type 1 here matches binding and
        // changing a phone, while reset uses 2 and the payment password 3.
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
        // The code travels under the form field verificagtion_code, as named, in reg,
        // find_password and setup_phone alike.
        assertEquals("1234", api.last("reg").form.get("verificagtion_code"));
        assertTrue(reg.isFinishing());

        // Once RegActivity finishes, resuming the login screen must show the phone just registered
        // in et_phone.
        login.pause().stop().restart().start().resume();
        assertEquals("13800000001", text(login.get(), "et_phone"));
        api.reply("login", reply("{\"token\":\"t-1\",\"uid\":\"31\",\"phone\":\"13800000001\"}"));
        type(login.get(), "et_password", "secret1");
        click(login.get(), "tv_login");
        assertEquals("secret1", api.last("login").form.get("password"));
        // The reply's token and uid are stored as access_token and user_id before MainActivity
        // opens.
        assertEquals("t-1", get("access_token", ""));
        assertEquals("31", get("user_id", ""));
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, "tv_forget");
        PasswordActivity screen = (PasswordActivity) follow();
        assertEquals("找回密码", text(screen, "tv_all_title"));
        api.reply("send_verification_code", reply("\"\""));
        type(screen, "et1", "13800000002");
        click(screen, "tv_yzm");
        passCaptcha();
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // Resetting a password requests its code with code_type 2.
        assertEquals("2", api.last("send_verification_code").form.get("code_type"));

        api.reply("find_password", reply("\"\""));
        type(screen, "et2", "5678");
        type(screen, "et3", "newpass");
        type(screen, "et4", "newpass");
        click(screen, "btn_ok");
        Map<String, String> sent = api.last("find_password").form;
        assertEquals("13800000002", sent.get("phone"));
        assertEquals("5678", sent.get("verificagtion_code"));
        assertEquals("newpass", sent.get("password"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A successful reset stores the phone in user_phone and closes the screen.
        assertEquals("13800000002", get("user_phone", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsVerified() {
        signedIn("7", "13800000007");
        SetUpActivity settings = start(SetUpActivity.class);
        click(settings, "rl_up_phone");
        PasswordActivity screen = (PasswordActivity) follow();
        // et1 arrives filled with the bound phone, so the first code goes to the old number
        // without typing.
        assertEquals("13800000007", text(screen, "et1"));
        api.reply("send_verification_code", reply("\"\""));
        click(screen, "tv_yzm");
        passCaptcha();
        assertEquals("13800000007", api.last("send_verification_code").form.get("phone"));
        assertEquals("1", api.last("send_verification_code").form.get("code_type"));

        // A passed old-code check turns the same screen into its second step: btn_ok reads 确认 and
        // the second code button tv_yzm2 appears.
        api.reply("verify_oldphone", "{\"code\":200,\"msg\":\"验证成功\",\"data\":\"\"}");
        type(screen, "et2", "1111");
        click(screen, "btn_ok");
        assertEquals("1111", api.last("verify_oldphone").form.get("verificagtion_code"));
        assertEquals("确认", text(screen, "btn_ok"));
        assertEquals(View.VISIBLE, view(screen, "tv_yzm2").getVisibility());

        // The new phone is typed into the same et1 and gets its code through tv_yzm2.
        type(screen, "et1", "13900000009");
        click(screen, "tv_yzm2");
        passCaptcha();
        assertEquals("13900000009", api.last("send_verification_code").form.get("phone"));
        api.reply("setup_phone", reply("\"\""));
        type(screen, "et2", "2222");
        later();
        click(screen, "btn_ok");
        Map<String, String> sent = api.last("setup_phone").form;
        assertEquals("13900000009", sent.get("phone"));
        assertEquals("2222", sent.get("verificagtion_code"));
        // The token asserted is the one signedIn("7", ...) set up for this session.
        assertEquals("token-7", sent.get("token"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", get("user_phone", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paymentPasswordIsSet() {
        signedIn("7", "13800000007");
        SetUpActivity settings = start(SetUpActivity.class);
        click(settings, "rl_pay_pwd");
        PasswordActivity screen = (PasswordActivity) follow();
        assertEquals("设置支付密码", text(screen, "tv_all_title"));
        api.reply("send_verification_code", reply("\"\""));
        click(screen, "tv_yzm");
        passCaptcha();
        // The payment password screen requests its code with code_type 3 for the bound phone.
        assertEquals("3", api.last("send_verification_code").form.get("code_type"));

        api.reply("setup_paypassword", reply("\"\""));
        type(screen, "et2", "3333");
        type(screen, "et3", "123456");
        type(screen, "et4", "123456");
        click(screen, "btn_ok");
        Map<String, String> sent = api.last("setup_paypassword").form;
        // The typed password goes out twice, as payment_pass and confirm_paymentpass, and success
        // stores set_paypass as "1".
        assertEquals("123456", sent.get("payment_pass"));
        assertEquals("123456", sent.get("confirm_paymentpass"));
        assertEquals("13800000007", sent.get("phone"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", get("set_paypass", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileAndAlbumAreEditedAndSaved() throws Exception {
        signedIn("7", "13800000007");
        put("avatar", "http://img/old.jpg");
        // Empty sex in the reply is shown as 未设置, and photo_album is a JSON array with one
        // address.
        api.reply("access_personal", reply("{\"avatar_path\":\"http://img/old.jpg\",\"is_mdsj\":\"0\","
                + "\"username\":\"Ann\",\"sex\":\"\",\"auth_status\":\"0\",\"set_paypass\":\"0\","
                + "\"auth_driver\":\"0\",\"driving_type\":\"\",\"valid_period\":\"\",\"age\":\"22\","
                + "\"hx_identification\":\"hx7\",\"permanent\":\"\",\"industry\":\"\",\"total_rent\":\"1\","
                + "\"total_lease\":\"2\",\"total_overtime\":\"0\",\"introduction\":\"\","
                + "\"photo_album\":[\"http://img/a1.jpg\"]}"));
        ActivityController<PersonMsgActivity> controller = Robolectric.buildActivity(PersonMsgActivity.class).setup();
        settle();
        PersonMsgActivity screen = controller.get();
        assertEquals("Ann", text(screen, "tv_name"));
        assertEquals("未设置", text(screen, "tv_sex"));
        assertEquals("hx7", text(screen, "tv_name_id"));
        Thread.sleep(300); // the province data is read on a worker thread

        click(screen, "rl_name");
        type(popup(), "et_content", "Bob");
        click(popup(), "btn_ok");
        click(screen, "rl_sex");
        // Confirming the sex popup as it opens is what leads to sex "2" in the saved form.
        click(popup(), "tv_ok");
        click(screen, "rl_age");
        AlertDialog ages = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test expects picker value 29 to be saved as age 30.
        find(ages.getWindow().getDecorView(), NumberPicker.class).setValue(29);
        ages.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(screen, "rl_work");
        type(popup(), "et_content", "教师");
        click(popup(), "btn_ok");
        click(screen, "rl_ads");
        Dialog places = ShadowDialog.getLatestDialog();
        NumberPicker provinces = find(places.getWindow().getDecorView(), NumberPicker.class);
        provinces.setValue(1);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it
        // itself to make the dialog react as it would to a user's scroll.
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, 1);
        findText(places.getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省广州市天河区", text(screen, "tv_ads"));
        type(screen, "et_text", "hello");

        File album = picture("album.jpg", "album-bytes");
        GridView grid = (GridView) view(screen, "gv_pic");
        // Position 1, just after the one server photo, opens AddpicActivity with a limit of 9
        // pictures.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent addPic = nextStarted();
        assertEquals(9, addPic.getIntExtra("max_num", 0));
        AddpicActivity picker = start(AddpicActivity.class, addPic);
        RecyclerView cells = (RecyclerView) view(picker, "recycler");
        // The first cell's image asks for a gallery pick for a result; the result handed back
        // carries the file's Uri.
        cells.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        click(picker, "tv_ok");
        assertTrue(picker.isFinishing());
        // After the picker finishes and the profile resumes, the grid counts 3, one more than the
        // two photos the save sends.
        controller.pause().stop().restart().start().resume();
        assertEquals(3, grid.getAdapter().getCount());

        File avatar = picture("avatar.jpg", "avatar-bytes");
        click(screen, "rl_avatar");
        click(popup(), "tv_album");
        // The album choice in the avatar popup also starts a pick for a result, answered with the
        // avatar file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        settle();

        api.reply("update_personal_information", reply("{\"avatar_path\":\"http://img/new.jpg\","
                + "\"username\":\"Bob\",\"sex\":\"2\",\"age\":\"30\",\"permanent\":\"广东省广州市天河区\","
                + "\"hx_identification\":\"hx7\"}"));
        click(screen, "btn_ok");
        // The save's form is read only after the test has waited on the endpoint by name.
        waitFor("update_personal_information");
        Map<String, String> sent = api.last("update_personal_information").form;
        assertEquals("Bob", sent.get("username"));
        assertEquals("2", sent.get("sex"));
        assertEquals("30", sent.get("age"));
        assertEquals("教师", sent.get("industry"));
        assertEquals("广东省广州市天河区", sent.get("permanent"));
        assertEquals("hello", sent.get("introduction"));
        String avatarUrl = sent.get("avatar_path");
        // Stripping api.base() from the sent avatar address leaves the key the upload was stored
        // under, whose bytes must equal the picture's content.
        assertTrue(avatarUrl, avatarUrl.startsWith(api.base() + "sharedmoto/android/picture/avatar/"));
        assertEquals("avatar-bytes", new String(api.object(avatarUrl.substring(api.base().length())), "UTF-8"));
        // photo_album goes out as a JSON array string: the server photo kept at index 0 and the
        // newly uploaded one at index 1.
        JSONArray photos = new JSONArray(sent.get("photo_album"));
        assertEquals("http://img/a1.jpg", photos.getString(0));
        assertEquals("album-bytes", new String(api.object(photos.getString(1).substring(api.base().length())), "UTF-8"));
        assertEquals("保存修改成功", ShadowToast.getTextOfLatestToast());
        // The stored avatar comes from the reply's avatar_path, not from the uploaded address
        // sent.
        assertEquals("http://img/new.jpg", get("avatar", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emergencyContactsAreKeptAndLogoutEndsTheSession() {
        signedIn("7", "13800000007");
        SetUpActivity settings = start(SetUpActivity.class);
        api.reply("emergency_contact_list", reply("[{\"id\":\"4\",\"urgent_username\":\"Mum\","
                + "\"urgent_phone\":\"13700000004\",\"urgent_relationship\":\"母亲\"}]"));
        click(settings, "rl_jjlxr");
        // Built from the started intent through a controller so the list can be resumed later;
        // rows keeps pointing at the same ListView across that.
        ActivityController<MyContactActivity> contacts =
                Robolectric.buildActivity(MyContactActivity.class, nextStarted()).setup();
        settle();
        ListView rows = (ListView) view(contacts.get(), "listView");
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Mum", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13700000004", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("母亲", ((TextView) row.findViewById(R.id.tv_gx)).getText().toString());

        click(contacts.get(), "btn_ok");
        AddContactActivity add = (AddContactActivity) follow();
        api.reply("emergency_contact", "{\"code\":200,\"msg\":\"添加成功\",\"data\":\"\"}");
        type(add, "et_name", "Dad");
        type(add, "et_phone", "13700000005");
        type(add, "et_gx", "父亲");
        click(add, "btn_ok");
        Map<String, String> sent = api.last("emergency_contact").form;
        assertEquals("Dad", sent.get("urgent_username"));
        assertEquals("13700000005", sent.get("urgent_phone"));
        assertEquals("父亲", sent.get("urgent_relationship"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The two-row reply is set before the resume, and the test expects the list to be fetched
        // again then, going from 1 row to 2.
        api.reply("emergency_contact_list", reply("[{\"id\":\"4\",\"urgent_username\":\"Mum\","
                + "\"urgent_phone\":\"13700000004\",\"urgent_relationship\":\"母亲\"},{\"id\":\"5\","
                + "\"urgent_username\":\"Dad\",\"urgent_phone\":\"13700000005\",\"urgent_relationship\":\"父亲\"}]"));
        contacts.pause().stop().restart().start().resume();
        settle();
        assertEquals(2, rows.getAdapter().getCount());

        api.reply("delete_emergency_contact", "{\"code\":200,\"msg\":\"删除成功\",\"data\":\"\"}");
        api.reply("emergency_contact_list", reply("[{\"id\":\"5\",\"urgent_username\":\"Dad\","
                + "\"urgent_phone\":\"13700000005\",\"urgent_relationship\":\"父亲\"}]"));
        // getView builds a fresh row for position 0; its delete icon plus the confirm popup sends
        // that row's id, 4, and the list reloads to one row.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_del).performClick();
        click(popup(), "tv_ok");
        assertEquals("4", api.last("delete_emergency_contact").form.get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getCount());

        api.reply("logout", reply("\"\""));
        // Logout needs the confirm popup, sends token and uid, and leaves both preferences as
        // empty strings while settings closes.
        click(settings, "rl_tcdl");
        click(popup(), "tv_ok");
        assertEquals("token-7", api.last("logout").form.get("token"));
        assertEquals("7", api.last("logout").form.get("uid"));
        assertEquals("", get("access_token", "x"));
        assertEquals("", get("user_id", "x"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        signedIn("7", "13800000007");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.tmp");
        // 3 × 1024 = 3072 bytes are shown as "3.00KB"; after clearing, the empty cache reads "0K"
        // in a different format and the file is gone.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SetUpActivity settings = start(SetUpActivity.class);
        assertEquals("3.00KB", text(settings, "tv_hc"));
        click(settings, "rl_clear");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, "tv_hc"));
        assertFalse(cached.exists());
    }

    @Test
    public void versionScreenShowsTheFlagAndRunsTheUpgradeCheck() {
        signedIn("7", "13800000007");
        Beta.upgradeStateListener.onUpgradeSuccess(false); // what Bugly's check reports on a new version
        SetUpActivity settings = start(SetUpActivity.class);
        // The upgrade flag shows on settings and again as iv_red on the version screen.
        assertEquals(View.VISIBLE, view(settings, "tv_red_up").getVisibility());
        click(settings, "rl_bbgx");
        VersionUpActivity version = (VersionUpActivity) follow();
        assertEquals("发现新版本,点击检查更新", text(version, "tv_is_new"));
        assertEquals(View.VISIBLE, view(version, "iv_red").getVisibility());
        click(version, "btn_ok"); // Beta.checkUpgrade(): Bugly can't reach its server here, so no answer comes
    }

    static void type(View root, String id, String text) {
        ((TextView) root.findViewById(id(id))).setText(text);
    }

    static void click(View root, String id) {
        // The id name doubles as the assertion message, and performClick returns false when no
        // click listener ran, so a click that reaches nothing fails here instead of passing
        // silently.
        assertTrue(id, root.findViewById(id(id)).performClick());
        settle();
    }

    /**
     * getIdentifier returns 0 for a name with no id resource in the app's package.
     */
    static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** A picture file on the phone, as the gallery returns it. */
    static File picture(String name, String content) throws Exception {
        // Written to the app's files folder as UTF-8 bytes, so uploaded objects can be compared
        // with the same string.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    static View findText(View view, String text) {
        // Matches the whole text exactly; the profile test uses it to reach the place dialog's 确定
        // button.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Slides the captcha of the popup on show to its end, as a user who passes it. */
    static void passCaptcha() {
        // The latest popup must be showing; the listener calls then stand in for a touch start, a
        // slide to the bar's maximum and a release, the full slide that passes the captcha.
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

    /**
     * Depth-first in child order with the root checked first; returns the first match, or null
     * when the tree holds none, so chained find calls throw on the inner call if the outer search
     * found nothing.
     */
    static <T extends View> T find(View view, Class<T> type) {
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
