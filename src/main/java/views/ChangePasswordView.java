package views;

import ui.ContextOwner;

/** The change-password screen, as its presenter sees it. */
public interface ChangePasswordView extends ContextOwner {

    void finish();
}
