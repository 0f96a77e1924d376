package renvaTra;

/** The change-password screen: ChangePasswordPresenter's view. */
public interface AccountKeys extends views.ChangePasswordView {
}
