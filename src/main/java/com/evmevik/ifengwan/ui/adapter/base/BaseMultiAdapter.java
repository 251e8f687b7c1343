/*
 * A RecyclerView adapter for rows of several kinds. Subclasses register a layout per item type,
 * and each item's type chooses the layout inflated for it. Every inflated view is wrapped in a
 * SuperViewHolder. Binding attaches click and long-click handlers to the row, then hands over to
 * the subclass's onBindItemHolder.
 */
package com.evmevik.ifengwan.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter whose rows pick their layout by item type.
 */
public abstract class BaseMultiAdapter<T extends MultiData.MultipleItem> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private List<T> mDataList = new ArrayList<>();
    /**
     * Maps item type to layout resource; a type never registered reads as 0 from SparseIntArray,
     * which is not a layout that can be inflated.
     */
    private SparseIntArray mLayouts = new SparseIntArray();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseMultiAdapter(Context context) {
        mContext = context;
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // The items are copied into the adapter's own list, so later changes to the caller's
        // collection are not seen; a null collection throws in addAll.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(mLayouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        // Handlers are attached on each bind and read getAdapterPosition at click time, so a row
        // that moved since binding reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true even with no listener, so every long press is consumed and no plain
                // click follows it.
                return true;
            }
        });
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);
}
