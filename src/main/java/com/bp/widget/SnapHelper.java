/*
 * Extends PagerSnapHelper with a settable Listener for scrolling and page-selection callbacks,
 * kept where subclasses can read it.
 */
package com.bp.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

public class SnapHelper extends PagerSnapHelper {
    public interface Listener {
        void onScrolling();

        void onPageSelected(int position);
    }

    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
