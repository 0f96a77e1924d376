/*
 * Handles the server's reply to the log-info registration made by FeedBackUploadHandler. On
 * success it takes the returned log id and the handler's saved fields and calls
 * FeedBackPresenter.sendFeedback; otherwise it shows the server message or the error as a toast.
 */
package com.torravel.foreign.system.presentation.impl;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.other.toast.ToastMaker;

import baseview.BaseView;

 class FeedBackSubmitSubscriber extends ProgressSubscriber<JsonObject> {
    final FeedBackUploadHandler uploadHandler;

    FeedBackSubmitSubscriber(FeedBackUploadHandler uploadHandler, BaseView baseView) {
        super(baseView.getContext());
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onNext(JsonObject response) {
        boolean hasStatus = response.has("status_code");
        // Success requires status_code to be present and equal to the string "20000". Any other
        // code, or none, goes to the toast branch, which expects status_message to exist.
        if(hasStatus && response.get("status_code").getAsString().equals("20000")) {
            String logId = response.get("bluetooth_log_id").getAsString();
            FeedBackPresenter presenter = this.uploadHandler.presenter;
            String deviceName = this.uploadHandler.deviceName;
            String deviceAddress = this.uploadHandler.deviceAddress;
            String extra = this.uploadHandler.extra;
            // The arguments map by position onto sendFeedback's translateID, deviceName,
            // deviceAddress and logId parameters.
            presenter.sendFeedback(deviceName, deviceAddress, logId, extra);
        } else {
            String message = response.get("status_message").getAsString();
            Context context = this.uploadHandler.presenter.view.getContext();
            ToastMaker.show(context, message);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Overrides ProgressSubscriber's error handling without calling super and shows the
        // exception message as a toast.
        Context context = this.uploadHandler.presenter.view.getContext();
        String message = e.getMessage();
        ToastMaker.show(context, message);
    }
}
