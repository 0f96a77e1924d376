/*
 * View contract with a single call for showing a list of users.
 */
package velbetec;

import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import base.BaseView;

public interface UserView extends BaseView {
    void showUsers(List<UserModel> users);
}
