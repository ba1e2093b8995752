/*
 * Snap helper that reports page changes through the inherited listener. Starting a drag clears the
 * remembered position and reports scrolling. When scrolling stops, the snap view's adapter
 * position is reported once if it differs from the last one reported.
 */
package com.bp.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageSnapHelper extends SnapHelper {
    private int mPosition = RecyclerView.NO_POSITION;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Clearing here lets a drag that settles back on the same page report that
                    // page again.
                    mPosition = RecyclerView.NO_POSITION;
                    mListener.onScrolling();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = findSnapView(rv.getLayoutManager());
                    int position = view == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(view);
                    if (position != RecyclerView.NO_POSITION && position != mPosition) {
                        mPosition = position;
                        mListener.onPageSelected(position);
                    }
                }
            }
        });
    }
}
