package views;

import com.torravel.foreign.user.model.UserModel;

/** The first-weight screen after a Wi-Fi scale is paired: the profile editor's view plus the saved user. */
public interface RegisterWeightView extends UserEditView {

    void onUserSaved(UserModel user);
}
