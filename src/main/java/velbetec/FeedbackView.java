/*
 * View contract for showing feedback entries and clearing them, with two string key constants.
 */
package velbetec;

import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import base.BaseView;

public interface FeedbackView extends BaseView {
    public static String SEND_TO_EMAIL = "SEND_TO_EMAIL";

    public static String SEND_TO_TYPE = "SEND_TO_TYPE";
    /**
     * Interface fields are implicitly static final, so this one mutable list is shared by every
     * implementer.
     */
    final List<FeedBackModel> feedBacks = new ArrayList<>();

    void showFeedBacks(List<FeedBackModel> feedBackList);

    void clearList();


}
