/*
 * Tests the language picker through Robolectric with a per-test backend and the owner signed in.
 * The first test picks a row and checks three things: the choice is stored in ConfigStore, it is
 * recorded on the backend session, and it is followed by a restart through the launcher. Because
 * the app ends itself after that restart, setUp blocks the exit and tearDown allows it again. The
 * second test seeds a stored choice and checks that the list shows it as selected.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.system.view.activity.LanguageChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Language: the settings list's 19 languages; a pick is stored, sent and the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private BackendServer backend;
    /**
     * Read once after sign-in so the test can look up that session on the backend and read the
     * locale the app sent.
     */
    private String session;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        session = ConfigStore.INSTANCE.getString("session_key", "", 0L);
        // Must come before any step that ends the app; the blocked exit surfaces as an exception
        // that isExit recognises.
        SystemTestSupport.blockExit();
    }

    @After
    public void tearDown() {
        // Allowed again before the backend stops, so exits are not left blocked for later tests.
        SystemTestSupport.allowExit();
        backend.stop();
    }

    @Test
    public void aPickedLanguageIsStoredSentAndTheAppRestartsInIt() throws Exception {
        LanguageChooseActivity screen = Robolectric.buildActivity(LanguageChooseActivity.class,
                LanguageChooseActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageRly);
        // Nineteen languages are listed; row 3 stores zh_TW, as the asserts below check.
        assertEquals(19, list.getAdapter().getItemCount());

        SystemTestSupport.clickRow(list, 3);
        try {
            // The wait can end in the blocked exit instead of a started activity; only that
            // exception is swallowed and any other is rethrown.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        } catch (RuntimeException e) {
            // the app ends itself right after it starts the launcher
            if (!SystemTestSupport.isExit(e)) throw e;
        }
        // The launcher start is recorded before the exit, so it can be read even when the wait was
        // cut short.
        Intent restart = shadowOf(screen).getNextStartedActivity();

        assertEquals("zh_TW", ConfigStore.INSTANCE.getString("sp_key_language", "", 0L));
        assertTrue(ConfigStore.INSTANCE.getBoolean("is_setting_language", false, 0L));
        assertEquals("zh_TW", backend.session(session).locale);
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void theStoredLanguageIsTheOneShownAgain() {
        ConfigStore.INSTANCE.put("sp_key_language", "de", 0L, 1);
        ConfigStore.INSTANCE.put("is_setting_language", true, 0L, 1);
        // Language de with the flag set and locale index 6 is the state the test expects the list
        // to show as chosen.
        ConfigStore.INSTANCE.put("sp_key_locale", 6, 0L, 1);
        LanguageChooseActivity screen = Robolectric.buildActivity(LanguageChooseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageRly);
        list.measure(0, 0);
        // Measuring and laying out at 1080 by 4000 binds rows down to position 6, so its view
        // holder exists.
        list.layout(0, 0, 1080, 4000);
        android.widget.TextView name = list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.nameTv);
        assertEquals("Deutsch", name.getText().toString());
        assertEquals(android.view.View.VISIBLE,
                list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.chooseIv).getVisibility());
    }
}
