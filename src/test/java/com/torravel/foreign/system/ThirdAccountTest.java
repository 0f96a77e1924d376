/*
 * Binds and then unbinds a Facebook account from the settings menu against the backend. setUp
 * creates an account, signs in with it and makes the Facebook login answer as fb-12. tearDown
 * clears that identity so it cannot leak into later tests. Because each click is answered
 * asynchronously, the test waits on both the backend's binding table and the row's action label.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.facebook.login.LoginManager;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity;
import com.torravel.foreign.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.UserRoutes;

/** The settings menu's third-party row; Facebook is bound through its stand-in, then unbound after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountTest {
    private BackendServer backend;
    private UserRoutes accounts;
    private long id;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        accounts = UserRoutes.of(backend);
        id = accounts.addAccount("gus@example.org", "secret12", "Gus");
        UserTestSupport.signIn("gus@example.org", "secret12");
        LoginManager.signInAs("fb-12");
    }

    @After
    public void tearDown() {
        LoginManager.signInAs(null);
        backend.stop();
    }

    /**
     * Lays the list out and returns the action label, which is the second child of the row view.
     * While the row isn't there yet it returns an empty string, so waitFor keeps polling instead
     * of failing.
     */
    private static String action(RecyclerView rows, int position) {
        // A measure spec of 0 means an unspecified size, so the list measures itself to its
        // content.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        if (rows.getChildCount() <= position) return "";
        return ((TextView) ((ViewGroup) rows.getChildAt(position)).getChildAt(1)).getText().toString();   // name, action
    }

    @Test
    public void facebookIsBoundFromTheMenuAndUnboundAfterConfirming() throws Exception {
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Finds the third-party row's position by its name resource rather than by a fixed index.
        int row = 0;
        while (menu.getItems().get(row).getNameRes() != R.string.system_third_account_login) row++;
        SystemTestSupport.clickRow((RecyclerView) menu.findViewById(R.id.settingRv), row);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ThirdAccountListActivity.class.getName(), next.getComponent().getClassName());

        ThirdAccountListActivity screen = Robolectric.buildActivity(ThirdAccountListActivity.class, next).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        String bind = screen.getString(R.string.third_account_bind);
        // The first row shows the bind label only once the account list has loaded.
        waitFor(() -> bind.equals(action(rows, 0)));
        SystemTestSupport.clickRow(rows, 0);                       // Facebook
        waitFor(() -> accounts.boundAccount("facebook", "fb-12") != null);
        // The binding has to point at the id returned when the signed-in account was created.
        assertEquals(Long.valueOf(id), accounts.boundAccount("facebook", "fb-12"));
        waitFor(() -> !bind.equals(action(rows, 0)));
        assertEquals(screen.getString(R.string.third_account_unbind), action(rows, 0));

        SystemTestSupport.clickRow(rows, 0);
        // While the account is bound, a row click asks for confirmation instead of unbinding at
        // once.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> accounts.boundAccount("facebook", "fb-12") == null);
        assertNull(accounts.boundAccount("facebook", "fb-12"));
        waitFor(() -> bind.equals(action(rows, 0)));
        assertEquals(bind, action(rows, 0));
    }
}
