/*
 * Routes three debug entries of the settings screen through SystemSettingsPresenter and checks
 * where each leads. The eight-electrode entry opens a screen whose ten inputs are saved into
 * ResistanceSettings; the device-limit entry opens its own screen; the H5 entry shows the host
 * saved beforehand, and its test button saves another address and restarts the app from the
 * launcher. Exiting is blocked for each test and allowed again after it, so that restart does not
 * end the test run.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.h5.util.H5UrlHelper;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.system.presentation.impl.SystemSettingsPresenter;
import com.torravel.foreign.system.view.activity.CustomDeviceLimitActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity;
import com.torravel.foreign.system.view.activity.SettingResistanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import resistance.ResistanceSettings;

/** The debug screens the settings presenter routes to: eight-electrode values, device whitelist, H5 host. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        // With exit blocked, the restart in the H5 step raises an exception the test can catch;
        // allowExit in tearDown undoes this.
        SystemTestSupport.blockExit();
    }

    @After
    public void tearDown() {
        SystemTestSupport.allowExit();
        backend.stop();
    }

    @Test
    public void theRoutedDebugScreensOpenAndKeepTheirValuesWhileTheH5HostStaysTheSetOne() throws Exception {
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The presenter is built on the menu, so the screens it starts are recorded on the menu's
        // shadow.
        SystemSettingsPresenter routes = new SystemSettingsPresenter(menu);

        routes.onItemClick(R.string.ble_eight_electrodes);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingResistanceActivity.class.getName(), open.getComponent().getClassName());
        SettingResistanceActivity resistance = Robolectric.buildActivity(SettingResistanceActivity.class, open).setup().get();
        int[] inputs = {R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5,
                R.id.input_6, R.id.input_7, R.id.input_8, R.id.input_9, R.id.input_10};
        // Fills inputs 1 to 10 with 400 to 409, so value1 reads 400 and value10 reads 409.
        for (int i = 0; i < inputs.length; i++) {
            ((EditText) resistance.findViewById(inputs[i])).setText(String.valueOf(400 + i));
        }
        resistance.findViewById(R.id.save_button).performClick();
        // Saving marks the resistance settings as configured.
        assertTrue(ResistanceSettings.INSTANCE.getConfigured());
        assertEquals(400.0, ResistanceSettings.INSTANCE.getValue1(), 0.0);
        assertEquals(409.0, ResistanceSettings.INSTANCE.getValue10(), 0.0);

        routes.onItemClick(R.string.device_limit_test);
        assertEquals(CustomDeviceLimitActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The host saved here is what the H5 screen must show as current.
        H5UrlHelper.saveUrl("http://127.0.0.1:8089/h5");
        routes.onItemClick(R.string.h5_url);
        open = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingH5UrlActivity.class.getName(), open.getComponent().getClassName());
        SettingH5UrlActivity h5 = Robolectric.buildActivity(SettingH5UrlActivity.class, open).setup().get();
        assertEquals("http://127.0.0.1:8089/h5", ((TextView) h5.findViewById(R.id.current_url)).getText().toString());
        try {
            // The test button can end in the blocked exit; only that exception is swallowed, any
            // other is rethrown.
            h5.findViewById(R.id.test_button).performClick();
        } catch (RuntimeException e) {
            if (!SystemTestSupport.isExit(e)) throw e;
        }
        // the tapped address is saved and the app restarts from the launcher
        assertEquals(LauncherActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        // The saved address is now the tapped test host, replacing the one set above.
        assertEquals("http://h5-test.example", H5UrlHelper.getUrl());
    }
}
