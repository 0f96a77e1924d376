/*
 * Covers the About screen's version check and the terms screen's disagree action. Both reach the
 * backend, so their results are awaited with waitFor or by idling the main looper rather than
 * checked right after the click. setUp starts the backend and signs the owner in, and tearDown
 * stops it.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.activity.AboutActivity;
import com.torravel.foreign.system.view.activity.TermsActivity;
import com.torravel.foreign.user.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import model.User;

/** About and version check, disagreeing with the terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private BackendServer backend;
    private User owner;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        owner = SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Registers a local receiver for the given actions and returns the live list that it appends
     * to. Local broadcasts are delivered through the main looper, so the list fills only after
     * that looper is idled.
     */
    private static List<String> listen(String... actions) {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String a : actions) filter.addAction(a);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        return heard;
    }

    @Test
    public void aboutOffersANewerVersionAndSaysWhenThereIsNone() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        about.findViewById(R.id.newVersionLy).performClick();
        // The version check answers asynchronously, so waitFor polls until the latest toast shows
        // the latest-version text.
        waitFor(() -> about.getString(R.string.version_is_latest).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(about.getString(R.string.version_is_latest), ShadowToast.getTextOfLatestToast());

        // Announces version 99.0.0 as the latest one, so the same click now leads to the update
        // offer dialog instead of the toast.
        backend.setLatestVersion("99.0.0", "Faster sync", "https://download.invalid/app", false);
        about.findViewById(R.id.newVersionLy).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof ConfirmDialog);
        assertTrue(offer.isShowing());
    }

    @Test
    public void disagreeingWithTheTermsLogsOut() throws Exception {
        List<String> heard = listen("action_logout_type_no_tourist", "action_logout_type_has_tourist");
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                TermsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The title bar's right text is the disagree action, and confirming its dialog starts the
        // logout.
        terms.getTitleBar().getRightTv().performClick();
        AlertDialog disagree = (AlertDialog) ShadowDialog.getLatestDialog();
        disagree.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one of the two logout actions has to be heard, and the measured-data table is
        // then expected to be empty.
        assertEquals(1, heard.size());
        assertEquals(0, com.torravel.foreign.measure.store.MeasureStore.INSTANCE.getMeasuredDataDao().count());
    }
}
