/*
 * Decides which screen follows the launcher and starts it. start builds an Observable that runs
 * resolveStep, which picks one of four step codes from the stored version, session and account
 * state. If a last device with a non-blank MAC exists, that device is shown first and the hand-off
 * waits two more seconds. stepObserver turns the step into an Intent, doing migration and version
 * bookkeeping after a version change, then passes it to the view unless jumpToBrowser is set.
 * attachView must run before start, because both resolving the step and building intents read the
 * view's context.
 */
package com.torravel.foreign.main.presentationimpl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.LoginState;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.FirstHeightUnitChooseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.system.bizcase.VersionCase;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import functions.ResultConsumer;

import logging.Logger;

import launcher.LauncherView;

import presenter.BasePresenter;
import presenter.LauncherPresenter;

import prefs.SpHelper;

import configs.ConfigEntry;

import repository.VersionInfoRepository;

import features.FeatureSwitch;

import galneVo.ConfigMigrator;

import ixnoRia.StringUtils;

public class LauncherPresenterImpl implements LauncherPresenter, BasePresenter<LauncherView> {
    //是否跳转浏览器模式
    private boolean jumpToBrowser = false;

    LauncherView view;
    /**
     * These codes are emitted by resolveStep and switched on in stepObserver. They work as case
     * labels because they are final with constant initializers.
     */
    public final int STEP_SYNC = 0;
    public final int STEP_WELCOME = 1;
    public final int STEP_MAIN = 2;
    public final int STEP_FIRST = 3;
    MeasureDeviceBizCase measureUseCase = new MeasureDeviceBizCase();
    SpHelper preferences = SpHelper.getInstance();

    private VersionCase versionCase = new VersionCase();

    private UserRepositoryImpl userRepository = new UserRepositoryImpl();

    @Override
    public void attachView(LauncherView view) {
        this.view = view;
    }

    /**
     * delay uses RxJava's computation scheduler even for zero seconds, so stepObserver receives
     * the step off the calling thread.
     */
    @Override
    public void start() {
        //是否第一次进入软件,计算进入MainActivity之前总共需要等待的时间
        Observable<Integer> timer = Observable.<Integer>create(emitter -> resolveStep(emitter))
                .delay(0L, TimeUnit.SECONDS);

        //有上次连接过的设备，才去显示，否则不显示,显示之后再等待2秒
        final TorraVelDeviceModel lastDevice = measureUseCase.getLastDevice();

        // With no remembered device, or one whose MAC is blank, the step goes straight to
        // stepObserver. Otherwise the device is shown once the step is known, and delivery waits
        // two more seconds.
        if (lastDevice == null || !StringUtils.isNotBlank(lastDevice.mac)) {
            timer
                    .subscribe(stepObserver);
        } else {
            timer.doOnNext((new ResultConsumer<Integer>() {
                @Override
                public void accept(Integer step) throws Exception {

                    showDevice(lastDevice, step);

                }
            }))

                    .delay(2L, TimeUnit.SECONDS)
                    .subscribe(stepObserver);
        }
        // The version check runs alongside the step pipeline; here its result is only logged and
        // does not change the chosen step.
        versionCase.checkVersion().subscribe(new BaseObserver<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                Logger.d("hr", "成功更新设备列表信息");
            }
        });
    }

    public void setJumpToBrowser(boolean jumpToBrowser) {
        this.jumpToBrowser = jumpToBrowser;
    }

    //解析要去下一步的类型
    private void resolveStep(ObservableEmitter<Integer> emitter) throws Exception {
        // The welcome screen is the default. The final step comes from comparing the last recorded
        // version with ApiConfig.versionName.
        int step = STEP_WELCOME;
        String lastCode = "";
        lastCode = ConfigStore.INSTANCE.getString(VersionData.KEY_VERSION_CODE, lastCode, 0L);
        Logger.d("LauncherPresenterImpl", "最后版本号lastCode------------" + lastCode);
        userRepository.resetNullSyncStatus();
        // With the unit feature on, every launch resets the weight unit to 1 and the height unit
        // to the cm name, then announces the change with a local action_weight_unit broadcast.
        if (FeatureSwitch.isUnitFeatureEnabled()) {
            //重置用户的单位设置
            ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);
            ConfigStore.INSTANCE.put("unit_height",
                    view.getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_weight_unit"));
        }

        String dbVersion = new VersionInfoRepository().getVersionName();
        // A non-empty version name from the database takes precedence over the ConfigStore value.
        if (!TextUtils.isEmpty(dbVersion)) {
            lastCode = dbVersion;
        }
        // For example: nothing stored gives STEP_FIRST; stored 1.0 while running 1.1 gives
        // STEP_SYNC; equal strings fall through to the session and account checks.
        if (lastCode.isEmpty()) {
            Logger.i("LauncherPresenterImpl", "FIRST_ACTIVITY--KEY_VERSION_CODE:" + ApiConfig.versionName);
            step = STEP_FIRST;
        } else if (!lastCode.equals(ApiConfig.versionName)) {
            step = STEP_SYNC;
        } else {
            String sessionKey = ConfigStore.INSTANCE.getString("session_key", "", 0L);
            boolean deleteAccount = ConfigStore.INSTANCE.getBoolean("delete_account", false, 0L);
            Logger.d("LauncherPresenterImpl", "sessionKey:+ " + sessionKey + "   : 状态是 :" + userRepository.hasOwnerUser() + "deleteAccount:" + deleteAccount);
            // In login mode, an owner user reaches main only with a non-empty session key. Without
            // an owner, main is chosen unless the delete_account flag is set.
            if (FeatureSwitch.isLoginFeatureEnabled()) {
                //登陆模式
                if (userRepository.hasOwnerUser()) {
                    step = !sessionKey.isEmpty() ? STEP_MAIN : STEP_WELCOME;
                } else {
                    step = !deleteAccount ? STEP_MAIN : STEP_WELCOME;
                }
            } else {
                //非登陆模式
                step = !sessionKey.isEmpty() ? STEP_MAIN : STEP_WELCOME;
            }

        }

        // Emits a single step and does not call onComplete.
        emitter.onNext(step);

    }

    /**
     * In login mode, an owner user goes home when already logged in. Otherwise the owner is logged
     * in automatically when that feature is on, or else sent to the update-warning screen. Without
     * an owner, the tourist flag chooses between home and welcome. Non-login mode always goes
     * home.
     */
    private Intent getNextIntent() {
        Intent intent;
        if (FeatureSwitch.isLoginFeatureEnabled()) {
            //登录模式
            if (userRepository.hasOwnerUser()) {

                if (LoginState.INSTANCE.isLogin()) {
                    intent = MainActivity.createHomeIntent(view.getContext()).putExtra("key_is_login", false);
                } else {
                    if (FeatureSwitch.isAutoLoginEnabled()) {
                        // LoginState is logged in with the stored owner's id before the home
                        // intent is built, so it is already logged in when MainActivity starts.
                        LoginState.INSTANCE.login(userRepository.findOwnerUser().getId(), true, 0);
                        intent = MainActivity.createHomeIntent(view.getContext()).putExtra("key_is_login", false);
                    } else {
                        intent = UpdateWarnActivity.createIntent(view.getContext(), UpdateWarnActivity.TYPE.getDefault());
                    }
                }
            } else {
                //判断第一是否是游客进入
                intent = ConfigStore.INSTANCE.getBoolean("key_is_tourist_enter", false, 0L) ?
                        MainActivity.createHomeIntent(view.getContext()).putExtra("key_is_login", false)
                        : WelcomeActivity.createIntent(view.getContext());
            }
        } else {
            //非登录模式
            intent = MainActivity.createHomeIntent(view.getContext()).putExtra("key_is_login", false);
        }
        return intent;
    }

    /**
     * Shows the MAC, and the scale name only when it is not blank.
     */
    private void showDevice(TorraVelDeviceModel lastDevice, Integer step) throws Exception {
        view.showMac(lastDevice.mac);
        if (StringUtils.isNotBlank(lastDevice.scaleName)) {
            view.showScaleName(lastDevice.scaleName);
        }
    }

    /**
     * Receives the one step emitted per subscription. Every case must set intent; an unknown code
     * leaves it null and triggers the RuntimeException below.
     */
    ResultConsumer<Integer> stepObserver = new ResultConsumer<Integer>() {
        @Override
        public void accept(final Integer step) {
            Intent intent = null;
            switch (step) {
                case STEP_SYNC:
                    // a new version: the old preferences move into the config store first
                    ConfigMigrator.INSTANCE.migrate();
                    // The one-time cleanup runs only when key_is_delete_sql is true and
                    // key_control_version is still 0x24, which is also its value when unset.
                    SharedPreferences.Editor editor = preferences.edit();
                    // 跳转登录界面之前清一下预记录时间
                    if (preferences.getBoolean("key_is_delete_sql", false, true)
                            && preferences.getInt("key_control_version", 0x24, true) == 0x24) {
                        // Writing 0x55 makes later syncs skip the cleanup. This path breaks before
                        // the version bookkeeping, so the stored version stays old and the next
                        // launch resolves to STEP_SYNC again, this time past the cleanup.
                        editor.putInt("key_control_version", 0x55);
                        editor.apply();


                        // 强制清除上次记录时间的缓存
                        List<ConfigEntry> allConfigs = ConfigStore.INSTANCE.getAll();
                        // A null or empty list skips the scan; otherwise every key containing
                        // either time-cache prefix is removed.
                        if (allConfigs != null && allConfigs.size() > 0) {
                            for (ConfigEntry config : allConfigs) {
                                // 判断是否是预记录时间缓存还是同步到APP的时间缓存
                                if (config.getKey().contains("key_sp_last_syn_time_")
                                        || config.getKey().contains("key_sp_previous_time_")) {
                                    ConfigStore.INSTANCE.remove(config.getKey(), 0L);
                                }
                            }
                        }
                        Logger.d("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---LoginActivity");
                        intent = LoginActivity.createClearUpgradeIntent(view.getContext());
                        break;
                    }
                    // An empty running version is filled from the package info, and falls back to
                    // an empty string when that lookup returns null.
                    if (TextUtils.isEmpty(ApiConfig.versionName)) {
                        PackageInfo packageInfo = ApiConfig.getPackageInfo(view.getContext());
                        if (packageInfo == null) {
                            Logger.e("获取版本号信息失败");
                        }
                        ApiConfig.versionName = packageInfo == null ? "" : packageInfo.versionName;
                    }
                    //更新存放在数据库中的versionName的信息
                    VersionInfoRepository versionDao = new VersionInfoRepository();
                    // With the database and KEY_VERSION_CODE both holding the running version, the
                    // next resolveStep finds the versions equal and does not return to this
                    // branch.
                    versionDao.saveVersionName(ApiConfig.versionName);

                    Logger.i("更新数据库中的APP版本号信息:" + ApiConfig.versionName);
                    //保存当前版本号并清除新版本标记
                    ConfigStore configStore = ConfigStore.INSTANCE;
                    configStore.put(VersionData.KEY_VERSION_CODE, ApiConfig.versionName, 0L, 1);
                    // Removing this key lets needUpdate report an optional update again after the
                    // user has postponed one.
                    configStore.remove(VersionData.KEY_NEW_VERSION, 0L);


                    Logger.d("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---MainActivity");
                    intent = getNextIntent();
                    break;
                case STEP_WELCOME:
                    intent = WelcomeActivity.createIntent(view.getContext());
                    break;
                case STEP_MAIN:
                    intent = getNextIntent();
                    break;
                case STEP_FIRST:
                    Logger.d("LauncherPresenterImpl", "FIRST_ACTIVITY");
                    // A locale of -1 means no language has been chosen, so the language picker
                    // comes first. With a language set, the unit feature on goes to welcome and
                    // off goes to the height-unit picker.
                    int mLocal = ConfigStore.INSTANCE.getInt("sp_key_locale", -1, 0L);
                    if (mLocal != -1) {//有语言设置信息进入
                        if (FeatureSwitch.isUnitFeatureEnabled()) {
                            intent = WelcomeActivity.createIntent(view.getContext());
                        } else {
                            intent = FirstHeightUnitChooseActivity.Companion.createIntent(view.getContext());
                        }
                    } else {
                        intent = FirstLanguageChooseActivity.createIntent(view.getContext());
                    }
                    break;
            }

            if (intent == null) {
                throw new RuntimeException("LauncherActivity中，参数错误，不知如何跳转");
            }
            Log.i("222222", "call: 是否跳转浏览器" + jumpToBrowser);
            // All step work above, including the STEP_SYNC bookkeeping, has already run even when
            // the jump is suppressed.
            if (!jumpToBrowser) {
                view.startNextActivity(intent);
            }

        }
    };
}
