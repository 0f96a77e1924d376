/*
 * Sends one account field change through AccountCase and closes the attached screen once the call
 * delivers a value. attachView must run first, because the subscriber calls finish on the stored
 * view.
 */
package com.torravel.foreign.user.presentationImpl;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.user.bizcase.AccountCase;

import presenter.BasePresenter;
import views.AccountUpdateView;

public class AccountUpdatePresenter implements BasePresenter<AccountUpdateView> {
    AccountUpdateView view;
    AccountCase userCase = new AccountCase();

    public void updateAccount(String value, long userId, int type) {
        userCase.updateAccount(value, userId, type).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The screen is closed only from onNext, so an update stream that ends without
                // emitting a value leaves it open.
                view.finish();
            }
        });

    }

    @Override
    public void attachView(AccountUpdateView view) {
        this.view = view;
    }
}
