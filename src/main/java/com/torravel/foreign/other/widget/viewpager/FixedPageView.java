/*
 * A plain ViewPager; without the attribute-set constructor it can only be created in code.
 */
package com.torravel.foreign.other.widget.viewpager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that PagerWithDots shows.
 */
public class FixedPageView extends ViewPager {

    public FixedPageView(Context context) {
        super(context);
    }
}
