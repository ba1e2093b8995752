/*
 * Adds a fixed gap below each item of a RecyclerView, given in dp and converted to pixels once.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.utils.DensityUtils;

public class VerticListItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VerticListItemDecoration(Context context, int space) {
        // The converted value is stored so each layout pass reuses it.
        mSpace = DensityUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, top and right stay zero, so the gap appears only under items, including the last.
        outRect.set(0, 0, 0, mSpace);
    }
}
