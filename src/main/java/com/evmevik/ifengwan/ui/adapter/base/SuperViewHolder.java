/*
 * A BaseDownViewHolder that caches child views by id, so each lookup walks the row's views once.
 */
package com.evmevik.ifengwan.ui.adapter.base;

import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends BaseDownViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks the view up once and keeps it.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A null from the cache also covers ids stored as not found, so those are searched again
        // on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
