/*
 * Checks the first-run language and height-unit screens under a US English configuration. Each
 * screen stores a preselected value as soon as it opens, then stores the value of the tapped row
 * and updates its text to match. Its button then starts the next screen. The backend runs on the
 * fixed port for each test and is stopped afterwards. tapRow and find help tap a row and locate
 * the height screen's views by type rather than by id.
 */
package com.torravel.foreign.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.FirstHeightUnitChooseActivity;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The first-run language and height-unit screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class FirstRunChoiceTest {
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

    /**
     * findViewHolderForAdapterPosition gives no holder for a row that has not been bound yet, so
     * the main looper is idled first.
     */
    private static void tapRow(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void languagePickIsStoredAndTheScreenFollowsIt() {
        FirstLanguageChooseActivity screen = Robolectric.buildActivity(FirstLanguageChooseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(17, list.getAdapter().getItemCount());
        // the system language (English) is preselected and stored at once
        assertEquals("en_US", ConfigStore.INSTANCE.getString("sp_key_language", "", 0L));

        // Row 5 stores locale index 5 and language "de". The button then reads "Weiter", so the
        // screen applies the new language at once.
        tapRow(list, 5);
        assertEquals(5, ConfigStore.INSTANCE.getInt("sp_key_locale", -1, 0L));
        assertEquals("de", ConfigStore.INSTANCE.getString("sp_key_language", "", 0L));
        assertTrue(ConfigStore.INSTANCE.getBoolean("is_setting_language", false, 0L));
        Button next = screen.findViewById(R.id.nextBtn);
        assertEquals("Weiter", next.getText().toString());

        // Next starts the height-unit screen and finishes this one.
        next.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstHeightUnitChooseActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void heightUnitPickIsStored() {
        FirstHeightUnitChooseActivity screen = Robolectric.buildActivity(FirstHeightUnitChooseActivity.class).setup().get();
        // nothing chosen yet: inch is shown as chosen and stored
        assertEquals("inch", ConfigStore.INSTANCE.getString("unit_height", "", 0L));
        // Heights are kept in centimetres. With inch as the unit, 183 cm is 183 / 2.54 ≈ 72.05
        // inches, which shows as 6'0".
        UserModel user = new UserModel();
        user.height = 183;
        assertEquals("6'0\"", user.getHeightText());
        // find walks the decor view depth-first and returns the first RecyclerView it meets, which
        // is the unit list.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 is cm. After the tap, both the stored unit and the same user's text switch, to
        // "183cm".
        tapRow(list, 1);
        assertEquals("cm", ConfigStore.INSTANCE.getString("unit_height", "", 0L));
        assertEquals("183cm", user.getHeightText());

        // Idling again lets the rebound row at position 1 show its label.
        ShadowLooper.idleMainLooper();
        assertEquals("cm", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameTv)).getText().toString());

        // The first Button in the view tree is the one that continues to the welcome screen.
        find(screen.getWindow().getDecorView(), Button.class).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search in child index order. It returns the view itself if it matches, otherwise
     * the first match beneath it, or null when nothing in the tree has that type.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
