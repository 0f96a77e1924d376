/*
 * View contract for showing reminder beans, with calls to show and hide progress.
 */
package velbetec;

import com.torravel.foreign.system.model.RemindBean;

import java.util.List;

import base.BaseView;

public interface RemindView extends BaseView {
    void showReminds(List<RemindBean> reminds);
    void showProgress();
    void hideProgress();
}
