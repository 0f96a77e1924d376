package com.torravel.foreign.system.presentation.impl;

import com.torravel.foreign.domain.other.config.ConfigManager;

import presenter.ViewPresenter;
import velbetec.MarkerView;

public class LockPasswordPresenter implements ViewPresenter<MarkerView> {

    MarkerView view;


    public void savePassword(String password) {
        ConfigManager.INSTANCE.putString("lock_pwd", password, 0L, 0);
    }

    @Override
    public void attachView(MarkerView view) {
        this.view = view;
    }

    public void saveLockFlag(boolean lock_flag) {
        ConfigManager.INSTANCE.putBoolean("lock_flag", lock_flag, 0L, 0);
    }

}
