/*
 * Handles JPush broadcasts: onReceive logs each intent's extras through printBundle, then branches
 * on the action string. A received notification's EXTRA JSON supplies order_id and type, which
 * reFreshModi uses to raise the shared jg_refresh flag and, when jg_detail_refresh is stored as
 * true, reopen an order detail screen. An opened notification goes through goActivity, which maps
 * type to a target activity and falls back to MainActivity. Custom messages, registration,
 * rich-push and connection actions are only logged. Exceptions raised in onReceive are caught and
 * logged, so a bad push does not escape the receiver.
 */
package com.zentevia.man.motor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zentevia.man.motor.activity.CKMdListActivity;
import com.zentevia.man.motor.activity.CommentNoteListActivity;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MyCarDetailActivity_diandong;
import com.zentevia.man.motor.activity.MyCzDetailActivity;
import com.zentevia.man.motor.activity.MyCzDetailActivity_diandong;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.util.BaseUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Used by the Log.w, Log.i and Log.e calls, while the BaseUtils.LogData calls write the same
     * literal text directly.
     */
    private static final String TAG = "this_Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole dispatch sits in one try, so a null extras bundle, a missing order_id or type,
        // or a malformed EXTRA string ends in the log line at the bottom instead of an uncaught
        // exception.
        try {
            Bundle bundle = intent.getExtras();
            // This is logged before any branching, so every broadcast, handled or not, leaves a
            // trace; printBundle unpacks the EXTRA JSON keys, while the next line dumps the raw
            // Bundle.
            BaseUtils.LogData("this_Receiver" + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            BaseUtils.LogData("this_Receiver" + "[MyReceiver] onReceive - " + bundle.toString());
            // Each branch compares the literal with the action, so a null action falls through to
            // the unhandled-intent log rather than throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration ID is only logged here; nothing stores or forwards it.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 接收到推送下来的通知");
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                // getString throws JSONException when order_id or type is absent, and that goes to
                // the outer catch, so such a notification triggers no refresh.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                String orderId = json.getString("order_id");
                String type = json.getString("type");
                bundle.getString("cn.jpush.android.ALERT");
                // The refresh runs when the notification arrives, not when it is tapped; for
                // example, type 10003 with jg_detail_refresh set to true reopens
                // ModiOrderDetailAct with from jd.
                reFreshModi(context, orderId, type);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 用户点击打开了通知");
                // Tapping the notification navigates by the type in its EXTRA; goActivity holds
                // the mapping.
                goActivity(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                BaseUtils.LogData("this_Receiver" + "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Only the exception's string form is logged, and no fallback screen is started from
            // here.
            BaseUtils.LogData("this_Receiver" + "[MyReceiver] 错误: " + e.toString());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the known JPush keys with typed getters; for example,
        // an EXTRA of {"type":"2"} adds the line key:cn.jpush.android.EXTRA, value: [type - 2].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean; every
                // other key except EXTRA goes through the untyped get at the end.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds nothing to the output and only logs an info
                // message.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // A malformed EXTRA is caught here, so one bad value does not stop the remaining
                // keys from being printed.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON key becomes its own line, and optString turns non-string
                        // values into text.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Only four type codes act here: 10002 and 10003 target ModiOrderDetailAct, while 20001 and
     * 20002 target KSOrderDetailAct. Any other type leaves preferences untouched and starts
     * nothing.
     */
    private void reFreshModi(Context context, String orderId, String type) {
        if (type.equals("10002") || type.equals("10003")) {
            // jg_refresh is set for each matching push, so the flag is raised even when no screen
            // is started.
            BaseUtils.SharedPut(context, "jg_refresh", true);
            //刷新改装单详情
            if ((boolean) BaseUtils.SharedGet(context, "jg_detail_refresh", false)) {
                Intent intent = new Intent();
                if (type.equals("10002")) {
                    intent.putExtra("from", "fd");
                } else if (type.equals("10003")) {
                    intent.putExtra("from", "jd");
                }
                intent.putExtra("id", orderId);
                // The application context is not an activity, so the FLAG_ACTIVITY_NEW_TASK on the
                // next line is required for startActivity to succeed.
                intent.setClass(context.getApplicationContext(), ModiOrderDetailAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        } else if (type.equals("20001") || type.equals("20002")) {
            BaseUtils.SharedPut(context, "jg_refresh", true);
            //刷新订单详情
            if ((boolean) BaseUtils.SharedGet(context, "jg_detail_refresh", false)) {
                Intent intent = new Intent();
                if (type.equals("20001")) {
                    intent.putExtra("from", "fd");
                } else if (type.equals("20002")) {
                    intent.putExtra("from", "jd");
                }
                intent.putExtra("id", orderId);
                // This is the same launch as the modification branch, but the order id goes to
                // KSOrderDetailAct; for example, type 20001 sends from fd.
                intent.setClass(context.getApplicationContext(), KSOrderDetailAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        }
    }

    private void goActivity(Context context, Bundle bundle) {
        try {
            // Opened notifications are routed by the EXTRA type string. A JSONException from
            // parsing, or from a missing order_id or type, lands in the catch below and opens
            // MainActivity.
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String orderId = json.getString("order_id");
            String type = json.getString("type");
            BaseUtils.LogData("this_Receiver" + "type-->" + type);
            BaseUtils.LogData("this_Receiver" + "order_id-->" + orderId);
            // Each branch uses NEW_TASK, which a receiver context needs, plus CLEAR_TOP, which
            // removes the activities above an existing instance of the target in its task.
            if (type.equals("1")) {
                //系统类
                Intent msdetails = new Intent(context, MsgDetailActivity.class);
                // The message detail screen takes the value under id, like most targets here; only
                // types 6 and 8 pass it as order_id.
                msdetails.putExtra("id", orderId);
                msdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(msdetails);
            } else if (type.equals("2")) {
                Intent sendt = new Intent(context, MyZuDaoDetailActivity.class);
                sendt.putExtra("id", orderId);
                // is_refund -1 and an empty status_content are passed for each of types 2, 3, 101
                // and 102.
                sendt.putExtra("is_refund", "-1");
                sendt.putExtra("status_content", "");
                sendt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sendt);
            } else if (type.equals("3")) {
                Intent send2 = new Intent(context, MyCzDetailActivity.class);
                send2.putExtra("id", orderId);
                send2.putExtra("is_refund", "-1");
                send2.putExtra("status_content", "");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("10002")) {
                //改批-发动
                Intent send2 = new Intent(context, ModiOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "fd");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("10003")) {
                //改批-交单
                Intent send2 = new Intent(context, ModiOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "jd");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("6")) {
                Intent send6 = new Intent(context, CKMdListActivity.class);
                // CKMdListActivity and CommentNoteListActivity read the same value under order_id
                // instead of id.
                send6.putExtra("order_id", orderId);
                send6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send6);
            } else if (type.equals("8")) {
                Intent sendn = new Intent(context, CommentNoteListActivity.class);
                sendn.putExtra("order_id", orderId);
                sendn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sendn);
            } else if (type.equals("101")) {
                Intent send3 = new Intent(context, MyCzDetailActivity_diandong.class);
                send3.putExtra("id", orderId);
                send3.putExtra("is_refund", "-1");
                send3.putExtra("status_content", "");
                send3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send3);
            } else if (type.equals("102")) {
                Intent send = new Intent(context, MyZuDaoDetailActivity_diandong.class);
                send.putExtra("id", orderId);
                send.putExtra("is_refund", "-1");
                send.putExtra("status_content", "");
                send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send);
            } else if (type.equals("103")) {
                Intent sendb = new Intent(context, MyCarDetailActivity_diandong.class);
                sendb.putExtra("id", orderId);
                sendb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sendb);
            } else if (type.equals("10001")) {
                // Types 10001 and 10004 both open ModiOrderDetailAct with from fj, while 10002 and
                // 10003 use fd and jd.
                Intent send2 = new Intent(context, ModiOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "fj");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("10004")) {
                Intent send2 = new Intent(context, ModiOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "fj");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("20001")) {
                // KSOrderDetailAct follows the same pattern: 20001 sends fd, 20002 sends jd and
                // 20003 sends fj.
                Intent send2 = new Intent(context, KSOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "fd");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("20002")) {
                Intent send2 = new Intent(context, KSOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "jd");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else if (type.equals("20003")) {
                Intent send2 = new Intent(context, KSOrderDetailAct.class);
                send2.putExtra("id", orderId);
                send2.putExtra("from", "fj");
                send2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(send2);
            } else {
                // Any unlisted type, including an empty string, falls back to MainActivity.
                Intent mainActivity = new Intent(context, MainActivity.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainActivity);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; other runtime failures propagate to the catch in
            // onReceive and open no screen.
            e.printStackTrace();
            Intent mainActivity = new Intent(context, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainActivity);
        }

    }

    // 记录自定义消息的内容和附加数据
    private void processCustomMessage(Context context, Bundle bundle) {
        // Custom messages are only logged; nothing is parsed or shown.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Either value may be null if the key is absent; string concatenation then logs the text
        // null instead of throwing.
        BaseUtils.LogData("msg" + message);
        BaseUtils.LogData("ext" + extras);
    }
}
