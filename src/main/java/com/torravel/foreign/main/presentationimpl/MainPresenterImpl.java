/*
 * Runs the main screen's background work and passes results to the view. On init it registers two
 * local-broadcast receivers, marks a tourist entry when no owner user exists, and stores the
 * area's measure method. It also requests the message list and refreshes girth and measure data.
 * Separate public methods sync devices, scale users, changed user methods and scale secret keys
 * with the server; the four scale user and key methods return early when no owner user exists.
 * New-message flags travel as an "action_red_dog" local broadcast that the inner receiver turns
 * into the view's red dot. setView must be called before init, and destroy unregisters what init
 * registered.
 */
package com.torravel.foreign.main.presentationimpl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.LanguageUtils;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleSecretInfoRepository;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.girth.store.GirthStore;
import com.torravel.foreign.main.store.AreaCodeResponse;
import com.torravel.foreign.main.store.AreaCodeStore;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.measure.bean.UploadScaleUserBean;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.store.MeasureStore;
import com.torravel.foreign.measure.utils.ScaleUserDeleteHelper;
import com.torravel.foreign.measure.utils.ScaleUserSyncUtils;
import com.torravel.foreign.user.bizcase.MessageBiz;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;
import com.torravel.foreign.wrist.util.WristLinkUtils;
import com.dravanex.qnble.utils.enerOener0OOo_2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import measure.TorraVelDevice;

import entity.ScaleSecretInfo;
import model.ScaleUserInfo;

import feature.FeatureFlags;

import io.reactivex.functions.Function;

import logging.LogUtils;

import presenter.LifecyclePresenter;
import presenter.Presenter;
import presenter.ViewPresenter;

import presenter.MainView;

/**
 * The presenter keeps both receivers in fields so that destroy can unregister the same instances
 * that init registered.
 */
public class MainPresenterImpl implements Presenter, ViewPresenter<MainView>, LifecyclePresenter {
    private static final String TAG = "MainPresenterImpl";

    /**
     * Set only through setView. init returns early when this is null, but the other methods use it
     * directly, so they need setView to have been called with a non-null view.
     */
    private MainView view;

    /**
     * hasOwnerUser on this session decides tourist mode in init and gates the sync and upload
     * methods below.
     */
    private UserRepositoryImpl userSession = new UserRepositoryImpl();

    private DeviceRepository linkProvider = new DeviceRepository();

    private MeasureDeviceBizCase deviceBiz = new MeasureDeviceBizCase();
    private MessageBiz messageBiz = new MessageBiz();

    private BroadcastReceiver logoutReceiver;
    /**
     * Created in init and reused by destroy, so destroy relies on init having run past its
     * null-view check.
     */
    private LocalBroadcastManager localBroadcastManager;

    private RedDogReceiver redDogReceiver;

    @Override
    public void init() {
        // Returning here registers nothing. Both receiver fields then stay null, and destroy skips
        // its unregister calls.
        if (view == null) {
            return;
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());

        // The filter uses the same action string that sendRedDogAction broadcasts, so flags found
        // by checkNewMessages reach the view through this receiver.
        redDogReceiver = new RedDogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_red_dog");
        localBroadcastManager.registerReceiver(redDogReceiver, filter);

        // The logout receiver belongs to the application and is only registered here. The cast
        // needs the application context to be a BaseApplication, otherwise it throws
        // ClassCastException.
        BaseApplication application = (BaseApplication) view.getContext().getApplicationContext();
        logoutReceiver = application.getLogoutReceiver();
        localBroadcastManager.registerReceiver(logoutReceiver, new IntentFilter("kit_new_action_user_logout"));
        // Without an owner user, the entry is recorded as a tourist entry by storing true under
        // "key_is_tourist_enter".
        if (!userSession.hasOwnerUser()) {
            ConfigStore.INSTANCE.put("key_is_tourist_enter", true, 0L, 1);
        }
        // The locale's area code is sent and a config comes back. measure_method is written only
        // when the response has one, so any earlier stored value is left in place otherwise.
        AreaCodeStore.INSTANCE.setAreaCode(LanguageUtils.getAreaCode()).subscribe(new BaseObserver<AreaCodeResponse>() {
            @Override
            public void onNext(AreaCodeResponse config) {
                super.onNext(config);
                if (config.hasMeasureMethod()) {
                    ConfigStore.INSTANCE.put("measure_method", config.getMeasureMethod(), 0L, 0);
                }
            }
        });


        boolean accountRequired = FeatureFlags.isAccountRequired();
        // The list request flows into nextMessageSource. An empty list triggers the fallback
        // request, and a non-empty one ends with a single empty JsonObject. The subscriber adds
        // nothing beyond BaseObserver's default handling.
        messageBiz.fetchMessageList(accountRequired).flatMap(lst -> nextMessageSource(lst))
                .subscribe(new BaseObserver<>());

        // These refreshes run after the view null check above, which refreshGirthData needs
        // because it reads view.getContext().
        refreshGirthData();
        MeasureStore.INSTANCE.refresh();
    }

    // 列表为空时改用备用消息请求，否则发出一个空的JsonObject
    private Observable nextMessageSource(List list) throws Exception {
        if (list.isEmpty()) {
            return messageBiz.fetchMessageFallback();
        }
        return Observable.just(new JsonObject());
    }

    @Override
    public void destroy() {
        // Each receiver field is non-null only if init registered it, so these checks keep destroy
        // from unregistering a receiver that was never registered.
        if (logoutReceiver != null) {
            localBroadcastManager.unregisterReceiver(logoutReceiver);
        }
        if (redDogReceiver != null) {
            localBroadcastManager.unregisterReceiver(redDogReceiver);
        }
    }

    /**
     * With the message feature off, nothing is broadcast and the red dot keeps its current state.
     * When an account is required but no owner user exists, the dot is hidden without a server
     * request.
     */
    public void checkNewMessages() {
        if (FeatureFlags.isMessageEnabled()) {
            if (FeatureFlags.isAccountRequired() && !userSession.hasOwnerUser()) {
                sendRedDogAction(false, 0);
            } else {
                messageBiz.fetchNewMessageFlags()
                        .subscribe(new BaseObserver<JsonObject>() {
                            @Override
                            public void onNext(JsonObject jsonObject) {
                                super.onNext(jsonObject);
                                if (jsonObject == null) return;
                                JsonElement nocticeElement = jsonObject.get("new_notice_flag");
                                // The notice flag takes priority over the message flag. For
                                // example, notice 1 and message 1 shows the dot with type 0.
                                // Notice 0 and message 1 shows it with type 1. Both 0 hides it
                                // with type 0.
                                if (nocticeElement.getAsInt() == 1) {
                                    sendRedDogAction(true, 0);
                                } else {
                                    JsonElement messageElement = jsonObject.get("new_message_flag");
                                    if (messageElement.getAsInt() == 1) {
                                        sendRedDogAction(true, 1);
                                    } else {
                                        sendRedDogAction(false, 0);
                                    }
                                }
                            }
                        });

            }

        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * The link opens only when a wrist device is stored and its scale name is non-empty. The view
     * is cast to Activity, so this path needs the view to be an Activity.
     */
    public void openLinkWithActivity() {
        TorraVelDevice device = linkProvider.getWristDevice();
        if (device != null) {
            String name = device.getScaleName();
            boolean noName = TextUtils.isEmpty(name);
            if (!noName) {
                WristLinkUtils.openLink((Activity) view, name, false);
            }
        }
    }

    /**
     * The device check is the same as in openLinkWithActivity, but the device name is not passed
     * on; only the view's context is used to open the link page.
     */
    public void openLinkWithContext() {
        TorraVelDevice device = linkProvider.getWristDevice();
        if (device != null) {
            String name = device.getScaleName();
            boolean noName = TextUtils.isEmpty(name);
            if (!noName) {
                WristLinkUtils.openLinkPage(view.getContext());
            }
        }
    }


    /**
     * This uses the current user, not the master user. Records and settings are synced by that
     * user's serverId. Nothing happens when the girth feature is off or no current user is set.
     */
    public void refreshGirthData() {
        UserModel user = UserManager.INSTANCE.getCurUser();
        if (FeatureFlags.isGirthEnabled() && user != null) {
            GirthStore girthStore = GirthStore.INSTANCE;
            girthStore.syncRecords(user.serverId, view.getContext());
            girthStore.syncSettings(user.serverId, view.getContext());
        }
    }

    /**
     * When an account is required, local devices are saved only for an owner user. When no account
     * is required, they are always saved.
     */
    public void refreshDeviceList() {
        boolean shouldLoadRemote = FeatureFlags.isAccountRequired();
        if (shouldLoadRemote) {
            if (userSession.hasOwnerUser()) {
                saveLocalDevices();
            }
        } else {
            saveLocalDevices();
        }
    }

    public void clearUserStore() {
        if (FeatureFlags.isStoreClearEnabled()) {
            UserStore.Manager.clearUser();
        }
    }

    /**
     * The master user's serverId selects the devices not yet uploaded. A missing master user ends
     * the method before any query.
     */
    private void saveLocalDevices() {
        UserModel user = UserManager.INSTANCE.getMasterUser();
        if (user == null) {
            return;
        }
        List<TorraVelDeviceModel> devices = deviceBiz.listUnuploadedDeviceModels(user.serverId);
        if (devices.size() == 0) return;
        for (TorraVelDeviceModel modelFromService : devices) {
            if (modelFromService != null) {
                // Each device is saved with its own subscription, so a failed save does not stop
                // the requests for the other devices.
                deviceBiz.saveDevice(modelFromService, true).subscribe(new BaseObserver<>());
            }
        }
    }

    /**
     * 查询需要删除的秤端用户并在本地删除
     */
    public void syncNeedDeleteScaleUser() {
        if (!userSession.hasOwnerUser()) return;
        // Only multi-mode scales count here. Their serverIds are joined with commas, so devices 12
        // (multi-mode), 20 (not) and 34 (multi-mode) give "12,34".
        deviceBiz.loadDevicesWithRemoteInfo(true)
                .flatMap(new Function<List<TorraVelDeviceModel>, Observable<ArrayList<OnScaleUserBean>>>() {
                    @Override
                    public Observable<ArrayList<OnScaleUserBean>> apply(List<TorraVelDeviceModel> devices)
                            throws Exception {
                        StringBuilder deviceIds = new StringBuilder();
                        if (devices != null && !devices.isEmpty()) {
                            int size = devices.size();
                            for (int i = 0; i < size; i++) {
                                TorraVelDeviceModel device = devices.get(i);
                                if (device.isMultiModeScale()) {
                                    if (deviceIds.length() > 0) {
                                        deviceIds.append(",");
                                    }
                                    deviceIds.append(device.serverId);
                                }
                            }
                        }
                        // With no multi-mode scale, an empty list is emitted without a server
                        // request, and onNext passes that empty list to deleteScaleUsers.
                        if (TextUtils.isEmpty(deviceIds.toString())) {
                            return Observable.just(new ArrayList<>());
                        }
                        return ScaleUserSyncUtils.INSTANCE.fetchScaleUsersToDelete(deviceIds.toString());
                    }
                }).subscribe(new BaseObserver<ArrayList<OnScaleUserBean>>(false) {
                    @Override
                    public void onNext(ArrayList<OnScaleUserBean> needDeleteUsers) {
                        LogUtils.e(TAG, "syncNeedDeleteScaleUser onNext：" + needDeleteUsers);
                        ScaleUserDeleteHelper.INSTANCE.deleteScaleUsers(needDeleteUsers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "syncNeedDeleteScaleUser onError：" + e);
                    }
                });
    }

    /**
     * 上传本地未上传的wsp秤用户，没有则从服务器拉取
     */
    public void syncScaleUsers() {
        if (!userSession.hasOwnerUser()) return;
        // Only users with a scale index above zero are sent. With pending users at indexes 0 and
        // 2, only the index-2 user is uploaded, and the index-0 user stays pending.
        List<ScaleUserInfo> wspUsers = ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded();
        if (!wspUsers.isEmpty()) {
            Gson gson = new Gson();
            ArrayList<UploadScaleUserBean> upWspUserBeans = new ArrayList<>();
            for (ScaleUserInfo user : wspUsers) {
                if (user.getIndex().intValue() > 0) {
                    UploadScaleUserBean upWspUserBean = new UploadScaleUserBean();
                    upWspUserBean.setKey(user.getKey());
                    //上传各自的秤端index索引值
                    upWspUserBean.setIndex(user.getIndex());
                    upWspUserBean.setUser_id(user.getUserId());
                    upWspUserBean.setMac(user.getMac());
                    upWspUserBean.setMethod(user.getMethod());
                    upWspUserBeans.add(upWspUserBean);
                }
            }
            // When every pending user has index 0 or below, the method ends here with no upload,
            // and the server fetch is skipped too, because that branch runs only when nothing is
            // pending.
            if (upWspUserBeans.isEmpty()) return;
            String wspJson = gson.toJson(upWspUserBeans);
            enerOener0OOo_2.enerDalteTix(TAG, "上传wsp秤用户: " + wspJson);
            ScaleUserSyncUtils.INSTANCE.uploadScaleUsers(wspJson).subscribe(new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    // The repository is searched again by userId and mac for each bean that was
                    // sent. A record that has since disappeared returns null and is skipped. A
                    // false result leaves every user pending for the next call.
                    if (isSuccess) {   // 上传成功，再改本地标记，只改上传的那部分用户
                        for (UploadScaleUserBean uploadUser : upWspUserBeans) {
                            ScaleUserInfoRepositoryImpl repository = ScaleUserInfoRepositoryImpl.INSTANCE;
                            ScaleUserInfo modifiedChanged = repository.findByUserIdAndMac(uploadUser.getUser_id(), uploadUser.getMac());
                            if (modifiedChanged != null) {
                                modifiedChanged.setHasUpload(true);
                                repository.save(modifiedChanged);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    enerOener0OOo_2.enerDalteTix(TAG, "上传wsp秤用户失败：" + e);
                }
            });
        } else {
            // This server fetch runs only when no unuploaded users are pending locally, because
            // the handler below calls clearAll and would otherwise drop records that never reached
            // the server. A slot a scale gave while the fetch was on its way is kept the same way.
            ScaleUserSyncUtils.INSTANCE.fetchScaleUsers().subscribe(new BaseObserver<ArrayList<OnScaleUserBean>>() {
                @Override
                public void onNext(ArrayList<OnScaleUserBean> onScaleUserBeans) {
                    Log.e(TAG, "向服务器获取wsp秤端用户列表： " + onScaleUserBeans.toString());
                    if (!ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded().isEmpty()) return;
                    //将已保存的秤端用户信息清除，重新存储最新的秤端用户信息
                    ScaleUserInfoRepositoryImpl.INSTANCE.deleteAll();
                    for (OnScaleUserBean onScaleUserBean : onScaleUserBeans) {
                        ScaleUserInfo udModel = new ScaleUserInfo();
                        udModel.setMac(onScaleUserBean.getMac());
                        udModel.setUserId(onScaleUserBean.getUserId());
                        udModel.setHasUpload(true);
                        udModel.setHasModify(true);
                        udModel.setIndex(onScaleUserBean.getIndex());
                        udModel.setKey(onScaleUserBean.getKey());
                        udModel.setScaleUserId(onScaleUserBean.getScaleUserId());
                        udModel.setMethod(onScaleUserBean.getMethod());
                        ScaleUserInfoRepositoryImpl.INSTANCE.save(udModel);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    enerOener0OOo_2.enerDalteTix(TAG, "向服务器获取wsp秤端用户列表失败：" + e.toString());
                }
            });
        }
    }


    /**
     * 修改绑定用户的算法信息
     */
    public void uploadModifiedUsers() {
        if (!userSession.hasOwnerUser()) return;

        // The pending list is logged in full, but the same index-above-zero filter as in
        // syncScaleUsers decides which entries are sent.
        List<ScaleUserInfo> noUpWspModifyUsers = ScaleUserInfoRepositoryImpl.INSTANCE.getNotModified();
        if (noUpWspModifyUsers.isEmpty()) return;
        Gson gson = new Gson();
        ArrayList<UploadScaleUserBean> upWspModifyUserBeans = new ArrayList<>();
        for (ScaleUserInfo modifiedUser : noUpWspModifyUsers) {
            Log.e(TAG, "需要修改的用户列表： " + modifiedUser.getUserId() + "," + modifiedUser.getMethod());
            if (modifiedUser.getIndex().intValue() > 0) {
                UploadScaleUserBean upWspModifyUserBean = new UploadScaleUserBean();
                upWspModifyUserBean.setKey(modifiedUser.getKey());
                upWspModifyUserBean.setIndex(modifiedUser.getIndex());
                upWspModifyUserBean.setUser_id(modifiedUser.getUserId());
                upWspModifyUserBean.setMac(modifiedUser.getMac());
                upWspModifyUserBean.setMethod(modifiedUser.getMethod());
                upWspModifyUserBeans.add(upWspModifyUserBean);
            }
        }
        // If no pending user has a positive index, no request is made, and those records stay as
        // they are.
        if (upWspModifyUserBeans.isEmpty()) return;
        String wspModifyUserJson = gson.toJson(upWspModifyUserBeans);
        enerOener0OOo_2.enerDalteTix(TAG, "上传wsp秤修改用户: " + wspModifyUserJson);
        ScaleUserSyncUtils.INSTANCE.uploadModifiedScaleUsers(wspModifyUserJson).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                // hasModify is set only on records matching a sent bean by userId and mac. A false
                // result changes nothing, so the same users are offered again next time.
                if (isSuccess) {  //服务器上传修改成功同时修改本地数据
                    for (UploadScaleUserBean modifiedUser : upWspModifyUserBeans) {
                        ScaleUserInfoRepositoryImpl repository = ScaleUserInfoRepositoryImpl.INSTANCE;
                        ScaleUserInfo modifiedChanged = repository.findByUserIdAndMac(modifiedUser.getUser_id(), modifiedUser.getMac());
                        if (modifiedChanged != null) {
                            modifiedChanged.setHasModify(true);
                            repository.save(modifiedChanged);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enerOener0OOo_2.enerDalteTix(TAG, "上传wsp秤修改算法信息失败：" + e);
            }
        });
    }

    /**
     * 上传秤端密钥
     */
    @SuppressWarnings("unchecked")
    public void uploadEncryptionKeys() {
        if (!userSession.hasOwnerUser()) return;
        UserManager userStore = UserManager.INSTANCE;
        // Both the owner user check and a non-null master user are required. The master user's
        // serverId, turned into a string (for example 1024 becomes "1024"), selects the pending
        // secrets.
        if (userStore.getMasterUser() == null) {
            return;
        }
        long userId = userStore.getMasterUser().serverId;
        List<ScaleSecretInfo> noUpSecretKeys = ScaleSecretInfoRepository.INSTANCE.getScaleSecretInfos(userId + "");
        if (noUpSecretKeys.isEmpty()) return;
        ArrayList<Map<String, String>> upSecretKeys = new ArrayList<>();
        for (ScaleSecretInfo modifiedSecretKey : noUpSecretKeys) {
            // Each secret becomes a two-key map, "mac" and "secret_key", and the list is
            // serialized as a JSON array of such objects.
            Map<String, String> upKey = new HashMap<>();
            upKey.put("mac", modifiedSecretKey.getMac());
            upKey.put("secret_key", modifiedSecretKey.getSecretKey());
            upSecretKeys.add(upKey);
        }
        String upJson = new Gson().toJson(upSecretKeys);
        // 只记录数量，不把密钥写进日志
        LogUtils.i(TAG, "uploadEncryptionKey: " + upSecretKeys.size());
        ScaleUserSyncUtils.INSTANCE.uploadEncryptionKeys(upJson).
                subscribe(new BaseObserver<Boolean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(TAG, "uploadEncryptionKeyError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // Keys are deleted only after a successful result, while a failed result or
                        // an error leaves them pending for the next call.
                        if (isSuccess) {
                            // The same list that was uploaded is the one deleted, so secrets added
                            // after the upload started are kept for the next call.
                            ScaleSecretInfoRepository.INSTANCE.deleteScaleSecretInfos(noUpSecretKeys);
                        }
                    }
                });
    }

    @Override
    public void setView(MainView view) {
        this.view = view;
    }

    /**
     * 发送小红点通知
     */
    private void sendRedDogAction(Boolean show, int which) {
        // The message type is set on NewSystemMessageActivity before the broadcast, even when show
        // is false, which always happens with type 0.
        Intent intent = new Intent("action_red_dog");
        intent.putExtra("key_red_dog_flag", show);
        NewSystemMessageActivity.Companion.setMessageType(which);
        // The receiver registered in init gets this broadcast only while it is registered, meaning
        // after init and before destroy.
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

    }

    /**
     * 接收小红点通知，交给view显示
     */
    public class RedDogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isHasNewMessage = intent.getBooleanExtra("key_red_dog_flag", false);
            view.setMineRedDot(isHasNewMessage);
        }
    }
}
