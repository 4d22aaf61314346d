// Stand-in for OkGo's request: runs in the background, answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class Request<T, R extends Request> {
    private final okhttp3.Request.Builder builder;

    protected Request(String url) {
        builder = new okhttp3.Request.Builder().url(url);
    }

    public R headers(String key, String value) {
        builder.header(key, value);
        return (R) this;
    }

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Called on the caller's thread, whereas OkGo posts onStart to the main thread.
        callback.onStart(this);
        new Thread(() -> {
            try {
                Response<T> response = new Response<>(callback.convertResponse(call(OkGo.getInstance().getRetryCount())));
                main.post(() -> callback.onSuccess(response));
            } catch (Throwable e) {
                // Carries no exception, unlike OkGo, whose error response holds the Throwable.
                main.post(() -> callback.onError(new Response<>(null)));
            }
            main.post(callback::onFinish);
        }).start();
    }

    private okhttp3.Response call(int retries) throws IOException {
        try {
            return OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
        } catch (IOException e) {
            if (retries == 0) {
                throw e;
            }
            return call(retries - 1);
        }
    }
}
