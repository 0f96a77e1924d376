/*
 * Runs social sign-in against a local backend that holds one e-mail account. LoginManager.signInAs
 * sets which Facebook id a login yields and is reset to null after each test, while Google's
 * answer is fed back as an activity result. When the social id is bound to no account, the login
 * screen starts the merge screen. That screen binds the id to the e-mail account once the password
 * is correct and signs that account in. The tests then check the binding on the server, the stored
 * session key and the local owner record.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.UserRoutes;

/** Facebook sign-in through its stand-in, Google's through the served library; an unbound account is merged into an e-mail account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    private BackendServer backend;
    private UserRoutes accounts;
    /**
     * Server id of the seeded account; the binding, the session and the local owner are all
     * compared against it.
     */
    private long id;

    @Before
    public void startBackend() throws Exception {
        // Each test starts its own server and seeds the account afresh in this method.
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        id = accounts.addAccount("fay@example.com", "secret12", "Fay");
        LoginManager.signInAs("fb-77");
    }

    @After
    public void stopBackend() {
        LoginManager.signInAs(null);
        backend.stop();
    }

    /**
     * The start follows an asynchronous request, so this waits for it. It peeks first so the wait
     * does not consume the intent, then takes it off the queue so the next call sees the following
     * start.
     */
    private static Intent next(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The merge screen: the user signs in with the existing account's email and password. */
    private static void mergeWithTheAccount(Intent bind) throws InterruptedException {
        // Built from the intent the login screen started, so the provider and social id reach the
        // merge screen unchanged.
        Activity merge = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class, bind).setup().get();
        ((EditText) merge.findViewById(R.id.emailEt)).setText("fay@example.com");
        ((EditText) merge.findViewById(R.id.passwordEt)).setText("secret12");
        click(merge.findViewById(R.id.confirmBtn));
        // Waiting for the merge screen's own follow-up start marks the bind as done before the
        // caller checks the server.
        next(merge);
    }

    @Test
    public void unboundFacebookAccountIsMergedThenSignsInDirectly() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.facebookIv));
        Intent bind = next(login);
        assertEquals(ThirdAccountBindEmailActivity.class.getName(), bind.getComponent().getClassName());

        mergeWithTheAccount(bind);
        // boundAccount returns a boxed Long, which is null when there is no binding, hence
        // Long.valueOf on the expected id.
        assertEquals(Long.valueOf(id), accounts.boundAccount("facebook", "fb-77"));
        assertEquals(id, backend.session(ConfigStore.INSTANCE.getString("session_key", "", 0L)).userId);
        assertEquals(Long.valueOf(id), new UserRepositoryImpl().findOwnerUser().getServerId());

        // next time the bound Facebook account signs in without the merge screen
        ConfigStore.INSTANCE.put("session_key", "", 0L, 1);
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.facebookIv));
        waitFor(() -> !ConfigStore.INSTANCE.getString("session_key", "", 0L).isEmpty());
        assertEquals(id, backend.session(ConfigStore.INSTANCE.getString("session_key", "", 0L)).userId);
    }

    @Test
    public void googleSignInHandsBackTheAccountAndAnUnboundOneIsMerged() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_google_sign_in));
        // No wait is needed here because the click starts the Google sign-in screen directly.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // the sign-in screen answers with the account the user picked, as Google's does
        GoogleSignInAccount account = GoogleSignInAccount.zab(
                "{\"id\":\"g-88\",\"email\":\"fay@gmail.example\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-88\",\"grantedScopes\":[]}");
        // The account goes back under the "googleSignInAccount" extra; its id g-88 is the one the
        // binding check below expects.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Intent bind = next(login);
        assertEquals(ThirdAccountBindEmailActivity.class.getName(), bind.getComponent().getClassName());

        mergeWithTheAccount(bind);
        assertEquals(Long.valueOf(id), accounts.boundAccount("google", "g-88"));
        assertEquals(id, backend.session(ConfigStore.INSTANCE.getString("session_key", "", 0L)).userId);
    }

    @Test
    public void aWrongPasswordDoesNotBind() throws Exception {
        // Opened directly with the provider and social id, which skips the login screen.
        Activity merge = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class,
                ThirdAccountBindEmailActivity.Companion.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "facebook", "fb-77")).setup().get();
        ((EditText) merge.findViewById(R.id.emailEt)).setText("fay@example.com");
        ((EditText) merge.findViewById(R.id.passwordEt)).setText("nothere1");
        click(merge.findViewById(R.id.confirmBtn));
        // The rejection is shown as a toast after the server replies, so the test waits for any
        // toast before comparing its text.
        waitFor(() -> com.torravel.foreign.user.UserTestSupport.toastText() != null);
        assertEquals("wrong password", com.torravel.foreign.user.UserTestSupport.toastText());
        // A null binding shows that the failed merge recorded nothing on the server.
        assertEquals(null, accounts.boundAccount("facebook", "fb-77"));
    }
}
