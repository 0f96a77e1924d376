/*
 * Writes the device-lock password and the on/off flag to ConfigStore under "lock_pwd" and
 * "lock_flag". LockPresenter and DeviceLockActivity read those same keys back.
 */
package com.torravel.foreign.system.presentation.impl;

import com.torravel.foreign.domain.other.config.ConfigStore;

import presenter.ViewPresenter;
import velbetec.MarkerView;

public class LockPasswordPresenter implements ViewPresenter<MarkerView> {

    MarkerView view;


    public void savePassword(String password) {
        ConfigStore.INSTANCE.put("lock_pwd", password, 0L, 0);
    }

    @Override
    public void setView(MarkerView view) {
        this.view = view;
    }

    public void saveLockFlag(boolean lock_flag) {
        ConfigStore.INSTANCE.put("lock_flag", lock_flag, 0L, 0);
    }

}
