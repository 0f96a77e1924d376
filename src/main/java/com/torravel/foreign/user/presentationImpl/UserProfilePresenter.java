/*
 * Loads a user's profile fields for display, and updates the user type before opening a message
 * center. loadUserInfo reads avatar, email, account_name and gender from the response and hands
 * them to showUserInfo. updateUserTypeAndOpenMessages waits for the update, closes the current
 * screen, and starts the new or old message activity depending on
 * FeatureFlags.useNewMessageCenter. Both callbacks use the attached view.
 */
package com.torravel.foreign.user.presentationImpl;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.user.bizcase.UserCase;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;
import com.torravel.foreign.user.view.activity.SystemMessageActivity;

import feature.FeatureFlags;
import presenter.BasePresenter;
import views.UserProfileView;

public class UserProfilePresenter implements BasePresenter<UserProfileView> {

    UserProfileView view;


    UserCase userCase = new UserCase();

    public void loadUserInfo(String userId) {
        userCase.fetchUserInfo(userId).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {

                // Every key must be present and non-null, because a missing key makes get return
                // null and the following getAs call throw.
                String avatar = jsonObject.get("avatar").getAsString();
                String userEmail = jsonObject.get("email").getAsString();
                String screenName = jsonObject.get("account_name").getAsString();
                int gender = jsonObject.get("gender").getAsInt();
                view.showUserInfo(avatar, userEmail, screenName, gender);
            }
        });
    }

    @Override
    public void attachView(UserProfileView view) {
        this.view = view;
    }

    public void updateUserTypeAndOpenMessages(String language, int type) {
        userCase.updateUserType(language, type).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The screen is finished first, and its context is then used to start the chosen
                // message activity.
                view.finish();
                Intent intent;
                if (FeatureFlags.useNewMessageCenter()) {
                    intent = NewSystemMessageActivity.Companion.newIntent(view.getContext());
                } else {
                    intent = SystemMessageActivity.newIntent(view.getContext());
                }
                view.getContext().startActivity(intent);
            }
        });
    }
}
