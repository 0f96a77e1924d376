/*
 * Checks the Fitbit link from the settings menu through Robolectric, with the Fitbit endpoints
 * served by the same local backend as the app's own. The first test finds the Fitbit row and taps
 * the screen's switch. It then follows the authorization URL the app opens to get the redirect and
 * hands that back to the screen as a new intent. Finally it checks the switch, the stored flag and
 * user id, the live token count and the profile sent to Fitbit. The second test builds the
 * reconnect dialog in both modes and checks which sync screen its button starts.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.fitbit.FitbitAuthManager;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.SettingItem;
import com.torravel.foreign.other.widget.dialog.FitConnectDialog;
import com.torravel.foreign.system.view.activity.FitBitActivity;
import com.torravel.foreign.system.view.activity.GoogleFitActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;
import backend.FitbitRoutes;

/** Fitbit: the settings row's switch authorizes at Fitbit, keeps the tokens and sends the profile; the reconnect prompt. */
@RunWith(RobolectricTestRunner.class)
public class FitbitTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        // ApiConfig's fields are static, so these point every Fitbit call in the test at the local
        // backend with a known client id and redirect URI.
        ApiConfig.fitbitUrl = backend.baseUrl();
        ApiConfig.FITBIT_CLIENT_ID = "app-client";
        ApiConfig.FITBIT_REDIRECT_URI = "app://fitbit";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Plays the browser: opens the authorization page and follows nothing, returning where it redirects. */
    private static String authorize(String url) throws Exception {
        // Redirects are not followed, so the 302 and its Location header, which carries the
        // authorization result, are read directly.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void theSwitchAuthorizesKeepsTheTokensAndSendsTheProfile() throws Exception {
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        int row = 0;
        while (((SettingItem) menu.getItems().get(row)).getNameRes() != R.string.fit_bit) row++;
        SystemTestSupport.clickRow((RecyclerView) menu.findViewById(R.id.settingRv), row);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(FitBitActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<FitBitActivity> controller = Robolectric.buildActivity(FitBitActivity.class, open).setup();
        FitBitActivity screen = controller.get();
        SwitchButton sw = screen.getSwitchBtn();
        // A down and an up at the same point, 10 ms apart, act as a tap on the switch.
        sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        // The tap opens the authorization page as an ACTION_VIEW intent, which the test follows
        // itself since no browser runs.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());

        // Delivering the redirect through newIntent plays the browser returning to the app, and
        // the test then waits for the work this starts.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize(browser.getDataString()))));
        FitbitRoutes fitbit = FitbitRoutes.of(backend);
        // The wait ends once the profile Fitbit received has a gender field.
        waitFor(() -> fitbit.profile().has("gender"));
        assertTrue(sw.getChecked());
        assertTrue(ConfigStore.INSTANCE.getBoolean("fit_bit_switch", false, 0L));
        assertEquals(FitbitRoutes.USER_ID, FitbitAuthManager.INSTANCE.getUserId());
        // Exactly one token set must be live on the Fitbit side after a single authorization.
        assertEquals(1, fitbit.liveTokens());
        // the owner's profile (gender 1, height 175) went to Fitbit with Fitbit's own units
        assertEquals("MALE", fitbit.profile().get("gender").getAsString());
        assertEquals(175.0, fitbit.profile().get("height").getAsDouble(), 0.01);
        assertEquals("METRIC", fitbit.profile().get("weightUnit").getAsString());
    }

    /** The reconnect prompt (Google Fit failed / Fitbit expired) opens the matching sync screen. */
    @Test
    public void theReconnectPromptOpensTheSyncScreen() {
        // A bare FragmentActivity is enough to host the dialog and record the activity its button
        // starts.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        for (boolean fitbit : new boolean[]{false, true}) {
            // The last argument picks the mode: false must lead to GoogleFitActivity and true to
            // FitBitActivity.
            FitConnectDialog prompt = new FitConnectDialog(host, 0xFF0FBFEF, host, fitbit);
            prompt.show();
            android.view.ViewGroup root = (android.view.ViewGroup) prompt.findViewById(android.R.id.content);
            android.view.ViewGroup column = (android.view.ViewGroup) root.getChildAt(0);
            // Every Button in the dialog's top-level column is clicked, as the test does not look
            // the button up by id.
            for (int i = 0; i < column.getChildCount(); i++) {
                if (column.getChildAt(i) instanceof android.widget.Button) column.getChildAt(i).performClick();
            }
            assertEquals((fitbit ? FitBitActivity.class : GoogleFitActivity.class).getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // After its button is clicked, the dialog must no longer be showing.
            assertTrue(!prompt.isShowing());
        }
    }
}
