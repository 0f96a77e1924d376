package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galneVo.ConfigMigrator;
import galneVo.ThemeHelper;
import mellaVio.AppPreferences;

/** H23: old preferences move into the config store (per-user sync keys by their user id); the theme index picks its colour. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesMigrationTest {

    @Test
    public void oldPreferencesMoveIntoTheConfigStoreWithTheUserIdTakenFromTheKey() {
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.getConfigEditor().putLong("key_sp_last_syn_time_2001", 1700000000L)
                .putLong("KEY_SP_PREVIOUS_TIME_2001", 1600000000L)
                .putString("sp_key_language", "de").commit();
        prefs.getPersistentEditor().putInt("unit_weight", 2).commit();

        ConfigMigrator.INSTANCE.migrate();

        assertEquals(1700000000L, ConfigStore.INSTANCE.getLong("key_sp_last_syn_time_", 0L, 2001L));
        // the prefix is matched whatever its case, so the key's user id still parses
        assertEquals(1600000000L, ConfigStore.INSTANCE.getLong("key_sp_previous_time_", 0L, 2001L));
        assertEquals("de", ConfigStore.INSTANCE.getString("sp_key_language", "", 0L));
        assertEquals(2, ConfigStore.INSTANCE.getInt("unit_weight", 0, 0L));
    }

    @Test
    public void theThemeIndexPicksItsColourAndAnIndexOutsideTheListFallsBackToWhite() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 1, 0L, 1);
        assertEquals(app.getResources().getIdentifier("theme_0fbfef", "color", app.getPackageName()),
                ThemeHelper.INSTANCE.getThemeColorRes(app));
        assertTrue(ThemeHelper.INSTANCE.getThemeColorRes(app) != R.color.white);
        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 12, 0L, 1);
        assertEquals(R.color.white, ThemeHelper.INSTANCE.getThemeColorRes(app));
    }
}
