package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps space dp between the rows of a vertical list. */
public class VerticListItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VerticListItemDecoration(Context context, int space) {
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace, 0, 0);
    }
}
