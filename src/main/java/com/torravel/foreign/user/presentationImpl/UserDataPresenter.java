package com.torravel.foreign.user.presentationImpl;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.system.store.UserStore;
import com.torravel.health.base.BaseResult;

import views.UserDataView;

public class UserDataPresenter {
    UserDataView view;

    public void loadUserData(String accessToken) {
        UserStore.INSTANCE.fetchUserInfo(accessToken)
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);

                    }
                });
    }

    public void attachView(UserDataView view) {
        this.view = view;
    }

}
