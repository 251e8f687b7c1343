/*
 * An empty settings screen showing the plain layout; actionStart opens it with a plain intent from
 * the given context.
 */
package com.evmevik.ifengwan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmevik.ifengwan.R;
import com.meikoz.core.base.BaseActivity;

/**
 * Plain screen: the settings are not rebuilt here.
 */
public class SettingActivity extends BaseActivity {

    public static void actionStart(Context ctx) {
        ctx.startActivity(new Intent(ctx, SettingActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        // Shares the plain layout with the other empty screens.
        return R.layout.activity_plain;
    }

    @Override
    protected void onInitialization(Bundle state) {
    }
}
