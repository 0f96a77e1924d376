/*
 * Callbacks to toggle loading, show a message, and signal success or finish.
 */
package view;

import android.content.Context;

public interface LoadingView {
    Context getContext();

    void showMessage(String str);

    void hideLoading();

    void showLoading();

    void onSuccess();

    void onFinish();
}
