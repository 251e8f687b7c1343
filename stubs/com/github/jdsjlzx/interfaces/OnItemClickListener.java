/*
 * Stand-in for LRecyclerView's row click interface, which no registry serves.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
