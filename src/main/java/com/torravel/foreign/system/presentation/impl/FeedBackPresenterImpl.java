package com.torravel.foreign.system.presentation.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;

import feedback.FeedBackView;

/**
 * Sends feedback from the forms and loads the earlier feedback for the list screen; the upload of
 * the Bluetooth log and the reply mode come from FeedBackPresenter.
 */
public class FeedBackPresenterImpl extends FeedBackPresenter {

    public void setView(FeedBackView view) {
        this.view = view;
    }

    public void sendFeedBack(String account, String content, String imageKeys, int sendToType, String contact) {
        feedBackBizCase.sendFeedBack(account, content, imageKeys, sendToType, contact).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject jsonObject) {
                view.onSendSuccess();
            }
        });
    }

    /** account null: the signed-in user's feedback. */
    public void loadFeedBackList(String account) {
        loadFeedbacks(account);
    }
}
