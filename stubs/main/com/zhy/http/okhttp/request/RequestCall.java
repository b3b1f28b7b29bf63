// Stand-in for com.zhy:okhttputils (not served by any registry): runs the form POST on the
// shared client. Non-2xx and failures go to onError; nothing is delivered once the call is cancelled.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    /**
     * Always 0, since this stub takes no request id; in the library the id set on the builder is
     * the one passed to each callback.
     */
    private final int id = 0;
    private Call call;

    public RequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    public void execute(Callback<?> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        @SuppressWarnings("unchecked")
        final Callback<Object> cb = (Callback<Object>) callback;
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Request.Builder builder = new Request.Builder().url(url).tag(tag).post(form.build());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            // A null or malformed url: reported like a network failure.
            if (cb != null) {
                utils.deliver(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(null, e, id);
                    }
                });
            }
            return;
        }
        call = utils.getOkHttpClient().newCall(request);
        utils.track(call, true);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                fail(utils, cb, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A cancelled call ends here with no callback at all; the library instead
                    // reports the cancellation to onError.
                    if (call.isCanceled()) {
                        utils.track(call, false);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(utils, cb, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    if (cb == null) {
                        utils.track(call, false);
                        return;
                    }
                    final Object o = cb.parseNetworkResponse(response, id);
                    utils.deliver(new Runnable() {
                        @Override
                        public void run() {
                            utils.track(call, false);
                            if (!call.isCanceled()) {
                                cb.onResponse(o, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(utils, cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final OkHttpUtils utils, final Callback<Object> cb, final Call call, final Exception e) {
        if (cb == null || call.isCanceled()) {
            utils.track(call, false);
            return;
        }
        utils.deliver(new Runnable() {
            @Override
            public void run() {
                utils.track(call, false);
                if (!call.isCanceled()) {
                    cb.onError(call, e, id);
                }
            }
        });
    }
}
