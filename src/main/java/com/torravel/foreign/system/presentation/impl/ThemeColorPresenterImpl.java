package com.torravel.foreign.system.presentation.impl;

import velbetec.ThemeColorView;

/** ThemeColorPresenter under the setView/initData names ThemeColorActivity calls. */
public class ThemeColorPresenterImpl extends ThemeColorPresenter {

    public void setView(ThemeColorView view) {
        attachView(view);
    }

    public void initData() {
        init();
    }
}
