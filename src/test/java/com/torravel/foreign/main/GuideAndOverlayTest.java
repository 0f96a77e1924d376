/*
 * Checks the sync guide and two overlay activities. The guide lists three services, and each row
 * starts its own screen. MaskActivity with two pages of mask data shows a MaskView, is down to one
 * child after a tap, and finishes on the second tap. MaskNewActivity shows each picture in turn as
 * its background and finishes after the last one. Each activity is built from the intent its
 * factory makes, with a session key stored beforehand.
 */
package com.torravel.foreign.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.model.MaskDataModel;
import com.torravel.foreign.main.view.activity.MaskActivity;
import com.torravel.foreign.main.view.activity.MaskNewActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.main.widget.MaskView;
import com.torravel.foreign.system.view.activity.FitBitActivity;
import com.torravel.foreign.system.view.activity.GoogleFitActivity;
import com.torravel.foreign.system.view.activity.SHealthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The third-party sync guide and the coach-mark overlays. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndOverlayTest {
    /**
     * The Robolectric application, used to build every intent here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        ConfigStore.INSTANCE.put("session_key", "s1", 0L, 1);
    }

    @Test
    public void theSyncGuideListsTheServicesAndOpensEach() {
        SyncMeasureGuideActivity guide = Robolectric.buildActivity(SyncMeasureGuideActivity.class,
                SyncMeasureGuideActivity.Companion.createIntent(app, true)).setup().get();
        RecyclerView list = guide.findViewById(R.id.syncGuideRv);
        // An explicit layout makes the guide's rows exist, so each view holder can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        Class<?>[] screens = {FitBitActivity.class, GoogleFitActivity.class, SHealthActivity.class};
        // Each click's started intent is taken off the shadow's queue before the next click, so
        // row i is matched with screens[i].
        for (int i = 0; i < screens.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aTwoPageMaskShowsEachPageThenClosesOnTap() {
        MaskDataModel first = new MaskDataModel();
        MaskDataModel second = new MaskDataModel();
        // Each page gets a one-element list holding empty mask data, wrapped in a mutable
        // ArrayList.
        Intent intent = MaskActivity.createIntentWithTwoPages(app, true,
                new ArrayList<>(Collections.singletonList(first)), new ArrayList<>(Collections.singletonList(second)));
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, intent).setup().get();
        ViewGroup root = mask.findViewById(R.id.rootView);
        assertTrue(root.getChildAt(0) instanceof MaskView);
        root.performClick();
        // After the first tap the root holds one child and the activity stays open; the second tap
        // finishes it.
        assertEquals(1, root.getChildCount());
        assertTrue(!mask.isFinishing());
        root.performClick();
        assertTrue(mask.isFinishing());
    }

    @Test
    public void theImageMaskStepsThroughItsPicturesThenCloses() {
        int[] pictures = {R.drawable.add_height_device_success_icon, R.drawable.baby_default_avatar};
        MaskNewActivity mask = Robolectric.buildActivity(MaskNewActivity.class, MaskNewActivity.Companion.newIntent(app, pictures)).setup().get();
        // The main looper is idled so the first picture is in place before the background is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getCreatedFromResId identifies the drawable resource the background was made from.
        assertEquals(pictures[0], shadowOf(mask.rootView.getBackground()).getCreatedFromResId());
        mask.rootView.performClick();
        assertEquals(pictures[1], shadowOf(mask.rootView.getBackground()).getCreatedFromResId());
        // A tap on the last picture finishes the activity instead of moving on.
        mask.rootView.performClick();
        assertTrue(mask.isFinishing());
    }
}
