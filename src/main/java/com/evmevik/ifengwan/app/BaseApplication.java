/*
 * Initialises the utility library and FileDownloader with the application context when the process
 * starts, before any activity is created.
 */
package com.evmevik.ifengwan.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        FileDownloader.setup(this);
    }
}
