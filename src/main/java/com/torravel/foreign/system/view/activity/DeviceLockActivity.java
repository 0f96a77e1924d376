/*
 * Lock screen that must be passed before the user continues. The back key is swallowed, and an
 * entered password is checked against the stored "lock_pwd"; a match finishes the screen and
 * notifies DeviceLockHelper. The forget link opens a confirmation dialog that, once confirmed,
 * broadcasts a logout action through LocalBroadcastManager.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.view.widget.DeviceLockHelper;

public class DeviceLockActivity extends BaseActivity implements LockPwdView.LockPwdListener {

    DeviceLockHelper lockHelper = new DeviceLockHelper(this);

    @BindView(R.id.lockPwdView)
    LockPwdView lockpwdView;

    @Override
    protected int getLayoutResId() {
        return R.layout.device_lock_activity;
    }

    @Override
    protected void initView() {
        lockpwdView.setLockPwdListener(this);
    }

    @Override
    protected void initThemeColor() {
        lockpwdView.updateThemeColor(getThemeColor());
    }


    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the lock cannot be dismissed without a
        // password.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPasswordEntered(String pwd) {
        String old_pwd = ConfigStore.INSTANCE.getString("lock_pwd", "", 0L);
        // An empty stored password accepts any entry; otherwise the entry must match exactly. For
        // example, a stored "1234" rejects "1243" with a toast and the screen stays open.
        if (!old_pwd.isEmpty() && !pwd.equals(old_pwd)) {
            ToastMaker.show(this,getResources().getString(R.string.DevicePassword_passwordWrong));
        } else {
            finish();
            // The helper is told of the unlock only after finish has been requested for this
            // screen.
            lockHelper.onUnlockSuccess();
        }
    }

    @Override
    public void onForgetClick() {
        MessageDialog dialog = new MessageDialog.Builder()
                .setContent(getResources().getString(R.string.MyViewController_doLogOut))
                .setConfirmListener(new BaseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The broadcast stays inside the app; receivers registered for
                        // "kit_new_action_user_logout" carry out the logout.
                        LocalBroadcastManager.getInstance(DeviceLockActivity.this.getContext())
                                .sendBroadcast(new Intent("kit_new_action_user_logout"));
                    }
                })
                .setContext(this)
                .build();
        dialog.show();
    }

    @Override
    public boolean isForgetEnabled() {
        // Shows the forget link on this screen, unlike the password-setup screen, which returns
        // false.
        return true;
    }

}
