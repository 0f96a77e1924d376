/*
 * Runs one wrist-band Bluetooth session as a process-wide singleton. It finds the bound band by
 * scanning or connects to it directly, turns command broadcasts into calls on an IdoSendManager,
 * passes the band's replies to a WristDataReceiver and sends firmware to the band packet by
 * packet. The constructor registers five receivers, four on LocalBroadcastManager and one on the
 * context for adapter state, and destroy unregisters them and clears the instance. Shared state
 * lives in the static bleState, which broadcastBleState writes and rebroadcasts, and in device,
 * which connect sets and destroy clears. The decoder objects exist only between onConnected and
 * destroy, so commands are accepted only in that window.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleProfile;
import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.scanner.ScanManager;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.qnble.utils.ener0Oenerenero_2;
import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.wrist.decoder.IdoSendManager;
import com.dravanex.wrist.decoder.WristDataReceiver;
import com.dravanex.wrist.decoder.WristDecodeHelper;
import com.dravanex.wrist.model.WristCommand;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OtaUpgradeCmdUtils;
import com.dravanex.wrist.utils.WristBleUtils;
import com.dravanex.wrist.utils.WristCallbackManager;
import com.dravanex.wrist.utils.WristSyncConfig;

import java.text.NumberFormat;

/**
 * 手环服务类
 */

public class WristBleService extends BleProfileService implements WristBleManager.WristBleCallback {

    /**
     * 日志标签
     */
    private static final String TAG = "WristBleService";

    /**
     * 手环服务实例
     */
    private static WristBleService instance;

    /**
     * 手环连接状态
     */
    private static int bleState;

    /**
     * 连接手环的设备
     */
    private WristDevice device;

    /**
     * Set when a scan with SCAN_ID starts and cleared by stopScan or by a matching stop broadcast.
     * While it is false, device-appear broadcasts are ignored, so a late scan result cannot
     * trigger doConnect.
     */
    private boolean scanning;
    /**
     * Tags this service's scans. Start and stop broadcasts that carry a different extra_scan_id
     * are ignored, so scans started by other code do not change scanning or bleState.
     */
    private static final String SCAN_ID = "wristble_scan_id";

    private static final long SCAN_RETRY_DELAY = 10;


    /**
     * 延时操作
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared formatter for the OTA progress text. It uses the default locale, so the decimal
     * separator follows the device settings.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();


    /**
     * 用户信息
     */
    private WristBleUser user;

    /**
     * Command sender for the connected band. It is created in onConnected and set to null in
     * destroy, and while it is null every action_send_cmd request is answered with state 206.
     */
    private IdoSendManager decoder;

    /**
     * Decode helper built with the current user in onConnected; case 2001 replaces its user
     * afterwards.
     */
    private WristDecodeHelper sportData;


    /**
     * Created once by createProfile and then reused. While it is null, doConnect starts no
     * connection and disconnectProfile returns false.
     */
    private WristBleManager profile;

    /**
     * Receives every non-empty characteristic value from onCommandResponse. It is built in
     * onConnected from decoder and sportData, so it must be created after both.
     */
    private WristDataReceiver dataParser;


    private WristBleService() {
    }

    /**
     * Follows this service's scan. Start and stop broadcasts update scanning and bleState and
     * rebroadcast the state, and device-appear broadcasts lead to a connection once the bound
     * band's MAC is seen.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "action_start_scan": {
                    if (!intent.getStringExtra("extra_scan_id").equals(SCAN_ID)) {
                        return;
                    }
                    // Sets the flag here as well as in startScan, so a scan start confirmed by
                    // broadcast also opens the device-appear gate. The value 7 is one of the
                    // states connect treats as already under way.
                    scanning = true;
                    bleState = 7;
                    broadcastBleState(bleState);
                }
                break;
                case "action_stop_scan": {

                    if (!intent.getStringExtra("extra_scan_id").equals(SCAN_ID)) {
                        return;
                    }
                    scanning = false;
                    bleState = 8;
                    broadcastBleState(bleState);
                }
                break;
                case "action_device_appear": {
                    // Drops results that arrive after stopScan or before the scan start. Because
                    // doConnect calls stopScan, this also keeps doConnect from running twice in
                    // one scan.
                    if (!scanning) {
                        return;
                    }
                    ScanResult sresult = intent.getParcelableExtra("extra_device_appear");
                    if (sresult == null) {
                        return;
                    }
                    // The timeout is cancelled only when the bound band is seen, so devices that
                    // are ignored do not stop it.
                    if (!"QN-Band".equals(sresult.getDeviceName())) {
                        // Devices advertising any other name are logged and skipped.
                        QNLogger.log(TAG, "扫描到的设备不是公司手环:" + sresult.getDeviceName());
                        return;
                    }
                    // A result without a MAC cannot be compared with the bound device, so it is
                    // skipped.
                    String mac = sresult.getMac();
                    if (TextUtils.isEmpty(mac)) {
                        QNLogger.log(TAG, "扫描到的设备没有mac地址:" + sresult.getDevice().getName());
                        return;
                    }
                    QNLogger.debug(TAG, sresult.getMac() + "---" + sresult.getDevice().getName());
                    // With no bound device there is nothing to match against; connect sets device
                    // before it starts any scan.
                    if (device == null) {
                        return;
                    }
                    QNLogger.log(TAG, "手环服务扫描到的设备:" + sresult.getDevice().getName() + "----" + mac);
                    // MACs are compared case-insensitively, so upper- and lower-case hex forms of
                    // the same address match.
                    if (mac.equalsIgnoreCase(device.getMac())) {
                        handler.removeCallbacks(scanTimeoutRunnable);
                        doConnect();
                    } else
                        if (mac.equalsIgnoreCase(WristBleUtils.incrementLastByte(device.getMac()))) {
                            handler.removeCallbacks(scanTimeoutRunnable);
                            sendWristState(0, 10);
                        }
                }
                break;
            }
        }
    };

    /**
     * Copies the connection state for the bound address into bleState without rebroadcasting it.
     * Broadcasts for other addresses, and any broadcast that arrives while no device is bound, are
     * ignored.
     */
    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.dravanex.ble.BROADCAST_CONNECTION_STATE": {
                    String wristDev = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                    QNLogger.debug(TAG, "mStateReceiver--mWristDev：" + wristDev);
                    if (device == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(wristDev)) {
                        return;
                    }
                    if (!wristDev.equalsIgnoreCase(device.getMac())) {
                        return;
                    }
                    QNLogger.debug(TAG, "mStateReceiver--before：" + bleState);
                    // A missing state extra reads as 0, the same value destroy leaves in bleState.
                    bleState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                    QNLogger.debug(TAG, "mStateReceiver--after：" + bleState);
                }
                break;
            }
        }
    };

    /**
     * Reacts to the system adapter state. Both off and turning off reset bleState to 0, but only
     * turning off ends the session through destroy, which also unregisters this receiver.
     */
    private BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        bleState = 0;
                    } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        bleState = 0;
                        destroy();
                    }
                }
                break;
            }
        }
    };

    /**
     * 处理获取状态与发送命令的广播
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {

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
                // Answers a state query by rebroadcasting bleState. If no device is bound, the
                // service ends itself, so a query also tears down an instance that has no session.
                case "action_get_ble_state": { // 获取服务状态
                    broadcastBleState(bleState);
                    if (device == null) {
                        destroy();
                    }
                }
                break;
                case "action_send_cmd": {
                    final int type = intent.getIntExtra("extra_wrist_cmd_type", 0);
                    // Commands need bleState 1, the value onConnected broadcasts, and the decoder
                    // objects that onConnected builds. Otherwise the caller gets state 206 for the
                    // requested type and nothing is sent.
                    if (bleState != 1 || decoder == null || dataParser == null) {
                        sendWristState(type, 206);
                        QNLogger.log(TAG, "发送手环交互命令，但是手环没有连接:" + bleState);
                        return;
                    }
                    QNLogger.debug(TAG, "发送手环交互命令:" + type);
                    handleCommand(intent, type);
                }
                break;
            }
        }
    };

    private OtaUpgradeCmdUtils otaManager;
    /**
     * Runs the firmware transfer as a chain of broadcasts handled one at a time: WRITE_START sends
     * a section packet, WRITE_PROGRESS sends data packets and WRITE_FINISH sends the end command.
     * Each step posts the next request on the main handler 10 ms later, so the transfer stops if
     * destroy clears the handler's callbacks.
     */
    private BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String type = intent.getStringExtra("EXTRA_OTA_UPGRADE_TYPE");
            switch (type) {
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START":
                    byte[] value = intent.getByteArrayExtra("EXTRA_OTA_UPGRADE_DATA");
                    // buildNextSectionPacket returns null once no section remains. The finish
                    // request is sent only when the packet index has reached the total; otherwise
                    // the chain stops here.
                    final WristCommand startPacket = otaManager.buildNextSectionPacket(value);

                    if (startPacket != null) {
                        decoder.sendCommand(startPacket);
                        // The next data packet is requested 10 ms later through a new broadcast,
                        // not within this call.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OtaUpgradeCmdUtils.sendUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                            }
                        }, 10);
                    } else {
                        if (otaManager.getPacketIndex() == otaManager.getTotalPackets()) {
                            OtaUpgradeCmdUtils.sendUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH", null);
                        }
                    }
                    break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS":

                    // Progress is broadcast at every PROGRESS step, including the last one, where
                    // the packet is null.
                    final WristCommand progressPacket = otaManager.buildNextDataPacket(context);
                    broadcastOtaAction("ACTION_OTA_PROGRESS");

                    if (progressPacket != null) {
                        decoder.sendCommand(progressPacket);
                        // 每205个包为一段，一段发完后发送校验包
                        if (otaManager.getPacketIndex() % 205 == 0) {
                            QNLogger.log(TAG, "一段发送完毕");
                            QNLogger.log(TAG, "Section:" + Integer.toString(otaManager.getPacketIndex() / 205));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    decoder.sendCommand(otaManager.buildStartCommand());
                                }
                            }, 10);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OtaUpgradeCmdUtils.sendUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                                }
                            }, 10);
                        }
                    } else {
                        // When no packet is left and every packet has been counted, the start
                        // command is sent once more after 10 ms, as after each full section.
                        if (otaManager.getPacketIndex() == otaManager.getTotalPackets()) {
                            QNLogger.log(TAG, "全部发送完毕");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    decoder.sendCommand(otaManager.buildStartCommand());
                                }
                            }, 10);
                        }
                    }
                    break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH":
                    // Sends the end command and tells listeners the upgrade is complete; nothing
                    // here waits for a reply from the band first.
                    decoder.sendCommand(otaManager.buildUpgradeEndCmd());
                    broadcastOtaAction("ACTION_OTA_COMPLETE");
                    break;
            }
        }
    };


    /**
     * Returns the shared service, building it on first use or after destroy has cleared instance.
     * A rebuilt instance registers its receivers again, and the context argument is used only when
     * a new instance is created.
     */
    public static WristBleService getInstance(Context context) {
        if (instance == null) {
            instance = new WristBleService(context);
        }
        return instance;
    }

    private WristBleService(Context context) {
        super(context);

        // Shares the OTA state singleton with case 2021, which stores the firmware in the same
        // OtaUpgradeCmdUtils instance.
        this.otaManager = OtaUpgradeCmdUtils.getInstance();

        IntentFilter intentFilter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(connectionStateReceiver, intentFilter);

        IntentFilter adapterFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Adapter state changes are system broadcasts, so this receiver is registered on the
        // context rather than on LocalBroadcastManager, and destroy unregisters it the same way.
        this.context.registerReceiver(adapterStateReceiver, adapterFilter);

        //注册OTA广播
        IntentFilter otaIntentFilter = new IntentFilter("ACTION_OTA_UPGRADE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(otaReceiver, otaIntentFilter);

        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("action_device_appear");
        scanFilter.addAction("action_start_scan");
        scanFilter.addAction("action_stop_scan");
        // Scan events arrive as local broadcasts, while startScan and stopScan go through
        // ScanManager with SCAN_ID.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(scanReceiver, scanFilter);

        IntentFilter cmdFilter = new IntentFilter();
        cmdFilter.addAction("action_get_ble_state");
        cmdFilter.addAction("action_send_cmd");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(commandReceiver, cmdFilter);
    }


    /**
     * 停止扫描
     */
    private void stopScan() {
        // Clears the flag before stopping, so results delivered in the meantime are dropped by
        // scanReceiver.
        scanning = false;
        ScanManager.stopScan(context, SCAN_ID);
    }


    @Override
    protected BleProfile createProfile() {
        // Created lazily, so every call returns the same WristBleManager. doConnect,
        // disconnectProfile and IdoSendManager all use this field.
        if (profile == null) {
            profile = new WristBleManager(context);
        }
        return profile;
    }

    /**
     * 发送命令
     *
     * @param intent  外部传递过来的数据
     * @param cmdType 发送的命令类型
     */
    private void handleCommand(Intent intent, int cmdType) {
        // Dispatches by command type code. Cases that check their arguments report state 205 with
        // the same type when an extra is missing or zero, and unknown types are ignored with no
        // reply.
        switch (cmdType) {
            case 1001: {
                decoder.fetchWristInfo();
            }
            break;

            case 1002: {
                decoder.fetchWristMac();
            }
            break;

            case 1003: {
                long currentMills = intent.getLongExtra("extra_cur_set_mills", 0);
                // A missing extra reads as 0, so 0 is rejected as not supplied.
                if (currentMills == 0) {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环时间，但是获取传递的毫秒数错误");
                    return;
                }
                decoder.syncTime(currentMills);
            }
            break;

            case 1004: {
                // Both sync cases default to syncing everything. The flag is stored in the
                // WristSyncConfig singleton and stays in effect for later syncs until it is
                // changed.
                boolean isSyncAll = intent.getBooleanExtra("extra_syn_today_data_all", true);
                WristSyncConfig.getInstance().setSyncAll(isSyncAll);
                decoder.syncTodayData();
            }
            break;

            case 1005: {
                boolean isSyncAll = intent.getBooleanExtra("extra_syn_history_data_all", true);
                WristSyncConfig.getInstance().setSyncAll(isSyncAll);
                decoder.syncHistoryData();
            }
            break;

            case 1006: {
                decoder.syncAllData();
            }
            break;

            case 1007: {
                decoder.restart();
            }
            break;

            case 1008: {
                String bindUserId = intent.getStringExtra("extra_bind_device_user");
                if (TextUtils.isEmpty(bindUserId)) {
                    // With no user id, the plain bind is used.
                    decoder.bindWrist();
                } else {
                    // The band takes at most 18 characters of user id. A 20-character id is cut to
                    // its first 18 and the bind still goes ahead.
                    if (bindUserId.length() > 18) {
                        QNLogger.log(TAG, "绑定手环，但是传递的用户ID长度大于18（最长只能为18）,先做截取处理，让其为18位");
                        bindUserId = bindUserId.substring(0, 18);
                    }
                    decoder.bindWristWithMac(bindUserId);
                }
            }
            break;
            case 1009: {
                String bindUserId = intent.getStringExtra("extra_unbind_device_user");
                if (TextUtils.isEmpty(bindUserId)) {
                    decoder.unbindWrist();
                } else {
                    if (bindUserId.length() > 18) {
                        QNLogger.log(TAG, "解绑手环，但是传递的用户ID参数错误，长度大于18（最长只能为18）,先做截取处理，让其为18位");
                        bindUserId = bindUserId.substring(0, 18);
                    }
                    decoder.unbindWristWithMac(bindUserId);
                }
            }
            break;

            case 1010: {
                decoder.bindPhone();
            }
            break;

            case 1011: {
                decoder.fetchRealData();
            }
            break;

            case 1012: {
                decoder.startOta();
            }
            break;

            case 1015: {
                decoder.hangUpPhone();
            }
            break;

            case 1016: {
                // -1 is the default when the extra is missing, so only an absent status is
                // rejected; a missing sport type falls back to 0.
                int status = intent.getIntExtra("extra_sport_status", -1);
                int sportType = intent.getIntExtra("extra_sport_result", 0);
                if (status == -1) {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置运动状态时，传入的对象为空");
                } else {
                    decoder.setSportStatus(status, sportType);
                }
            }
            break;

            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024: {
                // The command type itself selects the kind of data, so the eight codes 1017 to
                // 1024 share one call; codes 1025 to 1032 do the same for history.
                decoder.syncTodayDataWithType(cmdType);
            }
            break;

            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032: {
                decoder.syncHistoryDataWithType(cmdType);
            }
            break;

            case 1033: {
                decoder.cancelBindWrist();
            }
            break;

            case 2001: {
                // Kept in the field so a later onConnected builds its WristDecodeHelper with this
                // user. A missing extra also clears the stored user.
                user = intent.getParcelableExtra("extra_cur_ble_user");
                if (user != null) {
                    sportData.setUser(user);
                    decoder.setWristUser(user);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环用户，但是传递的用户对象为空");
                }
            }
            break;

            case 2002: {
                WristUnit unit = intent.getParcelableExtra("extra_cur_wrist_unit");
                if (unit != null) {
                    decoder.setWristUnit(unit);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环单位，但是传递的对象为空");
                }
            }
            break;

            case 2003: {
                WristCallPhone wristCallPhone = intent.getParcelableExtra("extra_cur_call_phone");
                if (wristCallPhone != null) {
                    decoder.callPhone(wristCallPhone);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置来电提醒，但是传递的对象为空");
                }
            }
            break;

            case 2004: {
                WristSedentary wristSedentary = intent.getParcelableExtra("extra_cur_set_sedentary");
                if (wristSedentary != null) {
                    decoder.setSedentaryRemind(wristSedentary);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置久坐提醒，但是传递的对象为空");
                }
            }
            break;

            case 2005: {
                WristAlarm wristAlarm = intent.getParcelableExtra("extra_cur_set_alarm");
                if (wristAlarm != null) {
                    decoder.setAlarmRemind(wristAlarm);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置闹钟提醒，但是传递的对象为空");
                }
            }
            break;

            case 2006: {
                WristMsg wristMsg = intent.getParcelableExtra("extra_cur_set_msg");
                if (wristMsg != null) {
                    decoder.sendMsgRemind(wristMsg);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置通知消息提醒，但是传递的对象为空");
                }
            }
            break;

            case 2007: {
                WristGoal goal = intent.getParcelableExtra("extra_cur_set_goal");
                if (goal != null) {
                    decoder.setWristGoal(goal);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环目标，但是传递的对象为空");
                }
            }
            break;

            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012: {
                // Codes 2008 to 2012 are on/off switches selected by the type. A missing flag
                // reads as false and switches the feature off.
                boolean isEnable = intent.getBooleanExtra("extra_cur_set_enable", false);
                decoder.setEnable(cmdType, isEnable);
            }
            break;

            case 2013: {
                int heartMax = intent.getIntExtra("extra_cur_heart_max", 0);
                // 0 is also the missing-extra value, so a maximum of 0 is rejected.
                if (heartMax != 0) {
                    decoder.setHeartMax(heartMax);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置心率区间，但是传递的对象值错误");
                }
            }
            break;

            case 2014: {
                WristClearData clearData = intent.getParcelableExtra("extra_clear_set_data");
                if (clearData != null) {
                    decoder.clearSet(clearData);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "清除手环设置，但是传递的对象为空");
                }
            }
            break;

            case 2015: {
                WristNoDisturb config = intent.getParcelableExtra("extra_config_disturb_data");
                if (config != null) {
                    decoder.configNoDisturb(config);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环勿扰模式时，传递的对象为空");
                }
            }
            break;

            case 2016: {
                WristSectionState state = intent.getParcelableExtra("extra_section_set_data");
                if (state != null) {
                    decoder.setSectionState(state);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置手环部分设置时，传递的对象为空");
                }
            }
            break;

            case 2017: {
                decoder.fetchWristSupportFunction();
            }
            break;

            case 2018: {
                WristHeartModel model = intent.getParcelableExtra("extra_heart_model_with_interval");
                if (model != null) {
                    decoder.setHeartModel(model);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置心率模式和间隔时，传入的对象为空");
                }
            }
            break;

            case 2019: {
                WristHeartRemind heartRemind = intent.getParcelableExtra("extra_heart_rate_remind");
                if (heartRemind != null) {
                    decoder.setHeartRemind(heartRemind);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "设置心率提醒时，传入的对象为空");
                }
            }
            break;

            case 2020: {
                // Inside this case, this local sportData hides the WristDecodeHelper field of the
                // same name.
                WristSport sportData = intent.getParcelableExtra("extra_send_sport_data");
                if (sportData != null) {
                    decoder.sendSportData(sportData);
                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "发送运动数据时，传入的运动数据对象为空");
                }
            }
            break;

            case 2021: {
                byte[] value = intent.getByteArrayExtra("extra_ota_data");
                // The firmware is stored before the check, so a null or empty array still replaces
                // any earlier data.
                OtaUpgradeCmdUtils.getInstance().setFirmwareData(value);
                if (value != null && value.length > 0) {
                    // After startOta, the first section is requested 3000 ms later as a
                    // WRITE_START upgrade broadcast.
                    decoder.startOta();
                    broadcastOtaAction("ACTION_OTA_START");

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OtaUpgradeCmdUtils.sendUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", null);
                        }
                    }, 3000);

                } else {
                    sendWristState(cmdType, 205);
                    QNLogger.log(TAG, "未传递升级所需数据");
                }
            }
            break;
        }
    }


    /**
     * 发送手环命令执行状态
     */
    private void sendWristState(int cmdType, int state) {
        // Reports a command result. Type 0 is used for connection-level events such as a scan
        // timeout or adapter problems, and the MAC is added only while a device is bound.
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        if (device != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", device.getMac());
        }
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 手环连接状态变更
     */
    private void broadcastBleState(int state) {
        // Writes bleState before broadcasting, so getBleState and the broadcast agree.
        bleState = state;
        Intent intent = new Intent("action_ble_state");
        intent.putExtra("extra_ble_state", state);
        if (device != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", device.getMac());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void broadcastOtaAction(final String action) {
        final Intent intentAction = new Intent(action);
        // Only progress broadcasts carry data. At index 50 of 200, the text is 25% and the int is
        // 25. At 1 of 3, the text is 33.33% (at most two fraction digits) and the int is 33,
        // because the cast truncates.
        if (action.equals("ACTION_OTA_PROGRESS")) {
            numberFormat.setMaximumFractionDigits(2);
            String progress = numberFormat.format((float) otaManager.getPacketIndex() / (float) otaManager.getTotalPackets() * 100.0f);
            String resultProgress = progress + "%";
            int arg1 = (int) ((float) otaManager.getPacketIndex() / (float) otaManager.getTotalPackets() * (float) 100);
            intentAction.putExtra("EXTRA_OTA_PROGRESS_STRING", resultProgress);
            intentAction.putExtra("EXTRA_OTA_PROGRESS_INT", arg1);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentAction);
    }

    /**
     * 连接设备
     */
    private void doConnect() {
        // Needs device to be set, since its MAC selects the remote device. Reports 201 when no
        // adapter is returned and 200 when Bluetooth is off.
        BluetoothAdapter adapter = ener0Oenerenero_2.enerPribeLix(context);
        if (adapter == null) {
            QNLogger.log(TAG, "doConnect--adapter为null");
            sendWristState(0, 201);
            return;
        }
        if (!adapter.isEnabled()) {
            QNLogger.log(TAG, "doConnect--ble not open");
            sendWristState(0, 200);
            return;
        }
        BluetoothDevice bleDevice = adapter.getRemoteDevice(device.getMac());
        int bondState = bleDevice.getBondState();
        // Any bond state other than BOND_NONE is only logged; the connection proceeds either way.
        if (bondState != BluetoothDevice.BOND_NONE) {
            QNLogger.log(TAG, "开始连接设备时，设备是绑定状态:" + bleDevice.getBondState());
        }
        if (profile != null) {
            // Stopping the scan first clears scanning, so further results for the same band cannot
            // call doConnect again. State 2 is broadcast once the connect has started.
            stopScan();
            profile.connect(bleDevice);
            broadcastBleState(2);
            QNLogger.log(TAG, "开始连接设备:" + bleDevice.getAddress());
        }
    }


    private void startScan() {
        // Waits 200 ms before starting, then arms the scan timeout 10 s after the scan begins;
        // scanReceiver cancels it when the bound band is seen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanning = true;
                ScanManager.startScan(context,
                        SCAN_ID,
                        false);
                handler.postDelayed(scanTimeoutRunnable, 10000L);
                QNLogger.log(TAG, "开始扫描设备");
            }
        }, 200);
    }


    /**
     * Static, so callers can read the last state without an instance; after destroy the value is
     * 0.
     */
    public static int getBleState() {
        return bleState;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // Relies on onConnected having created decoder; init runs before the first info request.
        decoder.init();
        decoder.fetchWristInfo();
    }

    @Override
    public void onCommandResponse(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            return;
        }
        QNLogger.log(TAG, "收到手环数据:" + BleLogger.toHexString(value));
        // Null or empty values are dropped before logging. Every other value goes to dataParser,
        // which exists only after onConnected.
        dataParser.onReceive(value);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // Any disconnect ends the whole service, so reconnecting needs a fresh getInstance and
        // connect.
        destroy();
    }

    @Override
    public void onError(String address, int errorCode) {
        super.onError(address, errorCode);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        broadcastBleState(1);
        decoder = new IdoSendManager(this.context, profile);
        sportData = new WristDecodeHelper(user);
        dataParser = new WristDataReceiver(this.context, decoder, sportData);
    }

    /**
     * 断开手环，断开失败时结束服务
     */
    public void connectProfileDevice() {
        // Clears device even when a disconnect was started, so the next connect call can bind
        // again. With no profile, the service is destroyed at once.
        boolean connect = disconnectProfile();
        device = null;
        if (!connect) {
            destroy();
        }
    }

    private boolean disconnectProfile() {
        // State 3 is broadcast first, even when profile is null and false is returned.
        broadcastBleState(3);
        if (profile == null) return false;
        profile.disconnect();
        return true;
    }

    @Override
    public void destroy() {

        QNLogger.debug(TAG, "手环服务结束");

        // The order matters: the state broadcasts 3 and 0 below still carry the MAC, because
        // device is cleared only at the end.
        Intent intent = new Intent("action_ondestroy");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        disconnectProfile();
        stopScan();
        broadcastBleState(0);
        bleState = 0;

        try {
            // context.unregisterReceiver throws when the receiver is not registered, as on a
            // repeated destroy; the catch keeps the rest of the teardown running.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(connectionStateReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(otaReceiver);
            context.unregisterReceiver(adapterStateReceiver);
        } catch
                (Exception e) {
            e.printStackTrace();
        }
        // Drops pending scan starts, the scan timeout and any queued OTA steps, so none of them
        // run after teardown.
        handler.removeCallbacksAndMessages(null);
        decoder = null;
        sportData = null;
        dataParser = null;
        device = null;

        WristCallbackManager.getInstance().setListener(null);
        super.destroy();
        // Cleared last, so the next getInstance builds a new service.
        instance = null;
    }

    public void connect(WristDevice mWristDeviceFinal, boolean connect) {
        // Locks on the given device object, so only calls that pass the same object are
        // serialized. The first bound device wins, and later calls return at once until device is
        // cleared.
        synchronized (mWristDeviceFinal) {
            if (device != null) {
                return;
            }
            device = mWristDeviceFinal;
            // States 1, 2 and 7 are set by onConnected, doConnect and a scan start. In those
            // states a session is already under way, so only the device is recorded.
            if (bleState == 1 ||
                    bleState == 2
                    || bleState == 7) {
                QNLogger.log(TAG, "连接手环，但是手环正在连接:" + bleState);
            } else {
                // macAddress is an inherited field. A null MAC starts nothing and also skips
                // prepareConnect.
                macAddress = mWristDeviceFinal.getMac();
                if (macAddress == null) {
                    QNLogger.log(TAG, "连接手环，手环地址错误:" + macAddress);
                    return;
                }
                // When connect is true, the service goes straight to doConnect; when false, it
                // scans first and connects when scanReceiver sees the MAC.
                if (connect) {
                    doConnect();
                } else {
                    startScan();
                }
            }
            // Runs on both the busy path and the new-connection path.
            super.prepareConnect(macAddress);
        }
    }

    /**
     * Works like the action_get_ble_state broadcast but also returns the value. With no bound
     * device, it destroys the service before returning, so the result is 0.
     */
    public int getCurrentState() {
        QNLogger.debug(TAG, "curWristBleState" + bleState);
        broadcastBleState(bleState);
        if (device == null) {
            destroy();
        }
        return bleState;
    }

    private final long scanTimeoutMs = 20 * 1000;

    /**
     * Runs when startScan's 10 s timer expires without the bound band being seen: the scan stops
     * and type 0 gets state 202.
     */
    private Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            QNLogger.log(TAG, "没有扫描到设备");
            stopScan();
            sendWristState(0, 202);
        }
    };

}
