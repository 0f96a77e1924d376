package com.torravel.foreign.system.presentation.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.system.bizcase.FeedBackCase;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import feedback.FeedBackView;

/** Sends feedback from the forms and loads the earlier feedback for the list screen. */
public class FeedBackPresenterImpl {
    FeedBackView view;
    FeedBackCase feedBackCase = new FeedBackCase();

    public void setView(FeedBackView view) {
        this.view = view;
    }

    public void sendFeedBack(String account, String content, String imageKeys, int sendToType, String contact) {
        feedBackCase.sendFeedBack(account, content, imageKeys, sendToType, contact).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject jsonObject) {
                view.onSendSuccess();
            }
        });
    }

    /** account null: the signed-in user's feedback. */
    public void loadFeedBackList(String account) {
        feedBackCase.getFeedBacks(account).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
            @Override
            public void onNext(JsonObject jsonObject) {
                List<FeedBackModel> models = new ArrayList<>();
                for (JsonElement item : jsonObject.getAsJsonArray("previous_ary")) {
                    models.add(parse(item.getAsJsonObject()));
                }
                view.showFeedBackList(models);
            }
        });
    }

    private static FeedBackModel parse(JsonObject obj) {
        FeedBackModel model = new FeedBackModel();
        model.createdAt = obj.get("created_timestamp").getAsString();
        model.imageBaseUrl = obj.get("file_host").getAsString();
        model.content = obj.get("content").getAsString();
        if (obj.has("feedback_id")) {
            model.replyCount = obj.get("feedback_id").getAsLong();
        }
        if (obj.has("file_paths")) {
            JsonArray paths = obj.getAsJsonArray("file_paths");
            if (paths.size() > 0) {
                model.imageNames = new String[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    model.imageNames[i] = paths.get(i).getAsString();
                }
            }
        }
        if (obj.has("email")) {
            model.contact = obj.get("email").getAsString();
        }
        if (obj.has("id")) {
            model.userId = obj.get("id").getAsLong();
        }
        return model;
    }
}
