/*
 * Lists the members returned by UserRepositoryImpl.getUsers(true), mapped to UserModel, in a
 * MineAdapter together with the current user from UserManager. loadUsers rebuilds the list after
 * each selection or deletion and whenever the tab becomes visible. A tap on a baby member
 * (category 1) opens that member's own page instead of changing the selection. Deleting goes to
 * the backend first when an owner account exists, then removes the local record and clears the
 * selection if the current member was deleted.
 */
package com.torravel.foreign.user.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.fragment.BaseFragment;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.adapter.MineAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mapper.UserModelMapper;
import model.User;

/**
 * Me tab: the menu row (add a member, settings, feedback, questions) and the members stored on
 * this device (MineAdapter); tapping a member makes it the current user, swiping one left deletes it.
 */
public class MineFragment extends BaseFragment implements MineAdapter.ActionListener {
    private RecyclerView userRv;
    private MineAdapter adapter;
    private final UserRepositoryImpl repository = new UserRepositoryImpl();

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
        // The list is found through the title bar's parent view, so the layout must keep userRv
        // inside that parent.
        userRv = ((View) titleBar.getParent()).findViewById(R.id.userRv);
        userRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MineAdapter(getActivity(), getThemeColor()).setActionListener(this);
        // The adapter's swipe listener must be registered on the list, or swipe-to-delete never
        // reaches onUserDelete.
        userRv.addOnItemTouchListener(adapter.getSwipeListener());
        userRv.setAdapter(adapter);
        loadUsers();
    }

    private int getThemeColor() {
        return ((com.torravel.foreign.base.BaseApplication) getActivity().getApplication()).getThemeColor();
    }

    @Override
    protected void onThemeChanged() {
        // The theme can change before initViews has created the adapter, hence the null check.
        if (adapter != null) {
            adapter.setTintColor(getThemeColor());
        }
    }

    @Override
    public void onVisible() {
        // Skipped while the adapter does not exist yet; initViews loads the list itself once it is
        // created.
        if (adapter != null) {
            loadUsers();
        }
    }

    private void loadUsers() {
        List<UserModel> users = new ArrayList<>();
        UserModelMapper mapper = new UserModelMapper();
        for (User user : repository.getUsers(true)) {
            users.add(mapper.transform(user));
        }
        // The current user is read again on every load, so the highlight follows any change made
        // through UserManager.
        adapter.setCurrentUser(UserManager.getCurrentUser());
        adapter.setUsers(users);
    }

    @Override
    public void onUserClick(UserModel model) {
        // A baby (category 1) opens its own home page: latest weight, menu, measuring.
        if (model.categoryType == 1) {
            startActivity(com.torravel.foreign.user.view.activity.BabyHomePageActivity.Companion.getStartIntent(getActivity(), model.serverId));
            return;
        }
        // The reload right after moves the highlight to the newly selected member.
        UserManager.setSelectedUser(model);
        loadUsers();
    }

    /** A member of a signed-in account is deleted on the backend first; a member kept only here is deleted here. */
    @Override
    public void onUserDelete(UserModel model) {
        if (repository.hasOwnerUser()) {
            // The request runs on the io scheduler and its result on the main thread. On failure
            // the error message is toasted and the local record is kept.
            repository.deleteRemoteUser(model.serverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> deleteLocal(model), e -> ToastMaker.show(getActivity(), e.getMessage()));
        } else {
            deleteLocal(model);
        }
    }

    private void deleteLocal(UserModel model) {
        // Looked up by serverId; if no stored user matches, nothing is removed, but the selection
        // check below still runs.
        User stored = repository.findUserByServerId(model.serverId);
        if (stored != null) {
            repository.deleteUserById(stored.getId());
        }
        UserModel current = UserManager.getCurrentUser();
        // The selection is cleared when the deleted member was the current one, or when there was
        // no current user at all.
        if (current == null || current.serverId == model.serverId) {
            UserManager.setSelectedUser(null);
        }
        loadUsers();
    }
}
