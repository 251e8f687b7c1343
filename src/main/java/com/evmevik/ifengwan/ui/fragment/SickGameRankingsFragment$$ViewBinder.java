/*
 * Bind fills SickGameRankingsFragment's mRecyclerView from the source's recyclerView view, and
 * unbind sets the field back to null.
 */
package com.evmevik.ifengwan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.ifengwan.R;

public class SickGameRankingsFragment$$ViewBinder<T extends SickGameRankingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing recyclerView makes this lookup throw, so the field never ends up silently null
    // after bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
