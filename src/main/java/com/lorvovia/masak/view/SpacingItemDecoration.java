/*
 * Puts equal spacing around each RecyclerView item, with the size read once from
 * R.dimen.item_margin.
 */
package com.lorvovia.masak.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvovia.masak.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public SpacingItemDecoration(Context context) {
        Resources resources = context.getResources();
        margin = resources.getDimensionPixelSize(R.dimen.item_margin);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Same margin on all four sides, so neighbours end up twice the margin apart, e.g. 8 px
        // gives 16 px between items and 8 px at the edges.
        outRect.set(margin, margin, margin, margin);
    }
}
