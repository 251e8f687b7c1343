/*
 * Supplies ViewPager pages from a list of nav entries: getCount reports the list size and getItem
 * builds one fragment per position, choosing its class from that entry's exec command. The list
 * comes in through setmNavInfos and can be read back through getmNavInfos.
 */
package com.evmevik.ifengwan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.ui.fragment.HomeFragment;
import com.evmevik.ifengwan.ui.fragment.SickGameRankingsFragment;
import com.evmevik.ifengwan.ui.fragment.WealFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<AppSettingsBean.NavInfosBean> mNavInfos = new ArrayList<>();

    public List<AppSettingsBean.NavInfosBean> getmNavInfos() {
        return mNavInfos;
    }

    public void setmNavInfos(List<AppSettingsBean.NavInfosBean> mNavInfos) {
        // Keeps the caller's list reference rather than a copy, and does not call
        // notifyDataSetChanged, so the caller must do that after swapping lists.
        this.mNavInfos = mNavInfos;
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * The entry's exec command picks the page: "SYJX" home, "BDY" rankings, any other weal.
     * Only "NL" also passes its nav entry to the fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (mNavInfos != null) {
            if (mNavInfos.get(position).getExecCommand().equals("SYJX")) {
                fragment = new HomeFragment();
            } else if (mNavInfos.get(position).getExecCommand().equals("NL")) {
                fragment = new WealFragment();
                ((WealFragment) fragment).setmNavInfosBean(mNavInfos.get(position));
            } else if (mNavInfos.get(position).getExecCommand().equals("BDY")) {
                fragment = new SickGameRankingsFragment();
            } else if (mNavInfos.get(position).getExecCommand().equals("YXZT")) {
                fragment = new WealFragment();
            } else {
                fragment = new WealFragment();
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager asks getItem for no positions.
        return mNavInfos == null ? 0 : mNavInfos.size();
    }
}
