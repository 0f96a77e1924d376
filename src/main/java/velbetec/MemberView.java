package velbetec;

import com.torravel.foreign.system.model.MemberModel;

import java.util.List;

import base.BaseView;

/**
 * View contract that receives the full member list to display.
 */
public interface MemberView extends BaseView {
    void showMembers(List<MemberModel> members);
}
