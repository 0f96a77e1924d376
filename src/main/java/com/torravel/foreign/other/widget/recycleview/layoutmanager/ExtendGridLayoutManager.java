/*
 * Grid layout manager that sizes itself to fit all its rows. It fetches and measures every item,
 * takes the tallest item of each row of getSpanCount() items, and sets the sum as its height. The
 * width comes from the spec.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures its height as the sum of the tallest item of every row.
 */

public class ExtendGridLayoutManager extends GridLayoutManager {

    public ExtendGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int itemCount = getItemCount();
        // Gives the spec size for AT_MOST and EXACTLY, and 0 when the spec is UNSPECIFIED.
        final int widthSize = View.getDefaultSize(0, widthSpec);
        // Ceiling division by getSpanCount(), which must not be 0. For example, 7 items in rows of 3
        // give 2 + 1 = 3 rows.
        final int rowCount = itemCount / getSpanCount() + (itemCount % getSpanCount() == 0 ? 0 : 1);
        int totalHeight = 0;
        for (int i = 0; i < rowCount; i++) {
            int maxHeight = 0;
            for (int j = 0; j < getSpanCount(); j++) {
                final int position = i * getSpanCount() + j;
                // With 7 items in rows of 3, position 7 ends the last row after one item.
                if (position >= itemCount) {
                    break;
                }
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    measureChild(view, 0, 0);
                    final int childMeasureHeight = getDecoratedMeasuredHeight(view);
                    if (childMeasureHeight > maxHeight) {
                        maxHeight = childMeasureHeight;
                    }
                }
            }
            // Rows whose tallest items are 40, 60 and 50 pixels give a height of 150.
            totalHeight += maxHeight;
        }
        setMeasuredDimension(widthSize, totalHeight);
    }
}
