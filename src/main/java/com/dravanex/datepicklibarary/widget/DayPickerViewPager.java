/*
 * Measures like a frame: its size wraps the largest visible child plus padding, bounded below by
 * the suggested minimums and, on API 23+, the foreground's minimum size. Before measuring, it
 * reflectively calls ViewPager's private populate() so pages exist as children at measure time,
 * with the lookup cached per instance. Children matching the parent in a dimension the parent
 * leaves open are measured again with exact sizes once the pager's own size is known.
 */
package com.dravanex.datepicklibarary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dravanex.datepicklibarary.utils.PickerUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A ViewPager that sizes itself to its largest child.
 */
public class DayPickerViewPager extends ViewPager {

    private static final String TAG = DayPickerViewPager.class.getSimpleName();
    /**
     * Scratch list filled and cleared within each onMeasure pass.
     */
    private final ArrayList<View> matchParentChildren = new ArrayList<>(1);
    private Method populateMethod;
    /**
     * Set after the first lookup attempt, whether or not populateMethod was found.
     */
    private boolean populateMethodResolved;

    public DayPickerViewPager(Context context) {
        this(context, null);
    }

    public DayPickerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void callPopulate() {
        if (!populateMethodResolved) {
            resolvePopulateMethod();
        }
        if (populateMethod != null) {
            // Failures are printed and measuring continues with whatever children already exist.
            try {
                this.populateMethod.invoke(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else {
            Log.e(TAG, "Could not call `ViewPager.populate()`");
        }
    }

    /**
     * Looks up ViewPager's no-argument populate(). If it is absent, the lookup fails and
     * callPopulate only logs. The flag is set even on failure, so the lookup runs once per instance.
     */
    private void resolvePopulateMethod() {
        try {
            populateMethod = ViewPager.class.getDeclaredMethod("populate", new Class[0]);
            populateMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        populateMethodResolved = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        callPopulate();
        int count = getChildCount();
        // Only when the parent leaves a dimension open do match-parent children need a second
        // measure, since their size depends on the pager's final size.
        boolean measureMatchParentChildren = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ||
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                // Child measured states are merged so a too-small result is reported upward.
                childState = combineMeasuredStates(childState, child.getMeasuredState());
                if (measureMatchParentChildren && (lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                        || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                    matchParentChildren.add(child);
                }
            }
        }

        maxWidth += getPaddingLeft() + getPaddingRight();
        // e.g. pages of 300x200 and 300x240 with 8 px padding on each side give 316x256 before the
        // minimums and spec apply.
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        if (PickerUtils.isApiAtLeast(23)) {
            Drawable drawable = getForeground();
            if (drawable != null) {
                maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
                maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
            }
        }
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        count = this.matchParentChildren.size();
        // The second pass runs only for two or more such children; a single one keeps its first
        // measurement.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View child = this.matchParentChildren.get(i);
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                // Match-parent dimensions get exactly the measured size minus padding; the others
                // are measured from the original spec as before.
                int childWidthMeasureSpec = lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightMeasureSpec = lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // Cleared so child references do not carry into the next pass.
        this.matchParentChildren.clear();
    }
}
