package renvaTra;

import android.content.Context;

/**
 * The login screen as LoginPresenter sees it.
 */
public interface AccountView {

    Context getContext();

    void onLoginSuccess();

    void navigateAfterLogin();

    void showError(String error);

    /** The presenter finished a step that has nothing to show. */
    void onEmptyCallback();
}
