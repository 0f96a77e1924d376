/*
 * Sends the typed code through UserCase.addUser; on a reply it shows a success toast and closes
 * the view.
 */
package com.torravel.foreign.user.presentationImpl;

import com.enerplex.plus.R;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.bizcase.UserCase;

import presenter.BasePresenter;
import renvaTra.ActionKeys;

/** Sends a remote family request for the code the user typed. */
public class AddRemoteFamilyPresenter implements BasePresenter<ActionKeys> {
    /**
     * Set only by attachView, which must run before addRemoteFamily, since the subscriber and the
     * success path both read it.
     */
    ActionKeys view;
    UserCase userCase = new UserCase();

    public void addRemoteFamily(String code) {
        userCase.addUser(code).subscribe(new ProgressSubscriber<Object>(view) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtils.showToast(view.getContext(), R.string.add_success);
                view.finish();
            }
        });
    }

    @Override
    public void attachView(ActionKeys view) {
        this.view = view;
    }
}
