/*
 * Stand-in for LRecyclerView's row long-click interface, which no registry serves.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
