/*
 * Tests ManageScaleUserPresenterImpl against a local backend on port 8089. Setup adds an account,
 * signs it in and binds three scale users: two on one MAC and one on another. Screen implements
 * the presenter's view by recording the user ids it is told to show or remove, plus flags for the
 * empty and failed cases, so the test can poll plain fields. Loading one MAC must list only that
 * MAC's users in order, and unbinding one must drop it from the list and from the backend.
 */
package com.torravel.foreign.user.presentaion;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.user.net.impl.UserApiImpl;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;

/** The users a scale keeps (by MAC) are listed from the backend and one is unbound. */
@RunWith(RobolectricTestRunner.class)
public class ManageScaleUserPresenterTest {
    /**
     * Each test gets its own backend, started in startBackend and stopped in stopBackend.
     */
    private BackendServer backend;
    /**
     * Server id of the added account; its string form is the first binding's user_id and so the
     * first id shown.
     */
    private long owner;

    /** Records what the presenter shows (no screen of the app implements this view). */
    private static class Screen implements ManageScaleUserView {
        /**
         * A bare Activity serves as the Context for both getters and as the receiver of any
         * intents the presenter starts.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> shown = new ArrayList<>();
        /**
         * empty and failed are set by showEmptyView and showUnbindFailed, so the waits below also
         * end on those outcomes, not only on success.
         */
        boolean empty;
        boolean failed;

        @NotNull
        @Override
        public Context getContext() {
            return activity;
        }

        @NotNull
        @Override
        public Context getCtx() {
            return activity;
        }

        @Override
        public void startActivity(@NotNull android.content.Intent intent) {
            activity.startActivity(intent);
        }

        @Override
        public void startActivity2(@NotNull android.content.Intent intent) {
            // Unlike startActivity, startActivity2 also finishes the activity after starting the
            // intent.
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void showScaleUsers(@NotNull List<? extends model.ScaleUserInfo> scaleUsers) {
            for (model.ScaleUserInfo u : scaleUsers) {
                // Only ids are kept, in the order the presenter passes them, so the test can
                // compare against an exact list.
                shown.add(u.getUserId());
            }
        }

        @Override
        public void showEmptyView() {
            empty = true;
        }

        @Override
        public void removeScaleUser(@NotNull String userId) {
            // List.remove(Object) drops the first equal id; an id that is not in the list leaves
            // the list unchanged.
            shown.remove(userId);
        }

        @Override
        public void showUnbindFailed() {
            failed = true;
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        owner = UserRoutes.of(backend).addAccount("ida@example.com", "secret12", "Ida");
        signIn("ida@example.com", "secret12");
        // The JSON array binds the owner and user 77 to AA:BB at indexes 1 and 2, and user 78 to
        // CC:DD, so loading AA:BB must leave 78 out.
        new UserApiImpl(ApiClient.getInstance()).requestBindScale(
                "[{\"user_id\":\"" + owner + "\",\"mac\":\"AA:BB\",\"index\":1},{\"user_id\":\"77\",\"mac\":\"AA:BB\",\"index\":2},"
                        + "{\"user_id\":\"78\",\"mac\":\"CC:DD\",\"index\":1}]").blockingFirst();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void listsTheScalesUsersAndUnbindsOne() throws Exception {
        Screen screen = new Screen();
        ManageScaleUserPresenterImpl presenter = new ManageScaleUserPresenterImpl(screen);
        presenter.loadScaleUsers("AA:BB");
        // The load is asynchronous; since an empty reply also ends the wait, that case fails on
        // the assertion below.
        waitFor(() -> !screen.shown.isEmpty() || screen.empty);
        assertEquals(List.of(String.valueOf(owner), "77"), screen.shown);

        presenter.unbindScaleUser("AA:BB", "77");
        // A failed unbind also ends the wait, and then the next assertion fails with two ids still
        // shown.
        waitFor(() -> screen.shown.size() == 1 || screen.failed);
        assertEquals(List.of(String.valueOf(owner)), screen.shown);
        // Three bindings were made under the owner's session; removing one leaves two on the
        // backend.
        assertEquals(2, backend.scaleUsers(owner).size());
    }
}
