/*
 * Sends scale-connection feedback through the feedback type list, the Bluetooth check screen and
 * the feedback form, against a local backend with a signed-in owner. With the log option as the
 * form opens, sending uploads the written Bluetooth log, records it as a Bluetooth log on the
 * backend and posts the feedback text with that log's id. With the log option toggled off, an
 * empty text is refused with a toast and no log record reaches the backend.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity;
import com.torravel.foreign.system.view.activity.NewFeedBackActivity;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;
import backend.SettingsRoutes;
import backend.UploadRoutes;

/** Feedback on a scale connection problem: the Bluetooth log is uploaded, recorded and sent with the text. */
@RunWith(RobolectricTestRunner.class)
public class BleLogFeedbackTest {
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

    /** Feedback types (signed in) -> "scale connection problem" -> the Bluetooth check -> its feedback button. */
    private NewFeedBackActivity openForm() {
        // Each screen is built from the intent the previous one started; list position 1 is the
        // scale connection problem entry.
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class,
                FeedBackTypeActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((ListView) types.findViewById(R.id.feedbackTypeLv)).performItemClick(null, 1, 1);
        BleDetectionDescActivity check = Robolectric.buildActivity(BleDetectionDescActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        check.findViewById(R.id.bleDetectionFeedbackBtn).performClick();
        return Robolectric.buildActivity(NewFeedBackActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theLogIsUploadedRecordedAndSentWithTheText() throws Exception {
        // Writes one log line first so there is a log file to upload when the form is sent.
        com.dravanex.plus.qnlogutils.QNLogManager.INSTANCE.write("ble", "scan timed out");
        NewFeedBackActivity form = openForm();
        ((EditText) form.findViewById(R.id.editText)).setText("Scale not found");
        form.findViewById(R.id.sendTv).performClick();
        // The test waits until the form finishes, which marks the send as done before the backend
        // is checked.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        List<JsonObject> logs = SettingsRoutes.of(backend).bluetoothLogs();
        assertEquals(1, logs.size());
        // The only uploaded file's stored path must end with the file_url the log record holds,
        // tying the record to the upload.
        String stored = UploadRoutes.of(backend).files().keySet().iterator().next();
        assertTrue(stored, stored.endsWith(logs.get(0).get("file_url").getAsString()));
        assertEquals("0", logs.get(0).get("error_code").getAsString());

        // The session key saved at sign-in is needed to read the sent feedback back from the
        // backend.
        String key = ConfigStore.INSTANCE.getString("session_key", "", 0L);
        try (Scanner in = new Scanner(new URL(backend.baseUrl() + "feedbacks/user_feedback.json?"
                + BackendServer.SESSION_KEY + "=" + key).openStream(), "UTF-8")) {
            // The \A delimiter reads the whole response at once; the first entry of previous_ary
            // is the feedback just sent.
            JsonObject sent = JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonArray("previous_ary").get(0).getAsJsonObject();
            assertEquals("Scale not found", sent.get("content").getAsString());
            // Id 1 is the first Bluetooth log recorded on this fresh backend.
            assertEquals("1", sent.get("bluetooth_log_id").getAsString());
        }
    }

    @Test
    public void withoutTheLogAnEmptyTextIsRefused() throws Exception {
        NewFeedBackActivity form = openForm();
        // Clicking the check icon turns the log upload off for this send.
        form.findViewById(R.id.uploadBleCheckIv).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.sendTv).performClick();
        ShadowLooper.idleMainLooper();
        // With no log and no text the empty-content toast appears, the form stays open and no log
        // record is made.
        assertEquals(form.getString(R.string.feedback_content_should_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(SettingsRoutes.of(backend).bluetoothLogs().isEmpty());
    }
}
