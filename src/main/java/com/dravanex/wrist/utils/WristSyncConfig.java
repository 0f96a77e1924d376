package com.dravanex.wrist.utils;

/** How the band's health sync runs: all kinds of records, or the step records only. */
public class WristSyncConfig {

    private static final WristSyncConfig INSTANCE = new WristSyncConfig();

    private boolean syncAll = true;

    public static WristSyncConfig getInstance() {
        return INSTANCE;
    }

    public void setSyncAll(boolean syncAll) {
        this.syncAll = syncAll;
    }
}
