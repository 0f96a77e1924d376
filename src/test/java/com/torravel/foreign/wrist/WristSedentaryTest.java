/*
 * One Robolectric test links a WristBandStandIn band with the phone's id, opens the sedentary
 * screen, switches the reminder on and clears Sunday. It then checks both the command the band
 * received and the values SpHelper holds. linkBand connects the band and idles the looper before
 * the test. switchOff destroys the screen and switches every band off afterwards, so the test
 * itself must set opened.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dravanex.wrist.model.WristSedentary;
import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import prefs.SpHelper;
import standin.WristBandStandIn;

/** Sedentary reminder: switched on with its days, sent to the band (2004) and kept as the band sync reads it. */
@RunWith(RobolectricTestRunner.class)
public class WristSedentaryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WristBandStandIn band;
    /**
     * Kept so the After method can destroy the screen the test built.
     */
    private ActivityController<SetSedentaryActivity> opened;

    @Before
    public void linkBand() {
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", "s-5126", 0L, 1);
        band = WristBandStandIn.switchOn("C1:22:33:44:55:7B", WristBandStandIn.phoneId(app));
        band.connect(app);
        // Lets the connection finish on the main looper before the screen opens, so its commands
        // reach the band.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void switchOff() {
        opened.destroy();
        WristBandStandIn.switchOffAll();
    }

    @Test
    public void theReminderIsSentToTheBandWithItsDaysAndKept() {
        opened = Robolectric.buildActivity(SetSedentaryActivity.class, SetSedentaryActivity.Companion.newIntent(app)).setup();
        SetSedentaryActivity screen = opened.get();
        assertEquals(View.GONE, screen.findViewById(R.id.settingLly).getVisibility());

        ((SwitchButton) screen.findViewById(R.id.sedentarySwitch)).getChangeListener().onCheckChanged(true);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.sunTv).performClick();   // Sunday off (the default is every day)
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.settingLly).getVisibility());
        // Two commands are expected: one sent when the switch goes on and one when Sunday is
        // cleared. The second one therefore holds the final days.
        assertEquals(2, band.commandTypes().size());
        WristSedentary sent = band.commands().get(1).getParcelableExtra("extra_cur_set_sedentary");
        assertTrue(sent.isOpen());
        assertEquals(60, sent.getInterval());
        assertEquals(9, sent.getStartHour());
        // Worked: days 1 to 6 set and day 0 clear give 2+4+8+16+32+64 = 126.
        assertEquals(126, sent.getRepeatFlag());   // Monday..Saturday: bits 1..6
        // Fields in order: open, start 9:00, end 18:00, interval 60 minutes, then seven day flags
        // with Sunday first and off.
        assertEquals("true;9;0;18;0;60;0,1,1,1,1,1,1", SpHelper.getInstance().getString("key_wrist_band_set_sedentary", null));
        assertTrue(SpHelper.getInstance().getBoolean("key_wrist_set_sedentary_status", false));
        // The progress dialog shown while the command is sent must be closed once the band has
        // answered.
        assertFalse(screen.getProgressDialog().isShowing());
    }
}
