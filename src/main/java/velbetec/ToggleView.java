/*
 * View contract with a single call that sets a toggled state.
 */
package velbetec;

import base.BaseView;

public interface ToggleView extends BaseView {
    void setToggled(boolean state);
}
