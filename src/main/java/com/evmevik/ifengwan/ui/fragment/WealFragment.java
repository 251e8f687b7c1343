/*
 * A page with the plain layout that carries the nav entry it is handed through a setter; the entry
 * is not used to build any views.
 */
package com.evmevik.ifengwan.ui.fragment;

import android.os.Bundle;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.meikoz.core.base.BaseFragment;

/**
 * 福利: a plain page that keeps the nav entry it is handed.
 */
public class WealFragment extends BaseFragment {

    /**
     * Null until the setter runs, and a fragment the system recreates starts with null again.
     */
    AppSettingsBean.NavInfosBean mNavInfosBean;

    public AppSettingsBean.NavInfosBean getmNavInfosBean() {
        return mNavInfosBean;
    }

    public void setmNavInfosBean(AppSettingsBean.NavInfosBean mNavInfosBean) {
        this.mNavInfosBean = mNavInfosBean;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plain;
    }
}
