/*
 * Tests how MainPagerAdapter turns nav entries into fragments, both on the live main screen and on
 * an adapter given entries directly, and that SickGameRankingsFragment binds its RecyclerView once
 * it is attached.
 */
package com.evmevik.ifengwan.ui.fragment;

import android.support.v4.view.ViewPager;

import com.evmevik.ifengwan.AppTestCase;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.model.response.AppSettingsBean;
import com.evmevik.ifengwan.ui.activity.GameDetailActivity;
import com.evmevik.ifengwan.ui.adapter.MainPagerAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MainPagesTest extends AppTestCase {

    @Test
    public void mainScreenShowsOnePagePerNavEntryServed() throws Exception {
        homeList();
        MainPagerAdapter adapter = (MainPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(4, adapter.getCount());
        // The served nav list gives four pages, and two of its entries map to WealFragment.
        Class<?>[] pages = {HomeFragment.class, WealFragment.class, SickGameRankingsFragment.class, WealFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void onlyNlHandsItsEntryToWealFragment() {
        // A null manager is enough because the test only calls getItem, getCount and the nav
        // accessors.
        MainPagerAdapter adapter = new MainPagerAdapter(null);
        // NL passes its own bean to WealFragment, YXZT gives a WealFragment with no bean, and the
        // unknown command X still gives a fragment.
        adapter.setmNavInfos(Arrays.asList(new Gson().fromJson("[{ExecCommand:'NL'},{ExecCommand:'YXZT'},{ExecCommand:'X'}]", AppSettingsBean.NavInfosBean[].class)));
        assertSame(adapter.getmNavInfos().get(0), ((WealFragment) adapter.getItem(0)).getmNavInfosBean());
        assertNull(((WealFragment) adapter.getItem(1)).getmNavInfosBean());
        assertNotNull(adapter.getItem(2));
        // A null nav list counts as zero pages.
        adapter.setmNavInfos(null);
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void rankingFragmentBindsItsRecyclerView() {
        SickGameRankingsFragment ranking = new SickGameRankingsFragment();
        // GameDetailActivity only hosts the fragment. Added with no container, the fragment still
        // gets its view created, and commitNow does this before it returns.
        Robolectric.buildActivity(GameDetailActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(ranking, null).commitNow();
        assertNotNull(ranking.mRecyclerView);
        // The field must be the recyclerView child of the fragment's own inflated view.
        assertSame(ranking.mRecyclerView, ranking.getView().findViewById(R.id.recyclerView));
    }
}
