package com.torravel.foreign.main.presentationimpl;

/**
 * The splash screen's presenter: LauncherPresenterImpl's routing, with the ad flag under the
 * name the screen uses (a user who left through the ad is not routed on).
 */
public class LauncherPresenter extends LauncherPresenterImpl {

    public void setAdShown(boolean adShown) {
        setJumpToBrowser(adShown);
    }
}
