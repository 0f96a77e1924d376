package views;

import ui.ContextOwner;

/** The feedback screen, as its presenter sees it. */
public interface FeedbackView extends ContextOwner {

    void finish();
}
