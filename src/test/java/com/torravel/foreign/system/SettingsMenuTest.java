/*
 * Checks the settings menu and the screens it leads to by building real activities with
 * Robolectric and reading which activity each click starts. Rows are found by their name resource
 * rather than by a fixed position. A row is clicked only after the list has been measured and laid
 * out, so its view holder exists. Each test starts the backend and signs in the owner first; the
 * backend is stopped afterwards so the next test can start it on the same port again.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.system.model.SettingItem;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.VoiceDataModel;
import com.torravel.foreign.system.view.activity.TermsActivity;
import com.torravel.foreign.system.view.activity.ThemeColorActivity;
import com.torravel.foreign.system.view.activity.VoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The settings menu: its rows open their screens and the last row logs out; the terms pages; the add-device chooser it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static NewSystemActivity openMenu() {
        return Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Searches the menu's items in order for the first whose name resource matches; a missing row
     * fails the test with the row's display text instead of returning an index.
     */
    private static int row(NewSystemActivity menu, int nameRes) {
        for (int i = 0; i < menu.getItems().size(); i++) {
            SettingItem item = menu.getItems().get(i);
            if (item.getNameRes() == nameRes) return i;
        }
        throw new AssertionError("no row " + menu.getString(nameRes));
    }

    /**
     * Clicks the row after laying the list out, then takes one recorded started intent from the
     * menu's shadow, which is null when the click started nothing.
     */
    private static Intent tap(NewSystemActivity menu, int position) {
        SystemTestSupport.clickRow((RecyclerView) menu.findViewById(R.id.settingRv), position);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheLastRowLogsOut() {
        NewSystemActivity menu = openMenu();
        assertEquals(ThemeColorActivity.class.getName(),
                tap(menu, row(menu, R.string.ThemeColorViewController_title)).getComponent().getClassName());
        // no scale is bound yet: "My devices" goes to adding one
        assertEquals(AddBindDeviceActivity.class.getName(),
                tap(menu, row(menu, R.string.SystemViewController_mydevice)).getComponent().getClassName());

        RecyclerView list = menu.findViewById(R.id.settingRv);
        // The logout row sits one position past the items, at index size(); clicking it here lays
        // the list out so that row's view holder can be fetched next, and the returned intent is
        // ignored.
        tap(menu, menu.getItems().size());
        android.view.ViewGroup logoutRow = (android.view.ViewGroup) list.findViewHolderForAdapterPosition(menu.getItems().size()).itemView;
        // The row's first child is clicked directly, and the dialog it raises is confirmed below.
        logoutRow.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the confirmation run before the session
        // key is read; an empty key means the stored session was cleared.
        ShadowLooper.idleMainLooper();
        assertEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
    }

    /** The terms row's screen shows the terms of use and the privacy policy, each with its text. */
    @Test
    public void termsRowShowsTheTermsAndThePrivacyPolicyWithText() throws Exception {
        NewSystemActivity menu = openMenu();
        // The terms screen is built from the exact intent the terms row started.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                tap(menu, row(menu, R.string.SystemViewController_terms))).setup().get();
        terms.findViewById(R.id.terms_of_user).performClick();
        // pageText builds the web page activity from the started intent and reads the document its
        // web view was told to load, because Robolectric's web view renders no text.
        assertTrue(SystemTestSupport.pageText(shadowOf(terms).getNextStartedActivity()).contains("Terms of Use"));
        terms.findViewById(R.id.privacy_policy).performClick();
        assertTrue(SystemTestSupport.pageText(shadowOf(terms).getNextStartedActivity()).contains("Privacy Policy"));
    }

    @Test
    public void addDeviceChooserListsTheScaleAndOpensItsBindScreen() {
        // The chooser is built with 0 as its second argument, and the test expects exactly one
        // model, named by the smart scale string.
        AddBindDeviceActivity chooser = Robolectric.buildActivity(AddBindDeviceActivity.class,
                AddBindDeviceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        assertEquals(1, chooser.getModelList().size());
        assertEquals(chooser.getString(R.string.smart_scale), chooser.getModelList().get(0));
        SystemTestSupport.clickRow((RecyclerView) chooser.findViewById(R.id.rv_select_device), 0);
        Intent bind = shadowOf(chooser).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        // filterEquals compares action, data, type, class and categories but not extras, so this
        // checks that the intent targets the scale bind screen without looking at extras.
        assertTrue(bind.filterEquals(BindDeviceActivity.Companion.createScaleIntent(chooser)));
    }

    /** The sound row opens the voice screen; switching the sound off is kept and read again. */
    @Test
    public void soundRowOpensTheVoiceSwitchWhichIsKept() {
        NewSystemActivity menu = openMenu();
        Intent open = tap(menu, row(menu, R.string.system_sound_effects));
        assertEquals(VoiceActivity.class.getName(), open.getComponent().getClassName());
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, open).setup().get();
        SwitchButton sound = voice.findViewById(R.id.sw_voice);
        // a finger's quick tap
        sound.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        sound.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // Reading with a default of true shows that the tap stored false, so the switch started on
        // and was turned off.
        assertFalse(ConfigStore.INSTANCE.getBoolean("voice_switch", true, 0L));
        assertFalse(VoiceDataModel.voiceEnabled);
        // A fresh activity built from the same intent has to read the stored value back and show
        // the switch unchecked.
        VoiceActivity again = Robolectric.buildActivity(VoiceActivity.class, open).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.sw_voice)).getChecked());
    }
}
