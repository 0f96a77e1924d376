/*
 * Checks rules of UserManager, ConfigStore and ScaleUserInfoRepositoryImpl against the test
 * database. The first test covers which inserted account loadUser returns and how a selected
 * member becomes current until restore. The second shows a ConfigStore value kept per id beside
 * the one under id 0. The third shows that saving a scale user again for the same user id and MAC
 * leaves the later values in place.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.ScaleUserInfo;
import model.User;

/** Rules of the shared layer that the jobs rest on: the current user, preference scopes, a DAO's save. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerRulesTest {

    /**
     * Inserts a user row with userType 0 and the given server id and account type, so a test can
     * see which row loadUser picks.
     */
    private static void addUser(long serverId, int accountType) {
        User user = new User();
        user.setServerId(serverId);
        user.setUserType(0);
        user.setAccountType(accountType);
        DaoManager.getInstance().getUserDao().insert(user);
    }

    @Test
    public void theSignedInAccountIsTheOwnerAndASelectedMemberIsCurrentUntilRestored() {
        // Starts from a cleared UserManager, so the users it returns come from the rows inserted
        // here.
        UserManager.INSTANCE.clear();
        addUser(7L, 1);
        assertEquals(7L, UserManager.INSTANCE.loadUser().serverId);
        addUser(42L, 0);
        // Once the account-type 0 row 42 exists, loadUser returns it rather than row 7 of type 1.
        assertEquals(42L, UserManager.INSTANCE.loadUser().serverId);

        UserModel member = new UserModel();
        member.serverId = 99L;
        // Selecting a member changes getCurUser but leaves getMasterUser on the owner, and restore
        // brings the current user back to the owner.
        UserManager.INSTANCE.setSelectedUser(member);
        assertEquals(99L, UserManager.INSTANCE.getCurUser().serverId);
        assertEquals(42L, UserManager.INSTANCE.getMasterUser().serverId);
        UserManager.INSTANCE.restore();
        assertEquals(42L, UserManager.INSTANCE.getCurUser().serverId);
    }

    @Test
    public void aSettingIsKeptPerUserBesideTheAppWideOne() {
        ConfigStore.INSTANCE.put("sp_key_goal_step", 8000, 0L, 1);
        // The same key is stored under id 0 and id 5. Reads for 0, 5 and 6 then give 8000, 12000
        // and the default 0.
        ConfigStore.INSTANCE.put("sp_key_goal_step", 12000, 5L, 0);
        assertEquals(8000, ConfigStore.INSTANCE.getInt("sp_key_goal_step", 0, 0L));
        assertEquals(12000, ConfigStore.INSTANCE.getInt("sp_key_goal_step", 0, 5L));
        assertEquals(0, ConfigStore.INSTANCE.getInt("sp_key_goal_step", 0, 6L));
        // Removing the value for id 5 leaves the id 0 value in place.
        ConfigStore.INSTANCE.remove("sp_key_goal_step", 5L);
        assertEquals(0, ConfigStore.INSTANCE.getInt("sp_key_goal_step", 0, 5L));
        assertEquals(8000, ConfigStore.INSTANCE.getInt("sp_key_goal_step", 0, 0L));
    }

    @Test
    public void savingAScaleUserAgainReplacesItsRow() {
        // Emptied first, so getNotUploaded only sees the rows of this test.
        ScaleUserInfoRepositoryImpl.INSTANCE.deleteAll();
        ScaleUserInfo first = new ScaleUserInfo();
        first.setUserId("42");
        first.setMac("AA:BB");
        first.setIndex(1);
        ScaleUserInfoRepositoryImpl.INSTANCE.save(first);
        ScaleUserInfo again = new ScaleUserInfo();
        again.setUserId("42");
        again.setMac("AA:BB");
        again.setIndex(3);
        again.setHasUpload(true);
        // Same user id and MAC as first, with a new index and hasUpload set.
        ScaleUserInfoRepositoryImpl.INSTANCE.save(again);

        ScaleUserInfo stored = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac("42", "AA:BB");
        assertEquals(3, stored.getIndex().intValue());
        // An empty not-uploaded list shows that the first row, which was never marked uploaded,
        // did not survive the second save.
        assertTrue(ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded().isEmpty());
    }
}
