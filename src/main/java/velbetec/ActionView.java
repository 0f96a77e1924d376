/*
 * View contract whose only extra call shows an empty state.
 */
package velbetec;

import base.BaseView;

public interface ActionView extends BaseView {
    void showEmptyState();
}
