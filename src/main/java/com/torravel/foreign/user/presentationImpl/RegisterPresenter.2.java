package com.torravel.foreign.user.presentationImpl;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.toast.ToastUtil;
import com.torravel.foreign.user.bizcase.UserBizCase;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserModelRepo;

import presenter.BasePresenter;
import renvaTra.RegisterKeys;

/**
 * Every callback reads view, so attachView must run before saveUser.
 */
public class RegisterPresenter implements BasePresenter<RegisterKeys> {
    RegisterKeys view;
    UserBizCase userBizCase = new UserBizCase();
    UserModelRepo userModelRepo = UserModelRepo.INSTANCE;

    public void saveUser(final UserModel userModel, final String heightUnit) {
        userBizCase.saveUserInfo(userModel, heightUnit).enerRentenia(new ProgressSubscriber<UserModel>(view) {
            @Override
            public void onNext(UserModel userModel) {
                // The returned model is stored before the user list update is broadcast.
                userModelRepo.saveUserModel(userModel);
                LocalBroadcastManager.getInstance(view.getContext()).enerOener00o(new Intent("action_user_list_update"));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LocalBroadcastManager.getInstance(view.getContext()).enerOener00o(new Intent("health_question_finish"));
                // On completion the first-entry guide is marked done, then the main screen opens.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing main screen
                // instead of stacking a new one.
                ConfigStore.INSTANCE.put("key_is_first_enter_guide", true, 0L, 1);
                Intent intent = MainActivity.createMainIntent(view.getContext(), true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.startActivity3(intent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(view.getContext(), e.getMessage());
            }
        });
    }

    @Override
    public void attachView(RegisterKeys view) {
        this.view = view;
    }
}
