// Stand-in for Google Sign-In's GoogleSignIn (not served here): no Google account service is reachable,
// so every sign-in result reads as "not signed in" (status 4, SIGN_IN_REQUIRED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<GoogleSignInAccount>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
                ApiException e = new ApiException(4, "Google sign-in is not available");
                if (exceptionType.isInstance(e)) {
                    throw exceptionType.cast(e);
                }
                throw new IllegalStateException(e);
            }
        };
    }
}
