/*
 * Fetches JSON from the backend and hands it to a listener on the main thread. get joins the
 * base_url string resource with the path and opens that URL on a new thread. Gson parses the body
 * into the given type, and the result is posted to the main looper. The listener runs on the main
 * thread either way, and gets null when opening, reading or parsing fails.
 */
package com.evmevik.ifengwan.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmevik.ifengwan.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;

/**
 * 后台接口: reads base_url + path as JSON and answers on the main thread, with null on failure.
 */
public class ApiControl {

    private static ApiControl mInstance;

    public interface OnResponseListener<T> {
        void onResponse(T response);
    }

    public static ApiControl getInstance() {
        if (mInstance == null) {
            mInstance = new ApiControl();
        }
        return mInstance;
    }

    public <T> void get(Context context, String path, final Type type, final OnResponseListener<T> listener) {
        final String url = context.getString(R.string.base_url) + path;
        // Created on the calling thread but bound to the main looper, so the post below runs the
        // listener on the UI thread whichever thread called get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T response = null;
                try {
                    Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8");
                    response = new Gson().fromJson(reader, type);
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local because the inner Runnable can only capture final or
                // effectively final values.
                final T result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(result);
                    }
                });
            }
        }).start();
    }
}
