// Stand-in for com.zhy:okhttputils (not served by any registry): form POSTs over one shared
// okhttp3 client, callbacks on the Android main thread, requests cancelled by tag.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    // Calls from enqueue until their callback has run, so cancelTag also stops a delivery
    // that is already waiting on the main thread.
    private final Set<Call> mPending = new HashSet<>();

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Runs on the main thread. */
    public void deliver(Runnable r) {
        mDelivery.post(r);
    }

    public void track(Call call, boolean pending) {
        synchronized (mPending) {
            if (pending) {
                mPending.add(call);
            } else {
                mPending.remove(call);
            }
        }
    }

    /** Cancels every call (queued, running or awaiting delivery) whose request carries this tag. */
    public void cancelTag(Object tag) {
        List<Call> calls;
        synchronized (mPending) {
            calls = new ArrayList<>(mPending);
        }
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                track(call, false);
            }
        }
    }
}
