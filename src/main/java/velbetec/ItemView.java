package velbetec;

import base.BaseView;

/**
 * Shows one measurement's report (its IndicatorBuilder), with a call to hide progress afterwards.
 */
public interface ItemView extends BaseView {
    void showItem(indicator.IndicatorBuilder itemModel);

    void hideProgress();

    android.content.Context getContext();
}
