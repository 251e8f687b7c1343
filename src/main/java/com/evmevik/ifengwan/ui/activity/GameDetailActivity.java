package com.evmevik.ifengwan.ui.activity;

import android.os.Bundle;

import com.evmevik.ifengwan.R;
import com.meikoz.core.base.BaseActivity;

/**
 * Plain screen: the game detail is not rebuilt here.
 */
public class GameDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onInitialization(Bundle state) {
    }
}
