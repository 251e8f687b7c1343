/*
 * Stand-in for the meikoz core library's BaseActivity, which no registry serves: only the members
 * that this app calls.
 */
package com.meikoz.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        onInitialization(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitialization(Bundle state);
}
