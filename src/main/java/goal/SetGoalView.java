package goal;

import report.MeasureReport;

/** The goal-setting screen as its presenter sees it. */
public interface SetGoalView extends baseview.BaseView {

    /** The latest measurement with its report items. */
    void showItem(MeasureReport report);

    /** Saving is done. */
    void hideProgress();
}
