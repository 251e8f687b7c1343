package com.evmevik.ifengwan.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

/**
 * 后台接口. Each call reads JSON from base_url on a worker thread and answers on the main thread,
 * with null when the request fails.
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

    public void getAppSettings(Context context, OnResponseListener<AppSettingsBean> listener) {
        request(context, "AppSettings.json", AppSettingsBean.class, listener);
    }

    public void getFirstPageGames(Context context, OnResponseListener<List<FirstPageGamesBean>> listener) {
        request(context, "FirstPageGames.json", new TypeToken<List<FirstPageGamesBean>>() {}.getType(), listener);
    }

    private <T> void request(Context context, String path, final Type type, final OnResponseListener<T> listener) {
        final String url = context.getString(R.string.base_url) + path;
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
