/*
 * Holds the app settings bean that MainActivity stores after fetching it. While none is held,
 * queries answer with defaults: false for non-login download and null for nav entries.
 */
package com.evmevik.ifengwan.app;

import com.evmevik.ifengwan.model.response.AppSettingsBean;

import java.util.List;

/**
 * App settings read from the backend at start.
 */
public class AppSettingsInfo {

    private static AppSettingsInfo mInstance;
    private AppSettingsBean mAppSettingsBean;

    public static AppSettingsInfo getInstance() {
        if (mInstance == null) {
            mInstance = new AppSettingsInfo();
        }
        return mInstance;
    }

    public void setmAppSettingsBean(AppSettingsBean mAppSettingsBean) {
        this.mAppSettingsBean = mAppSettingsBean;
    }

    /**
     * 是否允许未登录下载; false until the settings have arrived.
     */
    public boolean isNonLoginDown() {
        return mAppSettingsBean != null && mAppSettingsBean.isNonLoginDown();
    }

    public List<AppSettingsBean.NavInfosBean> getNavInfos() {
        // Callers get null, not an empty list, before the settings arrive or after a failed fetch
        // stored null.
        return mAppSettingsBean == null ? null : mAppSettingsBean.getNavInfos();
    }
}
