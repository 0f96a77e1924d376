/*
 * Covers where the splash screen sends the app for each stored state: a fresh install, a chosen
 * language, a returning owner with or without a session, a deleted account, a tourist, and the
 * first start of a new version. The new-version cases include moving the old preferences across
 * and the purge set off by the delete flag. Each test stores its state through ConfigStore, the
 * version repository, the old preference stores and the user table. launch then starts
 * LauncherActivity with the launcher intent and returns the first intent it starts. The backend is
 * started before and stopped after each test.
 */
package com.torravel.foreign.main;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.FirstHeightUnitChooseActivity;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;
import mellaVio.AppPreferences;
import model.User;
import prefs.SpHelper;
import repository.VersionInfoRepository;

/** The splash screen and where LauncherPresenterImpl's routing sends the app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherRoutingTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launches the splash as Android would and returns the screen it opens next. */
    private Intent launch() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Writes the same version to both the repository and key_version_code. Passing
     * ApiConfig.versionName sets up a start with no version change, while "0.9.0" sets up the
     * first start after a change.
     */
    private static void storeVersion(String version) {
        new VersionInfoRepository().saveVersionName(version);
        ConfigStore.INSTANCE.put("key_version_code", version, 0L, 1);
    }

    /**
     * Inserts a user with type 0, account type 0 and a last sync time of now. The returning-owner
     * tests need this row; the no-owner test leaves it out.
     */
    private static void addOwnerUser() {
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
    }

    @Test
    public void freshInstallGoesToTheLanguageChoice() throws Exception {
        // With nothing stored at all, the language choice comes first.
        assertOpens(FirstLanguageChooseActivity.class, launch());
    }

    @Test
    public void firstStartWithALanguageGoesToTheUnitChoice() throws Exception {
        // A stored locale skips the language screen, but with no version stored the unit choice
        // still follows.
        ConfigStore.INSTANCE.put("sp_key_locale", 1, 0L, 1);
        assertOpens(FirstHeightUnitChooseActivity.class, launch());
    }

    @Test
    public void returningOwnerWithASessionGoesToMain() throws Exception {
        storeVersion(ApiConfig.versionName);
        ConfigStore.INSTANCE.put("session_key", "s1", 0L, 1);
        addOwnerUser();
        Intent next = launch();
        assertOpens(MainActivity.class, next);
        // The extra defaults to true here, so reading false shows that the launcher set it to
        // false.
        assertFalse(next.getBooleanExtra("key_is_login", true));
        // Building MainActivity from the intent checks that it starts with what the launcher
        // passed.
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void returningOwnerWithoutASessionGoesToWelcome() throws Exception {
        storeVersion(ApiConfig.versionName);
        addOwnerUser();
        Intent next = launch();
        assertOpens(WelcomeActivity.class, next);
        assertNotNull(Robolectric.buildActivity(WelcomeActivity.class, next).setup().get());
    }

    @Test
    public void noOwnerAndAnAccountDeletedGoesToWelcome() throws Exception {
        storeVersion(ApiConfig.versionName);
        // There is no owner row, but the account-deleted flag is set.
        ConfigStore.INSTANCE.put("delete_account", true, 0L, 1);
        assertOpens(WelcomeActivity.class, launch());
    }

    @Test
    public void touristGoesToMain() throws Exception {
        storeVersion(ApiConfig.versionName);
        ConfigStore.INSTANCE.put("key_is_tourist_enter", true, 0L, 1);
        assertOpens(MainActivity.class, launch());
    }

    @Test
    public void newVersionSavesItAndGoesOn() throws Exception {
        // The stored version 0.9.0 differs from the app's. The launcher must save the current
        // version in both places and clear key_new_version; with no session and no owner, it ends
        // on the welcome screen.
        storeVersion("0.9.0");
        ConfigStore.INSTANCE.put("key_new_version", true, 0L, 1);
        assertOpens(WelcomeActivity.class, launch());
        assertEquals(ApiConfig.versionName, new VersionInfoRepository().getVersionName());
        assertEquals(ApiConfig.versionName, ConfigStore.INSTANCE.getString("key_version_code", "", 0L));
        assertFalse(ConfigStore.INSTANCE.getBoolean("key_new_version", false, 0L));
    }

    /** The first start of a new version moves the old preferences into the config store, once. */
    @Test
    public void newVersionMovesTheOldPreferencesOnce() throws Exception {
        storeVersion("0.9.0");
        AppPreferences old = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The nickname key has no id suffix, so it lands under user 0.
        old.getConfigEditor().putLong("key_sp_last_syn_time_2001", 1700000000L).commit();
        old.getPersistentEditor().putString("sp_key_nickname", "Ann").commit();
        launch();
        // the user id is taken from the key's end
        assertEquals(1700000000L, ConfigStore.INSTANCE.getLong("key_sp_last_syn_time_", 0L, 2001L));
        assertEquals("Ann", ConfigStore.INSTANCE.getString("sp_key_nickname", "", 0L));

        // After the first launch the stored version is current. The second launch therefore moves
        // nothing again, and the newer 1800000000 stays instead of the old 1700000000.
        ConfigStore.INSTANCE.put("key_sp_last_syn_time_", 1800000000L, 2001L, 1);   // synced since
        launch();
        assertEquals(1800000000L, ConfigStore.INSTANCE.getLong("key_sp_last_syn_time_", 0L, 2001L));
    }

    @Test
    public void newVersionWithTheDeleteFlagPurgesSyncTimesAndOpensLogin() throws Exception {
        storeVersion("0.9.0");
        // The delete flag is read from the SpHelper store, not from ConfigStore.
        SpHelper.getInstance().edit().putBoolean("key_is_delete_sql", true).apply();
        // Both time entries under the suffix 7 must be removed, while the session key must survive
        // the purge.
        ConfigStore.INSTANCE.put("key_sp_last_syn_time_7", 123L, 0L, 1);
        ConfigStore.INSTANCE.put("key_sp_previous_time_7", 456L, 0L, 1);
        ConfigStore.INSTANCE.put("session_key", "kept", 0L, 1);

        Intent next = launch();
        assertOpens(LoginActivity.class, next);
        assertNotNull(Robolectric.buildActivity(LoginActivity.class, next).setup().get());
        // This path writes 0x55 to key_control_version.
        assertEquals(0x55, SpHelper.getInstance().getInt("key_control_version", 0, true));
        // -1 is the default returned for a missing key, so reading it shows that both time entries
        // were deleted.
        assertEquals(-1L, ConfigStore.INSTANCE.getLong("key_sp_last_syn_time_7", -1L, 0L));
        assertEquals(-1L, ConfigStore.INSTANCE.getLong("key_sp_previous_time_7", -1L, 0L));
        assertEquals("kept", ConfigStore.INSTANCE.getString("session_key", "", 0L));
    }
}
