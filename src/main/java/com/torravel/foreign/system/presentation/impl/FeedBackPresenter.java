/*
 * Drives the feedback screen: it loads past feedback into the view, deletes and replies to items,
 * and submits new feedback with or without an uploaded log. Every request goes through
 * FeedBackCase and a ProgressSubscriber built from the attached view's context, so attachView must
 * run before any other call. With log upload, submitFeedback hands a FeedBackUploadHandler to
 * LogUploader. That handler registers the uploaded log, and its FeedBackSubmitSubscriber calls
 * back into sendFeedback once a log id is returned.
 */
package com.torravel.foreign.system.presentation.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import appconfig.AppConfig;
import presenter.IAttachView;
import feedback.FeedBackView;

/**
 * 意见反馈Presenter
 *
 */
public class FeedBackPresenter implements IAttachView<FeedBackView> {
    FeedBackView view;
    com.torravel.foreign.system.bizcase.FeedBackCase feedBackBizCase = new com.torravel.foreign.system.bizcase.FeedBackCase();

    /**
     * Reads created_timestamp, file_host and content unconditionally, so an item missing any of
     * them makes Gson's get return null and the call throw. feedback_id, file_paths, email and id
     * are copied only when present, and imageNames stays unset when file_paths is absent or empty.
     */
    FeedBackModel parseFeedBack(JsonObject previousObj) {
        FeedBackModel feedBackModel = new FeedBackModel();
        feedBackModel.createdAt = previousObj.get("created_timestamp").getAsString();
        feedBackModel.imageBaseUrl = previousObj.get("file_host").getAsString();
        feedBackModel.content = previousObj.get("content").getAsString();
        if (previousObj.has("feedback_id")) {
            feedBackModel.replyCount = previousObj.get("feedback_id").getAsLong();
        }

        if (previousObj.has("file_paths") && previousObj.getAsJsonArray("file_paths").size() > 0) {
            JsonArray imagePathArr = previousObj.getAsJsonArray("file_paths");
            feedBackModel.imageNames = new String[imagePathArr.size()];
            for (int i = 0; i < imagePathArr.size(); i++) {
                String fileName = imagePathArr.get(i).getAsString();
                feedBackModel.imageNames[i] = fileName;
            }
        }

        if (previousObj.has("email")) {
            feedBackModel.contact = previousObj.get("email").getAsString();
        }

        if (previousObj.has("id")) {
            feedBackModel.userId = previousObj.get("id").getAsLong();
        }
        return feedBackModel;
    }

    /**
     * 发送反馈意见
     *
     * @param deviceName
     * @param deviceAddress
     * @param translateID
     * @param logId
     */
    public void sendFeedback(String translateID, String deviceName, String deviceAddress, String logId) {
        // The reply-mode branch passes logId first and a fixed status of 1. On success, either
        // branch calls LogUploader's deleteZip and then tells the view it succeeded.
        if (AppConfig.isReplyMode()) {
            feedBackBizCase.replyFeedback(logId, translateID, deviceName, 1, deviceAddress).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    LogUploader.INSTANCE.deleteZip();
                    view.onSendSuccess();
                }
            });
        } else {
            feedBackBizCase.sendFeedback(translateID, deviceName, deviceAddress).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    LogUploader.INSTANCE.deleteZip();
                    view.onSendSuccess();
                }
            });

        }
    }

    /**
     * 提交反馈意见
     *
     * @param translateID
     * @param deviceName
     * @param userId
     * @param isUpload      false不上传日志 true上传日志
     */
    public void submitFeedback(final String translateID, final String deviceName, final int userId, final boolean isUpload, final String content) {
        if (isUpload) {
            // The handler receives userId, translateID, deviceName and content in its
            // constructor's userId, deviceName, deviceAddress and extra slots; these fields later
            // reach sendFeedback through FeedBackSubmitSubscriber.
            LogUploader.INSTANCE.upload(new FeedBackUploadHandler(this, userId, translateID, deviceName, content));
        } else {
            // Without an upload, an empty string fills sendFeedback's deviceAddress position and
            // content fills its logId position.
            sendFeedback(translateID, deviceName, "", content);
        }
    }

    //删除反馈意见
    public void deleteFeedback(String feedbackId, String userId) {
        feedBackBizCase.deleteFeedback(feedbackId, userId).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject s) {


                // A successful delete reuses onSendSuccess; the list is not reloaded here.
                view.onSendSuccess();

            }


        });


    }

    //加载反馈意见
    public void loadFeedbacks(String userId) {
        feedBackBizCase.getFeedBacks(userId).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject feedBackEntity) {
                // previous_ary must be present. Each element is parsed in full before the shared
                // list is touched, so a parse failure leaves the old list in place.
                JsonArray previousArr = feedBackEntity.get("previous_ary").getAsJsonArray();

                List<FeedBackModel> feedBackModelList = new ArrayList<>();
                for (JsonElement previousItem : previousArr) {
                    JsonObject previousObj = previousItem.getAsJsonObject();
                    FeedBackModel feedBackModel = parseFeedBack(previousObj);
                    feedBackModelList.add(feedBackModel);
                }
                // This is the static feedBacks list shared with velbetec.FeedbackView; it is
                // cleared and refilled in place rather than replaced, so every holder of that
                // reference sees the new items.
                List<FeedBackModel> listData = velbetec.FeedbackView.feedBacks;
                listData.clear();
                listData.addAll(feedBackModelList);
                view.showFeedBackList(listData);
            }
        });
    }

    //反馈回复
    public void replyFeedback(String userId, String translateId, String content, int status, String contact) {
        feedBackBizCase.replyFeedback(userId, translateId, content, status, contact).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject feedBackEntity) {

                view.onSendSuccess();

            }


        });


    }

    @Override
    public void attachView(FeedBackView iView) {
        view = iView;
    }
}
