/*
 * Runs one connection to a scale that speaks the WSP protocol and turns scale replies and app
 * requests into commands for it. getInstance builds a single instance, which registers a local
 * broadcast receiver for command intents. onScaleBound stores the user and scale and sets up the
 * device. onConnected then creates the decoder and the command sender. onDeviceReady runs the
 * setup steps: time sync, location, unit, device info and the wifi scan, and after them
 * checkUserState decides whether to visit, register or delete users. Decoder callbacks mostly pass
 * on to WspMeasureHandler. A write-block handler can hold back a visit or user-info write until an
 * impedance write-back reported through onWriteAck has finished, and onDestroy tears everything
 * down and clears the instance.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleCheckCodes;
import com.dravanex.qnble.blemanage.profile.BleProfile;
import com.dravanex.qnble.blemanage.profile.BleServiceManager;
import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.scale.config.DecoderHolder;
import com.dravanex.scale.config.BleScaleConfigManager;
import com.dravanex.scale.config.VisitUserCache;
import com.dravanex.scale.config.WriteBlockHandler;
import com.dravanex.scale.config.WriteBlockManager;
import com.dravanex.scale.decoder.ScaleDataCallback;
import com.dravanex.scale.decoder.ble.ota.OtaCallback;
import com.dravanex.scale.decoder.ble.ota.OtaDataDecoder;
import com.dravanex.scale.decoder.ble.ota.OtaManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.MeasureData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.WspOTAInfo;
import com.dravanex.scale.wsp.decoder.WspDecoder;
import com.dravanex.scale.wsp.decoder.WspDecoderListener;
import com.dravanex.scale.wsp.decoder.WspMeasureHandler;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.recieve.WspMeasureResult;
import com.dravanex.scale.wsp.model.send.SyncTime;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import o00O0Ooo.OtaConstant;
import wsp.OldWspSendManager;
import helper.ScaleHelper;

/**
 * WSP协议秤连接管理
 */
public class ScaleWspBleServiceManager extends BleServiceManager implements ScaleWspBleManager.Callbacks, WspDecoderListener, ScaleDataCallback, OtaCallback {

    private static final String TAG = "ScaleWspBleServiceManager";

    private BleUser user;
    private BleScale scale;
    private ScaleSettings settings;
    private WSPWiFIInfo wifiInfo;
    /**
     * Three states: null means not yet worked out for the current binding. onScaleBound resets it,
     * checkUserState sets it, and sendUserInfo and sendVisitRequest read it to choose the
     * write-block scene.
     */
    private Boolean isRegister;
    /**
     * Set when a scan command is sent and cleared in onWifiRetry; while it is true, the delayed
     * send in handleWifiScan leaves out the wifi info.
     */
    private boolean wifiScanRunning;
    /**
     * Holds the last onWriteResult outcome. It is passed to syncUserInfo, and its inverse is sent
     * by onSwitchRequestDone.
     */
    private boolean heartRateOn;
    private WspDecoder wspDecoder;
    private WspMeasureHandler measureHandler;
    /**
     * Cleared at the end of onDestroy, so the next getInstance builds a new manager and registers
     * the receiver again.
     */
    private static ScaleWspBleServiceManager instance;
    /**
     * Set by checkUserState for a user with no index who is not in preset mode.
     * onScaleSettingsReply uses it once to skip onUserDataReady and then clears it; onDestroy
     * clears it as well.
     */
    private boolean noSetCustom;
    /**
     * Created in onConnected. Methods that use it with no null check rely on onConnected having
     * run first.
     */
    private OldWspSendManager wspSender;
    private ScaleWspBleManager bleProfile;
    /**
     * Holds the latest visit reply. A result of 1 allows the user-info resync in onSwitchRequest,
     * onSwitchRequestDone and onBleTransferChanged.
     */
    private UserVisitResult visitResult;

    /**
     * Created by startOta. It receives the OTA characteristic data, the version reply and the
     * characteristic change events.
     */
    private OtaManager otaManager;
    /**
     * When true and the scale carries OTA data with a positive version, onDeviceReady resumes the
     * update instead of running the normal setup.
     */
    private boolean otaRunning;
    /**
     * Taken from the settings reply; until that reply arrives, readDeviceInfo returns false.
     */
    private boolean supportReadDeviceInfo;

    /**
     * The impedance write-back in progress. requestBlockWrite creates it, onWriteAck resends its
     * packets and clears it once the ack is -1 or 0.
     */
    private WspMeasureResult pendingWrite;



    /**
     * Carries out app commands sent as local broadcasts with the action "action_send_wsp_cmd". The
     * int extra "extra_wsp_cmd_type" picks the command, and a missing extra reads as 0, which
     * falls through to the no-op default.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_send_wsp_cmd":
                    int cmdType = intent.getIntExtra("extra_wsp_cmd_type", 0);
                    // A command arriving before onConnected has built the sender and decoder, or
                    // after onDestroy has cleared the decoder, is only logged and dropped.
                    if (!connected || wspSender == null || wspDecoder == null) {
                        BleLogger.info(TAG, "发送双模称交互命令，但是双模称未连接");
                        return;
                    }
                    switch (cmdType) {
                        case 800:
                            SyncTime syncTime = (SyncTime) intent.getSerializableExtra("extra_type_sync_time");
                            if (syncTime != null) {
                                wspSender.syncTime(syncTime.getDate());
                            } else {
                                BleLogger.info(TAG, "设置时间，但是传递的对象为空");
                            }
                            break;
                        case 801:
                            // The default of -1 marks a missing extra. When the code is present it
                            // is acknowledged to the scale and also stored as the bound user's
                            // key.
                            int userCode = intent.getIntExtra("extra_type_user_register", -1);
                            if (userCode != -1) {
                                wspSender.onAckReceived(userCode);
                                user.setUserKey(userCode);
                            } else {
                                BleLogger.info(TAG, "注册用户，但是传递参数为空");
                            }
                            break;
                        case 802:
                            VisitUser visitUser = (VisitUser) intent.getSerializableExtra("extra_type_user_visit");
                            if (visitUser != null) {
                                // Goes through sendVisitRequest so that the write-block wait can
                                // hold the visit back.
                                sendVisitRequest(visitUser.getUserIndex(), visitUser.getUserKey());
                            } else {
                                BleLogger.info(TAG, "访问用户，但是传递参数为空");
                            }
                            break;
                        case 810:
                            wspSender.onMeasureProgress();
                            BleLogger.info(TAG, "读取人体成分特征值");
                            break;
                        case 809:
                            wspSender.onSync();
                            BleLogger.info(TAG, "读取用户体重特征值");
                            break;
                        case 813:
                            ArrayList<VisitUser> userArrayList = (ArrayList<VisitUser>) intent.getSerializableExtra("extra_type_user_list_delete");
                            if (userArrayList != null && !userArrayList.isEmpty()) {
                                BleLogger.info(TAG, "删除多个用户，userArrayList=" + userArrayList.toString());
                                wspSender.deleteVisitUsers(userArrayList);
                            } else {
                                BleLogger.info(TAG, "删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 814:
                            UserInfo userInfo = (UserInfo) intent.getSerializableExtra("extra_type_user_info_modify");
                            if (userInfo != null) {
                                // Goes through sendUserInfo, so the update may be held back until
                                // an impedance write-back finishes.
                                sendUserInfo(userInfo);
                            } else {
                                BleLogger.info(TAG, "修改用户信息，但是传递对象为空");
                            }
                            break;
                        case 816:
                            ArrayList<VisitUser> deleteUserArrayList = (ArrayList<VisitUser>) intent.getSerializableExtra("EXTRA_TYPE_USER_DEFINED_LIST_DELETE");
                            if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                                BleLogger.info(TAG, "自定义删除多个用户，deleteUserArrayList=" + deleteUserArrayList.toString());
                                wspSender.deleteVisitUsersCustom(deleteUserArrayList);
                            } else {
                                BleLogger.info(TAG, "自定义删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 815:
                            // Passes an empty index list, whereas sendIntList passes the caller's
                            // list to the same call.
                            wspSender.deleteUsersByIndex(new ArrayList<Integer>());
                            break;
                        case 817:
                            wspSender.onMeasureEnd();
                            break;
                        case 818:
                            double weight = intent.getDoubleExtra("EXTRA_TYPE_UPDATE_MEASURE_RECORD", 0);
                            // A weight of 0 is the extra's default, so it is treated as missing;
                            // any other value is sent for the bound user's index.
                            if (0 != weight) {
                                wspSender.updateUserWeight(user.getUserIndex(), weight);
                            } else {
                                BleLogger.info(TAG, "自定义更新用户最新测量记录，但是传递体重为0");
                            }
                            break;
                        case 819:
                            int version = intent.getIntExtra("EXTRA_TYPE_START_OTA_VERSION", 0);
                            long other = intent.getLongExtra("EXTRA_TYPE_START_OTA_OTHER", 0);
                            // Both extras default to 0, and the command is sent only when both are
                            // non-zero.
                            if (version != 0 && 0 != other) {
                                wspSender.sendOtaCommand(version, other);
                            } else {
                                BleLogger.info(TAG, "自定义OTA升级命令参数错误，version=" + version + ",other=" + other);
                            }
                            break;
                        default:
                            break;
                    }

                    break;
            }
        }
    };


    private ScaleWspBleServiceManager() {
    }

    /**
     * Registers the command receiver on the local broadcast bus; onDestroy unregisters it.
     */
    private ScaleWspBleServiceManager(Context context) {
        super(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_send_wsp_cmd");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * Sends user info unless the write-block handler asks to wait for an impedance write-back
     * first. In that case nothing is sent now, and onWriteAck sends it once the write ends. The
     * scene depends on isRegister, set by checkUserState; while it is still unset the
     * overwrite-on-connect scene is used.
     */
    private void sendUserInfo(UserInfo userInfo) {
        // The wait check runs only for scales that need write blocking and only when a block
        // handler has been registered.
        if (this.scale.needsWriteBlock()) {
            WriteBlockHandler handler = WriteBlockManager.getInstance().getBlockHandler();
            if (handler != null) {
                String writeBlockScene = Boolean.TRUE.equals(this.isRegister) ? "scene_register_scale_user" : "scene_overwrite_when_connect";
                boolean blockWrite = handler.shouldWait(this.bleDevice, writeBlockScene, this.user.getName(), this.scale.getModelId());
                BleLogger.info("是否需要等待反写阻抗再访问用户或同步用户信息 " + blockWrite);
                if (blockWrite) {
                    return;
                }
            }
        }
        this.wspSender.onUserInfoSent(userInfo);
    }

    /**
     * Builds the instance on first use only. Later calls ignore their context argument until
     * onDestroy clears the instance.
     */
    public static ScaleWspBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleWspBleServiceManager(context);
        }
        return instance;
    }

    /**
     * Chooses the user command for the scale after setup, and is reached from handleWifiScan,
     * onWifiReady and onUserSyncNeeded. In preset mode, fixed values are used; otherwise any
     * cached visit users are deleted first. A known key with no index is acknowledged, and a known
     * index with a key leads to a user-info or visit write. sendUserSettings follows only on
     * scales that sync the user on connect.
     */
    private void checkUserState() {
        if (this.user == null) {
            BleLogger.info("wsp传入用户对象为空,不进行用户访问等操作");
            return;
        }

        if (!this.user.isPresetMode() && !this.user.isPresetMode() && this.user.getUserIndex() == -1) {
            this.noSetCustom = true;
            BleLogger.info("设置 noSetCustom true");
        }

        // Fixed on the first call after each binding and kept until the next. For example, a user with
        // id -1 who is not registered gives true.
        if (this.isRegister == null) {
            this.isRegister = !this.user.isPresetMode() && this.user.getUserIndex() == -1;
            BleLogger.info("本次连接isRegister " + this.isRegister);
        }

        // Preset mode writes 0xAA and 9999 into the user's currency and key before converting it,
        // so the user info sent carries those values; the visit path sends the same pair.
        if (this.user.isPresetMode()) {
            if (this.user.needsUserInfo()) {
                this.user.setCurrency(0xAA);
                this.user.setUserKey(9999);
                sendUserInfo(ScaleHelper.toUserInfo(this.user));
            } else {
                this.sendVisitRequest(0xAA, 9999);
            }
            // Returning here skips sendUserSettings on scales that do not sync the user on
            // connect.
            if (!this.scale.isSyncUserOnConnect()) {
                return;
            }
        } else {
            if (this.user.getUserIndex() == -1) {
                if (this.user.getUserKey() != -1) {
                    // Cached visit users come first: they are copied into a new list and the cache
                    // is emptied before the delete is sent, so a later call will not send them
                    // again. onUserDefinedDeleteResult then continues the user flow.
                    List<VisitUser> visitUsers = VisitUserCache.getInstance().getVisitUsers();
                    if (visitUsers != null && !visitUsers.isEmpty()) {
                        ArrayList<VisitUser> userList = new ArrayList<>();
                        userList.addAll(visitUsers);
                        visitUsers.clear();
                        VisitUserCache.getInstance().setVisitUsers(null);
                        this.wspSender.deleteVisitUsersCustom(userList);
                        return;
                    }
                    // A known key with no index is acknowledged with the same call that command
                    // type 801 uses.
                    this.wspSender.onAckReceived(this.user.getUserKey());
                    return;
                }
                List<VisitUser> visitUsers = VisitUserCache.getInstance().getVisitUsers();
                if (visitUsers != null && !visitUsers.isEmpty()) {
                    ArrayList<VisitUser> userList = new ArrayList<>();
                    userList.addAll(visitUsers);
                    visitUsers.clear();
                    VisitUserCache.getInstance().setVisitUsers(null);
                    this.wspSender.deleteVisitUsersCustom(userList);
                    return;
                }
                // With neither index nor key, no user command is sent.
                return;
            }
            // With an index but a key of -1, nothing is sent here, though sendUserSettings below
            // may still run.
            if (this.user.getUserKey() != -1) {
                List<VisitUser> visitUsers = VisitUserCache.getInstance().getVisitUsers();
                if (visitUsers != null && !visitUsers.isEmpty()) {
                    ArrayList<VisitUser> userList = new ArrayList<>();
                    userList.addAll(visitUsers);
                    visitUsers.clear();
                    VisitUserCache.getInstance().setVisitUsers(null);
                    this.wspSender.deleteVisitUsersCustom(userList);
                } else if (this.user.needsUserInfo()) {
                    sendUserInfo(ScaleHelper.toUserInfo(this.user));
                } else {
                    this.sendVisitRequest(this.user.getUserIndex(), this.user.getUserKey());
                }
            }
            if (!this.scale.isSyncUserOnConnect()) {
                return;
            }
        }
        this.sendUserSettings();
    }

    /**
     * Called last in both onDeviceReady and onScaleSettingsReply. A scale that asks for a scan
     * gets one. With no stored wifi info, the user check runs now. Otherwise, two seconds later,
     * cached visit users are deleted and the wifi info is sent.
     */
    private void handleWifiScan() {
        if (this.scale.isNeedScanWifi()) {
            int wifiMode;
            // The mode depends on whether the settings reply reported wifi-setting support, and
            // only then on heart-rate capability. With no settings reply yet, mode C is used.
            if (this.settings != null && this.settings.isWifiSettingSupported()) {
                if (this.scale.isHeartRateCapable()) {
                    wifiMode = ScaleSettings.WIFI_MODE_A;
                } else {
                    wifiMode = ScaleSettings.WIFI_MODE_B;
                }
            } else {
                wifiMode = ScaleSettings.WIFI_MODE_C;
            }
            this.wspSender.startWifiScan(wifiMode);
            // Set after the command so that the delayed send and onWifiRetry can see that a scan
            // is running.
            this.wifiScanRunning = true;
            BleLogger.info(TAG, "wsp秤开启了wifi扫描");
        } else if (this.wifiInfo == null) {
            this.checkUserState();
        } else if (this.handler != null) {
            this.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The connection may be torn down during the delay, and onDestroy clears the
                    // decoder, so the null check stops the delayed work from running after
                    // teardown.
                    if (wspDecoder != null) {
                        List<VisitUser> visitUsers = VisitUserCache.getInstance().getVisitUsers();
                        if (visitUsers != null && !visitUsers.isEmpty()) {
                            ArrayList<VisitUser> userList = new ArrayList<>();
                            userList.addAll(visitUsers);
                            visitUsers.clear();
                            VisitUserCache.getInstance().setVisitUsers(null);
                            wspSender.deleteVisitUsersCustom(userList);
                        }

                        // If a scan started during the delay, the wifi info is left for
                        // onWifiRetry to send.
                        if (!wifiScanRunning) {
                            wspDecoder.sendWifiInfo(wifiInfo);
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * Runs only on scales that sync the user on connect. The name is sent only for an index above
     * 0, and its length is given in Java chars, so "Anna" gives 4.
     */
    private void sendUserSettings() {
        if (this.scale != null && this.scale.isSyncUserOnConnect()) {
            if (this.user.getUserIndex() > 0 && this.user.getName() != null) {
                this.wspSender.setScaleUserName(this.user.getUserIndex(), this.user.getName().length(), this.user.getName());
            }
            IndicateConfig indicateConfig = this.user.getIndicateConfig();
            if (indicateConfig != null) {
                this.wspSender.onIndicateConfigSet(0, indicateConfig);
            }
        }
    }

        /**
         * Uses the same write-block wait as sendUserInfo. When the write is held back, onWriteAck
         * later sends the visit from the bound user's own index and key rather than from these
         * arguments.
         */
        private void sendVisitRequest(int userCode, int visitId) {
        if (this.scale.needsWriteBlock()) {
            WriteBlockHandler handler = WriteBlockManager.getInstance().getBlockHandler();
            if (handler != null) {
                String writeBlockScene = Boolean.TRUE.equals(this.isRegister) ? "scene_register_scale_user" : "scene_overwrite_when_connect";
                boolean blockWrite = handler.shouldWait(this.bleDevice, writeBlockScene, this.user.getName(), this.scale.getModelId());
                BleLogger.info("是否需要等待反写阻抗再访问用户或同步用户信息 " + blockWrite);
                if (blockWrite) {
                    return;
                }
            }
        }
        this.wspSender.onProgressUpdated(userCode, visitId);
    }

        /**
         * Maps a configured weight unit to the value the scale is sent. For example, 8 gives 3; 16
         * gives 5 when the device reports support and 2 when it does not; any other value, such as
         * 1, passes through as 1.
         */
        private int mapScaleUnit(int config, boolean deviceSupported) {
        if (config == 8) {
            return 3;
        }
        if (config == 16) {
            return deviceSupported ? 5 : 2;
        }
        return config;
    }

    /**
     * After a successful visit this sends the same command as broadcast type 810.
     */
    private void notifyVisitResult() {
        this.wspSender.onMeasureProgress();
    }

    @Override
    public void onMeasureFinish() {
        if (this.measureHandler != null) {
            this.measureHandler.finishMeasure();
        }
    }

    @Override
    public void onHeartRateState(boolean heartRateOn) {
        if (this.measureHandler != null) {
            this.measureHandler.setHeartRateState(heartRateOn);
        }
    }

    @Override
    public void onSetWifiState(boolean wifiReady) {
        if (this.measureHandler != null) {
            this.measureHandler.setWifiState(wifiReady);
        }

    }

    /**
     * The result is stored only while a measure handler exists, so a reply that comes after
     * teardown leaves visitResult unchanged.
     */
    @Override
    public void onUserVisitResult(UserVisitResult result) {
        if (this.measureHandler != null) {
            this.visitResult = result;
            this.measureHandler.onUserVisitResult(result);
            if (result.getResult() == 1) {
                this.notifyVisitResult();
            }
        }
    }

    /**
     * Resuming OTA takes precedence over everything else. After that, time is synced from the
     * current clock and location is sent if available. Then either device info is read, with the
     * unit and wifi scan following in onScaleSettingsReply, or the unit is set and the wifi scan
     * starts here.
     */
    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        WspOTAInfo otaInfo = scale.getWspOTAInfo();
        if (otaInfo != null) {
            byte[] data = otaInfo.getOtaData();
            int version = otaInfo.getOtaVersion();
            // The return skips time sync, location, unit and the wifi scan while the firmware
            // update resumes.
            if (otaRunning && data != null && version > 0) {
                startOta(version, data);
                return;
            }
        }

        this.wspSender.syncTime(new Date());
        if ((this.scale.isSyncUserOnConnect() || this.scale.isAutoSync()) && this.scale.isBodyComposition()) {
            this.wspSender.onDisconnected();
        }

        if (this.scale != null && this.scale.isSyncUserOnConnect()) {
            String latitude = this.scale.getLatitude();
            String longitude = this.scale.getLongitude();
            // Both strings must be non-empty and numeric. Note that the sender receives longitude
            // first, then latitude.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                if (ScaleHelper.isNumeric(latitude) && ScaleHelper.isNumeric(longitude)) {
                    this.wspSender.onDeviceInfo(longitude, latitude);
                } else {
                    BleLogger.info(TAG, "wsp秤fabrikam定制版收到的经纬度格式错误，lat=" + latitude + ",lon=" + longitude);
                }
            }
        }

        if (scale.supportsDeviceInfo()) {
            BleLogger.info(TAG, "秤端支持读取设备信息, 准备读取支持的具体信息");
            wspSender.readDeviceSupportInfo();
        } else {
            BleLogger.info(TAG, "秤端不支持读取设备信息，如果设置了仅显示st单位，默认转lb");
            // With no device-info reply, the unit is mapped as if the device lacks support, so a
            // configured 16 becomes 2.
            BleScaleConfig scaleConfig = BleScaleConfigManager.getInstance().getConfig();
            if (scaleConfig != null) {
                int unit = scaleConfig.getWeightUnit();
                this.onUnitChanged(this.mapScaleUnit(unit, false));
            }
            this.handleWifiScan();
        }
    }

    @Override
    public void onSwitchRequest() {
        // A resync follows a successful visit only on scales whose settings reply shows no
        // heart-rate support; onSwitchRequestDone covers the other case.
        if (this.settings != null && this.visitResult != null && this.visitResult.getResult() == 1 && !this.settings.isHeartRateSupported()) {
            BleLogger.info("Contoso秤 在onSwitchHeartRate后同步用户信息");
            this.measureHandler.syncUserInfo(this.user.getName(), this.user.getUserIndex(), this.heartRateOn);
        }
    }

    @Override
    public void onWifiInfo(WSPWiFIInfo wifiInfo) {
        if (this.measureHandler != null) {
            this.measureHandler.onWifiInfoReceived(wifiInfo);
        }
    }

    @Override
    public void onWifiReady() {
        // The user check runs only with stored wifi info and when the scale syncs on connect or is
        // busy. Without wifi info, handleWifiScan has already made that call.
        if (this.wifiInfo != null && (this.scale.isSyncUserOnConnect() || this.scale.isBusy())) {
            this.checkUserState();
        }
    }

    @Override
    public void onWriteResult(boolean success) {
        // The outcome of this write is stored as the heart-rate state, which later syncs send.
        this.heartRateOn = success;
    }

    /** Only logged: nothing here offers an update when the scale lacks the update characteristics. */
    @Override
    public void onWriteServiceAvailable(boolean isBool) {
        BleLogger.info(TAG, "OTA write characteristics found: " + isBool);
    }

    /** Only logged: the old-protocol frames all fit the default payload. */
    @Override
    public void onPayloadSizeChanged(int payloadSize) {
        BleLogger.info(TAG, "payload size " + payloadSize);
    }

    @Override
    public void onUserSyncNeeded() {
        this.checkUserState();
    }

    /**
     * Turning the feature on asks for a larger MTU; turning it off is treated as the end of the
     * measurement.
     */
    @Override
    public void onHeartRateSwitch(boolean enabled) {
        if (enabled) {
            bleProfile.requestLargerMtu();
        } else {
            onMeasureFinish();
        }
    }

    @Override
    public void onTransferComplete() {
        if (this.measureHandler != null) {
            this.measureHandler.transferComplete();
        }
    }

    @Override
    public void onWeightEnd() {
        if (this.measureHandler != null) {
            this.measureHandler.endWeight();
        }
    }

    @Override
    public void onLocationChanged(double lat, double lng) {
        if (this.measureHandler != null) {
            this.measureHandler.onLocationReceived(lat, lng);
        }
    }

    @Override
    public void onOtaData(UUID uuid, byte[] data) {
        // OTA chunks are written straight to the profile on the UUID that the OTA manager chooses.
        bleProfile.writeData(uuid, data);
    }

    @Override
    public void onUserDeleteResult(UserDeleteResult result) {
        if (this.measureHandler != null) {
            this.measureHandler.onUserDeleteResult(result);
        }
    }

    @Override
    public void onWifiScanState(boolean completed) {
        if (this.measureHandler != null) {
            this.measureHandler.setWifiScanState(completed);
        }
    }

    /**
     * With both a user and a scale, the binding is stored and isRegister is reset so that
     * checkUserState works it out again. An existing measure handler is pointed at the new device
     * rather than rebuilt. A missing user or scale ends the session: the whole service is
     * destroyed if no profile was ever created, and otherwise only the device is disconnected.
     */
    @Override
    public void onScaleBound(Context context, BleScale scale, BleUser user) {
        if (user != null && scale != null) {
            this.user = user;
            this.isRegister = null;
            this.scale = scale;
            this.bleDevice = scale.getBleDevice();
            this.wifiInfo = scale.getWifiInfo();
            BleLogger.info(TAG, "wsp连接传入的用户信息：" + user.toString());
            BleLogger.info(TAG, "wsp连接传入的秤端信息：" + scale.toString());
            if (this.measureHandler == null) {
                this.measureHandler = new WspMeasureHandler(this.bleDevice, this.context);
            } else {
                this.measureHandler.updateDevice(this.bleDevice);
            }
            super.setupDevice(this.bleDevice);
        } else if (this.bleProfile == null) {
            onDestroy();
        } else {
            this.bleProfile.disconnectDevice();
        }
    }

    /**
     * Runs in this order: store the settings, set the unit using the reported unit flag, pass the
     * settings to the handler, set the fat switches, start the feature read, send user data unless
     * noSetCustom was set, and finally start the wifi step.
     */
    @Override
    public void onScaleSettingsReply(ScaleSettings settings) {
        this.settings = settings;
        supportReadDeviceInfo = settings.isSupportReadDeviceInfo();
        BleLogger.info(TAG, "秤端回复支持读取设备信息, 准备改变秤体单位");
        BleScaleConfig scaleConfig = BleScaleConfigManager.getInstance().getConfig();
        if (scaleConfig != null) {
            int unit = scaleConfig.getWeightUnit();
            this.onUnitChanged(this.mapScaleUnit(unit, settings.isUnitFlag()));
        }

        boolean hasSettings = this.settings != null ? this.settings.isSettingSupported() : false;
        this.measureHandler.setScaleSettings(hasSettings, scale.getVisitFlag());

        if (this.settings != null && this.settings.isSettingSupported() && this.user.getExtra() != null) {
            // The first flag is sent inverted, and updateSettings stores it inverted too, so the
            // values round-trip. updateSettings(true, false) stores false and sends true; a later
            // reply then sends !false, which is true again.
            this.wspSender.setFatMeasurementSwitch(!this.user.getExtra().isFlagA(), this.user.getExtra().isFlagB());
        }
        measureHandler.startFeatureRead();
        // noSetCustom is consumed once here, so only the first reply after it was set skips the
        // user data.
        if (!this.noSetCustom) {
            this.wspSender.onUserDataReady(ScaleHelper.toUserInfo(this.user), this.settings);
        } else {
            this.noSetCustom = false;
            BleLogger.info(TAG, "是注册 不设置开关");
        }

        this.handleWifiScan();
    }

    @Override
    public void onBeanReceived(ScaleMeasuredBean measuredBean) {
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> measuredList) {
        if (this.measureHandler != null) {
            this.measureHandler.onHistoryData(measuredList, this.scale.getMeasureMode());
        }
    }

    @Override
    public void onMeasureAck(int ackCode) {
        if (this.measureHandler != null) {
            this.measureHandler.ackReceived(ackCode);
        }
    }

    @Override
    public void onMeasureReset() {
        if (this.measureHandler != null) {
            this.measureHandler.resetMeasure();
        }
    }

    /**
     * Reports the check code to the app as a broadcast.
     */
    @Override
    public void onCheckCode(int checkCode) {
        BleCheckCodes.sendBroadcast(this.context, checkCode);
    }

    /**
     * Has no effect unless the scale is connected, needs write blocking and has a write-back
     * pending. Once the write ends, the visit or user info that the write-block wait held back is
     * sent for the two connect scenes, and the handler is told the write succeeded only when the
     * ack is 0.
     */
    @Override
    public void onWriteAck(final int packetNum) {
        if (isConnected() && scale.needsWriteBlock() && pendingWrite != null) {
            // Retry the packet the scale asked for
            if (packetNum != -1 && packetNum != 0) {
                BleLogger.info("尝试反写第" + packetNum + "包阻抗");
                wspSender.overwriteResistance(packetNum, pendingWrite);
                return;
            }

            // Ack Code -1 or 0 -> Finish
            String scene = pendingWrite.getScene();
            if (scene.equals("scene_register_scale_user")
                    || scene.equals("scene_overwrite_when_connect")) {

                if (user.needsUserInfo()) {
                    wspSender.onUserInfoSent(ScaleHelper.toUserInfo(user));
                } else {
                    wspSender.onProgressUpdated(user.getUserIndex(), user.getUserKey());
                }
            }

            measureHandler.finishWrite(pendingWrite.getScene(), packetNum == 0);

            BleLogger.info("阻抗反写结束，清除缓存");
            // Clearing the pending write ends the write-back, and any later acks are ignored.
            pendingWrite = null;
        }
    }

    @Override
    public void onMeasuredData(ScaleMeasuredBean bean, boolean remove) {
        if (measureHandler == null) {
            return;
        }

        // Scales that require it are sent the end-of-measure command before the data goes to the
        // handler.
        if (scale != null && scale.isMeasureEndRequired()) {
            wspSender.onMeasureEnd();
        }

        measureHandler.onMeasureData(bean, scale.getMeasureMode(), remove);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        if (wspDecoder != null) {
            // Measurements the decoder still holds are delivered as history before the connection
            // state is lost, and then the decoder's list is emptied so they are not delivered
            // again.
            List<ScaleMeasuredBean> cachedList = wspDecoder.getPendingList();
            if (!cachedList.isEmpty()) {
                onMeasuredList(cachedList);
                wspDecoder.getPendingList().clear();
            }
        }
    }

    @Override
    public void onWeightChanged(double weight) {
        // Live weight goes to the handler only in preset mode.
        if (this.user.isPresetMode() && this.measureHandler != null) {
            this.measureHandler.updateWeight(weight);
        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        BleLogger.debug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes that arrive while disconnected are dropped.
        if (!this.connected) {
            return;
        }
        if (this.measureHandler != null) {
            this.measureHandler.setMeasureState(newState);
        }
    }

    @Override
    public void onStatusByte(byte status) {
        // The status byte from the scale is echoed back in the wifi-scan reply.
        wspSender.replyWifiScan(status);
    }

    @Override
    public void onOtaVersion(int version) {
        // A version reply starts the update only when startOta has created an OTA manager.
        if (otaManager != null) {
            otaManager.onVersionReceived(version);
            otaManager.start();
        }
    }

    @Override
    public void onUnitChanged(int unit) {
        wspSender.setWeightUnit(unit);
    }

    @Override
    public void onServiceDestroy() {
        onDestroy();
    }

    /**
     * Characteristic write events matter only to an OTA update in progress.
     */
    @Override
    public void onDataWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (otaManager != null) {
            otaManager.onCharacteristicChanged(gatt, characteristic);
        }
    }

    /**
     * Ends the scan on the scale, clears the flag that the delayed send checks, and sends the
     * stored wifi info directly if there is any.
     */
    @Override
    public void onWifiRetry() {
        wspSender.replyWifiScanEnd();
        wifiScanRunning = false;
        if (this.wifiInfo != null) {
            wspDecoder.sendWifiInfo(this.wifiInfo);
        }
    }

    @Override
    public void onWspData(byte[] syncData) {
        wspSender.sendWifiConfig(syncData);
    }

    /**
     * The decoder and sender are built from the current scale and user, so onScaleBound must have
     * stored them before the connection comes up. The decoder is also published through
     * DecoderHolder, and onDestroy removes it again.
     */
    @Override
    public void onConnected() {
        super.onConnected();
        wspDecoder = new WspDecoder(scale, user, this);
        wspSender = new OldWspSendManager(bleProfile);
        DecoderHolder.getInstance().setDecoder(wspDecoder);
    }

    @Override
    public void onToggle(boolean state) {
        if (measureHandler != null) {
            measureHandler.setToggle(state);
        }
    }

    /**
     * Empty values are dropped. The decoder is read into a local variable once, so a teardown that
     * clears the field part-way through does not affect this call. Values from the four OTA UUIDs
     * go to the OTA manager, and all others go to the WSP decoder.
     */
    @Override
    public void onCharacteristicValue(BluetoothGattCharacteristic characteristic, int status) {
        if (characteristic == null) return;
        byte[] characteristicValue = characteristic.getValue();
        if (characteristicValue == null || characteristicValue.length == 0) return;
        
        WspDecoder currentDecoder = wspDecoder;
        if (currentDecoder == null) return;

        BleLogger.info(TAG, "收到秤数据:" + BleLogger.toHexString(characteristicValue));
        UUID uuid = characteristic.getUuid();
        if (OtaConstant.UUID_8020.equals(uuid) || OtaConstant.UUID_8021.equals(uuid) || OtaConstant.UUID_8022.equals(uuid) || OtaConstant.UUID_8023.equals(uuid)) {
            BleLogger.info(TAG, "进入ota解析逻辑：" + uuid.toString());
            if (otaManager != null) {
                otaManager.onDataReceived(uuid, characteristic.getValue());
            }
        } else {
            BleLogger.info(TAG, "进入wsp解析逻辑");
            currentDecoder.decode(characteristic, status);
        }
    }

    @Override
    public void onBeanMeasured(ScaleMeasuredBean bean) {
        // Visitor data is adjusted only on scales that report a valid measurement.
        if (this.scale.isValidMeasure()) {
            this.wspSender.sendAdjustVisitorData(bean);
        }
    }

    @Override
    public void setOtaRunning(boolean running) {
        otaRunning = running;
    }

    /**
     * The close flag sent is the inverse of heartRateOn. A resync follows only for users needing
     * info, on a scale that is not busy, after a successful visit.
     */
    @Override
    public void onSwitchRequestDone() {
        wspSender.setCloseHeartRate(!heartRateOn);
        if (this.user.needsUserInfo() && this.measureHandler != null && !this.scale.isBusy()
                && this.visitResult != null && this.visitResult.getResult() == 1) {
            this.measureHandler.syncUserInfo(this.user.getName(), this.user.getUserIndex(), this.heartRateOn);
        }
    }

    @Override
    public void onMeasureBegin() {
        if (this.measureHandler != null) {
            this.measureHandler.beginMeasure();
        }
    }

    @Override
    public void onWifiNameChanged(String wifiName) {
        if (this.measureHandler != null) {
            this.measureHandler.setWifiName(wifiName);
        }
    }

    @Override
    public void onWifiEnabled(boolean enabled) {
        if (measureHandler != null) {
            measureHandler.setWifiEnabled(enabled);
        }
    }

    @Override
    public void onUserRegisterResult(UserRegisterResult result) {
        if (this.measureHandler != null) {
            this.measureHandler.onUserRegisterResult(result);
        }
    }

    @Override
    public void onBleTransferChanged() {
        // Resyncs user info after a BLE transfer change, but only once a visit has succeeded.
        if (this.visitResult != null && this.visitResult.getResult() == 1) {
            BleLogger.info("Contoso秤 在onSetBleTransfer后同步用户信息");
            this.measureHandler.syncUserInfo(this.user.getName(), this.user.getUserIndex(), this.heartRateOn);
        }
    }

    @Override
    public void onAllDataReceived() {
        this.wspSender.onSyncComplete();
    }

    /**
     * The decoder is cleared and unpublished first, so data arriving during teardown is dropped.
     * The handler's measure state is reset to 0 before the handler is released, and the receiver
     * is unregistered. Clearing the instance last lets getInstance build a fresh manager.
     */
    @Override
    public void onDestroy() {
        this.wspDecoder = null;
        DecoderHolder.getInstance().setDecoder(null);
        if (this.bleProfile != null) {
            this.bleProfile.enableNotifications();
            if (this.connected) {
                this.bleProfile.disconnectDevice();
            }
        }
        this.connected = false;

        if (this.measureHandler != null) {
            this.measureHandler.setMeasureState(0);
        }
        this.bleDevice = null;
        this.measureHandler = null;
        this.noSetCustom = false;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        BleLogger.info("秤连接服务onDestroy");
        super.onDestroy();
        instance = null;
    }

    /**
     * Continues the user flow after the custom delete that checkUserState starts, but only on
     * scales that do not sync the user on connect, and it stops when the scale is busy with wifi
     * info. A known key with an index leads to a user-info or visit write, and a key with no index
     * is acknowledged.
     */
    @Override
    public void onUserDefinedDeleteResult(UserDefinedDeleteResult result) {
        if (this.measureHandler != null) {
            this.measureHandler.onUserDefinedDeleteResult(result);
        }
        if (this.scale != null && !this.scale.isSyncUserOnConnect()) {
            if (this.scale.isBusy() && this.wifiInfo != null) {
                return;
            }
            if (this.user.getUserKey() != -1) {
                if (this.user.getUserIndex() != -1) {
                    if (this.user.needsUserInfo()) {
                        sendUserInfo(ScaleHelper.toUserInfo(this.user));
                    } else {
                        this.sendVisitRequest(this.user.getUserIndex(), this.user.getUserKey());
                    }
                } else {
                    this.wspSender.onAckReceived(this.user.getUserKey());
                }
            }
        }
    }

    /**
     * Created lazily on first request and kept for later calls; onOtaData, onHeartRateSwitch and
     * the disconnect paths use the same object.
     */
    @Override
    protected BleProfile getBleProfile() {
        if (this.bleProfile == null) {
            this.bleProfile = new ScaleWspBleManager(this.context);
        }
        return this.bleProfile;
    }

    // ========== Public API ==========

    public boolean sendIntList(List<Integer> list) {
        if (isConnected()) {
            wspSender.deleteUsersByIndex(list);
            return true;
        }
        return false;
    }

    /**
     * Needs the visit flag and a user index from 1 to 8; an index of 9 or -1 returns false with
     * nothing sent.
     */
    public boolean updateUserWeight(Double weight) {
        if (isConnected() && scale.getVisitFlag()) {
            if (user.getUserIndex() > 0 && user.getUserIndex() < 9) {
                wspSender.updateUserWeight(user.getUserIndex(), weight);
                return true;
            }
        }
        return false;
    }

    protected boolean isScaleReady() {
        return isConnected() && scale != null && scale.needsWriteBlock();
    }
    /**
     * Returns false until a settings reply has reported support.
     */
    public boolean readDeviceInfo() {
        if (supportReadDeviceInfo) {
            wspSender.onMeasureStart();
            return true;
        }
        return false;
    }

    /**
     * Only user indexes 1 to 8 are written. The write starts at packet 1, and onWriteAck resends
     * whichever packet the scale asks for. A new request replaces any pending write.
     */
    public void requestBlockWrite(MeasureData bodyResult, String scene) {
        if (!isConnected()) return;
        if (this.scale.needsWriteBlock() && user != null && bodyResult != null) {
            if (user.getUserIndex() > 0 && user.getUserIndex() < 9) {
                pendingWrite = new WspMeasureResult(user.getUserIndex(), scene, bodyResult);
                BleLogger.info("向坑位" + user.getUserIndex() + " 反写阻抗信息");
                wspSender.overwriteResistance(1, pendingWrite);
            }
        }
    }


    public void reportErrorCode(int code) {
        this.wspSender.onErrorCode(code);
    }

    /**
     * Returns false before a settings reply or when settings are not supported; otherwise the
     * first flag is stored inverted and the switches are sent.
     */
    public boolean updateSettings(boolean flagA, boolean flagB) {
        if (!isConnected() || settings == null || !settings.isSettingSupported()) {
            return false;
        }
        if (user.getExtra() != null) {
            user.getExtra().setFlagA(!flagA);
            user.getExtra().setFlagB(flagB);
        }
        wspSender.setFatMeasurementSwitch(flagA, flagB);
        return true;
    }

    public void sendVoiceConfig(VoiceBroadcastConfig config) {
        this.wspSender.onVoiceConfigSet(config);
    }

    /**
     * The OTA manager is created before the start command, so the scale's version reply in
     * onOtaVersion already finds it.
     */
    public void startOta(int version, byte[] firmware) {
        otaManager = new OtaDataDecoder(scale, firmware, this);
        wspSender.startBleOta(version, firmware.length);
    }

    /**
     * Returns quietly before onConnected; otherwise the mode is chosen as in handleWifiScan and
     * the flag is set before the command goes out.
     */
    public void startWifiScan() {
        BleLogger.info("发送扫描wifi命令时秤端的连接状态: " + connected);
        if (wspSender == null) return;
        wifiScanRunning = true;
        int wifiMode;
        if (settings != null && settings.isWifiSettingSupported()) {
            wifiMode = scale.isHeartRateCapable() ? ScaleSettings.WIFI_MODE_A : ScaleSettings.WIFI_MODE_B;
        } else {
            wifiMode = ScaleSettings.WIFI_MODE_C;
        }
        wspSender.startWifiScan(wifiMode);
    }

    @Override
    public void onMeasurementUpdate(double weight, boolean highPrecision, boolean isStabilized, int measureState, double impedance) {
        if (measureHandler != null) {
            // The impedance is passed twice, once cut to an int: 512.7 becomes both 512 and 512.7.
            measureHandler.onWeightData(weight, isStabilized, highPrecision, (int) impedance, impedance);
        }
    }
}
