/*
 * Runs the message center: a pull-to-refresh list of MessageModel items that
 * SystemMessagePresenter feeds through a PtrMVCHelper, with row swipes for delete, tap handling
 * and a title-bar menu for mark-all-read and delete-all. initView wires everything in order. The
 * presenter is attached to this view before it becomes the helper's data source, and the adapter
 * exists before the helper gets it and refreshes. The presenter answers through MessageListView,
 * and hideMessages responds by reloading the list. Separately, one page of feedback is fetched and
 * copied into the shared FeedbackCache list.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appconfig.AppConfig;

import butterknife.BindColor;
import butterknife.BindView;

import com.enerplex.plus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.other.widget.dialog.ListDialog;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.other.widget.recycleview.mvchelp.PtrMVCHelper;
import com.torravel.foreign.system.bizcase.FeedBackCase;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.foreign.user.presentationImpl.SystemMessagePresenter;
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter;
import com.torravel.mvchelper.mvc.MVCHelper;

import feedback.FeedbackCache;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import view.OnItemClickListener;

import renvaTra.MessageListView;

public class SystemMessageActivity extends BaseActivity implements MessageListView {

    @BindView(R.id.messageRv)
    RecyclerView messageRv;
    /**
     * Built in initView after the title-bar menu is wired; that menu reads adapter.getData() only
     * when an item is clicked, so the order works.
     */
    SystemMessageAdapter adapter;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    SystemMessagePresenter presenter;
    /**
     * Starts as an empty list. Later it holds the presenter's own list reference: the page last
     * loaded.
     */
    List<MessageModel> messages = new ArrayList<>();

    /**
     * Source of the feedback fetched by loadMessages, separate from the presenter's message pages.
     */
    private FeedBackCase messageBizCase = new FeedBackCase();

    @BindColor(R.color.list_divider_color)
    int divideColor;

    MVCHelper<List<MessageModel>> listHelper;

    /**
     * Used only to decide whether the title-bar menu is shown, and only while the owner check flag
     * is on.
     */
    UserRepositoryImpl userRepository = new UserRepositoryImpl();

    /**
     * Maps one feedback JSON object to a FeedBackModel. created_timestamp, file_host and content
     * are read unconditionally, so a missing key makes get return null and getAsString throw
     * NullPointerException. The other keys are optional and leave their fields untouched when
     * absent. feedback_id is stored in replyCount.
     */
    private FeedBackModel parseFeedback(JsonObject element) {
        FeedBackModel model = new FeedBackModel();
        model.createdAt = element.get("created_timestamp").getAsString();
        model.imageBaseUrl = element.get("file_host").getAsString();
        model.content = element.get("content").getAsString();
        if (element.has("feedback_id"))
            model.replyCount = element.get("feedback_id").getAsLong();
        JsonArray jsonArray;
        // An absent or empty file_paths leaves imageNames as it was; ["a.jpg","b.jpg"] gives a
        // two-element array in the same order. A non-primitive element makes getAsString throw.
        if (element.has("file_paths") && element.getAsJsonArray("file_paths").size() > 0) {
            jsonArray = element.getAsJsonArray("file_paths");
            model.imageNames = new String[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement e = jsonArray.get(i);
                model.imageNames[i] = e.getAsString();
            }
        }
        if (element.has("email"))
            model.contact = element.get("email").getAsString();
        if (element.has("id"))
            model.userId = element.get("id").getAsLong();
        return model;
    }


    /**
     * Fetches feedback behind a progress subscriber (initView passes null) and replaces the
     * contents of FeedbackCache.CUR_FEEDBACK_DATAS with the parsed page. The shared list is
     * cleared and refilled in place, not reassigned, so every holder of that reference sees the
     * new items. A response without previous_ary fails with a NullPointerException.
     */
    private void loadMessages(String nextPage) {
        messageBizCase.getFeedBacks(nextPage).subscribe(new ProgressSubscriber<JsonObject>(getContext()) {
            @Override
            public void onNext(JsonObject data) {
                JsonArray array = data.get("previous_ary").getAsJsonArray();
                List<FeedBackModel> feedbacks = new ArrayList<>();
                for (JsonElement element : array) {
                    FeedBackModel model = parseFeedback(element.getAsJsonObject());
                    feedbacks.add(model);
                }
                //缓存反馈列表
                List<FeedBackModel> list = FeedbackCache.CUR_FEEDBACK_DATAS;
                list.clear();
                list.addAll(feedbacks);
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new SystemMessagePresenter();
        presenter.attachView(this);
        loadMessages(null);
        getTitleBar().setCaptionText(getContext().getResources().getString(R.string.messageCenter_title));
        //非主用户不显示更多菜单
        boolean isFistUser = flags.FeatureFlags.isOwnerCheckEnabled() ? userRepository.hasOwnerUser() : true;
        if (isFistUser) {
            getTitleBar().setRightImage(R.drawable.more_system_message).setRightClickAction(new Runnable() {
                @Override
                public void run() {
                    new ListDialog.Builder()
                            .setItems(new CharSequence[]{getResources().getString(R.string.messageCenter_allReal), getResources().getString(R.string.messageCenter_deletedAllMessage)})
                            .setListener(new OnItemClickListener<CharSequence>() {
                                @Override
                                public void onItemClick(int position, CharSequence item) {
                                    // Positions match the order of the items array above: 0 calls
                                    // markAllRead(null), 1 passes the adapter's whole current list
                                    // to deleteMessages.
                                    if (position == 0) {
                                        //标记全部为已读

                                        presenter.markAllRead(null);


                                    } else if (position == 1) {
                                        //删除全部消息
                                        presenter.deleteMessages(adapter.getData());
                                    }

                                }
                            }).setContext(getContext()).build().show();
                }
            });
        }
        //细线分割
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        messageRv.addItemDecoration(new DividerDecoration.Builder().color(divideColor).build());
        adapter = new SystemMessageAdapter(this);
        adapter.setListener(new SystemMessageAdapter.MessageListener() {
            @Override
            public void onClick(MessageModel message) {
                //处理消息未读
                if (message.hasTarget()) {
                    message.openLink(getContext());
                    finish();
                }
                if (message.isFeedback()) {
                    // For example, message.id 42 gives
                    // notifications_feedback.html?feedback_id=0&id=42.
                    String url = "notifications_feedback.html?feedback_id=" + "0" + "&id=" + message.id;
                    startActivity(Html5Activity.IntentBuilder.buildIntent(SystemMessageActivity.this, url, false, ""));
                }
                // Only category 0 messages are marked read here, as a one-element list through the
                // same markAllRead the menu calls with null.
                if (message.category == 0) {
                    //单条消息已读
                    presenter.markAllRead(Collections.singletonList(message));
                }
            }

            @Override
            public void onDelete(long id) {
                //列表删除一条
                presenter.deleteMessage(id);
            }
        });
        // The adapter's swipe helper needs the RecyclerView's touch events to handle row swipes.
        messageRv.addOnItemTouchListener(adapter.getSwipeHelper());

        //下拉刷新
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        listHelper = new PtrMVCHelper<>(ptrClassicFrameLayout);
        listHelper.setDataSource(presenter);
        // Because checkCanDoRefresh returns false, a pull never starts a refresh. The list reloads
        // only through listHelper.refresh(), at the end of initView and in hideMessages.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        listHelper.setAdapter(adapter);
        listHelper.refresh();

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SystemMessageActivity.class);
    }

    @Override
    public void hideMessages() {
        // MessageListView callback: nothing is hidden directly; the whole list is reloaded from
        // the presenter.
        listHelper.refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.system_message_activity;
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().initThemeColor(getThemeColor());
    }

    /**
     * Only stores the page. The adapter is filled by listHelper, not here, with every page
     * loaded: "delete all" deletes the adapter's list.
     */
    @Override
    public void showMessages(List<MessageModel> messages) {
        this.messages = messages;
    }
}
