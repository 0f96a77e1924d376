/*
 * Changes the account password through AccountCase and reacts on the attached screen. On
 * completion it shows a confirmation toast, refreshes the saved password if remembering is on, and
 * closes the screen; on a business error it shows the server's message. ProgressSubscriber is
 * built from the stored view, so attachView must run before changePassword.
 */
package com.torravel.foreign.user.presentationImpl;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.bizcase.AccountCase;

import presenter.BasePresenter;
import views.ChangePasswordView;

public class ChangePasswordPresenter implements BasePresenter<ChangePasswordView> {
    ChangePasswordView view;


    AccountCase userCase = new AccountCase();

    public void changePassword(String oldPassword, String newPassword) {

        userCase.modifyPassword(oldPassword, newPassword).subscribe(new ProgressSubscriber<Boolean>(view) {
            @Override
            public void onComplete() {
                ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.change_data));
                // The saved copy is replaced only when the remember flag is set, keeping it in
                // step with the new password; with the flag off nothing is saved.
                if (ConfigStore.INSTANCE.getBoolean("KEY_REMIND_PSD", false, 0L)) {
                    ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", newPassword, 0L, 1);
                }
                view.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable instanceof BizErrorException) {
                    ToastUtils.showToast(view.getContext(), throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void attachView(ChangePasswordView view) {
        this.view = view;
    }


}
