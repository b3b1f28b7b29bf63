/*
 * Stores Serializable values on disk through one shared instance, with one file per key inside an
 * "ACache" folder of the application cache directory. Each file starts with a long deadline in
 * epoch milliseconds, or -1 for no expiry, followed by the serialized value. put writes that
 * layout and getAsObject reads it back in the same order, deleting the file once the deadline has
 * passed.
 */
package com.zentevia.man.motor.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A small disk cache of Serializable objects, one file per key under the app's cache folder. An
 * entry may be given a lifetime in seconds; once it has passed, the entry reads as missing and
 * its file is deleted.
 */
public class ACache {

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache getInstance(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * saveTime is the lifetime in seconds; a negative value keeps the entry until removed.
     */
    public void put(String key, Serializable value, int saveTime) {
        // Example: a saveTime of 60 at time T gives the deadline T + 60000. Multiplying by 1000L
        // does the math in long, so large lifetimes do not overflow int.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write can leave a partial file; deleting it makes later reads report the
            // key as missing instead of reading half-written data.
            fileOf(key).delete();
        } finally {
            close(out);
        }
    }

    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        boolean expired = false;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            long deadline = in.readLong();
            // Only a non-negative deadline can expire, so entries stored with -1 never do. The
            // file is deleted in finally, after the stream is closed.
            if (deadline >= 0 && System.currentTimeMillis() > deadline) {
                expired = true;
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            // A corrupted file, an unknown class or any other read error reads as null, the same
            // as an absent key.
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            if (expired) {
                file.delete();
            }
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        try {
            // URL-encoding keeps keys that contain path characters inside cacheDir, e.g. the key
            // "a/b" becomes the file "a%2Fb".
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
