// Stand-in for the Facebook SDK's CallbackManager (not served here): hands activity results to the registered login callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // No Facebook login activity runs here, so no result belongs to it.
                    return false;
                }
            };
        }
    }
}
