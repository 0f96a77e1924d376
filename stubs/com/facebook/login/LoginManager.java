// Stand-in for the Facebook SDK's LoginManager (not served here): no Facebook service is reachable.
// It plays Facebook's side with the account set by signInAs (the user id the app then sends to its
// backend); with none set a login attempt reports an error to the registered callback.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private static String signedInUserId;

    /** The Facebook account the next logins sign in (null: Facebook is unreachable). */
    public static void signInAs(String userId) {
        signedInUserId = userId;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (signedInUserId != null) {
            callback.onSuccess(new LoginResult(new com.facebook.AccessToken("token-" + signedInUserId, signedInUserId)));
        } else {
            callback.onError(new FacebookException("Facebook sign-in is not available"));
        }
    }

    public void logOut() {
    }
}
