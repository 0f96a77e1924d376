package com.torravel.foreign.user.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.fragment.BaseFragment;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import mapper.UserModelMapper;
import model.User;

/**
 * Me tab: the members stored on this device; tapping one makes it the current user.
 */
public class MineFragment extends BaseFragment {
    private ListView userLv;
    private final List<UserModel> users = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleText(getString(R.string.TabBar_profile));
        titleBar.getBackBtn().setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userLv = view.findViewById(R.id.userLv);
        userLv.setOnItemClickListener((parent, itemView, position, id) -> UserManager.setSelectedUser(users.get(position)));
        loadUsers();
    }

    @Override
    public void onVisible() {
        if (userLv != null) {
            loadUsers();
        }
    }

    private void loadUsers() {
        users.clear();
        List<String> names = new ArrayList<>();
        UserModelMapper mapper = new UserModelMapper();
        UserModel current = UserManager.getCurrentUser();
        for (User user : new UserRepositoryImpl().getUsers(true)) {
            UserModel model = mapper.transform(user);
            users.add(model);
            names.add(model.getDisplayName());
        }
        userLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < users.size(); i++) {
            if (current != null && users.get(i).serverId == current.serverId) {
                userLv.setItemChecked(i, true);
            }
        }
    }
}
