package renvaTra;

/**
 * The sign-up screen: RegisterPresenter's view, and where a finished sign-in goes on from.
 */
public interface LoginKeys extends views.LoginView, register.RegisterView {

    void navigateAfterLogin();
}
