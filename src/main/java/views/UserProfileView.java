package views;

import android.content.Context;

/** A friend request's detail screen, as UserProfilePresenter sees it. */
public interface UserProfileView {

    Context getContext();

    void finish();

    /** The asking account: avatar address (may be blank), e-mail, name and gender (1 man, 0 woman). */
    void showUserInfo(String avatarUrl, String accountEmail, String accountName, int sex);
}
