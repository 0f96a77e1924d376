/*
 * Feeds the goal screen. loadData builds a one-item weight report from the user's latest record
 * that has a weight. saveGoal sends the goal through UserRepositoryImpl and then stores the user
 * that comes back. attachView must be called first, because both methods use the view.
 */
package com.torravel.foreign.system.presentation.impl;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.user.model.UserManager;

import java.util.Collections;

import goal.SetGoalView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mapper.UserModelMapper;
import measure.MeasuredData;
import report.MeasureReport;
import report.ReportItemData;

/**
 * Loads the latest weight for the goal screen and saves the goal.
 */
public class SetGoalPresenterImpl {

    /**
     * Set by attachView. Both loadData and saveGoal read it to get a Context or to show results.
     */
    private SetGoalView view;
    private final UserRepositoryImpl userRepository = new UserRepositoryImpl();

    public void attachView(SetGoalView view) {
        this.view = view;
    }

    /** Shows the user's latest weight with its BMI bands (18.5, 25 and 30). */
    public void loadData(long userId) {
        MeasuredData data = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(userId);
        // With no record that has a weight, the screen is left unchanged and shows no item.
        if (data == null) {
            return;
        }
        ReportItemData weight = new ReportItemData();
        weight.setType(2);
        weight.setName(view.getContext().getString(R.string.weight));
        weight.setValue(data.getWeight());
        // Height is divided by 100 to turn centimetres into metres. A missing height counts as 0,
        // which makes all three boundaries 0.
        float h = (data.getHeight() == null ? 0 : data.getHeight()) / 100f;
        // Gives the weight at BMI 18.5, 25 and 30 for this height (weight = BMI × h²). For a
        // height of 1.75 m, h² is 3.0625, so the boundaries come to about 56.7, 76.6 and 91.9.
        weight.setBoundaries(new float[]{18.5f * h * h, 25f * h * h, 30f * h * h});
        weight.setPointerResId(R.drawable.bar_cyan);
        view.showItem(new MeasureReport(data, Collections.singletonList(weight)));
    }

    /** Saves the goal, keeps the updated user and closes the screen. */
    public void saveGoal(UserGoalBean userGoalBean) {
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the view and the broadcast manager are used.
        userRepository.syncUserGoal(userGoalBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    UserManager.saveUser(new UserModelMapper().transform(user));
                    // Tells every receiver of action_user_list_update that the stored user has
                    // just been replaced.
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
                    view.hideProgress();
                }, e -> Toast.makeText(view.getContext(), R.string.network_bad, Toast.LENGTH_SHORT).show());
    }
}
