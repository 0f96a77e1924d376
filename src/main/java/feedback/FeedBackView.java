package feedback;

import com.torravel.foreign.system.model.FeedBackModel;

import java.util.List;

import baseview.BaseView;

/** Screens that send feedback or show the earlier feedback list. */
public interface FeedBackView extends BaseView {

    void onSendSuccess();

    void showFeedBackList(List<FeedBackModel> models);
}
