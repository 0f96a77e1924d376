package com.torravel.foreign.system.view.widget.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages slide as usual and fade as they leave the middle. */
public class GalleryPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        page.setAlpha(distance >= 1 ? 0f : 1f - distance);
    }
}
