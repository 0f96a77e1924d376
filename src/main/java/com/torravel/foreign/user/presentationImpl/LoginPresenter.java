/*
 * Logs a user in, either by account and password or by token, through a UserBizCase. Success or
 * the error's localized message is reported to the AccountView, which attachView must set first. A
 * password login also stores the account and the server's index_extension value in ConfigStore.
 * clearOldData wipes the locally stored users and the upgrade marker.
 */
package com.torravel.foreign.user.presentationImpl;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.user.bizcase.UserBizCase;

import analytics.EventTracker;

import presenter.BasePresenter;
import renvaTra.AccountView;

public class LoginPresenter implements BasePresenter<AccountView> {
    private AccountView view;
    private UserBizCase accountBizCase = new UserBizCase();

    public void release() {

    }

    public void login(final String account, String password) {
        // The country part of the device's current locale goes with the login, for example "US"
        // for an en_US locale.
        String countryCode = view.getContext().getResources().getConfiguration().locale.getCountry();
        accountBizCase.loginByPassword(account, password, countryCode).subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onNext(JsonObject object) {
                EventTracker.trackEvent("hr", "登录成功");
                view.onLoginSuccess();
                ConfigStore.INSTANCE.put("login_account", account, 0L, 1);
                // The reply must hold an index_extension member that converts to an int; otherwise
                // this line throws after the view has already been told of success.
                ConfigStore.INSTANCE.put("index_extension", object.get("index_extension").getAsInt(), 0L, 1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void attachView(AccountView view) {
        this.view = view;
    }

    public void loginByToken(String token) {
        accountBizCase.loginByToken(token).subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onNext(JsonObject object) {
                // Unlike the password login, the token login stores nothing in ConfigStore.
                super.onNext(object);
                view.onLoginSuccess();
                EventTracker.trackEvent("hr", "登录成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Clears what an earlier app version left (its local users and the marker), then tells the
     * view the step is done.
     */
    public void clearOldData(String upgradeData) {
        new UserRepositoryImpl().deleteAllUsers();
        ConfigStore.INSTANCE.remove("key_upgrade_data", 0L);
        view.onEmptyCallback();
    }
}
