/*
 * Gives list rows equal gaps: space pixels below every row and also above the first row, so the
 * first row does not sit flush against the top.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list: the given amount below each row, and above the first.
 */
public class LiveryItemsDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LiveryItemsDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // getChildAdapterPosition returns NO_POSITION for a view that is being removed, so such a
        // view gets only the bottom gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
