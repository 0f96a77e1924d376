/*
 * Loads a user profile for editing and saves an edited or newly added user, with a separate path
 * that saves the user and binds a measuring device. saveUser picks the route. A non-empty avatar
 * is uploaded first. Then, depending on FeatureFlags.isMultiAccount and on whether an owner user
 * exists, the user goes to the server through UserCase or only into the local UserRepositoryImpl.
 * When a save goes through, finishSaveUser stores the height unit and the user in UserManager,
 * broadcasts the change and leaves the screen. Every method reaches the view, so attachView must
 * come first.
 */
package com.torravel.foreign.user.presentationImpl;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.other.fitbit.FitbitAuthManager;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.bizcase.UserCase;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.utils.AvatarUtils;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import callback.ResultCallback;
import feature.FeatureFlags;
import model.User;
import presenter.BasePresenter;
import views.UserEditView;

public class UserEditPresenter implements BasePresenter<UserEditView> {
    UserEditView view;
    UserManager userModelRepo = UserManager.instance;
    UserCase userBizCase = new UserCase();
    UserRepositoryImpl userRepository = new UserRepositoryImpl();
    MeasureDeviceBizCase deviceBizCase = new MeasureDeviceBizCase();

    /**
     * Inserts a user marked -1 as a new stored user and otherwise updates the stored row with id
     * serverId, then hands off to finishSaveUser.
     */
    private void saveUserLocally(final UserModel userModel, String heightUnit) {
        // -1 marks a user that has not been stored yet
        if (userModel.accountType == -1) {
            User user = mapper.UserModelMapper.toEntity(userModel);
            user.setDeviceType(1);
            userRepository.insertUser(user);
            // The id read back from the inserted entity becomes serverId, and accountType turns to
            // 1, so a later save of the same model takes the update branch.
            userModel.serverId = user.getId();
            userModel.accountType = 1;
        } else {
            User user = userRepository.getUserById(userModel.serverId);
            // A null or empty avatar keeps the stored one.
            if (!TextUtils.isEmpty(userModel.avatar)) {
                user.setAvatarUrl(userModel.avatar);
            }
            user.setGender(userModel.gender);
            // accountType 0 writes the edited name to accountName; any other type writes it to
            // nickName.
            if (userModel.accountType == 0) {
                user.setAccountName(userModel.accountName);
            } else {
                user.setNickName(userModel.nickName);
            }
            user.setBirthday(userModel.birthday);
            user.setHeight(userModel.height);
            user.setPersonType(userModel.personType);
            userRepository.updateUser(user);

            // Only updates show the change_data toast; a new insert saves without one.
            ToastUtils.showToast(view.getContext(), view.getContext().getResources().getString(R.string.change_data));
        }
        finishSaveUser(userModel, heightUnit);
    }

    private void bindDevice(final TorraVelDeviceModel device) {
        // Binding is as admin unless multi-account mode is on, where it is as admin only when an
        // owner user exists.
        boolean bindAsAdmin = true;
        if (FeatureFlags.isMultiAccount()) {
            bindAsAdmin = userRepository.hasOwnerUser();
        }
        deviceBizCase.saveDevice(device, bindAsAdmin).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onComplete() {
                super.onComplete();
                ConfigStore.INSTANCE.put("current_device", device.mac, 0L, 1);
                UserEditPresenter.this.view.refresh();
            }
        });
    }

    /**
     * Sets the view's loading flag from the device list, turning it on as soon as one device has
     * bit value 2 set in productCategory. For example, categories 1 and 3 give 3 & 2 = 2, so true;
     * categories 1 and 4 give false, and so does an empty list.
     */
    private void updateLoadingState() {
        boolean loadAsAdmin = true;
        if (FeatureFlags.isMultiAccount()) {
            loadAsAdmin = userRepository.hasOwnerUser();
        }
        io.reactivex.Observable<List<TorraVelDeviceModel>> listObservable = deviceBizCase.loadDevicesWithRemoteInfo(loadAsAdmin);
        if (listObservable != null) {
            listObservable.subscribe(new BaseSubscriber<List<TorraVelDeviceModel>>() {
                @Override
                public void onNext(List<TorraVelDeviceModel> torraVelDeviceModels) {
                    super.onNext(torraVelDeviceModels);
                    boolean isLoading = false;
                    for (int i = 0; i < torraVelDeviceModels.size(); i++) {
                        TorraVelDeviceModel deviceModel = torraVelDeviceModels.get(i);
                        int productCategory = deviceModel.productCategory;
                        if ((productCategory & 2) == 2) {
                            isLoading = true;
                            break;
                        }
                    }
                    view.setLoading(isLoading);
                }
            });
        } else {
            // With no stream to subscribe to, loading is switched off.
            view.setLoading(false);
        }
    }

    private void finishSaveUser(UserModel userModel, String heightUnit) {
        // An empty heightUnit keeps the stored unit_height by writing its current value back,
        // while a non-empty one replaces it; heightUnit must not be null.
        if (heightUnit.isEmpty()) {
            String oldConfig = ConfigStore.INSTANCE.getString("unit_height", "", 0L);
            ConfigStore.INSTANCE.put("unit_height", oldConfig, 0L, 1);
        } else {
            ConfigStore.INSTANCE.put("unit_height", heightUnit, 0L, 1);
        }
        userModelRepo.saveUser(userModel);
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_change_user"));
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));

        // A serverId of 0 reopens MainActivity with CLEAR_TOP, removing the activities above it.
        // Any other id broadcasts a user-list update, unbinds Fitbit when fit_bit_switch is on,
        // and finishes this screen.
        if (userModel.serverId == 0) {
            Intent intent = MainActivity.createClearFragmentIntent(view.getContext(), 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.startActivity3(intent);
        } else {
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_user_list_update"));
            boolean fitbitSwitch = ConfigStore.INSTANCE.getBoolean("fit_bit_switch", false, 0L);
            if (fitbitSwitch) {
                FitbitAuthManager.INSTANCE.unbind(view.getContext());
            }
            Intent clearIntent = MainActivity.createClearFragmentIntent(view.getContext(), 0);
            clearIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.finish();
        }

        // Runs on both branches; for example, serverId 42 is tracked as "42".
        com.torravel.foreign.domain.user.repositoryImpl.UserSessionTracker.INSTANCE.trackUser(String.valueOf(userModel.serverId));
    }

    /**
     * Sets the model's avatar before calling updateUser, so the server update carries the value
     * emitted by the upload rather than the local path.
     */
    private io.reactivex.Observable updateAvatarUrl(UserModel userModel, String avatarUrl) throws Exception {
        userModel.avatar = avatarUrl;
        return userBizCase.updateUser(userModel);
    }

    /**
     * With a non-empty avatar, the upload through AvatarUtils comes first, except in multi-account
     * mode with no owner user, where the user is saved locally with the avatar value as it is.
     * With an empty avatar, saveUserWithCheck routes the save.
     */
    public void saveUser(final UserModel userModel, final String heightUnit) {
        if (!TextUtils.isEmpty(userModel.avatar)) {
            if (FeatureFlags.isMultiAccount()) {
                if (userRepository.hasOwnerUser()) {
                    AvatarUtils.INSTANCE.uploadAvatar(view.getContext(), userModel.avatar,
                            new ResultCallback<String, Unit>() {
                        @Override
                        public Unit onResult(String avatarUrl) {
                            // The returned value replaces avatar before uploadAvatarThenSave runs,
                            // which reads that value as a file path.
                            userModel.avatar = avatarUrl;
                            uploadAvatarThenSave(userModel, heightUnit);
                            return null;
                        }
                    });
                } else {
                    saveUserLocally(userModel, heightUnit);
                }
            } else {
                AvatarUtils.INSTANCE.uploadAvatar(view.getContext(), userModel.avatar,
                        new ResultCallback<String, Unit>() {
                    @Override
                    public Unit onResult(String avatarUrl) {
                        userModel.avatar = avatarUrl;
                        uploadAvatarThenSave(userModel, heightUnit);
                        return null;
                    }
                });
            }
        } else {
            saveUserWithCheck(userModel, heightUnit);
        }
    }

    /**
     * An owner user or single-account mode means a server save; multi-account mode without an
     * owner saves only locally.
     */
    private void saveUserWithCheck(UserModel userModel, String heightUnit) {
        if (FeatureFlags.isMultiAccount()) {
            if (userRepository.hasOwnerUser()) {
                saveUserToServer(userModel, heightUnit);
            } else {
                saveUserLocally(userModel, heightUnit);
            }
        } else {
            saveUserToServer(userModel, heightUnit);
        }
    }

    /**
     * Type 1 shows a blank model for adding a user; any other value shows the current user along
     * with the device loading state.
     */
    public void loadUser(int loadUserType) {
        if (loadUserType == 1) {
            UserModel addUserTemp = new UserModel();
            // accountType -1 makes saveUserLocally insert rather than update, and keeps
            // saveUserToServer from showing its toast.
            addUserTemp.accountType = -1;
            // UserEditActivity reads a new entry under userType -1 (its name then goes to nickName)
            addUserTemp.userType = -1;
            view.showUser(addUserTemp);
        } else {
            try {
                UserModel uerServerModel = userModelRepo.getCurrentUser();
                // A clone is shown instead of the instance held by UserManager. Any exception from
                // reading or cloning is caught, and the view then gets no user.
                UserModel resultUser = (UserModel) uerServerModel.clone();
                view.showUser(resultUser);
            } catch (Exception e) {

            }
            if (FeatureFlags.isDeviceListEnabled()) {
                updateLoadingState();
            }
        }
    }

    private void saveUserToServer(final UserModel userModel, final String heightUnit) {
        // The server's returned model goes to finishSaveUser, while the toast check in onComplete
        // reads the outer userModel parameter, not the one passed to onNext.
        userBizCase.updateUser(userModel).subscribe(new ProgressSubscriber<UserModel>(view.getContext()) {
            @Override
            public void onNext(UserModel userModel) {
                finishSaveUser(userModel, heightUnit);
            }

            @Override
            public void onComplete() {
                if (userModel.accountType != -1) {
                    ToastUtils.showToast(view.getContext(), view.getContext().getResources().getString(R.string.change_data));
                }
            }
        });
    }

    private void uploadAvatarThenSave(final UserModel userModel, final String heightUnit) {
        File file = new File(userModel.avatar);
        // When no file exists at the avatar path, nothing happens at all: no upload, no save and
        // no callback.
        if (file.exists()) {
            ImageUploader imageUploader = new ImageUploader("example-oversea-user-avatar");
            imageUploader.file = file;
            imageUploader.setFilePath(userModel.avatar);
            // The upload's result is fed through flatMap into updateAvatarUrl, so the server user
            // update starts only after the upload has emitted.
            imageUploader
                    .upload()
                    .flatMap(remoteFile -> updateAvatarUrl(userModel, remoteFile))
                    .subscribe(new ProgressSubscriber<UserModel>(view.getContext()) {
                        @Override
                        public void onNext(UserModel updatedUser) {
                            super.onComplete();
                            finishSaveUser(updatedUser, heightUnit);
                        }

                        // completion is already handled in onNext
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Updates the user on the server, keeps the returned model in UserManager and binds the device
     * when one is given. Unlike saveUser it never calls finishSaveUser, so the screen stays open.
     */
    public void saveUserAndDevice(final UserModel userModel, final TorraVelDeviceModel device) {
        userBizCase.updateUser(userModel).subscribe(new ProgressSubscriber<UserModel>(view.getContext()) {
            @Override
            public void onNext(UserModel userModel) {
                userModelRepo.saveUser(userModel);
                if (device != null) {
                    bindDevice(device);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Business errors show their own message; all others show the network_bad text.
                if (e instanceof BizErrorException) {
                    ToastUtils.showToast(view.getContext(), e.getMessage());
                } else {
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }
        });
    }

    @Override
    public void attachView(UserEditView view) {
        this.view = view;
    }
}
