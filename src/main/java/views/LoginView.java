package views;

import android.content.Context;

/**
 * The sign-up screen as RegisterPresenter sees it; it closes once the account is created.
 */
public interface LoginView {

    Context getContext();

    void finish();
}
