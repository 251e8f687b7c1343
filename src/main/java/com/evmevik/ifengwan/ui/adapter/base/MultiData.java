package com.evmevik.ifengwan.ui.adapter.base;

public class MultiData {

    /**
     * One row of a BaseMultiAdapter; the type picks its layout.
     */
    public static class MultipleItem {

        private int mItemType;

        public MultipleItem(int itemType) {
            mItemType = itemType;
        }

        public int getItemType() {
            return mItemType;
        }
    }
}
