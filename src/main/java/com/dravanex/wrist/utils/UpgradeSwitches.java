/*
 * Holds two boolean switches, both initially true, in one eagerly created instance, so every
 * caller reads and changes the same pair.
 */
package com.dravanex.wrist.utils;

public class UpgradeSwitches {
    private static final UpgradeSwitches INSTANCE = new UpgradeSwitches();


    private boolean firstFlag = true;

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    private boolean secondFlag = true;

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public static UpgradeSwitches getInstance(){
        return INSTANCE;
    }
    private UpgradeSwitches(){

    }




}
