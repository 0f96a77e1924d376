package thirdlogin;

import android.content.Context;
import android.content.Intent;

/**
 * A screen that offers Facebook/Google sign-in through ThirdPartyLoginHelper. The login screen and
 * the sign-up screen each answer the callbacks of their own flow; the rest stay empty.
 */
public interface ThirdLoginView {

    Context getContext();

    /** The third-party account signed in; opens the next screen. */
    void navigateAfterLogin();

    /** Login screen: whether the third-party account is bound and whether its e-mail is registered. */
    default void onThirdPartyLoginResult(String connectionId, String platform, String username, boolean hasBind, boolean existEmail) {
    }

    default void onThirdPartyEvent(String event, String labelId, String uid) {
    }

    default Context getViewContext() {
        return getContext();
    }

    default void handleIntent(Intent intent) {
    }

    default void onThirdPartyAccount(String first, String second, String third, String fourth) {
    }

    /** Sign-up screen: whether the account can sign in directly and whether the terms were agreed. */
    default void onThirdAccountLoginResult(String thirdAccount, String type, String token, boolean mergeSchemeUser, boolean consensusAgreed) {
    }

    default void onIntentNoOp(Intent event) {
    }

    default void onCallbackNoOp() {
    }

    default void onThirdAccountChecked(String type, String token, String thirdAccount) {
    }

    default void onThirdAccountBound(String type, String token, String userId, String thirdAccount) {
    }
}
