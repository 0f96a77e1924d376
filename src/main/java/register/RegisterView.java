package register;

import android.content.Context;

/**
 * The screen that asked RegisterPresenter whether an e-mail is already registered.
 */
public interface RegisterView {

    Context getContext();
}
