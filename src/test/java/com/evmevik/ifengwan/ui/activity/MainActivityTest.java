package com.evmevik.ifengwan.ui.activity;


import com.evmevik.ifengwan.AppTestCase;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.ui.adapter.MainPagerAdapter;
import com.evmevik.ifengwan.ui.fragment.HomeFragment;
import com.evmevik.ifengwan.ui.fragment.SickGameRankingsFragment;
import com.evmevik.ifengwan.ui.fragment.WealFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsOnePagePerNavEntryServed() throws Exception {
        MainActivity activity = startMain();
        MainPagerAdapter adapter = activity.mPagerAdapter;
        assertSame(adapter, activity.mViewPager.getAdapter());
        assertEquals(4, adapter.getCount());
        Class<?>[] pages = {HomeFragment.class, WealFragment.class, SickGameRankingsFragment.class, WealFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void onlyNlHandsItsEntryToWealFragment() {
        MainPagerAdapter adapter = new MainPagerAdapter(null);
        adapter.setmNavInfos(Arrays.asList(new Gson().fromJson("[{\"ExecCommand\":\"NL\"},{\"ExecCommand\":\"YXZT\"}]", AppSettingsBean.NavInfosBean[].class)));
        assertSame(adapter.getmNavInfos().get(0), ((WealFragment) adapter.getItem(0)).getmNavInfosBean());
        assertNull(((WealFragment) adapter.getItem(1)).getmNavInfosBean());
    }

    @Test
    public void nullNavListGivesNoPages() {
        MainPagerAdapter adapter = new MainPagerAdapter(null);
        adapter.setmNavInfos(null);
        assertEquals(0, adapter.getCount());
    }
}
