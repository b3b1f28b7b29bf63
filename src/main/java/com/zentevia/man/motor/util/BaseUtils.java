/*
 * Static helpers that screens and non-screen code share. Preference reads and writes go through
 * SharedPreferencesUtils inside wrappers that log a failure instead of throwing it, and the
 * session values (user id, token, phone) are read back through those wrappers. getBaseJson unwraps
 * a server reply and leaves its msg and code in static fields that callers read right after the
 * call, so those fields always hold only the most recent reply. The rest loads pictures with
 * Glide, keeps a capped search history as a JSON array string in preferences, converts dp and
 * pixels for sizes and margins, formats epoch-second times and masks identity numbers.
 */
package com.zentevia.man.motor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.chat.cache.UserCacheManager;
import com.zentevia.man.motor.chat.ui.MyChatActivity;
import com.zentevia.man.motor.mydialog.ShowPicPop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for code that is not a BaseActivity or BaseFragment (adapters, popups, receivers,
 * PayUtil): the same session, preference, toast and envelope helpers with a Context first, plus
 * picture loading, view sizing and text formatting.
 */
public class BaseUtils {

    //网络返回错误信息（getBaseJson 设置）
    public static String apiMsg;
    /**
     * getBaseJson sets this to -1 at the start of each call, so it stays -1 when the reply is not
     * valid JSON; otherwise it holds the reply's code.
     */
    public static int apiCode;
    /**
     * LogData writes only when this is true, and nothing in this class assigns it after
     * initialisation.
     */
    private static boolean isLog = false;

    /**
     * The history is stored under this preference key as a JSON array string, and
     * saveSearchHistory writes at most SEARCH_HISTORY_MAX entries.
     */
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_MAX = 10;

    // ---------------- 用户与存储 ----------------

    public static void SharedPut(Context context, String key, Object value) {
        // Any exception from the write is printed and logged but not rethrown, so a failed write
        // is invisible to the caller.
        try {
            SharedPreferencesUtils.setParam(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedPut", e.toString());
        }
    }

    public static Object SharedGet(Context context, String key, Object value) {
        // Stays null when the read throws, so callers see null rather than the default they
        // passed.
        Object data = null;
        try {
            data = SharedPreferencesUtils.getParam(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SharedGet", e.toString());
        }
        return data;
    }

    public static String getUid(Context context) {
        // The cast holds only while the value stored under this key is a String.
        return (String) SharedGet(context, "user_id", "");
    }

    public static String getAccessToken(Context context) {
        return (String) SharedGet(context, "access_token", "");
    }

    public static String getUPhone(Context context) {
        return (String) SharedGet(context, "user_phone", "");
    }

    //是否已设置支付密码
    public static boolean isSetpaypass(Context context) {
        // The value counts as set only when it is the string "1". Calling equals on the literal
        // means a null from a failed read also counts as not set.
        return "1".equals(SharedGet(context, "set_paypass", ""));
    }

    public static void LogData(String data) {
        if (isLog) {
            Log.i("this_tag", data);
        }
    }

    /**
     * Unwraps the {msg, code, data} envelope like BaseActivity.getBaseJson; apiMsg and apiCode are
     * left in the static fields. Code 300 for a signed-in user opens login and clears the token.
     */
    public static String getBaseJson(Context context, String res) {
        String data;
        LogData(res);
        try {
            // Reset before parsing so a failed parse does not leave the previous reply's code
            // behind.
            apiCode = -1;
            JSONObject json = new JSONObject(res);
            apiMsg = json.getString("msg");
            apiCode = Integer.valueOf(json.getString("code"));
            // Login is forced only while a token is stored. Clearing the token right after means a
            // later 300 reply does not open login a second time.
            if (apiCode == 300 && !TextUtils.isEmpty(getAccessToken(context))) {
                startActivity(context, new Intent(context, LoginActivity.class));
                SharedPut(context, "access_token", "");
            }
            // A reply without data throws here, so apiMsg is replaced by the fallback text while
            // apiCode keeps the parsed code.
            data = json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = "";
            apiMsg = "unknown error";
        }
        return data;
    }

    //"success" 不提示
    public static void showToast(Context context, String str) {
        // A null context returns quietly instead of reaching makeText.
        if ("success".equals(str) || context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        // Centres the toast on screen instead of using its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showActivity(Context context, Class<? extends Activity> activity) {
        // Goes through the private startActivity so that a context that is not an Activity gets
        // the new-task flag.
        startActivity(context, new Intent(context, activity));
    }

    /**
     * A context that is not an Activity (the application, a receiver's) needs a new task.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //用户主页，id 为环信账号
    public static void startUserInfo(Activity activity, String hx_id) {
        // Starts from the Activity itself, so no new-task flag is needed here.
        Intent intent = new Intent(activity, UserDetailActivity.class);
        intent.putExtra("hx_id", hx_id);
        activity.startActivity(intent);
    }

    /**
     * Opens a one-to-one chat. The peer's name and avatar are cached first so the chat screen can
     * show them.
     */
    public static void startChat(Context context, String userId, String userName, String userLogo) {
        UserCacheManager.save(userId, userName, userLogo);
        Intent intent = new Intent(context, MyChatActivity.class);
        Bundle extras = new Bundle();
        // The chat type and peer id are wrapped in one Bundle under the extra "conversation", so
        // the chat screen reads them from that bundle and not from top-level extras.
        extras.putInt("chatType", 1);
        extras.putString("userId", userId);
        intent.putExtra("conversation", extras);
        startActivity(context, intent);
    }

    // ---------------- 搜索历史 ----------------

    public static List<String> getSearchHistory(Context context) {
        List<String> list = new ArrayList<>();
        try {
            // The stored string is parsed as a JSON array. If it is not valid JSON, the exception
            // is printed and the list built so far is returned, so unreadable history reads as
            // empty.
            JSONArray array = new JSONArray((String) SharedGet(context, SEARCH_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //最新的在前，不重复，最多 10 条
    public static void saveSearchHistory(String keyword, Context context) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = getSearchHistory(context);
        // Removing the keyword first moves a repeated search to the front instead of listing it
        // twice: [b, a, c] plus a becomes [a, b, c].
        list.remove(keyword);
        list.add(0, keyword);
        JSONArray array = new JSONArray();
        // Only the first SEARCH_HISTORY_MAX entries are written, so with ten stored, adding a new
        // keyword drops the last, oldest one.
        for (int i = 0; i < list.size() && i < SEARCH_HISTORY_MAX; i++) {
            array.put(list.get(i));
        }
        SharedPut(context, SEARCH_HISTORY, array.toString());
    }

    public static void delectHistory(Context context) {
        // Writes an empty JSON array rather than removing the key, so getSearchHistory parses it
        // straight to an empty list.
        SharedPut(context, SEARCH_HISTORY, "[]");
    }

    // ---------------- 图片 ----------------

    //path: 网络地址、本地路径或 File；width/height 为 0 时按控件大小
    public static void setPic(Object path, Context context, ImageView imageView, int width, int height) {
        // The override applies only when both sizes are positive. A single zero dimension falls
        // back to the view's own size.
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    //圆角图片
    public static void setRoundPic(Object path, Context context, ImageView imageView, int width, int height) {
        // The centre crop runs before the rounding, so the corners are cut on the cropped image.
        // The radius is 5 dp, which gives 15 px at density 3.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dp2px(context, 5)));
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    //圆形头像
    public static void setAvatarPic(Object path, Context context, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Shows the picture at position full screen. The flag is false at every call site; true plays
     * the item as a video instead, which this preview cannot, so it shows nothing then.
     */
    public static void goSeePicture(Context context, int position, List<LocalMedia> list, boolean isVideo) {
        // A null list or an out-of-range position returns instead of throwing.
        if (isVideo || list == null || position < 0 || position >= list.size()) {
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed copy when the picker produced one, otherwise the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        // The cast throws ClassCastException for any context that is not an Activity.
        ShowPicPop pop = new ShowPicPop((Activity) context, path);
        pop.OnlyShow();
        pop.showPopupWindow();
    }

    //商家标识：身份类型不是个人（1）时显示
    public static void setUser_type(Context context, String identity_type, ImageView imageView) {
        // An empty value, "1" and "-1" hide the badge; any other value shows it.
        if (TextUtils.isEmpty(identity_type) || "1".equals(identity_type) || "-1".equals(identity_type)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The format is chosen by extension: a path ending in .png, in any case, is written as
            // PNG and anything else as JPEG. The quality of 100 only affects JPEG, since PNG is
            // lossless.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // The File is returned even after an IOException, so the result alone does not show
            // whether anything was written.
            e.printStackTrace();
        }
        return file;
    }

    public static String file2Base64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The buffer is sized from the file length up front. The loop repeats because a single
            // read may return fewer bytes than requested.
            byte[] data = new byte[(int) new File(path).length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // Encodes only the off bytes actually read, and NO_WRAP keeps the Base64 text on one
            // line without line breaks.
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---------------- 尺寸 ----------------

    public static int dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is
        // 13.75 + 0.5 = 14.25, which gives 14.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 45 px at density 3 is 15 + 0.5 = 15.5, which gives
        // 15.
        return (int) (px / scale + 0.5f);
    }

    /**
     * Sets the size of a view inside a RelativeLayout; isDp false means pixels.
     */
    public static void setRelativeView(Context context, View view, int width, int height, boolean isDp) {
        // Reuses the view's existing params so their type and margins survive. A RelativeLayout
        // params is made only when the view has none yet, and its sizes are overwritten just
        // below.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        }
        // Values such as MATCH_PARENT (-1) must be passed with isDp false, because dp2px would
        // scale them: -1 at density 3 becomes -2.
        params.width = isDp ? dp2px(context, width) : width;
        params.height = isDp ? dp2px(context, height) : height;
        view.setLayoutParams(params);
    }

    /**
     * Sets the size of a view inside a LinearLayout; isDp false means pixels.
     */
    public static void setLinearView(Context context, View view, int width, int height, boolean isDp) {
        // Same steps as setRelativeView; only the fallback params type differs.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        }
        params.width = isDp ? dp2px(context, width) : width;
        params.height = isDp ? dp2px(context, height) : height;
        view.setLayoutParams(params);
    }

    //外边距（dp），视图在 RelativeLayout 中
    public static void setRelativeMargin(Context context, View view, int left, int top, int right, int bottom) {
        // Existing margin params are kept so width and height stay as they are. Params without
        // margins, or no params at all, fall back to match-parent width and wrap-content height.
        ViewGroup.MarginLayoutParams params = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) view.getLayoutParams()
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All four margins are given in dp and converted one by one.
        params.setMargins(dp2px(context, left), dp2px(context, top), dp2px(context, right), dp2px(context, bottom));
        view.setLayoutParams(params);
    }

    //外边距（dp），视图在 LinearLayout 中
    public static void setLinearMargin(Context context, View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) view.getLayoutParams()
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp2px(context, left), dp2px(context, top), dp2px(context, right), dp2px(context, bottom));
        view.setLayoutParams(params);
    }

    public static void closeInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view because its window token identifies the window whose keyboard is hidden.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------- 系统 ----------------

    public static String getVerName(Context context) {
        try {
            // versionName may be null in the package info, so it is turned into an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // A successful lookup means the package is installed; NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reflects the system-level notification switch for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    // ---------------- 文本 ----------------

    //价格保留两位小数
    public static String to2price(String price) {
        // Delegates so that prices are formatted the same way here as in BaseActivity.
        return BaseActivity.to2price(price);
    }

    /**
     * Formats epoch seconds: 1 "yyyy-MM-dd HH:mm", 3 "yyyy-MM-dd" (to compare days), 4
     * "MM-dd HH:mm", 6 "HH:mm", 7 "dd" (day of month, as a number); any other type gives
     * "yyyy-MM-dd HH:mm:ss". Text that is not a number is returned as it is.
     */
    public static String toTime(String seconds, int type) {
        String pattern;
        switch (type) {
            case 1:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 3:
                pattern = "yyyy-MM-dd";
                break;
            case 4:
                pattern = "MM-dd HH:mm";
                break;
            case 6:
                pattern = "HH:mm";
                break;
            case 7:
                pattern = "dd";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        try {
            // The input is trimmed and read as epoch seconds, then multiplied by 1000 for Date and
            // formatted in the device's default time zone: type 6 with "3600" gives "01:00" in a
            // UTC zone.
            long time = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern).format(new Date(time * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    //"yyyy-MM-dd-HH-mm-ss" 转为秒
    public static String dataOne(String time) {
        try {
            // Parses dash-separated date and time in the default time zone into epoch seconds.
            // Text that fails to parse gives "0".
            Date date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    private static final Pattern HTTP_URL = Pattern.compile(
            "^(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]$");

    public static boolean isHttpUrl(String url) {
        // Null is rejected, and surrounding spaces are trimmed before matching.
        return url != null && HTTP_URL.matcher(url.trim()).matches();
    }

    //昵称不能冒充官方
    private static final String[] WEIGUI_WORDS = {"官方", "客服", "管理员", "系统消息"};

    public static boolean isWeiGui(String text) {
        if (text == null) {
            return false;
        }
        // A plain substring check with no normalisation, so a word anywhere in the text flags it.
        for (String word : WEIGUI_WORDS) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    //身份证号：保留前 4 位和后 4 位
    public static String getIcardNum(String num) {
        return mask(num, 4, 4);
    }

    //手机号：138****1234
    public static String getPwdPhone(String phone) {
        return mask(phone, 3, 4);
    }

    //车牌号：保留前 2 位和后 2 位
    public static String getCarNUm(String num) {
        return mask(num, 2, 2);
    }

    /**
     * Text no longer than head plus tail is returned unchanged. Otherwise each middle character
     * becomes '*': "abcdefghijk" with 3 and 4 gives "abc****hijk".
     */
    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }
}
