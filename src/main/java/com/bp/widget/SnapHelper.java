package com.bp.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Snaps a list page by page and tells its listener what the pages do. */
public class SnapHelper extends PagerSnapHelper {
    public interface Listener {
        /** The user started moving the list. */
        void onScrolling();

        /** The list came to rest on the page at position. */
        void onPageSelected(int position);
    }

    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
