package com.dravanex.wrist.utils;

/**
 * Which of the band's extended record kinds (walk, run, fitness, ball, swim) the app syncs; off
 * unless turned on, so only steps, sleep and heart rate are fetched.
 */
public class WristFeatureConfig {

    private static final WristFeatureConfig INSTANCE = new WristFeatureConfig();

    private boolean extendTodaySupported;
    private boolean extendHistorySupported;

    public static WristFeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isExtendTodaySupported() {
        return extendTodaySupported;
    }

    public boolean isExtendHistorySupported() {
        return extendHistorySupported;
    }
}
