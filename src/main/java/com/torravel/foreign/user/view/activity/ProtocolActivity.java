/*
 * Shows the registration agreement screen: it sets the title, creates a UserDataPresenter with
 * this activity attached as its view, and hands it the stored language code. The layout and title
 * bar colour come from the base class's hook methods.
 */
package com.torravel.foreign.user.view.activity;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.user.presentationImpl.UserDataPresenter;

import base.BaseActivity;
import views.UserDataView;

public class ProtocolActivity extends BaseActivity implements UserDataView {
    UserDataPresenter presenter;
    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.RegisterViewController_approval));
        presenter = new UserDataPresenter();
        presenter.attachView(this);
        // An unset language reads as an empty string, which is passed to the presenter unchanged.
        String language = ConfigStore.INSTANCE.getString("sp_key_language","",0L);
        // Korean has no protocol text of its own, so English is shown instead
        if (language.equals("ko")){
            language = "en" ;
        }
        presenter.setLanguage(language);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_register_protocol_activity;
    }

    @Override
    protected void initThemeColor() {
        // The title bar takes the theme colour supplied by the base class.
        getTitleBar().setThemeColor(getThemeColor());
    }


}
