/*
 * Runs the feedback flow through Robolectric against a per-test backend with the owner signed in.
 * openFormForUsageProblems checks the type list, clicks its third entry and builds the form from
 * the intent that click started, so both tests begin on the same form. One test sends text and
 * then opens the history screen to find the single entry. The other checks that blank text is
 * refused with a toast and that input is capped at 500 characters.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.activity.FeedBackListActivity;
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

import backend.BackendServer;

/** Feedback: a type is picked, the text is sent, and it shows in the feedback history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Created fresh in setUp, so the history count below starts from an empty store.
     */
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

    /**
     * Asserts the started intent before building the form, so a wrong target fails here rather
     * than inside the form's setup.
     */
    private FeedBackActivity openFormForUsageProblems() {
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class,
                FeedBackTypeActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ListView list = types.findViewById(R.id.feedbackTypeLv);
        // The list holds five types; position 2 with id 2 is clicked, and the form must carry
        // SEND_TO_TYPE 2, where -1 as the default shows the extra was really set.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        Intent form = shadowOf(types).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("SEND_TO_TYPE", -1));
        return Robolectric.buildActivity(FeedBackActivity.class, form).setup().get();
    }

    @Test
    public void aFeedbackIsSentAndShowsInTheHistory() throws Exception {
        FeedBackActivity form = openFormForUsageProblems();
        ((EditText) form.findViewById(R.id.editText)).setText("The scale does not wake up");
        form.findViewById(R.id.sendTv).performClick();
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        // The history is opened only after the form has finished, so the sent entry is already on
        // the backend when the list loads.
        FeedBackListActivity history = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycleView);
        // The adapter may be attached or filled after setup, so the wait checks for both before
        // the count is read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTextIsRefusedAndTheTextStopsAt500() throws Exception {
        FeedBackActivity form = openFormForUsageProblems();
        EditText text = form.findViewById(R.id.editText);
        // Three spaces count as empty: the form stays open and shows the not-empty toast.
        text.setText("   ");
        form.findViewById(R.id.sendTv).performClick();
        // Runs the queued main-thread work so the toast is posted before it is read.
        ShadowLooper.idleMainLooper();
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.feedback_content_should_not_empty), ShadowToast.getTextOfLatestToast());

        StringBuilder longText = new StringBuilder();
        // 510 characters go in, but the field keeps 500 and the counter reads 500/500, so the
        // limit trims the text instead of rejecting it.
        for (int i = 0; i < 510; i++) longText.append('a');
        text.setText(longText);
        assertEquals(500, text.getText().length());
        assertEquals("500/500", ((TextView) form.findViewById(R.id.textNumTv)).getText().toString());
    }
}
