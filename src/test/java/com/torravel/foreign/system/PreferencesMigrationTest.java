/*
 * Checks ThemeHelper's mapping from the stored theme index to a colour resource, writing the index
 * through ConfigStore before each call.
 */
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

import galneVo.ThemeHelper;

/** The theme index picks its colour (the preferences' move is LauncherRoutingTest's). */
@RunWith(RobolectricTestRunner.class)
public class PreferencesMigrationTest {

    @Test
    public void theThemeIndexPicksItsColourAndAnIndexOutsideTheListFallsBackToWhite() {
        Context app = RuntimeEnvironment.getApplication();
        // Index 1 maps to the colour named theme_0fbfef, whose id is looked up by name at run
        // time, and that id differs from white.
        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 1, 0L, 1);
        assertEquals(app.getResources().getIdentifier("theme_0fbfef", "color", app.getPackageName()),
                ThemeHelper.INSTANCE.getThemeColorRes(app));
        assertTrue(ThemeHelper.INSTANCE.getThemeColorRes(app) != R.color.white);
        // Index 12 yields R.color.white instead.
        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 12, 0L, 1);
        assertEquals(R.color.white, ThemeHelper.INSTANCE.getThemeColorRes(app));
    }
}
