/*
 * Keeps one shared WristInfo in an eagerly created instance; it stays null until setWristInfo
 * stores one.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristInfo;

public class WristInfoHolder {
    private static final WristInfoHolder INSTANCE =new WristInfoHolder();
    private WristInfo wristInfo;
    private WristInfoHolder(){

    }
    public static WristInfoHolder getInstance(){
        return INSTANCE;
    }

    public WristInfo getWristInfo() {
        return wristInfo;
    }

    /**
     * Returns the holder so calls can be chained.
     */
    public WristInfoHolder setWristInfo(WristInfo wristInfo) {
        this.wristInfo = wristInfo;
        return this;
    }
}
