/*
 * Settings screen for the device-lock switch. Turning the switch on opens
 * DevicePassWordSetActivity, where the password is chosen. Turning it off disables the locker and
 * clears both the flag and the password. Each onResume re-reads "lock_flag" through LockPresenter,
 * so the switch shows what the set screen saved, or goes back to off if no password was confirmed.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.presentation.impl.LockPasswordPresenter;
import com.torravel.foreign.system.presentation.impl.LockPresenter;

import velbetec.FlagView;

public class DevicePassWordActivity extends BaseActivity implements FlagView,
        SwitchButton.ChangeListener {


    @BindView(R.id.switchButton)
    SwitchButton switchBtn;

    LockPresenter lockPresenter = new LockPresenter();
    LockPasswordPresenter lockPasswordPresenter = new LockPasswordPresenter();

    @Override
    protected int getLayoutResId() {
        return R.layout.system_device_password_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setCaptionText(getContext().getResources(). getString(R.string.SystemViewController_password));
        switchBtn.setChangeListener(this);
        // Must happen before onResume calls initData, which pushes the stored flag to this view.
        lockPresenter.setView(this);

    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        switchBtn.setThemeColor(getThemeColor());
    }

    @Override
    public void onCheckChanged(boolean status) {
        if (status) {
           // Nothing is saved here: the flag becomes true only after the new password is confirmed
           // on the set screen.
           startActivity(new Intent(this,DevicePassWordSetActivity.class));
        } else {
            getDeviceLocker().disableLock();
            lockPasswordPresenter.saveLockFlag(false);
            // Stored as empty, which DeviceLockActivity treats as accepting any entry.
            lockPasswordPresenter.savePassword("");
        }
    }

    @Override
    public void onTargetCheckChanged(int id, boolean status) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the flag on every resume, so returning from the set screen updates the switch
        // to the saved result.
        lockPresenter.initData();
    }

    @Override
    public void setSwitchState(boolean flag) {
        switchBtn.setChecked(flag);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DevicePassWordActivity.class);
    }
}
