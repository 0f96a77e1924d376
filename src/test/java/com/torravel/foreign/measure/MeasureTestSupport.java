package com.torravel.foreign.measure;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;

import java.util.Date;

import backend.BackendServer;
import model.User;

/** Shared set-up of the measure tests: the backend stand-in and a signed-in owner. */
public final class MeasureTestSupport {
    public static final long OWNER = 1001L;

    private MeasureTestSupport() {
    }

    /** Starts the backend stand-in on 8089, the port the app's base-URL setting names (waits while another run holds it). */
    public static BackendServer startBackend() throws Exception {
        for (int i = 0; ; i++) {
            BackendServer backend = new BackendServer(8089);
            try {
                backend.start();
                return backend;
            } catch (java.net.BindException e) {
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Stores the owner (server id OWNER) as sign-in does and opens a backend session for it. */
    public static User signInOwner(BackendServer backend) {
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setNickName("Owner");
        owner.setGender(1);
        owner.setHeight(175);
        owner.setBirthday(new Date(0));
        owner.setLastSyncTime(new Date(0));
        owner.setWeightUnit(0);
        owner.setCategoryType(0);
        DaoManager.getInstance().getUserDao().insert(owner);
        return owner;
    }
}
