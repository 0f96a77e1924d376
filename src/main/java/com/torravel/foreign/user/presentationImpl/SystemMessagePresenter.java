/*
 * Feeds a paged system message list through AsyncDataSource and handles deleting messages and
 * marking them read. refresh fetches from id 0 and keeps the newest message id seen under
 * key_system_last_id; loadMore fetches from the last_id the previous page returned. Both parse the
 * response with parseMessages, hand the result to the view and the ResponseSender, and clear
 * moreAvailable on an empty page, which hasMore reports. The callbacks share lastId, messages and
 * moreAvailable, and every request reads the attached view, so attachView must come first.
 */
package com.torravel.foreign.user.presentationImpl;

import com.enerplex.plus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.recycleview.mvchelp.DisposableCancelable;
import com.torravel.foreign.user.bizcase.UserCase;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.mvchelper.mvc.AsyncDataSource;
import com.torravel.mvchelper.mvc.Cancelable;
import com.torravel.mvchelper.mvc.ResponseSender;

import java.util.ArrayList;
import java.util.List;

import flags.FeatureFlags;
import presenter.BasePresenter;
import renvaTra.MessageListView;

public class SystemMessagePresenter implements BasePresenter<MessageListView>, AsyncDataSource<List<MessageModel>> {
    MessageListView view;
    UserCase userCase = new UserCase();
    /**
     * Starts true and is set back to true by each refresh. It becomes false after an empty page,
     * or when registration is flagged on but no owner user exists.
     */
    boolean moreAvailable = true;
    private UserRepositoryImpl userRepository = new UserRepositoryImpl();
    /**
     * Cursor for loadMore: replaced by each response's last_id and set back to 0 after a single
     * delete or a mark-read.
     */
    Long lastId = 0L;
    List<MessageModel> messages = new ArrayList<>();

    @Override
    public Cancelable loadMore(final ResponseSender<List<MessageModel>> callback) throws Exception {
        // Without an owner user this returns null instead of a Cancelable and never calls the
        // callback, so hasMore reports false.
        if (FeatureFlags.isUserRegistered() && !userRepository.hasOwnerUser()) {
            moreAvailable = false;
            return null;
        }
        ProgressSubscriber<JsonObject> subscriber = new ProgressSubscriber<JsonObject>(view) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.sendError(new RuntimeException(throwable));
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                List<MessageModel> messages = parseMessages(jsonObject.get("messages_ary").getAsJsonArray());
                // An empty page ends paging, and because the view is updated only while
                // moreAvailable is true, an empty page is never shown there; the callback still
                // receives it.
                if (messages.size() == 0) {
                    SystemMessagePresenter.this.moreAvailable = false;
                }
                SystemMessagePresenter.this.messages = messages;
                if (SystemMessagePresenter.this.moreAvailable) {
                    view.showMessages(messages);
                }
                callback.sendData(messages);
            }
        };
        // Each handler is passed as a method reference, and the disposable that subscribe returns
        // is wrapped so the caller can cancel the request.
        return new DisposableCancelable(userCase.fetchMessages(lastId).subscribe(subscriber::onNext, subscriber::onError, subscriber::onComplete));
    }

    @Override
    public Cancelable refresh(final ResponseSender<List<MessageModel>> callback) throws Exception {
        if (FeatureFlags.isUserRegistered() && !userRepository.hasOwnerUser()) {
            moreAvailable = false;
            return null;
        }
        moreAvailable = true;
        ProgressSubscriber<JsonObject> subscriber = new ProgressSubscriber<JsonObject>(view) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.sendError(new RuntimeException(throwable));
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                // originLastId is the newest id stored by earlier refreshes, read before this page
                // can change it.
                long originLastId = ConfigStore.INSTANCE.getLong("key_system_last_id", 0L, 0L);
                List<MessageModel> messages = parseMessages(jsonObject.get("messages_ary").getAsJsonArray());
                if (messages.size() == 0) {
                    SystemMessagePresenter.this.moreAvailable = false;
                    //第一次更新没有数据情况下，更新id
                    if (originLastId == 0L) {
                        ConfigStore.INSTANCE.put("key_system_last_id", SystemMessagePresenter.this.lastId, 0L, 0);
                    }
                }
                if (messages.size() > 0) {
                    //获取上一次的lastid 和 当前获得的第一条数据的id比较，如果当前的大则保存
                    long messageId = jsonObject.get("messages_ary").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
                    if (messageId > originLastId) {
                        ConfigStore.INSTANCE.put("key_system_last_id", messageId, 0L, 0);
                    }
                }

                // Unlike loadMore, refresh shows the page on the view even when it is empty.
                SystemMessagePresenter.this.messages = messages;
                view.showMessages(messages);//刷新界面
                callback.sendData(messages);
            }
        };
        // Always fetches from 0 and lets the response set lastId, so the next loadMore continues
        // after this first page.
        return new DisposableCancelable(userCase.fetchMessages(0L).subscribe(subscriber::onNext, subscriber::onError, subscriber::onComplete));
    }


    public void deleteMessages(final List<MessageModel> dataList) {
        // Ids are joined with commas, so ids 3, 8 and 11 give "3,8,11". A null or empty list
        // yields an empty string, which is still sent.
        StringBuilder id = new StringBuilder("");
        if (dataList != null && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                id.append(dataList.get(i).id);
                if (i < dataList.size() - 1) {
                    id.append(",");
                }
            }
        }

        userCase.deleteMessages(id.toString()).subscribe(new ProgressSubscriber(view) {
            @Override
            public void onNext(Object o) {
                // Success shows the deleted-all toast and hides the list; unlike deleteMessage,
                // this leaves lastId unchanged.
                ToastUtils.showToast(view.getContext(), view.getContext().getResources().getText(R.string.messageCenter_deletedAllMessage).toString());

                view.hideMessages();
            }
        });
    }

    /**
     * Every field is read through get followed by a getAs call, so a missing key or a value of the
     * wrong type throws. The array order is kept.
     */
    public List<MessageModel> parseMessages(JsonArray messages_ary) {
        List<MessageModel> messageModels = new ArrayList<>();

        for (int i = 0; i < messages_ary.size(); i++) {
            JsonObject jsonObject = messages_ary.get(i).getAsJsonObject();

            MessageModel messageModel = new MessageModel();
            messageModel.id = jsonObject.get("id").getAsLong();
            messageModel.type = jsonObject.get("host_name").getAsString();
            messageModel.path = jsonObject.get("path_name").getAsString();
            messageModel.category = jsonObject.get("view_flag").getAsInt();
            messageModel.kind = jsonObject.get("operate_flag").getAsInt();
            messageModel.state = jsonObject.get("operate_status").getAsInt();
            messageModel.relationId = jsonObject.get("relation_id").getAsLong();
            messageModel.content = jsonObject.get("content").getAsString();
            messageModel.timeText = jsonObject.get("created_at").getAsString();
            messageModels.add(messageModel);
        }

        return messageModels;
    }


    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    public void deleteMessage(long id) {
        userCase.deleteMessages("" + id).subscribe(new ProgressSubscriber(view) {
            @Override
            public void onNext(Object o) {
                // Resetting lastId makes the next loadMore fetch from 0 again.
                lastId = 0L;
                view.hideMessages();
            }
        });
    }

    public void markAllRead(final List<MessageModel> dataList) {
        userCase.markAllRead(dataList).subscribe(new ProgressSubscriber(view) {
            @Override
            public void onNext(Object o) {
                // The toast appears only for a null dataList; any list, even an empty one, is
                // marked read without a toast.
                if (dataList == null) {
                    ToastUtils.showToast(view.getContext(), view.getContext().getResources().getText(R.string.messageCenter_allReal).toString());
                }
                lastId = 0L;
                view.hideMessages();
            }
        });
    }


    @Override
    public void attachView(MessageListView view) {
        this.view = view;
    }
}
