/*
 * Checks that a family member saved under a signed-in account can be registered as an account of
 * its own with an email and password. Setup signs the owner in and saves the member through
 * UserRepositoryImpl, so the member has a server id. Each test then fills in the register screen
 * for that member. The backend's account record is read back to confirm the id, the password and
 * the absence of an owner link, and a mismatched password pair is refused on the phone.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.BackendServer;
import backend.UserRoutes;

/** A family member becomes an account of its own (UserEditActivity's "register" row opens FromUserRegisterActivity.newIntent). */
@RunWith(RobolectricTestRunner.class)
public class FromUserRegisterActivityTest {
    private BackendServer backend;
    private UserRoutes accounts;
    private long me;
    /**
     * The saved member as read back after saving, including the serverId the new account must
     * reuse.
     */
    private UserModel ivy;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        me = accounts.addAccount("ada@example.com", "secret12", "Ada");
        signIn("ada@example.com", "secret12");
        UserModel member = new UserModel();
        member.accountType = -1;
        member.nickName = "Ivy";
        member.height = 160;
        member.birthday = new GregorianCalendar(1999, Calendar.JANUARY, 2).getTime();
        // stored on the backend and on the phone, as saving a new member does
        mapper.UserModelMapper mapper = new mapper.UserModelMapper();
        // editorUser returns an observable, and blockingFirst waits for its first result, so setup
        // ends only after the member has been saved; transform turns the result back into the
        // UserModel the register screen takes.
        ivy = mapper.transform(new com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl()
                .editorUser(mapper.toUserParams(member), 0).blockingFirst());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Opens the register screen for the saved member, fills the three fields and taps register; it
     * returns without waiting, so each caller decides whether to wait for the backend.
     */
    private Activity register(String email, String password, String again) {
        Activity screen = Robolectric.buildActivity(FromUserRegisterActivity.class,
                FromUserRegisterActivity.newIntent(RuntimeEnvironment.getApplication(), ivy)).setup().get();
        ((EditText) screen.findViewById(R.id.emailAddressEt)).setText(email);
        ((EditText) screen.findViewById(R.id.registerPwdEt)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmPassword)).setText(again);
        click(screen.findViewById(R.id.registerBtn));
        return screen;
    }

    @Test
    public void theMemberBecomesAnAccountWithThisEmailAndPassword() throws Exception {
        register("ivy@example.com", "secret34", "secret34");
        // Registration runs asynchronously, so the account appears on the backend only after the
        // request completes.
        waitFor(() -> accounts.account("ivy@example.com") != null);
        JsonObject account = accounts.account("ivy@example.com");
        // The new account keeps the member's server id rather than getting a new one.
        assertEquals(ivy.serverId, account.get("id").getAsLong());
        assertEquals("secret34", accounts.password(ivy.serverId));
        // No owner_id field means the record is no longer tied to the signed-in owner.
        assertFalse(account.has("owner_id"));
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        Activity screen = register("ivy@example.com", "secret34", "secret35");
        // Checked right after the tap with no wait, since the mismatch is caught before any
        // request; the backend then has no account for the address.
        assertEquals(screen.getString(R.string.RegisterViewController_passwordIsSame), toastText());
        assertNull(accounts.account("ivy@example.com"));
    }
}
