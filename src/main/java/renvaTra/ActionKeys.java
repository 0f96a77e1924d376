package renvaTra;

import ui.ContextOwner;

/** The add-remote-family screen: AddRemoteFamilyPresenter's view. */
public interface ActionKeys extends ContextOwner {

    void finish();
}
