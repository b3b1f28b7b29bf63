/*
 * Wraps ACache for typed storage. One lazily created instance reads back a cached object only when
 * its class matches the one requested. It writes any Serializable value under a key, with or
 * without a save time. Every failure is caught and ends up as null on reads or as a skipped write.
 */
package com.zentevia.man.motor.base.utils;

import android.content.Context;

import java.io.Serializable;

public class ACacheUtils {
    private static ACacheUtils aCacheUtils;

    public static ACacheUtils getInstance() {
        if (aCacheUtils == null)
            aCacheUtils = new ACacheUtils();
        return aCacheUtils;
    }


    public <T> T getAcacheModel(Context context, String key, Class<T> t) {
        try {
            ACache aCache = ACache.getInstance(context);
            Object object = aCache.getAsObject(key);
            // The class must match exactly, so a subclass fails. For example, an ArrayList
            // requested as List.class returns null.
            if (object != null && object.getClass() == t) {
                return t.cast(object);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public void putAcacheModel(Context context, String key, Serializable serializable) {
        try {
            ACache aCache = ACache.getInstance(context);
            // An existing entry is removed before the new value is put under the same key.
            if (aCache.get(key) != null) {
                aCache.remove(key);
            }
            aCache.put(key, serializable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void putAcacheModel(Context context, String key, Serializable serializable, int
            saveTime) {
        try {
            ACache aCache = ACache.getInstance(context);
            if (aCache.get(key) != null) {
                aCache.remove(key);
            }
            // saveTime goes to ACache unchanged, so its unit is whatever that put overload
            // expects.
            aCache.put(key, serializable, saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
