/*
 * View contract with a single call for showing a list of member users.
 */
package velbetec;

import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import base.BaseView;

public interface MemberView extends BaseView {
    void showMembers(List<UserModel> members);
}
