/*
 * Shows a user's most recent measurement and saves weight goals. loadLatestMeasure reads the local
 * MeasuredDataStore, maps the first record to a model, pairs it with device info or a default, and
 * passes an IndicatorBuilder to the view. saveGoal sends the goal through UserCase, stores the
 * returned user and broadcasts a user-list update. The attached view supplies every Context, so
 * attachView must come first.
 */
package com.torravel.foreign.system.presentation.impl;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import measure.MeasuredData;
import indicator.IndicatorBuilder;
import presenter.IAttachView;

/**
 * 历史测量数据Presenter
 */
public class MeasuredDataPresenter implements IAttachView<velbetec.ItemView> {
    velbetec.ItemView view;
    com.torravel.foreign.user.bizcase.UserCase userBizCase = new com.torravel.foreign.user.bizcase.UserCase();
    com.torravel.foreign.measure.bizcase.MeasureCase measureBizCase = new com.torravel.foreign.measure.bizcase.MeasureCase();


    /**
     * 加载最新测量数据
     *
     * @param userId
     */
    public void loadLatestMeasure(long userId) {
        // Only the first element of the returned list is used; an empty list shows nothing and
        // leaves the view unchanged.
        List<MeasuredData> measureList = MeasuredDataStore.INSTANCE.listLatestOneByUser(userId);
        if (measureList.size() != 0) {
            MeasuredDataModel model = new com.torravel.foreign.measure.mapper.MeasuredDataMapper().transform(measureList.get(0));
            DeviceInfoModel deviceInfoModel = measureBizCase.getDeviceInfo(measureList.get(0).getScaleName(), measureList.get(0).getInternalModel());
            // When no device info is returned for this scale name and internal model, a default is
            // built from the same two values so the indicator can still be shown.
            if (deviceInfoModel == null) {
                deviceInfoModel = DeviceInfoModel.createDefault(measureList.get(0).getScaleName(), measureList.get(0).getInternalModel());
            }
            // 最新测量数据
            IndicatorBuilder item = new IndicatorBuilder(model, deviceInfoModel, view.getContext());
            view.showItem(item);
        }

    }

    @Override
    public void attachView(velbetec.ItemView iView) {
        view = iView;
    }

    public void saveGoal(UserGoalBean userGoalBean) {
        userBizCase.setGoalWeight(userGoalBean).subscribe(new ProgressSubscriber<UserModel>(view.getContext()) {
            @Override
            public void onNext(UserModel userModel) {
                // UserManager is saved before the action_user_list_update intent is handed to
                // sendBroadcast, so the stored user is already current by then.
                UserManager.INSTANCE.saveUser(userModel);
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
                // Progress is hidden only after the user is saved and the broadcast is sent.
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first; a MyNetworkException also shows a network_bad toast,
                // while other errors get only the base handling.
                super.onError(e);
                if (e instanceof MyNetworkException) {
                    com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }
        });
    }
}
