package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.VersionInfoRepository;

/** The app's start: the Application from the manifest opens what the screens read. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startOpensTheDatabaseAndReadsTheSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals("http://127.0.0.1:8089/", ApiConfig.baseUrl);
        assertEquals("1.0.0", ApiConfig.versionName);

        // the version the launch routing compares with is kept in the database
        VersionInfoRepository versions = new VersionInfoRepository();
        assertNull(versions.getVersionName());
        assertTrue(versions.saveVersionName("1.0.0"));
        assertEquals("1.0.0", versions.getVersionName());
    }

    @Test
    public void themeColourFollowsTheStoredChoice() {
        BaseApplication app = BaseApplication.getInstance();
        assertEquals(Color.parseColor("#89ce5c"), app.getThemeColor());

        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 2, 0L, 1);
        app.refreshThemeColor();
        assertEquals(Color.parseColor("#006BAF"), app.getThemeColor());

        // an index outside the list falls back to white
        ConfigStore.INSTANCE.put("sp_key_theme_color_index", 40, 0L, 1);
        app.refreshThemeColor();
        assertEquals(Color.WHITE, app.getThemeColor());
    }
}
