/*
 * Handles a tap on a push notification: it reads the JPush payload from the intent, opens a screen
 * chosen by the payload's extras, and reports the open back to JPush. The payload is a JSON string
 * taken first from the intent's data URI and otherwise from the JMessageExtra extra.
 * handleOpenClick parses it once and passes the n_extras string to goActivity, which maps that
 * string's type field to a target activity. getPushSDKName only turns the rom_type code into a
 * channel name for the summary text.
 */
package com.zentevia.man.motor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zentevia.man.motor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {
    private static final String TAG = "this_";
    /**
     * These are keys in the notification JSON; KEY_WHICH_PUSH_SDK holds the numeric channel code
     * used by both the summary and the JPush report.
     */
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView =  new TextView(this);
        setContentView(R.layout.activity_copy);
        handleOpenClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知_openactivity");
        String data = null;
        //获取华为平台附带的jpush扩展字段
        if (null !=  getIntent().getData()) {
            data = getIntent().getData().toString();
        }
        //获取fcm SDK传递的数据
        if (TextUtils.isEmpty(data) && null != getIntent().getExtras()) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w(TAG, "msg content is " + data);
        // With neither source present there is nothing to route or report, so the activity stays
        // on its plain layout and does not navigate.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString and optInt return an empty string and 0 for missing keys, so a payload
            // without them still parses; a missing rom_type then reads as 0 and is named jpush.
            String msg_id = jsonObject.optString(KEY_MSGID);
            // The int is narrowed to a byte because getPushSDKName and reportNotificationOpened
            // both take the channel code as a byte.
            byte rom_type = (byte)jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String n_title = jsonObject.optString(KEY_TITLE);
            String n_content = jsonObject.optString(KEY_CONTENT);
            String n_extras = jsonObject.optString(KEY_EXTRAS);
            // Navigation starts before the summary and the report. Because goActivity catches its
            // own JSON errors, a bad extras string still lets the open be reported.
            goActivity(OpenClickActivity.this,n_extras);

            StringBuilder showData = new StringBuilder();
            showData.append("msgId:").append(String.valueOf(msg_id))
                    .append("\n").append("title:").append(String.valueOf(n_title))
                    .append("\n").append("content:").append(String.valueOf(n_content))
                    .append("\n").append("extras:").append(String.valueOf(n_extras))
                    .append("\n").append("platform:").append(getPushSDKName(rom_type)) ;
            mTextView.setText(showData);

            //向JPush上报通知栏点击事件
            JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
        } catch (JSONException e) {
            // A payload that is not valid JSON skips both navigation and the JPush report; only
            // this warning is logged.
            Log.w(TAG, "parse notification error");
        }
    }

    /**
     * Opens the screen for one notification's extras JSON, which must contain order_id and type.
     * Every branch passes the order id, as "id" or as "order_id" for types 6 and 8, together with
     * push_type "changshang". Every branch sets NEW_TASK with CLEAR_TOP, so if the target is
     * already in the task, the screens above it are removed. An unknown type or a parse failure
     * opens MainActivity instead.
     */
    private void goActivity(Context context, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // getString throws when a key is missing. So extras of "" (what optString returns for
            // an absent n_extras), or extras without order_id or type, end in the catch block and
            // open MainActivity.
            String order_id = jsonObject.getString("order_id");
            String type = jsonObject.getString("type");
            Log.d("this_","type-->"+type);
            Log.d("this_","order_id-->"+order_id);
            // type is compared as a string. "1" goes to MsgDetailActivity with only the id, while
            // "2" and "3" also pass is_refund "-1" and an empty status_content.
            if (type.equals("1")){
                Intent intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra("id",order_id);//订单
                intent.putExtra("push_type","changshang");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("2")){
                Intent intent = new Intent(context, MyZuDaoDetailActivity.class);
                intent.putExtra("id",order_id);//租道
                intent.putExtra("is_refund","-1");//租道
                intent.putExtra("push_type","changshang");
                intent.putExtra("status_content","");//租道
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("3")){
                Intent intent = new Intent(context, MyCzDetailActivity.class);
                intent.putExtra("id", order_id);//充值
                intent.putExtra("is_refund", "-1");
                intent.putExtra("push_type","changshang");
                intent.putExtra("status_content","");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("10002")){
                Intent intent = new Intent(context, ModiOrderDetailAct.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);
                intent.putExtra("from","fd");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }else if (type.equals("10003")){
                Intent intent = new Intent(context, ModiOrderDetailAct.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);
                intent.putExtra("from","jd");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("6")){
                Intent intent = new Intent(context, CKMdListActivity.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("order_id",order_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("8")){
                Intent intent = new Intent(context, CommentNoteListActivity.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("push_type","changshang");
                intent.putExtra("order_id",order_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("101")){
                Intent intent = new Intent(context, MyCzDetailActivity_diandong.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);//充值
                intent.putExtra("is_refund","-1");
                intent.putExtra("status_content","");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("102")){
                Intent intent = new Intent(context, MyZuDaoDetailActivity_diandong.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);//租道
                intent.putExtra("is_refund","-1");
                intent.putExtra("status_content","");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("103")){
                Intent intent = new Intent(context, MyCarDetailActivity_diandong.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id", order_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("10001")){
                Intent intent = new Intent(context, ModiOrderDetailAct.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);
                intent.putExtra("from","fj");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (type.equals("10004")){
                Intent intent = new Intent(context, ModiOrderDetailAct.class);
                intent.putExtra("push_type","changshang");
                intent.putExtra("id",order_id);
                intent.putExtra("from","fj");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            // Recovery matches the unknown-type branch, so a malformed extras string still sends
            // the user to the main screen.
            e.printStackTrace();
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Maps the byte channel code to a name for the summary text. For example, 2 gives "huawei" and
     * 8 gives "fcm", while 6, 7 or any other unlisted code falls back to "jpush", the same as 0.
     */
    private String getPushSDKName(byte rom_type) {
        switch (rom_type) {
            case 0:
                return "jpush";
            case 1:
                return "xiaomi";
            case 2:
                return "huawei";
            case 3:
                return "meizu";
            case 4:
                return "oppo";
            case 5:
                return "vivo";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }

}
