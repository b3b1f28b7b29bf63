package com.zentevia.man.motor.chat.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.domain.EaseUser;
import com.zentevia.man.motor.util.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names and avatars of chat users by their chat id, kept on disk so the chat screens can show who
 * a conversation is with.
 */
public class UserCacheManager {

    private static final String FILE_NAME = "hx_user_cache";

    private static SharedPreferences prefs() {
        // Reached through the application so callers need no Context. Every call opens the same
        // preferences file.
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String userId, String nickName, String avatarUrl) {
        // A null or empty id has no key to store under, so nothing is saved.
        if (userId == null || userId.length() == 0) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Null names and avatars are stored as empty strings.
            json.put("nickName", nickName == null ? "" : nickName);
            json.put("avatarUrl", avatarUrl == null ? "" : avatarUrl);
            // One JSON string per user id, so a later save replaces the whole entry.
            prefs().edit().putString(userId, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached user, or one with only the id when nothing is cached.
     */
    public static EaseUser getEaseUser(String userId) {
        EaseUser user = new EaseUser(userId);
        String cached = prefs().getString(userId, null);
        if (cached != null) {
            try {
                JSONObject json = new JSONObject(cached);
                // optString gives an empty string for a missing key.
                user.setNickname(json.optString("nickName"));
                user.setAvatar(json.optString("avatarUrl"));
            } catch (JSONException e) {
                // A broken entry leaves the user with only the id.
                e.printStackTrace();
            }
        }
        return user;
    }
}
