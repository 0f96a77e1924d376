/*
 * Stacks a full-size page view and a 15 dp dot strip inside one frame layout, with the strip
 * pinned to the bottom edge so the dots draw over the pages. The frame registers itself as the
 * pager's page-change listener and forwards each selected position to the dot strip.
 * setPageAdapter sizes the strip from the adapter's count.
 */
package com.torravel.foreign.other.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import display.DisplayUtils;

/**
 * Pager帮助类, 包含一个PageView,一个DotView
 */
public class PagerWithDots extends FrameLayout implements ViewPager.OnPageChangeListener {

    protected FixedPageView pager;

    protected DotView dots;

    /**
     * Only the attribute-set constructor exists, so the view comes from layout XML or explicit
     * attrs; both children are created here.
     */
    public PagerWithDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    void initViews(Context context) {
        pager = new FixedPageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(pager, lp);
        pager.addOnPageChangeListener(this);

        dots = new DotView(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(15.0F));
        lp2.gravity = Gravity.BOTTOM;
        addView(dots, lp2);
    }


    /**
     * The adapter must be non-null because its count is read directly. If the adapter's count
     * changes later, call setDotCount to keep the strip in step.
     */
    public void setPageAdapter(PagerAdapter pageAdapter) {
        pager.setAdapter(pageAdapter);
        dots.setDotCount(pageAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        dots.setIndex(position);
    }

    public int getPageCount() {
        PagerAdapter adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setCurrentItem(int i) {
        this.pager.setCurrentItem(i);
    }

    public void setDotCount(int i) {
        this.dots.setDotCount(i);
    }
}
