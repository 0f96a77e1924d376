/*
 * Drives the notices screen against a local backend signed in as the owner. The test seeds 21
 * notices, opens the screen and reaches the fragment's presenter to check paging, then taps every
 * row and expects nothing left unread. setUp starts the server before signInOwner, which is handed
 * the started server. tearDown stops it after each test.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.system.SystemTestSupport;
import com.torravel.foreign.user.view.fragment.NotificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The notices list: a page of 20 newest first, the older ones on scrolling to the end, a tapped notice is read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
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

    @Test
    public void noticesArePagedAndATappedOneIsRead() throws Exception {
        // 21 is one more than the page size of 20. The first load therefore fills exactly one
        // page, and loadMore brings the single notice left over.
        for (int i = 1; i <= 21; i++) backend.addNotice("Notice " + i, "");
        NewSystemMessageActivity screen = Robolectric.buildActivity(NewSystemMessageActivity.class,
                NewSystemMessageActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        NotificationFragment list = (NotificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.newSystemMessageContainer);
        RecyclerView rows = screen.findViewById(R.id.recycleView);
        // Loading is asynchronous. waitFor blocks until rows reach the adapter, so the count
        // checked next is not read in the middle of the load.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(20, rows.getAdapter().getItemCount());
        assertTrue(list.getPresenter().hasMore());

        // Paging is asked of the presenter directly rather than by scrolling the list. The wait
        // below then holds until the count passes 20.
        list.getPresenter().loadMore();
        waitFor(() -> rows.getAdapter().getItemCount() > 20);
        assertEquals(21, rows.getAdapter().getItemCount());
        // With 20 + 1 = 21 rows shown and no notices left on the server, hasMore turns false.
        assertFalse(list.getPresenter().hasMore());

        assertTrue(list.hasUnread());
        // Every one of the 21 rows is tapped, including the one loaded by loadMore; skipping any
        // row would leave hasUnread true at the end.
        for (int i = 0; i < 21; i++) {
            SystemTestSupport.clickRow(rows, i);
            ShadowLooper.idleMainLooper(); // a tapped notice is marked read here, on the main looper
        }
        assertFalse(list.hasUnread());
    }
}
