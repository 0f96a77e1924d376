/*
 * Drives the account-security screen's three server exchanges through a UserBizCase: submitting a
 * mobile number, password and code, requesting an authentication code, and checking a code. Each
 * method subscribes to the biz case's stream and reports back only through the attached view, by
 * toasts and view callbacks, so attachView must run before any of them. In the code-request and
 * code-check replies, only a status_code of "20000" counts as success.
 */
package com.torravel.foreign.user.presentationImpl;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.user.bizcase.UserBizCase;

import presenter.BasePresenter;
import renvaTra.UserProfileView;

public class AccountSecurityPresenter implements BasePresenter<UserProfileView> {
    UserProfileView view;
    UserBizCase accountBizCase = new UserBizCase();

    /**
     * Sends the three values through bindThirdParty. On success it shows the change_data toast,
     * overwrites the stored KEY_ACCOUNT_PSD entry with an empty string and closes the view; on
     * failure the view stays open and shows the error's message.
     */
    public void changePassword(final String mobile, String password, String code) {
        accountBizCase.bindThirdParty(mobile, password, code).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                ToastMaker.show(view.getContext(), R.string.change_data);
                ConfigStore.INSTANCE.put("KEY_ACCOUNT_PSD", "", 0L, 0);
                view.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastMaker.show(view.getContext(), e.getMessage());
            }
        });
    }

    @Override
    public void attachView(UserProfileView view) {
        this.view = view;
    }

    public void sendAuthCode(String accountName) {

        accountBizCase.getUserByToken(accountName).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Business errors show their own message and any other error a generic
                // send-failure text; both cases end in onSaveFailed.
                if (e instanceof BizErrorException) {
                    ToastMaker.show(view.getContext(), e.getMessage());
                } else {
                    ToastMaker.show(view.getContext(), R.string.auth_code_send_failure);
                }
                view.onSaveFailed();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                String status = jsonObject.get("status_code").getAsString();
                // Any other status shows the reply's status_message and also ends in onSaveFailed.
                if (status.equals("20000")) {
                    view.onSaveSuccess();
                    ToastMaker.show(view.getContext(), R.string.auth_code_send_success);
                }else {
                    ToastMaker.show(view.getContext(), jsonObject.get("status_message").getAsString());
                    view.onSaveFailed();
                }
            }
        });
    }

    public void verifyAuthCode(String accountName, String code) {

        accountBizCase.verifyUser(accountName, code).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error shows the same code-is-error text and then calls showCodeError,
                // whatever its type.
                if (e instanceof BizErrorException) {
                    ToastMaker.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                } else {
                    ToastMaker.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                }
                view.showCodeError();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                String status = jsonObject.get("status_code").getAsString();
                if (status.equals("20000")) {
                    // On success the reply's id member goes to onCodeVerified. The reply must
                    // carry it, since get returns null for a missing member and getAsString would
                    // then throw.
                    String thirdPartyId = jsonObject.get("id").getAsString();
                    view.onCodeVerified(thirdPartyId);
                }else {
                    view.showCodeError();
                    ToastMaker.show(view.getContext(), R.string.RegisterViewController_codeIsError);
                }
            }
        });
    }
}
