package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.enerplex.plus.R;
import com.torravel.foreign.wrist.ui.activity.HeartRateTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import prefs.SpHelper;
import standin.WristBandStandIn;

/** Heart-rate detection mode (waits for BraceletSettingActivity to build: the screen posts its refresh constant). */
@RunWith(RobolectricTestRunner.class)
public class WristHeartModeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WristBandStandIn band;

    @Before
    public void linkBand() {
        // A plain session string is enough here, since no backend is started.
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", "s-5123", 0L, 1);
        band = WristBandStandIn.switchOn("C1:22:33:44:55:78", WristBandStandIn.phoneId(app));
        band.connect(app);
        // Idling lets the connection work posted by connect run before any screen opens.
        ShadowLooper.idleMainLooper();
    }

    private HeartRateTestActivity open() {
        return Robolectric.buildActivity(HeartRateTestActivity.class, HeartRateTestActivity.Companion.newIntent(app)).setup().get();
    }

    @Test
    public void manualModeIsSentToTheBandAndKept() {
        HeartRateTestActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heartRateOnIv).getVisibility());
        screen.findViewById(R.id.heartRateOffLayout).performClick();
        // Six seconds runs past the five-second answer window, so the kept value is checked after
        // any revert would already have happened.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(2009), band.commandTypes());
        // The default true makes the check fail if the extra is missing.
        assertEquals(false, band.commands().get(0).getBooleanExtra("extra_cur_set_enable", true));
        assertEquals(1, SpHelper.getInstance().getInt("key_heart_rate_detection", 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heartRateOffIv).getVisibility());
    }

    @Test
    public void anUnansweredChangeIsRevertedAfterFiveSeconds() {
        band.setAnswers(false);
        HeartRateTestActivity screen = open();
        screen.findViewById(R.id.heartRateOffLayout).performClick();
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);

        assertEquals(screen.getString(R.string.wristbandSetFail), ShadowToast.getTextOfLatestToast());
        // The default 1 makes the check fail if the key is missing.
        assertEquals(0, SpHelper.getInstance().getInt("key_heart_rate_detection", 1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heartRateOnIv).getVisibility());
    }
}
