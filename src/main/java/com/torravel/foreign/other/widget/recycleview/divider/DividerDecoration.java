package com.torravel.foreign.other.widget.recycleview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider line after each child, either across the width (HORIZONTAL)
 * or along the height (VERTICAL) of the list.
 * <p>
 * The first and the last divider can be skipped, and the line can be inset
 * by start and end offsets.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * VERTICAL stays 0, so the two constants differ. Any orientation other than HORIZONTAL takes
     * the vertical drawing path.
     */
    public static int HORIZONTAL = 1;
    public static int VERTICAL;

    private int orientation;
    private boolean showLastDivider;
    private boolean skipFirstDivider;
    private int color;
    private int dividerSize;
    private int startOffset;
    private int endOffset;


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint p = new Paint();
        p.setColor(color);

        // Only an orientation equal to HORIZONTAL draws horizontal lines. Every other value,
        // including VERTICAL, draws vertical ones.
        if (orientation == HORIZONTAL) {

            drawHorizontal(c, parent, p);

        } else {
            drawVertical(c, parent, p);
        }
    }

    /**
     * Draws a strip dividerSize wide just right of each child's right margin, spanning the padded
     * height less the offsets. For example, paddingTop 8 and startOffset 4 start the strip at y =
     * 12.
     */
    private void drawVertical(final Canvas canvas,
                              final RecyclerView parent,
                              final Paint paint) {
        final int start = parent.getPaddingTop() + startOffset;
        final int end = parent.getHeight() - parent.getPaddingBottom() - endOffset;
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Only the last item is skipped here; skipFirstDivider applies to HORIZONTAL only.
            if (isLastItem(parent, child)) continue;
            // The cast relies on RecyclerView children carrying RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, start, right, end, paint);
        }
    }

    /**
     * Draws a strip dividerSize tall below each child's bottom margin, across the padded width
     * less the offsets. For example, child bottom 100, bottomMargin 4 and size 3 give a strip from
     * y = 104 to 107.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, Paint p) {
        final int start = parent.getPaddingLeft() + startOffset;
        final int end = parent.getWidth() - parent.getPaddingRight() - endOffset;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // skip first divider?
            if (skipFirstDivider && parent.getChildAdapterPosition(child) == 0) continue;

            if (isLastItem(parent, child)) continue;
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(start, top, end, bottom, p);
        }
    }

    public int getDividerSize() {
        return dividerSize;
    }

    /**
     * Reserves dividerSize after each item that gets a divider (below it, or right of it when
     * VERTICAL), so the line is drawn in that gap and not under the next item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isLastItem = isLastItem(parent, view);
        if (!isLastItem) {
            if (orientation == HORIZONTAL) outRect.set(0, 0, 0, dividerSize); else outRect.set(0, 0, dividerSize, 0);
        }
    }

    /**
     * True only when showLastDivider is false and the view holds the adapter's last item. The
     * parent must have an adapter set when this runs.
     */
    private boolean isLastItem(RecyclerView parent, View view) {
        return !showLastDivider && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }


    /**
     * Defaults are HORIZONTAL, last divider shown and first divider drawn. Color stays 0, a fully
     * transparent ARGB value, unless it is set.
     */
    public static class Builder {
        private int orientation = HORIZONTAL;
        private boolean showLastDivider = true;
        private boolean skipFirstDivider = false;
        private int color;
        private int dividerSize;
        private int startOffset;
        private int endOffset;

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Default true
         */
        public Builder showLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        /**
         * Default false
         * When true, no divider is drawn after the first child in the HORIZONTAL orientation.
         */
        public Builder skipFirstDivider(boolean skipFirstDivider) {
            this.skipFirstDivider = skipFirstDivider;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            dividerSize = size;
            return this;
        }

        /**
         * Inset of the divider line from its start.
         */
        public Builder startOffset(int size) {
            startOffset = size;
            return this;
        }

        /**
         * Inset of the divider line from its end.
         */
        public Builder endOffset(int size) {
            endOffset = size;
            return this;
        }

        public DividerDecoration build() {
            // setDefaults must run before the fields are copied so that an unset size becomes 1dp.
            setDefaults();
            DividerDecoration divider = new DividerDecoration();
            divider.color = color;
            divider.dividerSize = dividerSize;
            divider.startOffset = startOffset;
            divider.endOffset = endOffset;

            divider.orientation = orientation;
            divider.showLastDivider = showLastDivider;
            divider.skipFirstDivider = skipFirstDivider;

            return divider;
        }

        void setDefaults() {
            // A size of 0 counts as unset. Negative sizes are kept as given.
            if (dividerSize == 0) {
                dividerSize = display.DisplayUtils.dpToPx(1.0F);
            }
        }

    }
}
