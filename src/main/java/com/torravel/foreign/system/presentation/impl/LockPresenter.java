/*
 * Reads the "lock_flag" setting, which is false when unset, and shows it on the view's switch.
 * setView must run before initData, because initData uses the view directly.
 */
package com.torravel.foreign.system.presentation.impl;

import com.torravel.foreign.domain.other.config.ConfigStore;

import presenter.InitPresenter;
import presenter.ViewPresenter;
import velbetec.FlagView;

public class LockPresenter implements InitPresenter, ViewPresenter<FlagView> {

    FlagView view;

    @Override
    public void initData() {
        boolean isLock=ConfigStore.INSTANCE.getBoolean("lock_flag",false,0L);
        view.setSwitchState(isLock);
    }

    @Override
    public void setView(FlagView view) {
        this.view=view;
    }
}
