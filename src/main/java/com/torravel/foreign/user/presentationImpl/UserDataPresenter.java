/*
 * Fetches user info for an access token and loads the terms page into the view's WebView. The
 * fetched result is received but not used. setLanguage reads the attached view, so attachView must
 * come before it.
 */
package com.torravel.foreign.user.presentationImpl;

import android.webkit.WebView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.system.store.UserStore;
import com.torravel.health.base.BaseResult;

import views.UserDataView;

public class UserDataPresenter {
    UserDataView view;

    public void loadUserData(String accessToken) {
        UserStore.INSTANCE.fetchUserInfo(accessToken)
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);

                    }
                });
    }

    /** Shows the terms of use (the registration protocol) in this language on the view's page. */
    public void setLanguage(String language) {
        WebView page = view.findViewById(R.id.protocolWv);
        // The language goes straight into the query, so "en" loads hostUrl +
        // "/terms.html?language=en".
        page.loadUrl(ApiConfig.hostUrl + "/terms.html?language=" + language);
    }

    public void attachView(UserDataView view) {
        this.view = view;
    }

}
