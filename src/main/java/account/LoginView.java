/*
 * Callbacks for a login result given as a user id, and for login or register failure messages.
 */
package account;

public interface LoginView extends base.BaseView {
    void onLoginResult(String userId);
    void onLoginFailed(String message);
    void onRegisterFailed(String message);
}
