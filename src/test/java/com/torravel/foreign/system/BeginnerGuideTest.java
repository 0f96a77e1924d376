package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BeginnerGuideChoiceDialog;
import com.torravel.foreign.other.widget.dialog.BeginnerGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** H22: the beginner guide offered, accepted and stepped through. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerGuideTest {

    @Test
    public void acceptingTheOfferShowsTheGuideWhichStepsForwardAndBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BeginnerGuideChoiceDialog offer = new BeginnerGuideChoiceDialog(host, 0xFF0FBFEF);
        offer.show();
        offer.findViewById(R.id.tv_accept).performClick();
        assertFalse(offer.isShowing());

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof BeginnerGuideDialog);
        ViewPager pager = guide.findViewById(R.id.ev_guide_view);
        ShadowLooper.idleMainLooper();
        pager.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 900, 1400);
        assertEquals(4, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.tv_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 900, 1400);
        // pages are added in the order they are made: 0, then 1 (and 2 beside it)
        View second = pager.getChildAt(1);
        second.findViewById(R.id.tv_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        guide.findViewById(R.id.iv_finish).performClick();
        assertFalse(guide.isShowing());
    }
}
