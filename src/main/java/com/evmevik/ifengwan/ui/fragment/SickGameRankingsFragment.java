/*
 * The fragment MainPagerAdapter creates for "BDY" entries; it uses fragment_ranking and, in
 * onInitView, does no setup.
 */
package com.evmevik.ifengwan.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.evmevik.ifengwan.R;
import com.meikoz.core.base.BaseFragment;

public class SickGameRankingsFragment extends BaseFragment {

    /**
     * Package-private so the generated binder can assign it.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ranking;
    }
}
