/*
 * Exercises the Me tab of the main screen through Robolectric. setUp creates an owner and a member
 * account on a fresh backend, links the member to the owner, opens a session for the owner and
 * stores both as local users. Each test opens the tab with openMineTab, which lays the list out so
 * its rows have view holders. The tests then check that the menu entries start the settings menu
 * and the questions page, and that a swiped member is removed on the backend and locally. They
 * also check that adding a member offers a choice leading to the baby editor.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torravel.foreign.TestWaits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.user.view.activity.BabyEditActivity;
import com.torravel.foreign.user.view.adapter.MineAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import backend.BackendServer;
import backend.UserRoutes;
import model.User;

/** The Me tab (tab 3): its menu opens the settings menu and the questions page; a swiped member is deleted; adding a member offers a baby. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private BackendServer backend;
    /**
     * Server id of the linked member, looked up later both locally and on the backend by the
     * delete test.
     */
    private long member;

    @Before
    public void setUp() throws Exception {
        // Needed because the tests start MainActivity directly instead of going through the
        // launcher.
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
        backend = SystemTestSupport.startBackend();
        UserRoutes routes = UserRoutes.of(backend);
        long owner = routes.addAccount("owner@example.org", "secret12", "Owner");
        member = routes.addAccount("kid@example.org", "secret12", "Kid");
        // Setting owner_id on the member's profile links it to the owner on the backend.
        routes.setProfile(member, "owner_id", owner);
        // The owner's session key is put into ConfigStore directly instead of signing in, so the
        // app acts as the owner.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(owner), 0L, 1);
        // Local copies use userType 0 for the owner and 1 for the member.
        store(owner, 0, "Owner");
        store(member, 1, "Kid");
    }

    /**
     * Inserts a local user with fixed profile values, a birthday at epoch 0 and a last sync of
     * now, tied to the backend record by serverId.
     */
    private static void store(long serverId, int userType, String name) {
        User u = new User();
        u.setServerId(serverId);
        u.setUserType(userType);
        u.setAccountType(0);
        u.setNickName(name);
        u.setGender(1);
        u.setHeight(170);
        u.setBirthday(new Date(0));
        u.setLastSyncTime(new Date());
        DaoManager.getInstance().getUserDao().insert(u);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void layOut(View v) {
        // Exact 1080 by 4000 specs give the list room to bind every row the tests touch.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static RecyclerView openMineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work MainActivity posts during setup before the tab is switched.
        ShadowLooper.idleMainLooper();
        // Clicking userRly switches to the Me tab, whose list userRv is then found on the same
        // activity.
        main.findViewById(R.id.userRly).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.userRv);
        layOut(list);
        return list;
    }

    @Test
    public void theSettingsEntryOpensTheSettingsMenu() throws Exception {
        RecyclerView list = openMineTab();
        // Row 0 is the menu row holding the settings, questions and add-member entries.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setLly).performClick();
        ShadowLooper.idleMainLooper(); // the menu's taps are debounced until the looper runs
        Intent next = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(NewSystemActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The questions entry shows the questions page, with its text. */
    @Test
    public void theQuestionsEntryShowsTheQuestionsPage() throws Exception {
        RecyclerView list = openMineTab();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questionLly).performClick();
        android.app.Activity main = (android.app.Activity) list.getContext();
        // Waits instead of idling once, so the debounced start has time to be recorded.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null); // the menu's taps are debounced
        assertTrue(SystemTestSupport.pageText(shadowOf(main).getNextStartedActivity()).contains("Frequently Asked Questions"));
    }

    @Test
    public void aSwipedMemberIsDeletedAndAddingOffersABaby() throws Exception {
        RecyclerView list = openMineTab();
        // the menu, the owner, the member, the swipe hint
        assertEquals(4, list.getAdapter().getItemCount());
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        // Row 2 is the member; swipe action 0 brings up a confirm dialog whose positive button
        // starts the delete.
        adapter.onSwipeAction((SwipeItemView) list.findViewHolderForAdapterPosition(2).itemView, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // deleted on the backend first, then here
        waitFor(() -> new UserRepositoryImpl().findUserByServerId(member) == null);
        assertNull(new UserRepositoryImpl().findUserByServerId(member));
        assertNull(UserRoutes.of(backend).user(member));
        // The list drops from four rows to two after the delete.
        assertEquals(2, list.getAdapter().getItemCount());

        // Laid out again because the row count changed, so row 0 gets a current view holder.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addUserLly).performClick();
        ShadowLooper.idleMainLooper();
        // The choices sit in the latest dialog's window, searched from its decor view for a
        // RecyclerView.
        RecyclerView choices = SystemTestSupport.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, choices.getAdapter().getItemCount());
        // Of the three choices, the one at position 1 must start BabyEditActivity.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(BabyEditActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // the menu's taps are debounced until the looper runs
    }
}
