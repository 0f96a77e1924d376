package userview;

import android.content.Context;

import com.torravel.foreign.user.model.UserModel;

/** A member's profile screen as UserInfoSavePresenter sees it. */
public interface UserInfoSaveView {

    Context getContext();

    /** The profile was saved (on the backend or here); the saved member. */
    void onUserUpdated(UserModel user);

    /** A save on the backend failed. */
    void hideProgress();
}
