/*
 * Adds empty space after each item by returning fixed offsets; the list draws nothing in the gap.
 */
package com.torravel.foreign.other.widget.recycleview.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space item Decoration
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private int height;
    private int width;

    public SpaceDecoration(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * Width stays 0 here, so only the bottom gap is reserved.
     */
    public SpaceDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets width on its right and height below it.
        outRect.set(0, 0, width, height);
    }
}
