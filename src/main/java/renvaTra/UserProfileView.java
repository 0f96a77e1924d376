package renvaTra;

import android.content.Context;

/**
 * The forgotten-password screens as AccountSecurityPresenter sees them: sending the e-mail code,
 * checking it, and setting the new password (which closes the screen).
 */
public interface UserProfileView {

    Context getContext();

    void finish();

    /** The code was sent. */
    void onSaveSuccess();

    /** The code could not be sent. */
    void onSaveFailed();

    /** The code was right; the account's id is passed on to set the new password. */
    default void onCodeVerified(String userId) {
    }

    default void showCodeError() {
    }

    default void onPasswordReset() {
    }

    default void onPasswordResetFailed(String errorMessage) {
    }
}
