package com.torravel.foreign.user.presentationImpl;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.user.store.UserStore;
import com.torravel.health.base.BaseResult;

import presenter.Presenter;
import views.UserDataView;

public class UserDataPresenter implements Presenter<UserDataView> {
    UserDataView view;

    public void loadUserData(String accessToken) {
        UserStore.instance.fetchUserInfo(accessToken)
                .enerRentenia(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);

                    }
                });
    }

    @Override
    public void attachView(UserDataView view) {
        this.view = view;
    }

}
