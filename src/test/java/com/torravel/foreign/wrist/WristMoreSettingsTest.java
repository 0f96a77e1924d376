package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.wrist.ui.activity.NewHeartRateIntervalActivity;
import com.torravel.foreign.wrist.ui.activity.SetMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import prefs.SpHelper;
import standin.WristBandStandIn;

/** More settings (anti-lost, find phone, reboot) and heart-rate zones, sent to a linked band. */
@RunWith(RobolectricTestRunner.class)
public class WristMoreSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WristBandStandIn band;

    @Before
    public void linkBand() {
        // a signed-in owner (the screens need one)
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", "s-5122", 0L, 1);
        band = WristBandStandIn.switchOn("C1:22:33:44:55:77", WristBandStandIn.phoneId(app));
        band.connect(app);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void switchOff() {
        WristBandStandIn.switchOffAll();
    }

    private SetMoreActivity openMore() {
        return Robolectric.buildActivity(SetMoreActivity.class, SetMoreActivity.Companion.newIntent(app)).setup().get();
    }

    @Test
    public void antiLostAndFindPhoneGoToTheBandAndAreKept() {
        // Find-phone is kept on beforehand so the screen opens with that switch checked and the
        // test can turn it off.
        SpHelper.getInstance().edit().putBoolean("key_set_find_phone", true).commit();
        SetMoreActivity screen = openMore();
        SwitchButton antiLost = screen.findViewById(R.id.antiLostReminderSwitch);
        SwitchButton findPhone = screen.findViewById(R.id.findPhoneSwitch);
        assertFalse(antiLost.getChecked());
        assertTrue(findPhone.getChecked());

        // The listeners are called directly instead of clicking, and their order fixes the
        // expected command order 2011 then 2012.
        antiLost.getChangeListener().onCheckChanged(true);
        findPhone.getChangeListener().onCheckChanged(false);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(2011, 2012), band.commandTypes());
        assertTrue(band.commands().get(0).getBooleanExtra("extra_cur_set_enable", false));
        assertFalse(band.commands().get(1).getBooleanExtra("extra_cur_set_enable", true));
        assertTrue(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false));
        assertFalse(SpHelper.getInstance().getBoolean("key_set_find_phone", true));
        // Once both commands are answered, the progress dialog must be gone.
        assertFalse(screen.getProgressDialog().isShowing());
    }

    @Test
    public void anUnansweredSwitchReportsFailure() {
        band.setAnswers(false);
        SetMoreActivity screen = openMore();
        SwitchButton antiLost = screen.findViewById(R.id.antiLostReminderSwitch);
        antiLost.getChangeListener().onCheckChanged(true);
        // 5100 ms is just past the five-second window for the band's answer.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);

        assertEquals(screen.getString(R.string.wristbandSetFail), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getProgressDialog().isShowing());
        // the switch and the kept setting go back to off
        assertFalse(antiLost.getChecked());
        // The default true makes the check fail if the key is missing.
        assertFalse(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", true));
    }

    @Test
    public void rebootIsSentOnceConfirmed() {
        SetMoreActivity screen = openMore();
        screen.findViewById(R.id.rebootDeviceLayout).performClick();
        // The reboot row opens a confirmation dialog, and nothing is sent until tv_confirm is
        // clicked.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(1007), band.commandTypes());
        // A confirmed reboot also sets key_cur_device_update_suc.
        assertTrue(SpHelper.getInstance().getBoolean("key_cur_device_update_suc", false));
    }

    @Test
    public void heartRateZonesFollowTheMaximumSentToTheBand() {
        SetMoreActivity more = openMore();
        more.findViewById(R.id.heartRateIntervalLayout).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(NewHeartRateIntervalActivity.class.getName(), next.getComponent().getClassName());
        NewHeartRateIntervalActivity zones = Robolectric.buildActivity(NewHeartRateIntervalActivity.class, next).setup().get();
        LinearLayout list = zones.findViewById(R.id.heartRateZonesLayout);
        assertEquals(5, list.getChildCount());
        // With the default maximum, the first of the five zones reads 135～150, and 135 is 90% of
        // 150.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains("135～150"));

        ((EditText) zones.findViewById(R.id.heartRateMaxEt)).setText("180");
        zones.findViewById(R.id.heartRateMaxSaveBtn).performClick();
        ShadowLooper.idleMainLooper();

        // Saving sends one command 2013, carrying the new maximum under extra_cur_heart_max.
        assertEquals(Arrays.asList(2013), band.commandTypes());
        assertEquals(180, band.commands().get(0).getIntExtra("extra_cur_heart_max", 0));
        assertEquals(180, SpHelper.getInstance().getInt("key_define_heart_rate_interval_value", 0));
        // The zones are redrawn from 180: the first becomes 162～180 (162 is 90% of 180), and the
        // last starts at 90, half of 180.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains("162～180"));
        assertTrue(((TextView) list.getChildAt(4)).getText().toString().contains("90～107"));
    }
}
