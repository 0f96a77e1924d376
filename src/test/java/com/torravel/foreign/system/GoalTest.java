package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.SetGoalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.SettingsRoutes;
import model.User;

/** Weight goal: the goal is saved on the backend and in the member's record. */
@RunWith(RobolectricTestRunner.class)
public class GoalTest {
    private BackendServer backend;
    private User owner;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);
        owner = SystemTestSupport.signInOwner(backend);
        owner.setWeightGoal(60f);  // the ruler starts at the member's goal
        DaoManager.getInstance().getUserDao().update(owner);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theGoalIsSavedOnTheBackendAndLocally() throws Exception {
        SetGoalActivity screen = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        screen.findViewById(R.id.sureBtn).performClick();
        // The backend answers first; the app then stores the goals it sent back.
        waitFor(() -> SettingsRoutes.of(backend).goalOf(SystemTestSupport.OWNER) != null
                && "0.0".equals(DaoManager.getInstance().getUserDao().load(owner.getId()).getBodyfatGoal()));
        assertEquals(60.0, SettingsRoutes.of(backend).goalOf(SystemTestSupport.OWNER).get("weight_goal").getAsDouble(), 0.01);
        User stored = DaoManager.getInstance().getUserDao().load(owner.getId());
        assertEquals(60.0f, stored.getWeightGoal(), 0.01f);
        // The body-fat goal is written with it (none was set before).
        assertEquals("0.0", stored.getBodyfatGoal());

        // confirming an unchanged 75 kg goal (as a sync stores it) keeps it
        com.torravel.foreign.user.model.UserModel synced = com.torravel.foreign.user.model.UserManager.getCurrentUser();
        synced.goalWeight = 75f;
        com.torravel.foreign.user.model.UserManager.INSTANCE.saveUser(synced);
        Robolectric.buildActivity(SetGoalActivity.class).setup().get().findViewById(R.id.sureBtn).performClick();
        waitFor(() -> SettingsRoutes.of(backend).goalOf(SystemTestSupport.OWNER).get("weight_goal").getAsDouble() == 75.0
                && DaoManager.getInstance().getUserDao().load(owner.getId()).getWeightGoal() == 75f);
    }
}
