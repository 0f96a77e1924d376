/*
 * Two-step password setup. The first entry is held in firstPassword and the user is asked to
 * repeat it. A matching second entry saves the flag and password through LockPasswordPresenter,
 * enables the device locker and closes the screen. A mismatch shows an error and discards the
 * first entry. An analytics event is logged when the view is set up.
 */
package com.torravel.foreign.system.view.activity;

import android.widget.Toast;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.presentation.impl.LockPasswordPresenter;

public class DevicePassWordSetActivity extends BaseActivity implements LockPwdView.LockPwdListener {

    LockPasswordPresenter lockPasswordPresenter = new LockPasswordPresenter();

    @BindView(R.id.lockPwdView)
    LockPwdView lockPwdView;

    /**
     * Null while the first entry is awaited; after that it holds that entry until the second one
     * arrives.
     */
    private String firstPassword;


    @Override
    protected int getLayoutResId() {
        return R.layout.system_device_password_set_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setCaptionText(getContext().getResources().getString(R.string.SystemViewController_password));
        lockPwdView.setLockPwdListener(this);
        AnalyticsUtil.logEvent(this, "device_lock");
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        lockPwdView.updateThemeColor(getThemeColor());
    }

    @Override
    public boolean isForgetEnabled() {
        return false;
    }

    @Override
    public void onPasswordEntered(String password) {
        // A null value means this is the first entry: for example, "1234" is kept here and the
        // prompt changes to ask for it again.
        if (firstPassword == null) {
            firstPassword = password;
            lockPwdView.setBottomText("");
            lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
        } else {
            if (firstPassword.equals(password)) {
                Toast.makeText(this, getResources().getString(R.string.set_pwd_success), Toast.LENGTH_SHORT)
                        .show();
                // The flag and password are written before the locker is enabled and the screen
                // closes, so DevicePassWordActivity reads the new state on resume.
                lockPasswordPresenter.saveLockFlag(true);
                lockPasswordPresenter.savePassword(password);
                getDeviceLocker().enableLock();
                finish();
            } else {
                // Resetting makes the next entry count as a new first entry: after "1234" then
                // "1243", the third entry becomes the new first password.
                firstPassword = null;
                lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
                lockPwdView.setBottomText(getResources().getString(R.string.DevicePassword_passwordNotMatch));
            }
        }
    }

    @Override
    public void onForgetClick() {

    }
}
