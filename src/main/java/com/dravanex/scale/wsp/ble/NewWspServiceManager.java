/*
 * Runs one shared BLE connection to a scale that speaks the WSP protocol. startConnect stores the
 * scale, user and device and asks the base class to connect by address. When services are
 * discovered, it builds the WSP decoder and the sender around the profile. onDeviceReady then
 * picks one path: a firmware update, a Wi-Fi scan, or a time sync followed by visitor registration
 * or user sync, or by delayed Wi-Fi configuration. Incoming characteristic values go either to the
 * WSP decoder or, for the four update characteristics, to the update decoder. Most decoder
 * callbacks are forwarded to the measure handler when it exists. onDestroy clears this state and
 * drops the shared instance.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileServiceManager;
import com.dravanex.qnble.blemanage.profile.ProfileBroadcastUtils;
import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.scale.config.DecoderHolder;
import com.dravanex.scale.config.VisitUserCache;
import com.dravanex.scale.decoder.MeasureDecoderCallback;
import com.dravanex.scale.decoder.ble.ota.OtaDecoder;
import com.dravanex.scale.decoder.ble.ota.OtaDecoderCallback;
import com.dravanex.scale.decoder.ble.ota.ScaleOtaDecoder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleFunctionConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.WspOTAInfo;
import com.dravanex.scale.wsp.decoder.WspDecoder;
import com.dravanex.scale.wsp.decoder.WspDecoderCallback;
import com.dravanex.scale.wsp.decoder.WspMeasureHandler;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.fuction.UserTarget;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import byteutil.ByteUtils;
import o00O0Ooo.OtaConstant;
import wsp.NewWspSendManager;

/**
 * Serves as the callback for the BLE profile, the WSP decoder, the measure decoder and the update
 * decoder at once, so events from all of them land here and share these fields.
 */
public class NewWspServiceManager extends BleProfileServiceManager implements ScaleNewWspBleManager.Callbacks, WspDecoderCallback, MeasureDecoderCallback, OtaDecoderCallback {
    private static final String TAG = "ScaleNewWspServiceManager";
    /**
     * Set back to null by onDestroy, so getInstance builds a new manager on its next call.
     */
    private static NewWspServiceManager instance = null;
    /**
     * Created by initializeManager and reused afterwards; the sender and onWriteData write through
     * it.
     */
    private ScaleNewWspBleManager profile;
    private BluetoothDevice bleDevice;
    private BleScale scale;
    private BleUser user;
    private WspMeasureHandler measureHandler;
    private WspDecoder wspDecoder;
    /**
     * Built in onServicesDiscovered; isDeviceReady and startWifiScan test it for null to tell
     * whether that has happened.
     */
    private NewWspSendManager wspSender;
    /**
     * Created by startOta; values from the update characteristics are dropped while it is null.
     */
    private OtaDecoder otaDecoder;
    /**
     * Copied from the scale in startConnect; when it is set, onDeviceReady configures Wi-Fi
     * instead of syncing the user.
     */
    private WSPWiFIInfo wifiInfo;
    private boolean otaEnabled;
    /**
     * True from a scan request until onWifiScanFinished; while it is true, the delayed Wi-Fi
     * configuration in onDeviceReady is skipped and left to onWifiScanFinished.
     */
    private boolean scanning;

    private NewWspServiceManager(Context context) {
        super(context);
    }

    /**
     * The context is used only when the instance is created; later calls return the existing
     * instance whatever context they pass.
     */
    public static NewWspServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewWspServiceManager(context);
        }
        return instance;
    }

    @Override
    public void onConfigFail() {
        if (measureHandler != null) {
            measureHandler.onConfigFail();
        }
    }

    @Override
    public void onWifiConnectResult(boolean isSuccess) {
        if (measureHandler != null) {
            measureHandler.onWifiConnectResult(isSuccess);
        }
    }

    /**
     * Sends the user stored by startConnect, and only when no Wi-Fi configuration is pending.
     */
    @Override
    public void onUserChanged(BleUser bleUser) {
        if (wifiInfo == null) {
            wspSender.syncUserInfo(user, scale.getSupportFunction());
        }
    }

    @Override
    public void onSettingResult(boolean isSuccess) {

    }

    /**
     * Forwards the raw result, then reports the stored user's id, the scale's user index and
     * whether the result code equals 1.
     */
    @Override
    public void onUserVisited(UserVisitResult userVisitResult) {
        if (measureHandler != null) {
            measureHandler.onUserVisitResult(userVisitResult);
            measureHandler.notifyVisitResult(user.getUserId(), userVisitResult.getUserIndex(), userVisitResult.getResult() == 1);
        }
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();

        // A firmware update comes first. If the scale carries update data with a version above 0
        // and updates are enabled, it starts the update and returns, skipping time and user sync.
        WspOTAInfo otaInfo = scale.getWspOTAInfo();
        if (otaInfo != null) {
            byte[] data = otaInfo.getOtaData();
            int updateVersion = otaInfo.getOtaVersion();
            if (otaEnabled && data != null && updateVersion > 0) {
                // 发送ota
                startOta(updateVersion, data);
                return;
            }
        }

        // A Wi-Fi scan request comes next: it starts the scan and returns, and any Wi-Fi
        // configuration waits for onWifiScanFinished.
        if (scale.isNeedScanWifi()) {
            wspSender.startWifiScan();
            scanning = true;
            QNLogger.log(TAG, "wsp秤开启了wifi扫描");
            return;
        }

        // 先同步时间
        wspSender.syncTime(new Date());
        // Without Wi-Fi info, cached visitors are copied before the cached list is cleared. The
        // copy is needed because clear empties the same list object, and setting the cache to null
        // makes each visitor go out only once. With no visitors, the stored user is synced
        // instead.
        if (wifiInfo == null) {
            List<VisitUser> tmpVisitUserList = VisitUserCache.getInstance().getVisitUsers();
            if (tmpVisitUserList != null && tmpVisitUserList.size() > 0) {
                ArrayList<VisitUser> needRegisterUserList = new ArrayList<>();
                needRegisterUserList.addAll(tmpVisitUserList);
                tmpVisitUserList.clear();
                VisitUserCache.getInstance().setVisitUsers(null);
                wspSender.sendVisitorUsers(needRegisterUserList);
            } else {
                // 尝试同步用户信息
                wspSender.syncUserInfo(user, scale.getSupportFunction());
            }
        } else {
            // With Wi-Fi info, visitor sending and Wi-Fi configuration wait 2 * 1000 = 2000 ms.
            // Nothing is posted if the base class handler is null.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the delay, because onDestroy may have cleared the
                        // decoder before the runnable runs.
                        if (wspDecoder != null) {
                            List<VisitUser> tmpVisitUserList = VisitUserCache.getInstance().getVisitUsers();
                            if (tmpVisitUserList != null && tmpVisitUserList.size() > 0) {
                                ArrayList<VisitUser> needRegisterUserList = new ArrayList<>();
                                needRegisterUserList.addAll(tmpVisitUserList);
                                tmpVisitUserList.clear();
                                VisitUserCache.getInstance().setVisitUsers(null);
                                wspSender.sendVisitorUsers(needRegisterUserList);
                            }

                            // A scan started during the delay takes over, and onWifiScanFinished
                            // applies the configuration afterwards.
                            if (!scanning) {
                                wspDecoder.configWifi(wifiInfo);
                            }
                        }
                    }
                }, 2 * 1000);
            }
        }
    }

    @Override
    public void onScaleSleep() {

    }

    @Override
    public void onReceiveWifiInfo(WSPWiFIInfo wifiInfo) {
        if (measureHandler != null) {
            measureHandler.onWifiInfoReceived(wifiInfo);
        }
    }

    @Override
    public void onScaleWakeUp() {

    }

    @Override
    public void onSyncFinished() {

    }

    @Override
    public void onConfigResult(boolean isSuccess) {
        // Success is reported as a Wi-Fi connect success and failure as a config failure, both
        // through the measure handler.
        if (isSuccess) {
            onWifiConnectResult(true);
        } else {
            onConfigFail();
        }
    }

    @Override
    public void onResetComplete() {
        if (measureHandler != null) {
            measureHandler.onResetComplete();
        }
    }

    @Override
    public void onReceiveLocation(double latitude, double longitude) {
        if (measureHandler != null) {
            measureHandler.onLocationReceived(latitude, longitude);
        }
    }

    @Override
    public void onWriteData(UUID uuid, byte[] value) {
        // Frames built by the decoder go straight to the profile.
        profile.writeData(uuid, value);
    }

    @Override
    public void onReceiveSupportFunction(NewWspSupportFunction newWspSupportFunction) {
        // Copies the baby-mode and target flags into the scale's function object, which
        // setBabyMode and setTarget check later.
        if (scale.getSupportFunction() != null) {
            scale.getSupportFunction().setSupportBabyMode(newWspSupportFunction.isSupportBabyMode());
            scale.getSupportFunction().setSupportTarget(newWspSupportFunction.isSupportTarget());
            QNLogger.log(TAG, "mScale同步设备信息 是否支持抱婴模式 "+ newWspSupportFunction.isSupportBabyMode());
            QNLogger.log(TAG, "mScale同步设备信息 是否支持设置目标 "+ newWspSupportFunction.isSupportTarget());
        }
        measureHandler.onSyncDeviceInfo();
    }

    @Override
    public void onUserDeleted(UserDeleteResult userDeleteResult) {
        if (measureHandler != null) {
            measureHandler.onUserDeleteResult(userDeleteResult);
        }
    }

    @Override
    public void onModeChanged(boolean isSuccess) {
        if (measureHandler != null) {
            measureHandler.onModeChanged(isSuccess);
        }
    }

    public void startConnect(Context context, BleScale meter, BleUser bleUser) {
        // A null scale or user means tear down: a full onDestroy when no profile exists yet,
        // otherwise only a disconnect.
        if (meter == null || bleUser == null) {
            if (profile == null) {
                onDestroy();
            } else {
                profile.disconnect();
            }
            return;
        }
        this.user = bleUser;
        this.scale = meter;
        this.bleDevice = meter.getBleDevice();
        wifiInfo = meter.getWifiInfo();
        QNLogger.log(TAG, "wsp连接传入的用户信息：" + bleUser.toString());
        QNLogger.log(TAG, "wsp连接传入的秤端信息：" + meter.toString());

        // The measure handler is kept across reconnects, and only its device is swapped.
        if (measureHandler == null) {
            measureHandler = new WspMeasureHandler(bleDevice, this.context);
        } else {
            measureHandler.updateDevice(bleDevice);
        }
        super.connect(bleDevice.getAddress());
    }

    @Override
    public void onReceiveScaleFunction(ScaleFunctionConfig scaleFunctionConfig) {

    }

    @Override
    public void onMeasureComplete(ScaleMeasuredBean scaleMeasuredBean) {
        if (measureHandler != null) {
            measureHandler.onMeasureData(scaleMeasuredBean, scale.getScaleType(), false);
        }
    }

    @Override
    public void onReceiveHistoryData(List<ScaleMeasuredBean> tmpScaleHistoryDataList) {
        if (measureHandler != null) {
            measureHandler.onHistoryData(tmpScaleHistoryDataList, scale.getScaleType());
        }
    }

    @Override
    public void onPowerResult(int powerResult) {
        if (measureHandler != null) {
            measureHandler.onPowerResult(powerResult);
        }
    }

    @Override
    public void onNetworkReady() {
        if (measureHandler != null) {
            measureHandler.onNetworkReady();
        }
    }

    @Override
    public void onDeleteResult(int deleteResult) {
        ProfileBroadcastUtils.sendResult(context, deleteResult);
    }

    @Override
    public void onReceiveUserType(int userType) {

    }

    @Override
    public void onMeasureResult(ScaleMeasuredBean scaleMeasuredBean, boolean isHistoryData) {

    }

    @Override
    public void onGetStableWeight(double stableWeight) {
        // Stable weight is forwarded only for users who ask for it.
        if (user.isNeedStableWeight()) {
            if (measureHandler != null) {
                measureHandler.onStableWeight(stableWeight);
            }
        }
    }

    @Override
    public void onMeasureStateChange(int resultType) {
        QNLogger.debug(TAG, "onMeasureStateChange--newState:" + resultType);
        // State changes that arrive after the link dropped are ignored.
        if (!isConnected) {
            return;
        }
        if (measureHandler != null) {
            measureHandler.setMeasureState(resultType);
        }
    }

    @Override
    public void onOtaStatus(byte status) {
        wspSender.sendOtaStatus(status);
    }

    @Override
    public void onOtaProgress(int progress) {
        // Each progress report records the progress, then sends the next packet, so the transfer
        // moves on one packet per report.
        if (otaDecoder != null) {
            otaDecoder.updateProgress(progress);

            otaDecoder.sendNextPacket();
        }
    }

    @Override
    public void onOtaConfirm(int confirmType) {
        wspSender.sendOtaConfirm(confirmType);
    }

    @Override
    public void release() {
        // Release is a full teardown through onDestroy.
        onDestroy();
    }

    @Override
    public void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Write confirmations drive the update decoder while an update is running.
        if (otaDecoder != null) {
            otaDecoder.onCharacteristicWrite(gatt, characteristic);
        }
    }

    @Override
    public void onWifiScanFinished() {
        // Ends the scan and clears the flag, then applies the Wi-Fi configuration that
        // onDeviceReady held back.
        wspSender.endWifiScan();
        scanning = false;
        if (wifiInfo != null) {
            wspDecoder.configWifi(wifiInfo);
        }
    }

    @Override
    public void onSendOtaData(byte[] data) {
        wspSender.sendOtaData(data);
    }

    @Override
    public void onServicesDiscovered(boolean optionalServicesFound) {
        super.onServicesDiscovered(optionalServicesFound);
        // The decoder takes the scale and user stored by startConnect, so a connect must come
        // first. It is also published through DecoderHolder so that other code can reach it.
        wspDecoder = new WspDecoder(scale, user, this);
        wspSender = new NewWspSendManager(this.profile);
        DecoderHolder.getInstance().setDecoder(wspDecoder);
    }

    @Override
    public void onCommandResult(boolean isSuccess) {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, int status) {
        if (characteristic == null) {
            return;
        }

        byte[] data = characteristic.getValue();
        // Null or empty values carry nothing to decode and are dropped.
        if (data == null || data.length == 0) {
            return;
        }

        // The field is read once, so the null check and the decode call below use the same
        // decoder.
        WspDecoder currentDecoder = wspDecoder;
        if (currentDecoder == null) {
            return;
        }

        UUID characteristicUUID = characteristic.getUuid();

        // Any characteristic other than the four update ones goes to the WSP decoder. Update
        // characteristics go to the update decoder, or are dropped when no update has started.
        if (!OtaConstant.UUID_8020.equals(characteristicUUID)
                && !OtaConstant.UUID_8021.equals(characteristicUUID)
                && !OtaConstant.UUID_8022.equals(characteristicUUID)
                && !OtaConstant.UUID_8023.equals(characteristicUUID)) {
            QNLogger.log(TAG, "进入wsp解析逻辑");
            QNLogger.log(TAG, "收到秤数据:" + ByteUtils.bytesToHex(characteristic.getValue()));
            currentDecoder.decode(characteristic, status);
        } else {
            QNLogger.log(TAG, "进入ota解析逻辑：" + characteristicUUID.toString());
            if (otaDecoder != null) {
                otaDecoder.decode(characteristicUUID, characteristic.getValue());
            }
        }
    }

    @Override
    public void onReceiveMeasuredData(ScaleMeasuredBean scaleMeasuredData) {

    }

    @Override
    public void setOtaEnabled(boolean otaEnabled) {
        this.otaEnabled = otaEnabled;
    }

    @Override
    public void onCommandSent() {

    }

    @Override
    public void onDeviceReset() {
        if (measureHandler != null) {
            measureHandler.onDeviceReset();
        }
    }

    @Override
    public void onReceiveUserId(String userId) {
        if (measureHandler != null) {
            measureHandler.onUserIdReceived(userId);
        }
    }

    @Override
    public void onSwitchResult(boolean isSuccess) {

    }

    @Override
    public void onUserRegistered(UserRegisterResult userRegisterResult) {
        if (measureHandler != null) {
            measureHandler.onUserRegisterResult(userRegisterResult);
        }
    }

    @Override
    public void onHeartbeat() {

    }

    @Override
    public void onScaleIdle() {

    }

    @Override
    public void onDestroy() {
        // The decoder is cleared and unpublished first, so no further frames are decoded during
        // teardown.
        wspDecoder = null;
        DecoderHolder.getInstance().setDecoder(null);
        if (profile != null) {
            profile.close();
            profile.disconnect();
        }
        isConnected = false;
        if (measureHandler != null) {
            // The measure state is reset to 0 before the handler reference is dropped.
            measureHandler.setMeasureState(0);
        }
        bleDevice = null;
        measureHandler = null;
        QNLogger.log("秤连接服务onDestroy");
        super.release();
        // Cleared last, so the next getInstance builds a fresh manager with a new profile.
        instance = null;
    }

    @Override
    public void onUserDefinedDeleted(UserDefinedDeleteResult userDefinedDeleteResult) {
        if (measureHandler != null) {
            measureHandler.onUserDefinedDeleteResult(userDefinedDeleteResult);
        }
    }

    @Override
    protected BleManager initializeManager() {
        // Reuses the profile if it exists, so repeated initialisation keeps the same connection
        // object.
        if (profile == null) {
            profile = new ScaleNewWspBleManager(context);
        }
        return profile;
    }

    public boolean updateVisitUserIds(List<Integer> visitUserIds) {
        if (isConnected()) {
            wspSender.deleteUsers(visitUserIds);
            return true;
        }
        return false;
    }

    public boolean updateUserWeight(Double weight) {
        // Needs a live link, a positive weight, a scale that supports user weight and a user index
        // from 1 to 8. For example, index 9 returns false without sending.
        if (isConnected() && weight > 0 && scale != null && scale.isSupportUserWeight() && user != null && user.getUserIndex() > 0 && user.getUserIndex() < 9) {
            wspSender.writeWeight(weight, user.getWeightUnit());
            return true;
        }
        return false;
    }

    /** Ready once the link is up and its services found (the sender is made then), which can come after connected. */
    public boolean isDeviceReady() {
        return isConnected() && wspSender != null;
    }

    /** The link needs the scale's four update characteristics (ScaleNewWspBleManager), so a linked scale takes updates. */
    public boolean isOtaSupported() {
        return isConnected();
    }

    /** The scale to link next, at the given MAC. */
    public void setScaleInfo(BleScale scale, String mac) {
        // The MAC is set on the given scale object before it is stored; a later startConnect
        // replaces the stored scale.
        scale.setMac(mac);
        this.scale = scale;
    }

    /** The new protocol has no heart-rate frame (NewWspSendManager): no scale of it takes the mode. */
    public boolean setHeartRateMode(boolean enable, boolean supportLeftArm) {
        return false;
    }

    public void setLandEnable(boolean bLandEnable) {

    }

    public boolean setTarget(UserTarget newWspFuction) {
        // Sends only when the flags copied in onReceiveSupportFunction allow targets.
        if (scale.getSupportFunction() != null && scale.getSupportFunction().isSupportTarget()) {
            wspSender.setUserTarget(newWspFuction);
            return true;
        }
        return false;
    }

    public boolean setBabyMode(boolean isOn) {
        // Sends the hug-mode command only when the scale reported baby-mode support.
        if (scale.getSupportFunction() != null && scale.getSupportFunction().isSupportBabyMode()) {
            wspSender.setHugMode(isOn);
            return true;
        }
        return false;
    }

    /**
     * ota操作
     */
    public void startOta(int otaVersion, byte[] data) {
        // The decoder is created before the start command, so replies on the update
        // characteristics find it. The start command carries the version and the total length of
        // the data.
        otaDecoder = new ScaleOtaDecoder(scale, data, this);
        wspSender.startBleOta(otaVersion, data.length);
    }

    public void startWifiScan() {
        QNLogger.log("发送扫描wifi命令时秤端的连接状态: " + isConnected);
        // Does nothing before services are discovered. The flag is set before the command, so a
        // pending delayed Wi-Fi configuration sees it.
        if (wspSender != null) {
            scanning = true;
            wspSender.startWifiScan();
        }
    }

    @Override
    public void onWeightData(double weight, boolean isStabilized, boolean isEnglish, int impedance, double impedanceLF) {
        if (measureHandler != null) {
            measureHandler.onWeightData(weight, isStabilized, isEnglish, impedance, impedanceLF);
        }
    }

    @Override
    public void onWspServiceDiscovered(boolean found) {
    }

    @Override
    public void onMtuSizeChanged(int payloadSize) {
    }
}
