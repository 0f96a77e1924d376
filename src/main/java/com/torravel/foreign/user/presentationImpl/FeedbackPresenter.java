/*
 * Submits feedback text through AccountCase under a progress subscriber bound to the view's
 * context. Success shows a sent toast and closes the screen, while failure shows a toast and
 * leaves it open. The view is read when the subscriber is built, so attachView must come before
 * sendFeedback.
 */
package com.torravel.foreign.user.presentationImpl;

import com.enerplex.plus.R;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.bizcase.AccountCase;

import presenter.BasePresenter;
import views.FeedbackView;

public class FeedbackPresenter implements BasePresenter<FeedbackView> {
    FeedbackView view;
    AccountCase userCase = new AccountCase();

    /**
     * 反馈
     */
    public void sendFeedback(String text) {
        userCase.sendFeedback(text).subscribe(new ProgressSubscriber<Object>(view.getContext()) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Business errors show the server's own message; any other failure is reported as
                // a bad network.
                if (throwable instanceof BizErrorException) {
                    ToastUtils.showToast(view.getContext(), throwable.getMessage());
                } else {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtils.showToastRes(view.getContext(), R.string.FeedBackViewController_sendSuccess);

                view.finish();
            }
        });
    }


    @Override
    public void attachView(FeedbackView view) {
        this.view = view;
    }

}
