/*
 * Listener given to the athlete-mode confirmation dialog: confirming turns on the switch it was
 * built with, and cancelling changes nothing.
 */
package com.torravel.foreign.user.view.activity;

import com.torravel.foreign.other.widget.switchbutton.XSwitchButton;
import com.torravel.foreign.user.widget.AthleteModeDialog;

class AthleteDialogCallback implements AthleteModeDialog.Listener {

    final SetAthleteModeActivity activity;
    final XSwitchButton button;

    AthleteDialogCallback(SetAthleteModeActivity activity, XSwitchButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onConfirm() {
        // Sets the switch that the interceptor held back when the user first tried to turn it on.
        button.setChecked(true);
    }

    @Override
    public void onCancel() {
    }
}
