/*
 * Shows the first-page games in a vertical list. Once the view exists it builds the adapter, then
 * fetches the game list. On the main thread it gives the adapter the raw beans and one
 * MultipleItem per bean, typed by the game's GameType.
 */
package com.evmevik.ifengwan.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.ApiControl;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.evmevik.ifengwan.ui.adapter.base.MultiData.MultipleItem;
import com.evmevik.ifengwan.ui.adapter.base.ShopAdapterBase;
import com.google.gson.reflect.TypeToken;
import com.meikoz.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选: the first-page games, one row each, typed by GameType.
 */
public class HomeFragment extends BaseFragment {

    ShopAdapterBase mShopAdapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    /**
     * onInitView does nothing, so the setup lives here, where the fragment's inflated view is the
     * list itself.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mShopAdapter = new ShopAdapterBase(getActivity());
        mShopAdapter.setOnItemClickListener(mShopAdapter);
        mShopAdapter.setOnItemLongClickListener(mShopAdapter);
        // The cast depends on fragment_home's root being the RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mShopAdapter);
        ApiControl.getInstance().get(getActivity(), "FirstPageGames.json", new TypeToken<List<FirstPageGamesBean>>() {}.getType(), new ApiControl.OnResponseListener<List<FirstPageGamesBean>>() {
            @Override
            public void onResponse(List<FirstPageGamesBean> response) {
                // A failed fetch leaves the list as it was.
                if (response == null) {
                    return;
                }
                List<MultipleItem> items = new ArrayList<>();
                for (FirstPageGamesBean gamesBean : response) {
                    items.add(new MultipleItem(gamesBean.getGameType()));
                }
                // The beans are set before setDataList, whose notifyDataSetChanged starts the
                // rebind, so they are already in place when rows are bound.
                mShopAdapter.setGameBeans(response);
                mShopAdapter.setDataList(items);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }
}
