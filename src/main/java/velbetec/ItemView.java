package velbetec;

import base.BaseView;

/**
 * Shows one model.ItemModel, with a call to hide progress afterwards.
 */
public interface ItemView extends BaseView {
    void showItem(model.ItemModel itemModel);

    void hideProgress();
}
