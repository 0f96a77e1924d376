/*
 * Runs when the Qiniu log upload finishes. On a successful upload it collects app and device
 * details and the uploaded file's key, registers them with FeedBackCase.uploadLogInfo, and hands
 * the reply to FeedBackSubmitSubscriber. A failed or null result ends the flow with nothing shown.
 */
package com.torravel.foreign.system.presentation.impl;

import android.os.Build;
import android.text.TextUtils;

import com.torravel.foreign.domain.base.http.HttpConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

 class FeedBackUploadHandler implements UpCompletionHandler{
    final FeedBackPresenter presenter;

    final int userId;
    final String deviceName;
    final String deviceAddress;
    final String extra;

    FeedBackUploadHandler(FeedBackPresenter presenter, int userId, String deviceName, String deviceAddress, String extra){
        this.presenter = presenter;
        this.userId = userId;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.extra = extra;
    }

    @Override
    public void complete(String uploadKey, ResponseInfo info, JSONObject response) {
        if(info != null && info.isOK()) {
            String appKey = HttpConfig.APP_KEY;
            // Joins the release string and SDK level with an underscore; for example, release "10"
            // with SDK 29 gives "10_29".
            String osVersion = Build.VERSION.RELEASE+"_"+ Build.VERSION.SDK_INT;
            String deviceModel = Build.MODEL;
            boolean isModelEmpty = TextUtils.isEmpty(deviceModel);
            // An empty or null Build.MODEL is reported as "PC".
            if(isModelEmpty){
                deviceModel = "PC";
            }

            String appVersion = "1.3.0";

            String userIdStr = ""+this.userId;

            String fileKey = null;

            try {
                // If the upload response has no "key", the JSONException is only printed and no
                // log info is sent, so the feedback is never submitted.
                fileKey = response.getString("key");
                this.presenter.feedBackBizCase.uploadLogInfo(appKey, appVersion, "Android", osVersion, deviceModel, 1, userIdStr, fileKey).subscribe(new FeedBackSubmitSubscriber(this, this.presenter.view));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
