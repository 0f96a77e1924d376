/*
 * View contract with a single call that sets a switch on or off.
 */
package velbetec;

import base.BaseView;

public interface FlagView extends BaseView {
    void setSwitchState(boolean on);
}
