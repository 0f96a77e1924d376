/*
 * Exercises e-mail login against a local HTTP backend on port 8089. A successful login must store
 * the session key, the owner user in the local database, the login address and, while
 * remember-password is on, the password, and then open the sync guide. A wrong password leaves no
 * session and opens nothing, and an empty password is refused before any request. An intent made
 * by createClearUpgradeIntent wipes the local users and the upgrade marker. ConfigStore values are
 * read back with an empty default, so an empty string means nothing is stored.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static com.torravel.foreign.user.UserTestSupport.click;

import backend.BackendServer;
import backend.UserRoutes;
import model.User;

/** E-mail login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;
    private UserRoutes accounts;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Types the address and password and taps login; waiting is left to the caller because some
     * outcomes arrive asynchronously and one is immediate.
     */
    private Activity loginWith(String email, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText(password);
        click(login.findViewById(R.id.loginBtn));
        return login;
    }

    @Test
    public void rightPasswordStoresSessionAndOwnerAndOpensTheSyncGuide() throws Exception {
        long id = accounts.addAccount("ann@example.com", "secret1", "Ann");
        Activity login = loginWith("ann@example.com", "secret1");
        // peek leaves the started intent in place, so getNextStartedActivity can take it on the
        // next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), next.getComponent().getClassName());
        String key = ConfigStore.INSTANCE.getString("session_key", "", 0L);
        // The backend maps the stored key back to its session, which proves the key belongs to
        // this account and is not just any non-empty value.
        assertEquals(id, backend.session(key).userId);
        // The owner is read through the repository the app uses, so this checks what was actually
        // saved on the phone.
        User owner = new UserRepositoryImpl().findOwnerUser();
        assertEquals(Long.valueOf(id), owner.getServerId());
        assertEquals("Ann", owner.getAccountName());
        assertEquals("ann@example.com", ConfigStore.INSTANCE.getString("login_account", "", 0L));
        // "remember password" is ticked by default
        assertEquals("secret1", ConfigStore.INSTANCE.getString("KEY_ACCOUNT_PSD", "", 0L));
    }

    @Test
    public void untickingRememberPasswordForgetsTheStoredOne() throws Exception {
        accounts.addAccount("ann@example.com", "secret1", "Ann");
        ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", "secret1", 0L, 1);
        // Starts with a remembered password and the remember flag on, so one tap on the row turns
        // remembering off.
        ConfigStore.INSTANCE.put("KEY_REMIND_PSD", true, 0L, 1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.remindPsdLay));
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("secret1");
        click(login.findViewById(R.id.loginBtn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The stored password reads back as an empty string after this login, so it was cleared
        // rather than kept.
        assertEquals("", ConfigStore.INSTANCE.getString("KEY_ACCOUNT_PSD", "", 0L));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndSignsNobodyIn() throws Exception {
        accounts.addAccount("ann@example.com", "secret1", "Ann");
        Activity login = loginWith("ann@example.com", "nope");
        waitFor(() -> toastText() != null);

        // The toast carries the backend's own message for a bad password.
        assertEquals("wrong password", toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(ConfigStore.INSTANCE.getString("session_key", "", 0L).isEmpty());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity login = loginWith("ann@example.com", "");
        // Read right after the tap with no wait, because this check runs on the phone before any
        // request goes out.
        assertEquals(login.getString(R.string.RegisterViewController_passwordIsEmpty), toastText());
    }

    @Test
    public void afterAnUpgradeTheOldUsersAreWiped() {
        User old = new User();
        // A local user with type 0 and an upgrade marker give the wipe something to remove.
        old.setUserType(0);
        new UserRepositoryImpl().insertUser(old);
        ConfigStore.INSTANCE.put("key_upgrade_data", "old", 0L, 1);
        Robolectric.buildActivity(LoginActivity.class, LoginActivity.createClearUpgradeIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup();
        // Building and setting up the activity is enough to run the wipe; afterwards findOwnerUser
        // returns null and the marker reads back empty.
        assertNull(new UserRepositoryImpl().findOwnerUser());
        assertEquals("", ConfigStore.INSTANCE.getString("key_upgrade_data", "", 0L));
    }
}
