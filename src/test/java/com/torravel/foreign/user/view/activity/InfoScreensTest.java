/*
 * Opens two informational screens for a signed-in user and checks only that they display. The
 * height-device instructions must show their image and tip title, and the baby record history must
 * show its title text somewhere in its view tree. Setup registers an account on the local backend
 * and signs in, and the backend is stopped after each test.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.textsOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.enerplex.plus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.UserRoutes;

/** Height-device instructions and baby record history: the screens open with their titles. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private BackendServer backend;

    /** Both screens are for a signed-in user. */
    @Before
    public void signedIn() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        UserRoutes.of(backend).addAccount("jo@example.com", "secret12", "Jo");
        signIn("jo@example.com", "secret12");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void heightDeviceInstructionsOpen() {
        Activity screen = Robolectric.buildActivity(UseIntroduceActivity.class,
                UseIntroduceActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden container would also fail this check.
        assertTrue(screen.findViewById(R.id.circleImageView1).isShown());
        assertTrue(screen.findViewById(R.id.tip_title).isShown());
    }

    @Test
    public void babyRecordHistoryShowsItsTitle() {
        Activity screen = Robolectric.buildActivity(BabyRecordHistoryActivity.class,
                BabyRecordHistoryActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The title is searched among all texts under the decor view, so it is found wherever the
        // screen's layout places it.
        assertTrue(textsOf(screen.getWindow().getDecorView()).contains(screen.getString(R.string.HistoryViewController_history_title)));
    }
}
