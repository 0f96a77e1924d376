/*
 * Hosts the app's main tab screen and ties much of the app's background work to its lifecycle.
 * initView builds the tab fragments from FlavorConfig, registers local and system broadcast
 * receivers and an SMS content observer, and starts the presenter and device services. When no
 * user is loaded it sends a logout broadcast and skips the rest of setup. onResume re-checks the
 * app version and asks the presenter and stores to sync, and onDestroy unregisters and releases
 * what setup created. On wrist flavors the inner WristHandler is passed to the receivers, the BLE
 * manager and the SMS observer, and it answers their messages by sending timed commands and
 * settings to the band through WristBleUtils.
 */
package com.torravel.foreign.main.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.fragment.BaseFragment;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.base.view.activity.TabActivity;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.main.widget.MainTabHost;
import com.torravel.foreign.measure.view.fragment.MeasureFragment;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.service.view.fragment.ServiceFragment;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.bean.AlarmClockBean;
import com.torravel.foreign.wrist.bean.INotificationModel;
import com.torravel.foreign.wrist.bean.WristBandSedentary;
import com.torravel.foreign.wrist.bean.WristBandInfo;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;
import com.torravel.foreign.wrist.util.WristBleUtils;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.response.BindPhoneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import flavor.FlavorConfig;

import logging.LogUtils;

import auth.AuthHelper;

import presenter.MainView;

public class MainActivity extends TabActivity implements MainView{
    /**
     * Message code handled by WristHandler: it starts a WristDataService sync with frequency 1 and
     * broadcasts broadcast_refresh with key_is_connect set to true.
     */
    public static final int MSG_WRIST_CONNECTED = 101;
    private static final String TAG="MainActivity";
    /**
     * Message code handled by WristHandler; msg.obj must be a BindPhoneInfo, which is cast without
     * a check and passed to handleBindPhone.
     */
    public static final int MSG_BIND_PHONE = 102;
    private com.torravel.foreign.wrist.receiver.BleStateReceiver bleStateReceiver;
    private com.torravel.foreign.wrist.receiver.DecodeDataReceiver decodeDataReceiver;
    private com.torravel.foreign.wrist.receiver.WristStateReceiver wristStateReceiver;
    private ThemeReceiver themeReceiver;
    private sms.SmsContentObserver smsObserver;
    /**
     * Created on the first upgrade prompt and reused afterwards; each call to showUpgradeDialog
     * resets its data, text, buttons and listener before showing it.
     */
    private com.torravel.foreign.user.dialog.ConfirmDialog<VersionData> versionDialog;
    /**
     * Both sync-fail dialogs are built once, on first use. Before showing, the receiver checks
     * isShowing, so repeated failure broadcasts never stack a second copy.
     */
    private com.torravel.foreign.other.widget.dialog.SyncFailDialog fitbitDialog;
    private com.torravel.foreign.other.widget.dialog.SyncFailDialog googleFitDialog;
    /**
     * Built at most once, from the notice in the first non-zero status, and dismissed in onDestroy
     * so the window is not left attached to a destroyed activity.
     */
    private Dialog serviceStatusDialog;

    /**
     * The two red-dot setters below check this for null before use, so they do nothing when the
     * view is not bound.
     */
    @BindView(R.id.mainTabHost)
    public MainTabHost mainTabHost ;

    /**
     * Used by checkVersion on every onResume. initView creates its own separate VersionCase for
     * the service-status request.
     */
    com.torravel.foreign.system.bizcase.VersionCase versionBizCase = new com.torravel.foreign.system.bizcase.VersionCase();

    @Override
    public void setFragmentCleared(boolean cleared) {
        // Passes the flag straight through to the product tab's red dot. With no bound tab host
        // the call is ignored.
        if (mainTabHost != null) {
            mainTabHost.setProductRedDot(cleared);
        }
    }

    @Override
    public void setMineRedDot(boolean show) {
        if (mainTabHost != null) {
            mainTabHost.setMineRedDot(show);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity;
    }

    com.torravel.foreign.user.model.UserManager userStore = com.torravel.foreign.user.model.UserManager.INSTANCE;
    /**
     * Comes from the application object. initView registers it on the local broadcast manager for
     * the three logout actions.
     */
    BroadcastReceiver logoutReceiver;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Registered with the system, not the local manager. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, so onDestroy catches it, which matters when
     * initView returned early.
     */
    com.torravel.foreign.main.receiver.NetworkReceiver connectivityReceiver = new com.torravel.foreign.main.receiver.NetworkReceiver();
    com.torravel.foreign.main.presentationimpl.MainPresenterImpl mainPresenter = new com.torravel.foreign.main.presentationimpl.MainPresenterImpl();
    com.torravel.foreign.measure.bizcase.MeasureCase measureBizCase = new com.torravel.foreign.measure.bizcase.MeasureCase();
    /**
     * Built during field initialization with this activity. WristHandler is an inner class, so
     * besides its weak context it also reads and writes this activity's bleReady and wristHandler
     * fields directly.
     */
    WristHandler wristHandler = new WristHandler(this);
    private com.torravel.foreign.domain.measure.repository.DeviceRepository measureRepository = new com.torravel.foreign.domain.measure.repository.DeviceRepository();

    /**
     * Set true by WristHandler on message 9 and false on message 0. Until one of those arrives it
     * stays false.
     */
    private boolean bleReady = false;
    public boolean getBleReady() {
        return bleReady;
    }

    public void setBleReady(boolean bleReady) {
        this.bleReady = bleReady;
    }

    /**
     * Registered in initView only on wrist flavors, for the adapter state-change action. It
     * reopens the wrist link when Bluetooth comes back on.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null string would throw, so actionless intents are dropped first.
            if (intent.getAction() == null) {
                return;
            }
            LogUtils.d(TAG,"蓝牙变化广播"+intent.getAction());
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    //蓝牙打开
                    if (com.torravel.foreign.measure.ble.BleUtils.INSTANCE.isBluetoothEnabled(getBaseContext())) {
                        LogUtils.d(TAG,"蓝牙打开,开启手环服务");
                        mainPresenter.openLinkWithContext();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The index is read only by onNewIntent, and initView always opens tab 0. The tabs that
     * buildFragments returns differ by flavor, so one index can point to different screens in
     * different builds.
     */
    static public Intent newTabIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        return intent;
    }

    /**
     * Tab order is Measure, then Wrist if supported, then Service or MeasureData, then Mine, then
     * at most one product tab picked by getProductTabType. Example: wrist and service supported
     * with type 2 gives five tabs, Measure, Wrist, Service, Mine and ProductList; no wrist with
     * type 0 gives three.
     */
    private BaseFragment[] buildFragments() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new MeasureFragment());
        if (FlavorConfig.supportWrist()) {
            list.add(new com.torravel.foreign.wrist.ui.fragment.WristFragment());
        }
        list.add(FlavorConfig.supportService() ? new ServiceFragment() : new com.torravel.foreign.measure.newview.fragment.MeasureDataFragment());
        list.add(new com.torravel.foreign.user.view.fragment.MineFragment());
        // Type 0 adds no product tab. Types 3 and 4 both add ProductWebFragment, and type 1 or any
        // unlisted value adds ProductFragment.
        switch (FlavorConfig.getProductTabType()) {
            case 0:
                break;
            case 1:
                list.add(new com.torravel.foreign.product.fragment.ProductFragment());
                break;
            case 2:
                list.add(new com.torravel.foreign.product.view.fragment.ProductListFragment());
                break;
            case 3:
                list.add(new com.torravel.foreign.product.view.fragment.ProductWebFragment());
                break;
            case 4:
                list.add(new com.torravel.foreign.product.view.fragment.ProductWebFragment());
                break;
            default:
                list.add(new com.torravel.foreign.product.fragment.ProductFragment());
        }
        // Copies the list into an array because setTabs and setTabItems take the fragments as a
        // BaseFragment array. A fresh set of fragment instances is made on each call.
        BaseFragment[] ret = new BaseFragment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    /**
     * Adds key_clear_fragment to the tab index. onNewIntent then rebuilds every tab fragment
     * before switching, instead of only changing the selected tab.
     */
    static public Intent createClearFragmentIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        intent.putExtra("key_clear_fragment", true);
        return intent;
    }

    /**
     * Setup order matters here. The wrist hooks and both logout-related receivers are registered
     * before the user check, so they exist even when that check sends a logout and returns.
     * Everything after the check assumes a current user.
     */
    @Override
    protected void initView() {
        //初始化几个参数
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("is_local_measure", false, 0, 0);
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("key_is_show_wsp_network_error", true, 0, 0);
        if (FlavorConfig.supportWrist()) {
            smsObserver = new sms.SmsContentObserver(this, wristHandler);
            getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
            registerWristReceivers();
            //开启手环服务
            startWristService(measureRepository.getWristDevice());
        }

        // Registered for three logout actions on the local manager. The same manager is used below
        // to send kit_new_action_user_logout when there is no user.
        logoutReceiver = ((BaseApplication) getApplicationContext()).getLogoutReceiver();
        userStore.restore();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kit_new_action_user_logout");
        intentFilter.addAction("action_logout_type_no_tourist");
        intentFilter.addAction("action_logout_type_has_tourist");
        localBroadcastManager.registerReceiver(logoutReceiver, intentFilter);

        IntentFilter i = new IntentFilter();
        i.addAction("action_back_to_front");
        // Lets an action_back_to_front broadcast re-select the current tab (see
        // backToFrontReceiver).
        LocalBroadcastManager.getInstance(this).registerReceiver(backToFrontReceiver, i);

        // With no current user it broadcasts a logout and returns. Tabs, presenter, device lock,
        // upload service, config receivers, the connectivity receiver and the Bluetooth receiver
        // are then never set up, which is why onDestroy guards or catches each unregister.
        if (userStore == null || userStore.getCurUser() == null) {
            localBroadcastManager.sendBroadcast(new Intent("kit_new_action_user_logout"));
            return;
        }
        apputil.UserInfoHelper.INSTANCE.update(userStore.getCurUserInfo());
        // Lists the devices stored for the current user's serverId. When none are stored, the
        // supported-device list is non-empty and the launch intent carries key_is_register true,
        // the device choice screen opens over this one.
        List<measure.TorraVelDevice> unSyncWeights = measureRepository.listDevices(userStore.getCurUser().serverId);
        boolean isRegister = getIntent().getBooleanExtra("key_is_register", false);
        if (unSyncWeights.isEmpty()) {
            if (!FlavorConfig.getSupportDevices().isEmpty() && isRegister) {
                startActivity(DeviceChoiceActivity.Companion.getCallIntent(getContext()));
            }
        }

        // The listener is set before selectTab2 so that selecting tab 0 already reports through
        // onTabChange.
        mainTabHost.setTabListener(this::onTabChange);
        selectTab2(0);
        // The presenter gets its view before init, so callbacks such as setMineRedDot made during
        // init have a target.
        mainPresenter.setView(this);
        mainPresenter.init();
        mainPresenter.syncNeedDeleteScaleUser();
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("delete_account", false, 0, 1);
        // Paired with the release in onDestroy.
        getDeviceLocker().acquire();

        apputil.UploadServiceHelper.INSTANCE.start(this);

        registerConfigReceivers();
        // System-level receiver for the connectivity action; onDestroy unregisters it with a
        // catch.
        registerReceiver(connectivityReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        com.torravel.foreign.system.bizcase.VersionCase logic = new com.torravel.foreign.system.bizcase.VersionCase();
        // Checks service status once per creation. A status of 0 shows nothing, and errors are
        // only logged.
        logic.getServiceStatus().subscribe(new BaseObserver<ServiceStatusBean>() {
            @Override
            public void onNext(ServiceStatusBean data) {
                if (data.getStatus() != 0) {
                    if (serviceStatusDialog == null) {
                        serviceStatusDialog = new MessageDialog.Builder()
                                .setMessage(data.getNotice())
                                .setContext(MainActivity.this)
                                .setButtonText(getString(R.string.sure))
                                .build();
                    }
                    // Showing a dialog on a finishing or destroyed activity fails, so the show is
                    // skipped if the async result comes back after the screen has gone away.
                    if (!isFinishing() && !isDestroyed())
                        serviceStatusDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, "e:" + e.getLocalizedMessage());
            }
        });

        if (FlavorConfig.supportWrist()) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothStateReceiver, filter);
        }

        // The guide shows on first entry only. The flag is written false before the dialog opens,
        // so it is not shown again even if the dialog is left without a choice.
        if (FlavorConfig.showGuide() && com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getBoolean("key_is_first_enter_guide", true, 0)) {
            com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("key_is_first_enter_guide", false, 0, 1);
            com.torravel.foreign.other.widget.dialog.BeginnerGuideChoiceDialog dialog = new com.torravel.foreign.other.widget.dialog.BeginnerGuideChoiceDialog(this, getThemeColor());
            dialog.show();
        }

        // Drops any temporary and local measurement data left in the shared MeasureStore, so the
        // new screen starts without it.
        com.torravel.foreign.measure.store.MeasureStore instance = com.torravel.foreign.measure.store.MeasureStore.INSTANCE;
        instance.clearTempData();
        instance.clearLocalData();
    }

    /**
     * Needs localBroadcastManager, so it must run after initView assigns that field. themeReceiver
     * handles theme and scale-user actions; commandReceiver handles Fitbit, Google Fit and
     * upload-error actions.
     */
    public void registerConfigReceivers() {
        this.themeReceiver = new ThemeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_themecolor");
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction("action_update_wsp_scale_user");
        localBroadcastManager.registerReceiver(themeReceiver, intentFilter);
        //接收第三方发送的广播
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("DEAL_FITBIT_ACTION");
        localIntentFilter.addAction("DEAL_GOOGLE_ACTION");
        localIntentFilter.addAction(com.torravel.foreign.service.service.MeasureUploadService.getUpdateErrorAction());
        localBroadcastManager.registerReceiver(commandReceiver, localIntentFilter);
    }

    public void selectTab2(int i) {
        // Rebuilds every fragment on each call, then selects index i. i must be a valid index into
        // the array from buildFragments.
        setTabs(R.id.fragmentContainer, buildFragments());
        mainTabHost.setCurrentTab(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AuthHelper sees each result before the base class dispatches it, so auth flows started
        // from here or from fragments get their callback first.
        AuthHelper.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Undoes initView and the wrist setup, each step guarded because an early return in
        // initView may have skipped some registrations.
        super.onDestroy();
        com.torravel.foreign.measure.utils.MeasureHelper.INSTANCE.release();
        com.torravel.foreign.user.model.UserManager.INSTANCE.reset();
        if (serviceStatusDialog != null) {
            serviceStatusDialog.dismiss();
        }
        if (FlavorConfig.supportWrist()) {
            // Only wrist flavors could have registered it, and even then only past the user check,
            // so an unregistered receiver's IllegalArgumentException is caught.
            try {
                unregisterReceiver(bluetoothStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        wristble.WristBleManager manager = wristble.WristBleManager.INSTANCE;
        // Turning off auto-connect and the service flag on the shared BLE manager stops reconnects
        // from being attempted after this screen is gone.
        manager.setAutoConnect(false);
        manager.setServiceEnable(false);

        mainPresenter.destroy();
        getDeviceLocker().release();

        // The outer catch keeps one failing unregister from stopping the process, but it also
        // skips the remaining steps, so the order below decides what still gets cleaned up.
        try {
            if (smsObserver != null) {
                getContentResolver().unregisterContentObserver(smsObserver);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(backToFrontReceiver);
            if (themeReceiver != null && localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(themeReceiver);
            }
            if (commandReceiver != null && localBroadcastManager != null) {
                localBroadcastManager.unregisterReceiver(commandReceiver);
            }
            if (connectivityReceiver != null) {
                try {
                    unregisterReceiver(connectivityReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (bleStateReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStateReceiver);
            }
            if (wristStateReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(wristStateReceiver);
            }
            if (decodeDataReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(decodeDataReceiver);
            }
            if (otaReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(otaReceiver);
            }
            WristBleUtils.release(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initThemeColor() {
        mainTabHost.setSelectedTextColor(getThemeColor());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the clear flag the fragments are rebuilt through setTabItems and the index falls
        // back to the current tab. Without it, the tab changes only when a non-negative index was
        // supplied; for example key_tab_index of -1 or none leaves the tab as is.
        if (intent.getBooleanExtra("key_clear_fragment", false)) {
            setTabItems(buildFragments());
            int index = intent.getIntExtra("key_tab_index", mainTabHost.getCurTabIndex());
            mainTabHost.refreshTitles();
            mainTabHost.setCurrentTab(index);
        } else {
            int index = intent.getIntExtra("key_tab_index", -1);
            if (index >= 0) {
                mainTabHost.refreshTitles();
                mainTabHost.setCurrentTab(index);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: version check, wrist link, then a series of
        // presenter syncs and the product tab refresh.
        checkVersion();
        LogUtils.log("主页-----------------onResume");
        //开启手环服务
        if (FlavorConfig.supportWrist()) {
            LogUtils.log("开启手环服务");
            mainPresenter.openLinkWithActivity();
        }
        mainPresenter.syncNeedDeleteScaleUser();
        mainPresenter.refreshDeviceList();
        mainPresenter.uploadEncryptionKeys();
        mainPresenter.syncScaleUsers();
        mainTabHost.refreshProductTab();
        mainPresenter.uploadModifiedUsers();
        mainPresenter.checkNewMessages();
        mainPresenter.refreshGirthData();
        // Water flavors sync records, target and settings for the current user's serverId. If the
        // stored flag is false, the water target is uploaded again; a missing flag counts as true,
        // so nothing is re-sent.
        if (FlavorConfig.supportWater()) {
            UserModel user = userStore.getCurUser();
            if (user != null) {
                com.torravel.foreign.water.store.WaterStore store = com.torravel.foreign.water.store.WaterStore.INSTANCE;
                store.syncRecords(this, user.serverId);
                store.syncTarget(user.serverId);
                store.syncSettings(user.serverId);
                boolean uploadHasSuccess = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getBoolean("key_has_upload_target_water_state", true, user.serverId);
                if (!uploadHasSuccess) {
                    com.torravel.foreign.user.store.UserGoalStore.INSTANCE.uploadWaterTarget();
                }
            }
        }
        // Clears any selected user on each resume.
        com.torravel.foreign.user.model.UserManager.INSTANCE.setSelectedUser(null);
    }

    private void checkVersion() {
        // A null result or one with no versionCode is ignored, and errors are swallowed, so a
        // failed check shows no dialog.
        versionBizCase.getNewVersion().subscribe(new BaseObserver<VersionData>() {
            @Override
            public void onNext(VersionData data) {
                if (data == null || data.versionCode == null) {
                    return;
                }
                showUpgradeDialog(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void showUpgradeDialog(VersionData data) {
        // Prefs hold one boolean per versionCode. A non-forced version is offered once; a forced
        // version is offered on every resume. Example: optional version "205" shows once, and the
        // next resume returns here because the flag is true.
        boolean hasSetDialog = prefs.SpHelper.getInstance().getBoolean(data.versionCode, false);
        if (hasSetDialog && !data.forceUpdate) {
            return;
        }

        if (versionDialog == null) {
            versionDialog = new com.torravel.foreign.user.dialog.ConfirmDialog<>(this);
        }
        versionDialog.setData(data);
        versionDialog.setContent(data.versionName);
        // Cannot be dismissed by back or outside taps, so the buttons are the only way out.
        versionDialog.setCancelable(false);
        // A forced update has only the upgrade button, and onConfirm does not dismiss, so the
        // dialog stays up after the market opens.
        if (data.forceUpdate)
            versionDialog.setSingleButton(getString(R.string.version_upgrade_immediately));
        else
            versionDialog.setButtons(getString(R.string.cancel), getString(R.string.version_upgrade_immediately));
        versionDialog.setListener(new com.torravel.foreign.user.dialog.ConfirmDialog.Listener<VersionData>() {
            @Override
            public void onConfirm(VersionData data) {
                if (!data.forceUpdate)
                    versionDialog.dismiss();
                apputil.MarketHelper.openMarket(getContext());
            }

            @Override
            public void onCancel(VersionData data) {
                versionDialog.dismiss();
            }
        });
        versionDialog.show();
        // The flag is written after show, whatever the user picks. Cancelling therefore also
        // counts as seen for non-forced versions.
        prefs.SpHelper.getInstance().edit().putBoolean(data.versionCode, true).apply();
    }

    //fitbit、googlefit失败及测量数据上传失败的广播
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        // The action is compared ignoring case. A true switch extra means the failure needs no
        // handling here.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("DEAL_FITBIT_ACTION")) {
                LogUtils.d("mainActivity", "fitbit请求失败");
                boolean isDealFitbit = intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false);
                if (!isDealFitbit) {
                    // Turns Fitbit sync off and blanks the stored access token, so the failure is
                    // not retried with the old token.
                    com.torravel.foreign.domain.other.config.ConfigStore config = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE;
                    config.put("fit_bit_switch", false, 0, 0);
                    config.put("fit_bit_access_token", "", 0, 0);
                    if (fitbitDialog == null) {
                        fitbitDialog = new com.torravel.foreign.other.widget.dialog.SyncFailDialog(MainActivity.this, getThemeColor(), MainActivity.this, true);
                    }
                    if (!fitbitDialog.isShowing()) {
                        // The dialog shows only if MainActivity is the top activity. The settings
                        // are still reset and the failure is still reported when another screen is
                        // on top.
                        if (MainActivity.class.equals(com.yolanda.health.qnbaselibrary.ActivityStack.getTopActivity().getClass()))
                            fitbitDialog.show();
                    }

                    // Reports the sync failure with fixed values. Every callback is empty, so the
                    // outcome changes nothing here.
                    com.torravel.foreign.system.store.UserStore.INSTANCE.reportThirdAppFail("samsung_health", "sync_fail","1003")
                            .subscribe(new io.reactivex.observers.DisposableObserver<com.torravel.health.base.ApiResult>() {
                                @Override
                                public void onNext(com.torravel.health.base.ApiResult bean) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            } else if (intent.getAction().equalsIgnoreCase("DEAL_GOOGLE_ACTION")) {
                LogUtils.d("mainActivity", "googlefit连接失败");
                // Only the switch is turned off, and unlike the Fitbit branch this dialog is shown
                // without checking the top activity.
                boolean isDealFitbit = intent.getBooleanExtra("DEAL_GOOGLE_SWITCH", false);
                if (!isDealFitbit) {
                    com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("google_fit_switch", false, 0, 0);
                    if (googleFitDialog == null) {
                        googleFitDialog = new com.torravel.foreign.other.widget.dialog.SyncFailDialog(MainActivity.this, getThemeColor(), MainActivity.this, false);
                    }
                    if (!googleFitDialog.isShowing())
                        googleFitDialog.show();
                }
            } else if (intent.getAction().equalsIgnoreCase(com.torravel.foreign.service.service.MeasureUploadService.getUpdateErrorAction())) {
                // Upload errors are only logged.
                LogUtils.d(TAG, "ACTION_MEASURED_DATA_UPDATE_ERROR");
            }
        }
    };

    /**
     * Opens this screen with no extras, so onNewIntent leaves the current tab alone.
     */
    public static Intent createHomeIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Only key_is_register is read in the code shown here, by initView, to decide on the device
     * choice screen.
     */
    public static Intent createLoginIntent(Context context, Boolean isLogin) {
        return new Intent(context, MainActivity.class).putExtra("key_is_login", isLogin);
    }

    public static Intent createRegisterIntent(Context context, Boolean isRegister) {
        return new Intent(context, MainActivity.class).putExtra("key_is_register", isRegister);
    }

    /**
     * The handler is given to the BLE manager first; each of the three receivers is built around
     * the same handler and registered locally for its single action.
     */
    private void registerWristReceivers() {
        wristble.WristBleManager.INSTANCE.setHandler(wristHandler);

        bleStateReceiver = new com.torravel.foreign.wrist.receiver.BleStateReceiver(wristHandler);
        IntentFilter bleStateIntentFilter = new IntentFilter();
        bleStateIntentFilter.addAction("action_ble_state");
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStateReceiver, bleStateIntentFilter);

        wristStateReceiver = new com.torravel.foreign.wrist.receiver.WristStateReceiver(wristHandler);
        IntentFilter WristStateIntentFilter = new IntentFilter();
        WristStateIntentFilter.addAction("action_wrist_state");
        LocalBroadcastManager.getInstance(this).registerReceiver(wristStateReceiver, WristStateIntentFilter);

        decodeDataReceiver = new com.torravel.foreign.wrist.receiver.DecodeDataReceiver(wristHandler);
        IntentFilter wristDataIntentFilter = new IntentFilter();
        wristDataIntentFilter.addAction("action_decode_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(decodeDataReceiver, wristDataIntentFilter);

        // otaReceiver is a field, so only its filter is built here. onDestroy unregisters it
        // together with the other wrist receivers.
        IntentFilter otaIntentFilter = new IntentFilter();
        otaIntentFilter.addAction("action_wrist_dfu");
        LocalBroadcastManager.getInstance(this).registerReceiver(otaReceiver, otaIntentFilter);
    }

    private BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the state from the action_wrist_dfu extra, defaulting to 0. States 1, 2 and 4
            // set dialogShown so the handler does not open the DFU reminder; states 3 and 5 clear
            // it. Any other value leaves it unchanged.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            int currentState = intent.getIntExtra("action_wrist_dfu", 0);
            LogUtils.d("OTA", "MainActivity" + "收到了OTA的广播 action:" + action + "------" + "state:" + currentState);
            switch (currentState) {
                case 1:
                case 2:
                case 4:
                    wristHandler.dialogShown = true;
                    break;
                case 3:
                case 5:
                    wristHandler.dialogShown = false;
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver backToFrontReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-selecting the tab that is already current. A switch on a null action would throw,
            // so only non-null actions are expected here.
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case "action_back_to_front":
                    mainTabHost.setCurrentTab(mainTabHost.getCurTabIndex());
                    break;
            }
        }
    };

    /**
     * Reads the newest row of the SMS table, sorted by date descending, and forwards its body to
     * the band as message type 1, but only when the SMS reminder pref is on.
     */
    private void handleIncomingSms() {
        LogUtils.d(TAG, "收到短信了！");
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Uri.parse("content://sms"),
                    new String[]{"_id", "type", "address", "body", "date"}, null,
                    null, "date desc");
            if (cursor != null) {
                // On an empty table moveToFirst fails and the getString calls that follow throw.
                // The catch below logs it and the finally still closes the cursor.
                cursor.moveToFirst();
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                INotificationModel message = new INotificationModel(0, "", body, address);
                LogUtils.d(TAG, "收到短信--type:" + type + ";address:" + address + ";body" + body);
                message.setType(1);

                WristMsg wristMessage = new WristMsg();
                wristMessage.setContent(body);
                wristMessage.setTitle(address);
                boolean isOpenMessageReminder = prefs.SpHelper.getInstance().getBoolean("key_intelligent_reminder_sms", false);
                // A missing or empty sender address is replaced by the wrist_new_sms string, so
                // the band never gets an empty title.
                if (TextUtils.isEmpty(wristMessage.getTitle())) {
                    wristMessage.setTitle(getString(R.string.wrist_new_sms));
                }
                if (isOpenMessageReminder) {
                    wristMessage.setType(1);
                    //发送到手环
                    WristBleUtils.sendData(this, 2006, wristMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Receives wrist events as Message codes and answers on its own thread by sending commands,
     * and by posting delayed Runnables that space out writes to the band.
     */
    private class WristHandler extends Handler {
        private final WeakReference<Context> contextRef;
        public boolean dialogShown;
        /**
         * A separate DeviceRepository from the activity's. Both are used here only to read the
         * stored wrist device.
         */
        private com.torravel.foreign.domain.measure.repository.DeviceRepository measureRepository = new com.torravel.foreign.domain.measure.repository.DeviceRepository();

        public WristHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared weak reference means the context is gone, and the message is dropped.
            final Context context = contextRef.get();
            if (contextRef == null || context == null) {
                return;
            }
            switch (msg.what) {
                // Code 9 marks BLE ready, broadcasts connected, sends command 1001, and 300 ms
                // later command 1010, so the two are not written back to back.
                case 9:
                    bleReady = true;
                    LogUtils.d(TAG, "STATE_BLE_HAS_READY");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", true));
                    WristBleUtils.sendCommand(context, 1001);
                    wristHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristBleUtils.sendCommand(context, 1010);
                        }
                    }, 300);
                    break;
                // msg.obj must be a WristCallPhone; it is forwarded unchanged as data 2003.
                case 2003:
                    WristCallPhone wristCallPhone = (WristCallPhone) msg.obj;
                    WristBleUtils.sendData(context, 2003, wristCallPhone);
                    break;
                case MSG_WRIST_CONNECTED:
                    com.torravel.foreign.wrist.service.WristDataService.INSTANCE.startSync(context, 1);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", true));
                    break;
                case MSG_BIND_PHONE:
                    handleBindPhone(context, ((BindPhoneInfo) msg.obj));
                    break;
                // Code 0 clears bleReady and starts reconnecting via handleDisconnected.
                case 0:
                    bleReady = false;
                    handleDisconnected(MainActivity.this);
                    break;
                case 100:
                    handleIncomingSms();
                    break;
                // Code 10 opens the DFU reminder once. dialogShown is set before starting the
                // activity, so repeated code-10 messages do nothing until otaReceiver clears the
                // flag.
                case 10:
                    LogUtils.i("OTA", "handler 接收到 手环处于OTA模式 信息----" + "是否需要阻止弹出对话框:" + dialogShown);
                    if (dialogShown) {
                        return;
                    }
                    dialogShown = true;
                    context.startActivity(RemindDFUActivity.Companion.newIntent(context, context.getResources().getString(R.string.current_wrist_dfu), context.getResources().getString(R.string.sure)));
                    break;
            }
        }

        /**
         * Decides between a short handshake and a full settings push. The user profile is sent
         * first in either case, since buildBleUser always sends it as data 2001.
         */
        private void handleBindPhone(Context context, BindPhoneInfo bindPhoneInfo) {
            //同步用户
            WristBleUser user = buildBleUser(context);

            //是否同一部手机
            boolean isSameDevice = bindPhoneInfo.getPhoneId().equals(bindPhoneInfo.getBoundPhoneId());
            // When the BLE manager says to skip the phone check, any phone counts as the same one.
            if (wristble.WristBleManager.INSTANCE.isSkipPhoneCheck()) {
                isSameDevice = true;
            }

            //是否同一个手环
            String lastBleMac = prefs.SpHelper.getInstance().getString("latest_wrist_mac", "", true);
            // The saved MAC of the last band is compared with the stored device. A different phone
            // clears the wrist prefs and marks the band new, whether or not the MAC matches. The
            // same phone clears them only when the MAC differs.
            measure.TorraVelDevice ble = measureRepository.getWristDevice();
            boolean isSameWrist;
            boolean isNewWrist = false;
            if (isSameDevice) {
                if (lastBleMac.equals(ble.getMac())) {
                    isSameWrist = true;
                } else {
                    LogUtils.d(TAG, "换了个新手环---last:" + lastBleMac + "``````cur:" + ble.getMac());
                    prefs.SpHelper.getInstance().getWristEditor().clear().commit();
                    isSameWrist = false;
                    isNewWrist = true;
                }
            } else {
                prefs.SpHelper.getInstance().getWristEditor().clear().commit();
                isSameWrist = true;
                isNewWrist = true;
            }
            LogUtils.d(TAG, "是否是同一个手机:" + isSameDevice + "   是否是同一个手环:" + isSameWrist);

            // Saved with commit, which writes synchronously, so the next bind compares against
            // this band even if the process dies soon after.
            prefs.SpHelper.getInstance().edit().putString("latest_wrist_mac", ble.getMac()).commit();

            // Example: same phone and same MAC sends only 1006. Same phone with a new MAC, or any
            // new phone, goes through syncDeviceSettings.
            if (isSameDevice && isSameWrist) {
                WristBleUtils.sendCommand(context, 1006);
            } else {
                syncDeviceSettings(context, isNewWrist, user);
            }
        }

        /**
         * Sends settings one write at a time on a fixed schedule: sedentary now, heart-rate
         * interval at 300 ms, then per-item or combined settings, then command 1006, then alarms
         * every 200 ms.
         */
        private void syncDeviceSettings(final Context context, boolean isNewWrist, WristBleUser user) {
            String internalModel = measureRepository.getWristDevice().getInternalModel();
            int firmwareVersion = 0;
            // user.getUserId() must parse as a long; buildBleUser sets it to serverId or "0". With
            // no stored info, firmwareVersion stays 0.
            WristBandInfo info = com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl.INSTANCE.getWristBandInfo(Long.parseLong(user.getUserId()));
            if (info != null) {
                firmwareVersion = info.getFirmwareVersion();
            }

            syncSedentary(context);
            wristHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncHeartRateInterval(context);
                }
            }, 300);

            LogUtils.d(TAG, "internalModel: " + internalModel + " ----firmwareVersion: " + firmwareVersion);

            //这些型号（0003 固件低于 12）只能逐条同步设置
            boolean isOldWrist = true;
            // Models 0000, 0001 and 0002 are old; 0003 is old only below firmware 12. Example:
            // 0003 with firmware 11 is old, 0003 with firmware 12 is new, and any other model, or
            // a null one, is new.
            if (!"0000".equals(internalModel) &&
                    !"0001".equals(internalModel) &&
                    !"0002".equals(internalModel) &&
                    (!"0003".equals(internalModel) || firmwareVersion >= 12)) {
                isOldWrist = false;
            }
            int i;
            // Old bands get each setting as its own write, 300 ms apart, from 600 to 1800 ms, and
            // i records the last slot.
            if (isOldWrist) {
                LogUtils.d(TAG, "同步设置, 走老方法");
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncStepGoal(context);
                    }
                }, 600);
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncHeartRateDetection(context);
                    }
                }, 900);
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncWristRecognition(context);
                    }
                }, 1200);
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncFindPhone(context);
                    }
                }, 1500);
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncAntiLostReminder(context);
                    }
                }, 1800);
                i = 1800;
            } else {
                LogUtils.d(TAG, "同步设置, 走新方法");
                // New bands get one combined WristSectionState at 600 ms, built from the same
                // prefs and user fields the old path reads one by one.
                i = 600;
                final WristSectionState sectionState = new WristSectionState();
                sectionState.setAge(com.torravel.foreign.domain.other.data.DateUtils.getAge(user.getBirthday()));
                sectionState.setGender(user.getGender());
                sectionState.setHeight(user.getHeight());
                sectionState.setWeight(user.getWeight());
                sectionState.setUnitType(1);
                int step = prefs.SpHelper.getInstance().getInt("sp_key_goal_step", 5000);
                sectionState.setStepGoal(step);
                // A stored heart-rate mode of 0 means detection is switched on, matching
                // syncHeartRateDetection.
                sectionState.setHeartRateDetection(prefs.SpHelper.getInstance().getInt("key_heart_rate_detection", Integer.valueOf(0)) == 0);
                sectionState.setWristRecognition(prefs.SpHelper.getInstance().getBoolean("key_wrist_recognition", true));
                boolean antiLostReminder = prefs.SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false);
                boolean setFindPhone = prefs.SpHelper.getInstance().getBoolean("key_set_find_phone", false);
                sectionState.setAntiLostReminder(antiLostReminder);
                sectionState.setFindPhone(setFindPhone);
                wristHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WristBleUtils.sendData(context, 2016, sectionState);
                    }
                }, 600);
            }
            // Command 1006 goes out 300 ms after the last settings write: 2100 ms on the old path,
            // 900 ms on the new one.
            long finalDelay = i + 300;
            wristHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WristBleUtils.sendCommand(context, 1006);
                }
            }, finalDelay);
            // Alarms are scheduled from finalDelay onward. Example: a new band on the old path
            // gets its ten alarms at 2300 to 4100 ms.
            syncAlarms(context, isNewWrist, finalDelay);
        }

        private void syncHeartRateDetection(Context context) {
            int heartRateDetectionMode = prefs.SpHelper.getInstance().getInt("key_heart_rate_detection", Integer.valueOf(0));
            // Switch 2009 is on when the stored mode is 0, the default.
            WristBleUtils.sendSwitch(context, 2009, heartRateDetectionMode == 0);
        }

        private void syncWristRecognition(Context context) {
            boolean wristRecognition = prefs.SpHelper.getInstance().getBoolean("key_wrist_recognition", true);
            // Switch 2010 follows the stored flag, default on.
            WristBleUtils.sendSwitch(context, 2010, wristRecognition);
        }

        private void syncFindPhone(Context context) {
            boolean openFindPhone = prefs.SpHelper.getInstance().getBoolean("key_set_find_phone", false);
            // Switch 2012 follows the stored flag, default off.
            WristBleUtils.sendSwitch(context, 2012, openFindPhone);
        }

        private void syncAntiLostReminder(Context context) {
            boolean openAntiLostReminder = prefs.SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false);
            // Switch 2011 follows the stored flag, default off.
            WristBleUtils.sendSwitch(context, 2011, openAntiLostReminder);
        }

        /**
         * The delay parameter is raised by 200 ms before each alarm, so the first alarm goes 200
         * ms after the passed delay and each later one 200 ms after the one before.
         */
        private void syncAlarms(final Context context, boolean isNewWrist, long delay) {
            int index;
            if (isNewWrist) {
                // A new band gets ten default alarms with indexes 1 to 10 so its slots are
                // overwritten; stored alarms are not sent in this case.
                for (index = 0; index < 10; index++) {
                    final WristAlarm alarm = WristAlarm.createDefault();
                    alarm.setIndex(index + 1);
                    delay += 200;
                    wristHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristBleUtils.sendData(context, 2005, alarm);
                        }
                    }, delay);
                }
            } else {
                ArrayList<AlarmClockBean> list = new ArrayList<>();
                com.torravel.foreign.wrist.util.AlarmClockUtil.INSTANCE.loadAlarmClocks(context, list);
                for (AlarmClockBean alarmClockBean : list) {
                    final WristAlarm alarm = new WristAlarm();
                    alarm.setStatus(alarmClockBean.status);
                    alarm.setHour(alarmClockBean.hour);
                    alarm.setMinute(alarmClockBean.minute);
                    // Stored indexes are zero-based and the band's are one-based, hence the +1.
                    alarm.setIndex(alarmClockBean.index + 1);
                    ArrayList<Integer> repeatDays = new ArrayList<>();
                    // Each comma-separated entry must parse as an integer. The first entry is
                    // moved to the end before toBitmask; for example "1,0,0,0,0,0,1" becomes the
                    // list 0,0,0,0,0,1,1.
                    String[] weekCycle = alarmClockBean.weekCycle.split(",");
                    for (int i = 1; i < weekCycle.length; i++) {
                        repeatDays.add(Integer.valueOf(weekCycle[i]));
                    }
                    repeatDays.add(Integer.valueOf(weekCycle[0]));
                    int alarmWeekCycle = com.torravel.foreign.wrist.util.AlarmClockUtil.INSTANCE.toBitmask(repeatDays);
                    alarm.setWeekCycle(alarmWeekCycle);
                    LogUtils.d(MainActivity.TAG, "初始化手环时闹钟指令:" + alarm.toString());
                    delay += 200;
                    wristHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WristBleUtils.sendData(context, 2005, alarm);
                        }
                    }, delay);
                }
            }
        }

        /**
         * Sends the sedentary reminder as data 2004. When the status pref is off, only open=false
         * is sent.
         */
        private void syncSedentary(Context context) {
            LogUtils.d(TAG, "buildSedentary----久坐提醒");
            boolean sedentaryStatus = prefs.SpHelper.getInstance().getBoolean("key_wrist_set_sedentary_status", false);
            WristSedentary sedentary = new WristSedentary();
            if (sedentaryStatus) {
                String sedentarySetting = prefs.SpHelper.getInstance().getString("key_wrist_band_set_sedentary", null);
                WristBandSedentary wristBandSedentary;
                // A stored string that is blank or not seven fields falls back to
                // WristBandSedentary's default.
                if (ixnoRia.StringUtils.isNotBlank(sedentarySetting) && parseSedentary(sedentarySetting) != null) {
                    wristBandSedentary = parseSedentary(sedentarySetting);
                } else {
                    wristBandSedentary = WristBandSedentary.Companion.createDefault();
                }
                sedentary.setOpen(wristBandSedentary.isOpen());
                sedentary.setStartHour(wristBandSedentary.getStartHour());
                sedentary.setStartMinute(wristBandSedentary.getStartMinute());
                sedentary.setEndHour(wristBandSedentary.getEndHour());
                sedentary.setEndMinute(wristBandSedentary.getEndMinute());
                sedentary.setInterval(wristBandSedentary.getInterval());
                // The repeat flag is always 255, whatever the stored setting says.
                int sedentaryInterval = 255;
                sedentary.setRepeatFlag(sedentaryInterval);
            } else {
                sedentary.setOpen(false);
            }
            WristBleUtils.sendData(context, 2004, sedentary);
        }

        private void syncHeartRateInterval(Context context) {
            // Sends the stored interval as value 2013, defaulting to 150 when none is stored.
            int interval = prefs.SpHelper.getInstance().getInt("key_define_heart_rate_interval_value", 150);
            WristBleUtils.sendValue(context, 2013, interval);
        }

        private void syncStepGoal(Context context) {
            // Sends the step goal as data 2007, defaulting to 5000 steps, the same default the
            // combined section state uses.
            int step = prefs.SpHelper.getInstance().getInt("sp_key_goal_step", 5000);
            WristGoal goal = new WristGoal();
            goal.setStep(step);
            WristBleUtils.sendData(context, 2007, goal);
        }

        /**
         * Tells listeners the band is disconnected, then tries to get it back.
         */
        private void handleDisconnected(Activity context) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("broadcast_refresh").putExtra("key_is_connect", false));
            measure.TorraVelDevice ble = measureRepository.getWristDevice();
            String bleMac = "";
            if (ble != null) {
                bleMac = ble.getMac();
            }
            LogUtils.d(TAG, "STATE_DISCONNECTED:" + bleMac);
            // With no stored device or an empty MAC it scans, passing the empty string. Otherwise
            // it connects directly to the stored MAC, with false as the third argument.
            if (TextUtils.isEmpty(bleMac)) {
                WristBleUtils.startScan(context, bleMac);
            } else {
                WristBleUtils.connect(context, bleMac, false);
            }
        }

        /**
         * Profile from the master user; with no master user a fixed default profile is used.
         * Either way it is sent to the band as data 2001 before being returned.
         */
        private WristBleUser buildBleUser(Context context) {
            UserModel user = com.torravel.foreign.user.model.UserManager.INSTANCE.getMasterUser();
            WristBleUser wristBleUser = new WristBleUser();
            if (user != null) {
                wristBleUser.setBirthday(user.birthday);
                wristBleUser.setUserId(user.serverId + "");
                wristBleUser.setGender(user.gender);
                wristBleUser.setHeight(user.height);

                // A weight of 0 is replaced: 65 when gender is 1, otherwise 50.
                if(user.weight==0) {
                    if (user.gender == 1) {
                        wristBleUser.setWeight(65);
                    } else {
                        wristBleUser.setWeight(50);
                    }
                }else {
                    wristBleUser.setWeight(user.weight);
                }
            } else {
                // The default birthday is built from a fixed seconds value multiplied by 1000,
                // because Date takes milliseconds.
                wristBleUser.setBirthday(new Date(946656000 * 1000L));
                wristBleUser.setUserId("0");
                wristBleUser.setGender(1);
                wristBleUser.setHeight(170);
                wristBleUser.setWeight(65);
            }
            WristBleUtils.sendData(context, 2001, wristBleUser);
            return wristBleUser;
        }

        /**
         * Expects exactly seven semicolon-separated fields: a boolean, five integers and a final
         * string. Any other count returns null, and a non-numeric field among the five throws.
         */
        private WristBandSedentary parseSedentary(String sedentarySetting) {
            String[] array = sedentarySetting.split(";");
            if (array.length == 7) {
                return new WristBandSedentary(Boolean.valueOf(array[0]),
                        Integer.valueOf(array[1]), Integer.valueOf(array[2]),
                        Integer.valueOf(array[3]), Integer.valueOf(array[4]),
                        Integer.valueOf(array[5]), array[6]);
            } else {
                return null;
            }
        }
    }

    /**
     * Starts the WristDataService sync with frequency 0. The connected message in WristHandler
     * starts it with 1 instead.
     */
    private void startWristService(measure.TorraVelDevice bleInfo) {
        int serviceFrequency = 0;
        com.torravel.foreign.wrist.service.WristDataService.INSTANCE.startSync(getContext(), serviceFrequency);
    }

    /**
     * Registered by registerConfigReceivers on the local manager. Theme changes recolor the
     * selected tab text; scale-user updates re-run the presenter's scale-user sync. Other actions
     * in its filter fall through with no effect.
     */
    public class ThemeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The null check must come before comparing action, since action.equals would throw on
            // null.
            if (intent.getAction() == null) {
                return;
            }
            if (action.equals("action_themecolor")) {
                mainTabHost.setSelectedTextColor(getThemeColor());
            } else if (action.equals("action_update_wsp_scale_user")) {
                mainPresenter.syncScaleUsers();
            }
        }
    }
}
