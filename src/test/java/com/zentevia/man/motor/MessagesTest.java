package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.zentevia.man.motor.activity.CommentNoteListActivity;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.MolvDetailActivity;
import com.zentevia.man.motor.activity.MsgActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.chat.ui.BlacklistActivity;
import com.zentevia.man.motor.chat.ui.MyChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.zentevia.man.motor.AccountTest.find;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.row;
import static com.zentevia.man.motor.RentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** System messages, notices, comment notes, chat and the blacklist. */
public class MessagesTest extends AppTest {

    @Test
    public void systemMessageListOpensItsDetail() {
        signedIn("7", "13800000007");
        // Preset to "1" before the screen starts, so MsgActivity shows its red dot on creation.
        put("isRed", "1");
        MsgActivity msg = start(MsgActivity.class);
        assertEquals(View.VISIBLE, view(msg, "iv_red").getVisibility());
        // Queued before the click, because opening the list calls system_push at once.
        api.reply("system_push", reply("[{\"id\":\"11\",\"title\":\"Welcome\",\"content\":\"Hello rider\",\"time\":\"1765000000\",\"is_browse\":\"0\"}]"));
        click(msg, "rl_xt");
        // Opening the system list moves the flag from "1" to "2", the value the test expects
        // afterwards.
        assertEquals("2", get("isRed", ""));
        MsgListActivity list = (MsgListActivity) follow();
        ListView rows = (ListView) view(list, "listView");
        assertEquals("Welcome", shown(row(rows, 0), R.id.tv_title));
        // is_browse "0" marks the row as unread, so its own dot stays visible.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_red).getVisibility());

        api.reply("xq_push", reply("{\"title\":\"Welcome\",\"content\":\"Hello rider\",\"time\":\"1765000000\"}"));
        rows.performItemClick(null, 0, 0);
        Activity detail = follow();
        // The detail request sends the clicked row's id, here "11" from the list reply, not a
        // value from the detail reply.
        assertEquals("11", api.last("xq_push").form.get("id"));
        assertEquals("Welcome", text(detail, "tv_title"));
        assertEquals("Hello rider", text(detail, "tv_content"));
        // The time field holds seconds, so 1765000000 becomes 1765000000000 ms. The expected text
        // is formatted in the same default time zone the screen uses.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765000000000L)), text(detail, "tv_time"));
    }

    @Test
    public void commentNotesOpenTheListingAndCanBeDeleted() {
        signedIn("7", "13800000007");
        MsgActivity msg = start(MsgActivity.class);
        api.reply("access_mycommentlist", reply("[" + note("21", "Nice bike") + "," + note("22", "Still free?") + "]"));
        click(msg, "rl_ly");
        CommentNoteListActivity notes = (CommentNoteListActivity) follow();
        ListView rows = (ListView) view(notes, "listView");
        // Rows keep reply order, so row 1 is note "22".
        assertEquals("Still free?", shown(row(rows, 1), R.id.tv_content));

        rows.performItemClick(null, 1, 0);
        // A note row opens the listing rather than the comment; note() gives every note car_id
        // "31", which becomes the "id" extra.
        Intent listing = nextStarted();
        assertEquals(CuZuDetailActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("31", listing.getStringExtra("id"));

        // A raw body rather than reply(), because data is an empty string here.
        api.reply("delete_comment_tz", "{\"code\":200,\"msg\":\"删除成功\",\"data\":\"\"}");
        // Long-pressing row 0 and confirming the popup deletes note "21". The adapter drops from 2
        // rows to 1, and the former row 1 moves up to position 0.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("21", api.last("delete_comment_tz").form.get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Still free?", shown(row(rows, 0), R.id.tv_content));
    }

    @Test
    public void chatOpensFromTheChatButtonSendsAndIsListed() {
        signedIn("7", "13800000007");
        // cz_identification "hx_zhao" becomes the chat peer, and the same id is checked later as
        // the conversation's userId.
        api.reply("moctocycle_information", reply("{\"avatar_path\":\"a.png\",\"location_photo\":\"l.png\",\"username\":\"Zhao\","
                + "\"contact\":\"138\",\"de_time\":\"3天\",\"requirement\":\"-\",\"cz_identification\":\"hx_zhao\","
                + "\"start_locatoon\":\"A\",\"terminal_location\":\"B\",\"start_lng\":\"1\",\"status\":\"1\",\"start_lat\":\"1\","
                + "\"end_lng\":\"2\",\"end_lat\":\"2\",\"uid\":\"8\",\"mo_photo\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MolvDetailActivity.class);
        intent.putExtra("id", "5");
        intent.putExtra("from", "list");
        Activity trip = start(MolvDetailActivity.class, intent);
        click(trip, "btn_lx");
        MyChatActivity chat = (MyChatActivity) follow();
        assertEquals("Zhao", text(chat, "tv_all_title"));
        View chatView = view(chat, "fl_chat");
        // The chat fragment's input and send button are found by type, since the assertions only
        // need the one EditText and the one Button inside fl_chat.
        find(chatView, EditText.class).setText("Is it free on Sunday?");
        find(chatView, Button.class).performClick();

        MsgActivity msg = start(MsgActivity.class);
        // The conversation fragment's root view is the ListView itself, so it can be cast
        // directly.
        Fragment list = msg.getSupportFragmentManager().findFragmentById(R.id.my_conversation_list);
        ListView conversations = (ListView) list.getView();
        View first = row(conversations, 0);
        assertEquals("Zhao", shown(first, android.R.id.text1));
        assertEquals("Is it free on Sunday?", shown(first, android.R.id.text2));
        conversations.performItemClick(null, 0, 0);
        Intent reopen = nextStarted();
        assertEquals(MyChatActivity.class.getName(), reopen.getComponent().getClassName());
        // The reopened chat carries its peer id inside a "conversation" bundle, not as a plain
        // extra.
        assertEquals("hx_zhao", reopen.getBundleExtra("conversation").getString("userId"));
    }

    @Test
    public void blacklistShowsBlockedUsers() throws Exception {
        signedIn("7", "13800000007");
        // The cached nickname lets the list show "Spammer" instead of the raw id "hx_spam".
        UserCacheManager.save("hx_spam", "Spammer", "");
        EMClient.getInstance().contactManager().addUserToBlackList("hx_spam", false);
        MsgActivity msg = start(MsgActivity.class);
        click(msg, "tv_black");
        Activity black = follow();
        assertTrue(black instanceof BlacklistActivity);
        AdapterView<?> rows = (AdapterView<?>) view(black, "lv_black");
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(rows.getItemAtPosition(i));
        }
        assertTrue(names.toString(), names.contains("Spammer"));
        assertEquals(View.GONE, view(black, "tv_empty").getVisibility());
        // The blacklist lives in the EMClient singleton, so the user is removed here to keep later
        // tests from seeing the entry.
        EMClient.getInstance().contactManager().removeUserFromBlackList("hx_spam");
    }

    @Test
    public void noticeListOpensOnlyClickableNotices() {
        signedIn("7", "13800000007");
        api.reply("carousel_notice", reply("[{\"id\":\"41\",\"title\":\"Rules changed\",\"content\":\"c\",\"addtime\":\"2026-12-01\",\"type\":\"1\"},"
                + "{\"id\":\"42\",\"title\":\"Winter ride\",\"content\":\"c\",\"addtime\":\"2026-12-02\",\"type\":\"2\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class).putExtra("from", "note");
        MsgListActivity list = start(MsgListActivity.class, intent);
        // Opening the list with from="note" asks carousel_notice for type "2".
        assertEquals("2", api.last("carousel_notice").form.get("type"));
        assertEquals("滚动消息", text(list, "tv_all_title"));
        ListView rows = (ListView) view(list, "listView");
        assertEquals("Winter ride", shown(row(rows, 1), R.id.tv_note_title));
        rows.performItemClick(null, 0, 0);
        // Row 0 is a type "1" notice and starts nothing; only the type "2" row opens a detail.
        assertNull(nextStarted());

        // Queued only now, because only the click on row 1 calls other_details.
        api.reply("other_details", reply("{\"title\":\"Winter ride\",\"content\":\"Meet at 9\",\"addtime\":\"2026-12-02\"}"));
        rows.performItemClick(null, 1, 0);
        Activity detail = follow();
        assertEquals("42", api.last("other_details").form.get("id"));
        assertEquals("Meet at 9", text(detail, "tv_content"));
        assertEquals("2026-12-02", text(detail, "tv_time"));
    }

    @Test
    public void antiFraudTipsNeedNoRequestAndAnEmptyListSaysSo() {
        signedIn("7", "13800000007");
        MsgActivity msg = start(MsgActivity.class);
        click(msg, "rl_ts");
        Activity tips = follow();
        assertEquals("谨防上当受骗", text(tips, "tv_title"));
        assertEquals("", text(tips, "tv_time"));
        assertTrue(api.requests().isEmpty());

        api.reply("system_push", reply("[]"));
        // An empty array still starts the list, but the screen shows a toast instead of rows.
        start(MsgListActivity.class);
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one comment note in the shape access_mycommentlist returns. Only id and content vary,
     * and the fixed car_id "31" is what the listing check relies on.
     */
    private static String note(String id, String content) {
        return "{\"id\":\"" + id + "\",\"from_uid\":\"8\",\"username\":\"Zhao\",\"avatar_path\":\"a.png\",\"content\":\"" + content
                + "\",\"addtime\":\"12-01\",\"c_type\":\"1\",\"comment_id\":\"3\",\"car_id\":\"31\",\"cover_photo\":\"c.png\"}";
    }
}
