/*
 * Stand-in for the meikoz core library's BaseFragment, which no registry serves: only the members
 * that this app calls.
 */
package com.meikoz.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        onInitView(savedInstanceState);
        return view;
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView(Bundle savedInstanceState);
}
