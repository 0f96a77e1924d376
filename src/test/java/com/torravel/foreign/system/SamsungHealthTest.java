/*
 * Drives the Samsung Health screen end to end under Robolectric: the settings menu's presenter
 * opens it, a tap on its switch asks the health platform for the weight permission, and the store
 * the screen then holds is used to insert a weight record. Each test starts the backend and signs
 * in the owner before building any screen, because the screens read that session. Each test also
 * resets the health platform, so grants and written records from an earlier test don't carry over.
 * Platform answers are queued on the main looper, so every tap or insert is followed by idling it
 * before any assertion.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.enerplex.plus.R;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthPlatform;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.shealth.BaseSHealthData;
import com.torravel.foreign.other.shealth.SHealthData;
import com.torravel.foreign.other.shealth.SHealthWeight;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.presentation.impl.SystemSettingsPresenter;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.activity.SHealthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Samsung Health: the switch asks the platform for the weight permission; a weight is then written to it. */
@RunWith(RobolectricTestRunner.class)
public class SamsungHealthTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        HealthPlatform.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sends a down and then an up at the same point 10 ms later, so the switch sees a finger's tap
     * and runs its own touch handling.
     */
    private static void tap(SwitchButton button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theSwitchGetsTheWeightPermissionAndAWeightIsWritten() throws Exception {
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The presenter is given the menu activity, so the intent it starts can be read back from
        // that activity's shadow.
        new SystemSettingsPresenter(menu).onItemClick(R.string.samsung_health);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(SHealthActivity.class.getName(), open.getComponent().getClassName());
        SHealthActivity screen = Robolectric.buildActivity(SHealthActivity.class, open).setup().get();
        assertFalse(screen.getSwitchBtn().getChecked());

        tap(screen.getSwitchBtn());
        ShadowLooper.idleMainLooper(); // the Samsung Health stand-in answers on the main looper
        assertTrue(screen.getSwitchBtn().getChecked());
        // The switch state is also stored under sHealth_switch; reading it with a default of false
        // proves that a true value was actually written.
        assertTrue(ConfigStore.INSTANCE.getBoolean("sHealth_switch", false, 0L));

        List<Integer> results = new ArrayList<>();
        // Only onResult records anything, so the later check on results shows that the insert
        // reported through that callback once, with the code 1.
        SHealthWeight weight = new SHealthWeight(screen.getSHealth().healthDataStore, new BaseSHealthData.ResolverCallback() {
            public void onInsert(int result, List<SHealthData> list) { }
            public void onRead(HealthDataResolver.ReadResult result) { }
            public void onUpdate(int result, List<SHealthData> list) { }
            public void onResult(int result, List<SHealthData> list) { results.add(result); }
        });
        // Each value goes in as text tagged with its type: the weight is read back as a float
        // below, and the start time goes in as a long.
        weight.insert(Arrays.asList(new SHealthData(SHealthData.TYPE_FLOAT, "weight", "71.5"),
                new SHealthData(SHealthData.TYPE_FLOAT, "body_fat", "80"),
                new SHealthData(SHealthData.TYPE_LONG, "start_time", "1700000000000")));
        ShadowLooper.idleMainLooper(); // the Samsung Health stand-in answers on the main looper
        assertEquals(Arrays.asList(1), results);
        // Records are fetched by the weight data type name, so a count of one means the values
        // went into a single record.
        List<HealthData> written = HealthPlatform.records("com.samsung.health.weight");
        assertEquals(1, written.size());
        assertEquals(71.5f, written.get(0).getFloat("weight"), 0.001f);
        // a body fat above 75 % is left out
        assertFalse(written.get(0).has("body_fat"));
    }

    @Test
    public void aRefusedPermissionTurnsTheSwitchBackOff() throws Exception {
        // This is set before the screen is built, so the permission request made by the tap is
        // refused.
        HealthPlatform.userGrants = false;
        SHealthActivity screen = Robolectric.buildActivity(SHealthActivity.class,
                SHealthActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(screen.getSwitchBtn());
        ShadowLooper.idleMainLooper(); // the Samsung Health stand-in answers on the main looper
        assertFalse(screen.getSwitchBtn().getChecked());
        // Reading with a default of true proves that false was stored, not merely left unset.
        assertFalse(ConfigStore.INSTANCE.getBoolean("sHealth_switch", true, 0L));
    }
}
