package com.zentevia.man.motor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one preferences file. The type of a value is taken from the value
 * itself when saving and from the default when reading, so callers cast the result to the type of
 * the default they pass.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据：String、Integer、Boolean、Float、Long；其他类型按 toString 保存，null 删除该键
     */
    public static void setParam(Context context, String key, Object object) {
        // apply writes to disk in the background. A getParam that runs right after it already sees
        // the new value.
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // A null value removes the key, so a later getParam returns the caller's default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as text. For example, the Double 1.5 becomes "1.5" and must
            // be read back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 取出数据：类型由默认值决定
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default must have the type the key was saved with. Reading an int key with a Long
        // default throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default, the key is read as a string, and null is returned when the key is
        // absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
