package views;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.user.model.UserModel;

/** The profile editor (edit the current user or add a local member), as its presenter sees it. */
public interface UserEditView {

    Context getContext();

    /** The user to edit: a copy of the current user, or a blank one for a new member. */
    void showUser(UserModel userModel);

    /** A device was bound for this user. */
    void refresh();

    /** Whether a device that measures in maternity mode is bound (true while it is). */
    void setLoading(boolean loading);

    void startActivity3(Intent intent);

    void finish();
}
