/*
 * Drives the app-lock screens against a local backend with a signed-in owner. The lock settings
 * switch opens the PIN-setting screen, which stores the PIN under lock_pwd and sets lock_flag only
 * once the same PIN has been typed twice. A screen resumed after that is sent to the lock screen,
 * which stays open on a wrong PIN and finishes on the stored one. The second test shows that two
 * differing entries store nothing and that the double entry then starts over.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.view.activity.AboutActivity;
import com.torravel.foreign.system.view.activity.DeviceLockActivity;
import com.torravel.foreign.system.view.activity.DevicePassWordActivity;
import com.torravel.foreign.system.view.activity.DevicePassWordSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** App lock: a PIN set twice, the lock on return, and unlocking with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks one key per character: c − '0' turns '2' into index 2, so the string may hold only
     * the digits 0 to 9.
     */
    private static void type(Activity screen, String pin) throws InterruptedException {
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9};
        for (char c : pin.toCharArray()) {
            screen.findViewById(keys[c - '0']).performClick();
        }
        // no background work: the entered dots clear (and the keys take input again) 300 ms later on the main looper
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pinSetTwiceLocksTheAppOnReturnAndThePinOpensIt() throws Exception {
        DevicePassWordActivity lockSettings = Robolectric.buildActivity(DevicePassWordActivity.class,
                DevicePassWordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        SwitchButton lockSwitch = lockSettings.findViewById(R.id.switchButton);
        // Calling the change listener with true takes the same path as switching the lock on,
        // which starts the PIN-setting screen.
        lockSwitch.getChangeListener().onCheckChanged(true);
        Intent setPin = shadowOf(lockSettings).getNextStartedActivity();
        assertEquals(DevicePassWordSetActivity.class.getName(), setPin.getComponent().getClassName());

        DevicePassWordSetActivity pinScreen = Robolectric.buildActivity(DevicePassWordSetActivity.class, setPin).setup().get();
        type(pinScreen, "2468");
        // The second, identical entry confirms the PIN; only then does the screen finish and write
        // it.
        type(pinScreen, "2468");
        assertTrue(pinScreen.isFinishing());
        // Both keys are read with scope 0L and a default, so an unset PIN shows as the empty
        // string and an unset flag as false.
        assertEquals("2468", ConfigStore.INSTANCE.getString("lock_pwd", "", 0L));
        assertTrue(ConfigStore.INSTANCE.getBoolean("lock_flag", false, 0L));

        // The main screen holds the lock; the next screen resumed asks for the PIN.
        ((BaseApplication) RuntimeEnvironment.getApplication()).getDeviceManager().acquire();
        // Any screen resumed while the lock is held starts DeviceLockActivity; the about screen is
        // used as that screen here.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Intent lock = shadowOf(about).getNextStartedActivity();
        assertEquals(DeviceLockActivity.class.getName(), lock.getComponent().getClassName());

        DeviceLockActivity lockScreen = Robolectric.buildActivity(DeviceLockActivity.class, lock).setup().get();
        // A wrong PIN leaves the lock screen open.
        type(lockScreen, "1111");
        assertFalse(lockScreen.isFinishing());
        type(lockScreen, "2468");
        assertTrue(lockScreen.isFinishing());
    }

    @Test
    public void aSecondPinThatDiffersIsRefused() throws Exception {
        // Opened directly, without going through the lock settings switch.
        DevicePassWordSetActivity pinScreen = Robolectric.buildActivity(DevicePassWordSetActivity.class).setup().get();
        type(pinScreen, "1234");
        type(pinScreen, "4321");
        assertFalse(pinScreen.isFinishing());
        // After a mismatch nothing is written: the PIN stays empty and the flag false.
        assertEquals("", ConfigStore.INSTANCE.getString("lock_pwd", "", 0L));
        assertFalse(ConfigStore.INSTANCE.getBoolean("lock_flag", false, 0L));
        // After a refusal the PIN is asked for twice again.
        type(pinScreen, "1234");
        type(pinScreen, "1234");
        assertEquals("1234", ConfigStore.INSTANCE.getString("lock_pwd", "", 0L));
    }
}
