/*
 * Adds the given dp, converted to pixels once, as left and right spacing on every item, so
 * neighbours end up twice that far apart.
 */
package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.utils.DensityUtils;

public class BannerDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public BannerDecoration(int space) {
        mSpace = DensityUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, 0, mSpace, 0);
    }
}
