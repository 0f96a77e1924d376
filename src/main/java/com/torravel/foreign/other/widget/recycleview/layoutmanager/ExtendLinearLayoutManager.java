/*
 * Linear layout manager that measures itself from its items. It measures each item in turn through
 * a shared two-slot buffer and adds up their sizes along the orientation, plus itemSpacing after
 * each one. The cross size comes from the first item only. A dimension whose spec is EXACTLY keeps
 * the spec size instead. setItemSpacing returns the manager so it can be chained after
 * construction.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendLinearLayoutManager extends LinearLayoutManager {
    /**
     * Extra pixels added after every item along the orientation; 0 until setItemSpacing is called.
     */
    int itemSpacing;
    /**
     * Shared buffer: index 0 holds the width and index 1 the height of the last item measured.
     */
    private int[] childSize = new int[2];

    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }


    /**
     * Measures the item at the given position and stores its width and height,
     * margins included, in size.
     */
    private void measureItemAt(RecyclerView.Recycler recycler, int start, int widthSpec, int heightSpec, int[] size) {
        try {
            View view = recycler.getViewForPosition(start);
            if (view == null) return;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            size[0] = lp.leftMargin + lp.rightMargin + getDecoratedMeasuredWidth(view);
            size[1] = lp.bottomMargin + lp.topMargin + getDecoratedMeasuredHeight(view);
            // The view is handed back to the recycler once its size is read.
            recycler.recycleView(view);
        } catch (Exception e) {
            // On failure size is left untouched, so it keeps the previous item's values.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureItemAt(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                // For example, three items 100 pixels wide with spacing 8 give 3 × 108 = 324.
                width = width + childSize[0] + itemSpacing;
                if (i == 0) {
                    // Height follows the first item only; later items do not change it.
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1] + itemSpacing;
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }

    public ExtendLinearLayoutManager setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }


}
