/*
 * Covers the message centre and the friend-request detail against a local backend seeded with one
 * notice and one friend request for the signed-in user. openCentre waits for the list to fill and
 * then forces a layout, because rows exist as child views only once the RecyclerView has been
 * measured and laid out. withText then finds a menu entry by its exact text so it can be tapped.
 * The tests check ordering, mark-all-read, deleting across pages, opening a friend request through
 * its kitnew link and accepting it once, and that tapping a notice only marks it read.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.TestWaits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;

/** Message centre (SystemMessageActivity) and friend-request detail (MessageDetailActivity, opened by its kitnew:// link). */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private BackendServer backend;
    private UserRoutes accounts;
    private long me;
    /**
     * Account id of the sender of the friend request; its member list is checked after the request
     * is accepted.
     */
    private long hal;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        me = accounts.addAccount("gil@example.com", "secret12", "Gil");
        hal = accounts.addAccount("hal@example.com", "secret12", "Hal");
        // Added in this order, so in the backend's message list index 0 is the notice and index 1
        // is the friend request, which later assertions rely on.
        accounts.addMessage(me, 0, "notice", "Your scale has new firmware", 0);
        accounts.addMessage(me, 1, "friend request", "Hal wants to add you", hal);
        signIn("gil@example.com", "secret12");
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity openCentre() throws Exception {
        Activity centre = Robolectric.buildActivity(SystemMessageActivity.class,
                SystemMessageActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        // The adapter fills after the message request returns; a count of two means both seeded
        // messages have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        return centre;
    }

    /** Lays a view tree out on a phone-sized screen, so list rows exist to be tapped. */
    private static View layOut(View v) {
        // Runs pending main-thread work first, so views posted by the adapter or a dialog are in
        // the tree before it is measured.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Exact 1080 by 1920 specs give the tree a fixed phone-sized area, so the list binds rows
        // for the visible messages.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when nothing in the tree matches; partial matches are not found.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCentreListsTheMessagesNewestFirstAndMarksThemAllRead() throws Exception {
        Activity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        List<String> texts = textsOf(list);
        // The request was added after the notice, so seeing it first shows newest-first ordering.
        assertTrue(texts.indexOf("Hal wants to add you") < texts.indexOf("Your scale has new firmware"));

        ((SystemMessageActivity) centre).getTitleBar().getRightIv().performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(withText(layOut(menu.getWindow().getDecorView()), centre.getString(R.string.messageCenter_allReal)));
        // The wait ends only when every message stored for this account has read_flag 1.
        waitFor(() -> accounts.messages(me).stream().allMatch(m -> m.get("read_flag").getAsInt() == 1));
        for (JsonObject m : accounts.messages(me)) {
            assertEquals(1, m.get("read_flag").getAsInt());
        }
    }

    @Test
    public void deleteAllDeletesEveryPageTheCentreHolds() throws Exception {
        // These 23 extra notices plus the two seeded messages make 25 messages, more than one
        // page.
        for (int i = 0; i < 23; i++) {
            accounts.addMessage(me, 0, "notice", "Notice " + i, 0);
        }
        Activity centre = Robolectric.buildActivity(SystemMessageActivity.class,
                SystemMessageActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        // The first page holds 20 rows; the remaining 5 load only after scrolling, which brings
        // the count to 25.
        TestWaits.waitFor(() -> list.getAdapter().getItemCount() == 20);
        layOut(list);
        list.scrollBy(0, 100_000); // to the end of the first page: the next one loads
        TestWaits.waitFor(() -> list.getAdapter().getItemCount() == 25);

        ((SystemMessageActivity) centre).getTitleBar().getRightIv().performClick();
        click(withText(layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()),
                centre.getString(R.string.messageCenter_deletedAllMessage)));
        // An empty list on the backend shows the delete reached messages from both pages, not only
        // the 20 of the first.
        TestWaits.waitFor(() -> accounts.messages(me).isEmpty());
    }

    @Test
    public void aFriendRequestOpensItsDetailWhereItIsAcceptedOnce() throws Exception {
        Activity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        // With newest first, child 0 is the friend request.
        click(list.getChildAt(0));
        Intent link = shadowOf(centre).getNextStartedActivity();
        assertEquals("kitnew", link.getData().getScheme());
        assertNotNull(link.getData().getQueryParameter("msg_id"));
        // Resolving the intent through the package manager checks that the manifest routes this
        // link to the detail screen.
        assertEquals(MessageDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, link).setup().get();
        waitFor(() -> "Hal".equals(((TextView) detail.findViewById(R.id.userNameTv)).getText().toString()));
        assertEquals("hal@example.com", ((TextView) detail.findViewById(R.id.userEmailTv)).getText().toString());

        // Agree and then refuse: the refuse tap must not undo the acceptance, so bind_status stays
        // 1 and hal gains exactly one member.
        click(detail.findViewById(R.id.agreeBtn));
        click(detail.findViewById(R.id.refuseBtn));
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // Index 1 is the friend request, in the order the messages were added.
        JsonObject request = accounts.messages(me).get(1);
        assertEquals(1, request.get("bind_status").getAsInt());
        assertEquals(1, accounts.members(hal).size());
        assertEquals(SystemMessageActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNoticeHasNoDetailToOpen() throws Exception {
        Activity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        // Child 1 is the notice, which has no detail screen, so no activity starts and the centre
        // stays open.
        click(list.getChildAt(1));
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
        assertFalse(centre.isFinishing());
        // Index 0 is the notice in the backend's list; tapping it marks it read on the server.
        waitFor(() -> accounts.messages(me).get(0).get("read_flag").getAsInt() == 1);
        assertEquals(1, accounts.messages(me).get(0).get("read_flag").getAsInt());
    }
}
