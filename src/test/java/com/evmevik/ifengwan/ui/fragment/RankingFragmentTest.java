package com.evmevik.ifengwan.ui.fragment;

import android.support.v4.app.Fragment;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.ui.activity.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @Test
    public void rankingFragmentsBindTheirRecyclerView() {
        SickGameRankingsFragment sick = new SickGameRankingsFragment();
        ModifyGameRankingFragment modify = new ModifyGameRankingFragment();
        Robolectric.buildActivity(GameDetailActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(sick, null).add(modify, null).commitNow();
        assertNotNull(sick.mRecyclerView);
        assertSame(sick.mRecyclerView, sick.getView().findViewById(R.id.recyclerView));
        assertSame(modify.mRecyclerView, modify.getView().findViewById(R.id.recyclerView));
    }
}
