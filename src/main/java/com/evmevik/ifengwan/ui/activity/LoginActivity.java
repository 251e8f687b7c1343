/*
 * An empty sign-in screen showing the plain layout; actionStart opens it from a given context.
 */
package com.evmevik.ifengwan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmevik.ifengwan.R;
import com.meikoz.core.base.BaseActivity;

/**
 * Plain screen: sign-in is not rebuilt here.
 */
public class LoginActivity extends BaseActivity {

    public static void actionStart(Context ctx) {
        // The intent adds no flags, so from a non-Activity context Android may refuse to start it
        // without FLAG_ACTIVITY_NEW_TASK.
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onInitialization(Bundle state) {
    }
}
