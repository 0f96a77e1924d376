package com.torravel.foreign.system.view.widget.gallery;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.enerplex.plus.R;

/** The gallery screen's state as its pages read it. */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    /** The page the gallery shows now; -1 when the activity has no gallery pager. */
    public static int getCurrentIndex(Activity activity) {
        ViewPager pager = activity == null ? null : activity.findViewById(R.id.pager);
        return pager == null ? -1 : pager.getCurrentItem();
    }
}
