/*
 * Builds the main screen. The mine button opens MineActivity, and the view pager gets an adapter
 * that starts empty. The app settings are then fetched. On the main thread the result is stored in
 * AppSettingsInfo, and its nav entries go to the adapter, which is told to redraw.
 */
package com.evmevik.ifengwan.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.ApiControl;
import com.evmevik.ifengwan.app.AppSettingsInfo;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.ui.adapter.MainPagerAdapter;
import com.meikoz.core.base.BaseActivity;

/**
 * 主界面: one page per nav entry of the app settings.
 */
public class MainActivity extends BaseActivity {

    ViewPager mViewPager;
    MainPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitialization(Bundle state) {
        findViewById(R.id.btn_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineActivity.actionStart(MainActivity.this);
            }
        });
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);
        // The adapter is attached before the fetch, so the pager shows nothing until the response
        // arrives; a failed fetch stores null and passes null nav entries.
        ApiControl.getInstance().get(this, "AppSettings.json", AppSettingsBean.class, new ApiControl.OnResponseListener<AppSettingsBean>() {
            @Override
            public void onResponse(AppSettingsBean response) {
                AppSettingsInfo.getInstance().setmAppSettingsBean(response);
                mPagerAdapter.setmNavInfos(AppSettingsInfo.getInstance().getNavInfos());
                mPagerAdapter.notifyDataSetChanged();
            }
        });
    }
}
