/*
 * Shows the user's earlier feedback in a list and opens each entry in a web page. initView creates
 * the presenter, attaches this view and requests the list before the adapter exists, so
 * showFeedBackList relies on results arriving after initView finishes. Each loaded list replaces
 * both the adapter's data and the shared FeedbackCache.CUR_FEEDBACK_DATAS contents.
 */
package com.torravel.foreign.system.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.presentation.impl.FeedBackPresenterImpl;
import com.torravel.foreign.system.view.adapter.FeedBackAdapter;
import com.torravel.foreign.user.bizcase.UserFeedbackCase;

import java.util.List;

import display.DisplayUtils;
import view.OnItemClickListener;
import androidx.annotation.NonNull;

import feedback.FeedBackView;

public class FeedBackListActivity extends BaseActivity implements FeedBackView{

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    FeedBackPresenterImpl presenter;
    FeedBackAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_back_list_activity;
    }

    @Override
    public void onSendSuccess() {
    }

    @Override
    public void showFeedBackList(List<FeedBackModel> models) {
        adapter.setData(models);
        // Clearing before addAll makes the shared cache match the last list shown, with no entries
        // left over from earlier loads.
        feedback.FeedbackCache.CUR_FEEDBACK_DATAS.clear();
        feedback.FeedbackCache.CUR_FEEDBACK_DATAS.addAll(models);
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setCaptionText(getString(R.string.feedback_record))
                .setThemeColor(getThemeColor());
    }

    @Override
    protected void initView() {
        presenter = new FeedBackPresenterImpl();
        presenter.setView(this);
        // Loading starts here, and the results come back through showFeedBackList.
        presenter.loadFeedBackList(null);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Items are separated by an 8dp divider.
        recycleView.addItemDecoration(new DividerDecoration.Builder().size(DisplayUtils.dpToPx(8f)).build());

        adapter = new FeedBackAdapter(this);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<FeedBackModel>() {
            @Override
            public void onItemClick(int position, FeedBackModel s) {
                // The page address uses the item's replyCount as feedback_id and its userId as id,
                // so replyCount 3 and userId 42 give
                // "notifications_feedback.html?feedback_id=3&id=42".
                String url = "notifications_feedback.html?feedback_id=" + s.replyCount + "&id=" + s.userId;
                startActivity(Html5Activity.IntentBuilder.newIntent(FeedBackListActivity.this, url, false, ""));

                // Only a non-zero userId is reported through readFeedback, and the subscriber just
                // forwards to BaseObserver.
                if (s.userId != 0) {
                    UserFeedbackCase userActionTrack = new UserFeedbackCase();
                    userActionTrack.readFeedback(s.userId)
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onNext(@NonNull Object o) {
                                    super.onNext(o);
                                }
                            });
                }

            }
        });
    }
}
