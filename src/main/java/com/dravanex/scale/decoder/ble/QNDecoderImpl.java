/*
 * Decodes byte packets from a BLE body-composition scale, answers them with commands from
 * ScaleCommandBuilder, and reports weights, impedances, stored records and device details through
 * QNDecoderCallback. onReceiveData handles battery and serial-number reads itself and passes every
 * other packet to decodeMeasureData, which branches on the first byte. Most later handling depends
 * on state set by the packet that starts with 18: deviceType, the weight divisor and the
 * capability flags. That packet also starts the measure-mode and time-sync exchange, which the 33
 * reply carries on into the settings commands. Delayed replies and retries run on the inherited
 * handler, and measureState keeps one measurement from being reported twice.
 */
package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.config.BleScaleConfigManager;
import com.dravanex.scale.config.DeviceInfoListener;
import com.dravanex.scale.config.DeviceInfoListenerManager;
import com.dravanex.scale.config.ScaleSettings;
import com.dravanex.scale.config.ScaleSettingsManager;
import com.dravanex.scale.decoder.BaseScaleDecoder;
import com.dravanex.scale.decoder.ScaleCommandBuilder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleDeviceInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Flags such as hasRequestedReadInfo and hasSentInitCommand are set but never cleared, so each one
 * takes effect once for the life of an instance.
 */
public class QNDecoderImpl extends BaseScaleDecoder implements QNDecoder {
    private static final String LOG_TAG = "QNDecoderImpl";
    /**
     * Held with the decoder's own callback type so the scale-specific calls, such as
     * onRealTimeWeight, writeSyncData and onStoredData, can be made.
     */
    protected QNDecoderCallback callback;
    /**
     * Gets the scale type in the constructor and the MAC and versions from packet 18, and is then
     * handed to any registered DeviceInfoListener.
     */
    private ScaleDeviceInfo deviceInfo;
    private boolean hasRequestedReadInfo = false;
    private boolean hasSentInitCommand;
    /**
     * Divisor passed to every convertWeight call. It stays at 100 until packet 18 sets it to 100
     * or 10 from bit 0 of data[10].
     */
    private double weightScale = 100.0d;
    /**
     * Set when packet 18 is handled, and passed to the time, MAC and settings commands.
     */
    private long lastSyncTime = 0;
    private final long retryIntervalMs = 250;
    /**
     * The ten resistance fields are filled across the two real-time packets of a type-127 scale
     * and read together by buildResistanceData.
     */
    private double resistanceT20;
    private double resistanceT100;
    private double resistanceLH20;
    private double resistanceLF100;
    private double resistanceLF20;
    private double resistanceLH100;
    private double resistanceRH20;
    private double resistanceRH100;
    private double resistanceRF20;
    private double resistanceRF100;
    /**
     * lastWeight and lastMeasureTime are updated by each real-time weight packet. Final packets
     * compare against them to decide whether the impedance measurement ran its full course.
     */
    private double lastWeight;
    private long lastMeasureTime;
    /**
     * Taken from data[2] of packet 18 and sent in every command. It is 0 until that packet
     * arrives.
     */
    private int deviceType;
    /**
     * isSpecialType, hasHeartRateFlag and hasExtraFlag are only ever set when deviceType is 255,
     * so for other types they keep these defaults.
     */
    private boolean isSpecialType = false;
    private boolean hasHeartRateFlag = false;
    private boolean hasExtraFlag = false;
    /**
     * The three mode flags come from bits 1 and 2 of data[10] in packet 18, and sendMeasureMode
     * uses them to pick a supported mode.
     */
    private boolean hasExtendedMode = false;
    private boolean hasMode8 = false;
    private boolean hasMode16 = false;
    /**
     * Cleared by setBodyFatMode and set true only by a 27 reply whose data[3] is 1. Declared
     * volatile because it is read from handler-posted code.
     */
    private volatile boolean bodyFatModeOn;
    private boolean hasPendingData;
    private boolean pendingFlag;
    private boolean dataReceivedFlag;
    // Reports the last weight as stable once no new real-time weight arrived in time
    private Runnable weightTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (QNDecoderImpl.this.lastWeight != 0.0d) {
                // Every real-time packet puts the state back to 6. Moving to 7 before calling back
                // means a later run reports nothing until a new real-time packet sets 6 again.
                if (QNDecoderImpl.this.callback != null && QNDecoderImpl.this.measureState == 6) {
                    QNDecoderImpl.this.changeState(7);
                    QNDecoderImpl.this.callback.onStableWeight(QNDecoderImpl.this.lastWeight);
                }
            }
        }
    };
    /**
     * Scale factor passed to every decodeResistance call.
     */
    private double resistanceFactor = 0.1d;
    /**
     * Keyed by the packet index of a stored type-127 record, the low nibble of data[4]. A packet
     * with the same index replaces the earlier one, and the map is never cleared.
     */
    private HashMap<Integer, byte[]> storedPackets = new HashMap<>();
    /**
     * Collects every stored record decoded by this instance. The whole list goes to onStoredData,
     * so one delivery can include records added by earlier packets.
     */
    private List<ScaleMeasuredBean> storedMeasurements = new ArrayList<>();
    /**
     * Counts runs of sendPacketTask. The 33 reply resets it to 0.
     */
    private int packetRetryCount = 0;
    // Resends the time command (at most three times) until the scale answers
    private Runnable sendPacketTask = new Runnable() {
        @Override
        public void run() {
            // Only the first three runs write the command, but every run posts itself again after
            // 250 ms. The task therefore keeps running until the 33 reply removes it.
            if (QNDecoderImpl.this.packetRetryCount < 3) {
                byte[] _data = ScaleCommandBuilder.buildTimeCommand(QNDecoderImpl.this.deviceType, QNDecoderImpl.this.lastSyncTime);
                // Retries pass a null UUID, while the first time command after packet 18 or 20
                // passes the packet's uuid.
                QNDecoderImpl.this.callback.writeSyncData((UUID) null, _data);
            }
            QNDecoderImpl.this.packetRetryCount++;
            QNDecoderImpl.this.handler.postDelayed(this, 250L);
        }
    };

    /**
     * The measure mode is copied into deviceInfo only when BleScaleConfigManager holds a config;
     * otherwise ScaleDeviceInfo keeps its own default.
     */
    public QNDecoderImpl(BleScale scale, BleUser user, QNDecoderCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
        this.deviceInfo = new ScaleDeviceInfo();
        this.deviceInfo.setScaleType(scale.getScaleType());
        BleScaleConfig config = BleScaleConfigManager.getInstance().getConfig();
        if (config != null) {
            this.deviceInfo.setMeasureMode(config.getMeasureMode());
        }
    }

    private boolean hasHeartRate() {
        // Device type 33 always counts as heart-rate capable. Any other type relies on
        // hasHeartRateFlag, which only type 255 can set.
        if (this.deviceType != 33) {
            return this.hasHeartRateFlag;
        }
        return true;
    }

    /**
     * Starts from a copy of the connected user's profile and overrides fields only with values the
     * packet actually carries.
     */
    private BleUser parseUser(byte[] data) {
        BleUser user = new BleUser();
        user.setUserId(this.bleUser.getUserId());
        user.setBirthday(this.bleUser.getBirthday());
        user.setHeight(this.bleUser.getHeight());
        user.setGender(this.bleUser.getGender());
        user.setAthleteType(this.bleUser.getAthleteType());
        user.setUserShape(this.bleUser.getUserShape());
        // At least 15 bytes are needed to read index 14. Shorter packets return the plain copy of
        // bleUser.
        if (data.length > 14) {
            user.setScaleUserIndex("" + (int) data[11]);
            // Mirrors sendMeasureMode: scale byte 1 becomes gender 0 and any other value becomes
            // gender 1, while sendMeasureMode sends 0 for gender 1 and 1 otherwise.
            user.setGender((data[12] & 255) != 1 ? 1 : 0);
            user.setHeight(data[13] & 255);
            // The scale sends an age, which birthdayFromAge turns back into a birthday.
            user.setBirthday(this.bleUser.birthdayFromAge(data[14] & 255));
            if (data.length > 18) {
                // Target and initial weights need at least 19 bytes. Each two-byte value is scaled
                // by 0.1.
                user.setTargetWeight(0.1d * byteutil.ByteUtils.bytesToInt(data[15], data[16]));
                user.setInitialWeight(0.1d * byteutil.ByteUtils.bytesToInt(data[17], data[18]));
            }
        }
        return user;
    }

    /**
     * Combines the two packets of one stored type-127 record into a BleScaleData and queues it.
     * Nothing is reported here; the 35 branch hands over the list once the last record has
     * arrived.
     */
    private void parseStoredData(byte[] data1, byte[] data2) {
        double weight = convertWeight(byteutil.ByteUtils.bytesToInt(data1[9], data1[10]), this.weightScale);
        // A record with zero weight is skipped without logging.
        if (weight == 0.0d) {
            return;
        }
        long measureTime = 0;
        // Reads the four bytes at data1[5..8] little-endian. For example, the bytes 0x10, 0x00,
        // 0x00, 0x00 give 16 seconds, so storedTime = (16 + 946656000) * 1000 ms.
        for (int i = 0; i < 4; i++) {
            measureTime |= (data1[i + 5] & 0xffL) << (i * 8);
        }
        long currentTime = System.currentTimeMillis();
        // The scale counts seconds from 2000-01-01 00:00 (UTC+8)
        long storedTime = (measureTime + 946656000L) * 1000L;
        // Drop records from the future or older than 365 days
        if (currentTime < storedTime || currentTime - storedTime > 31536000000L) {
            com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "存储的测量时间不正确，则丢弃数据：" + ((data1[3] >> 4) & 15) + "-" + (data1[3] & 15));
            return;
        }
        // The first packet holds LH20 through RH20 and the first byte of RH100. The second byte of
        // RH100 sits at data2[5], where the second packet's payload begins.
        double lh20 = byteutil.ByteUtils.decodeResistance(data1[11], data1[12], this.resistanceFactor);
        double lh100 = byteutil.ByteUtils.decodeResistance(data1[13], data1[14], this.resistanceFactor);
        double rh20 = byteutil.ByteUtils.decodeResistance(data1[15], data1[16], this.resistanceFactor);
        double rh100 = byteutil.ByteUtils.decodeResistance(data1[17], data2[5], this.resistanceFactor);
        double lf20 = byteutil.ByteUtils.decodeResistance(data2[6], data2[7], this.resistanceFactor);
        double lf100 = byteutil.ByteUtils.decodeResistance(data2[8], data2[9], this.resistanceFactor);
        double rf20 = byteutil.ByteUtils.decodeResistance(data2[10], data2[11], this.resistanceFactor);
        double rf100 = byteutil.ByteUtils.decodeResistance(data2[12], data2[13], this.resistanceFactor);
        double t20 = byteutil.ByteUtils.decodeResistance(data2[14], data2[15], this.resistanceFactor);
        double t100 = byteutil.ByteUtils.decodeResistance(data2[16], data2[17], this.resistanceFactor);
        // Sums are truncated to int. For example, lf20 250.6 plus rf20 249.7 gives 500.3, which is
        // stored as 500.
        int r50 = (int) (lf20 + rf20);
        int r500 = (int) (lf100 + rf100);
        BleScaleData data = new BleScaleData();
        // Stored records are always marked as not measured, unlike live results, which use the
        // 4500 ms check.
        data.setHasMeasured(false);
        data.setWeight(weight);
        data.setMeasureTime(new Date(storedTime));
        data.setMac(this.bleScale.getMac());
        data.setMethod(7);
        data.setResistance50(r50);
        data.setResistance500(r500);
        data.setTrueResistance50(r50);
        data.setTrueResistance500(r500);
        data.setResistanceLF20(lf20);
        data.setResistanceLF100(lf100);
        data.setResistanceLH20(lh20);
        data.setResistanceLH100(lh100);
        data.setResistanceRF20(rf20);
        data.setResistanceRF100(rf100);
        data.setResistanceRH20(rh20);
        data.setResistanceRH100(rh100);
        data.setResistanceT20(t20);
        data.setResistanceT100(t100);
        processData(data);
        ScaleMeasuredBean userInfo = buildMeasuredBean(data, this.bleUser);
        this.storedMeasurements.add(userInfo);
    }

    /**
     * Does nothing when no ScaleSettings are held. Otherwise it captures them now and posts two
     * writes, the MAC command at 300 ms and the settings command at 500 ms, so they go out in that
     * order.
     */
    private void sendScaleSettings(final UUID uuid) {
        final ScaleSettings settings = ScaleSettingsManager.getInstance().getSettings();
        if (settings != null) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte[] _data = ScaleCommandBuilder.buildMacCommand(QNDecoderImpl.this.deviceType,
                            QNDecoderImpl.this.bleScale.getMac(), QNDecoderImpl.this.lastSyncTime);
                    QNDecoderImpl.this.callback.writeConfigData(uuid, _data);
                }
            }, 300L);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the versions read from packet 18. Both must exceed their limits, for
                    // example bleVersion 26 with firmwareVersion 23 still gives false.
                    boolean newVersion = QNDecoderImpl.this.bleVersion > 25 && QNDecoderImpl.this.firmwareVersion > 23;
                    byte[] _data = ScaleCommandBuilder.buildSettingsCommand(QNDecoderImpl.this.hasExtraFlag,
                            QNDecoderImpl.this.deviceType, QNDecoderImpl.this.bleScale.getMac(), newVersion,
                            QNDecoderImpl.this.lastSyncTime, settings.getScreenItems(), settings.getScreenMode(),
                            settings.getScreenUnit(), settings.getScreenStyle(), settings.getScreenDuration(),
                            settings.getScreenLevel());
                    QNDecoderImpl.this.callback.writeConfigData(uuid, _data);
                }
            }, 500L);
        }
    }

    @Override
    public void onConfigFinished() {
        // Sent with a null UUID, so the callback chooses the target characteristic.
        byte[] _data = ScaleCommandBuilder.buildFinishCommand();
        this.callback.writeConfigData((UUID) null, _data);
    }

    @Override
    @RequiresApi(api = 18)
    public void onReceiveData(UUID uuid, byte[] data) {
        if (data == null) {
            return;
        }
        // Only a one-byte packet on UUID_2A19 counts as a battery reading. A longer packet on that
        // UUID falls through to the later checks.
        if (!uuid.equals(o00O0Ooo.BleConstant.UUID_2A19) || data.length != 1) {
            // Packets on this characteristic are read as a string and reported as the serial
            // number, not parsed as measurement data.
            if (uuid.toString().equals("00002a25-0000-1000-8000-00805f9b34fb")) {
                String sn = byteutil.ByteUtils.bytesToString(data);
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "读取的SN=" + sn);
                this.callback.onReadSn(sn);
                return;
            }
            decodeMeasureData(uuid, data);
            return;
        }
        // Masked to an unsigned value from 0 to 255.
        this.callback.onBatteryLevel(data[0] & 255);
    }

    @Override
    public void decodeMeasureData(final UUID uuid, final byte[] data) {
        if (data == null) {
            return;
        }
        byte cmd = data[0];
        // -3 is 0xFD as a signed Java byte. Only sub-code 113 in data[2] is reported, and only bit
        // 0 of data[3] is passed on.
        if (cmd == -3) {
            if (data[2] == 113) {
                this.callback.onScaleStatus(data[3] & 1);
            }
            return;
        }
        if (cmd == 16) {
            // In every packet 16 the weight sits in data[3..4], and data[5] selects the kind: 0
            // real-time, 1 final, 2 final with heart rate, 17 or 18 weight only.
            final double weight = convertWeight(byteutil.ByteUtils.bytesToInt(data[3], data[4]), this.weightScale);
            if (data[5] == 0) {
                // Runs on the first real-time packet only. Device types other than 32 that are not
                // special get a battery level of -1 instead of a read request.
                if (!this.hasRequestedReadInfo) {
                    this.hasRequestedReadInfo = true;
                    if (this.deviceType != 32 && !this.isSpecialType) {
                        this.callback.onBatteryLevel(-1);
                    } else {
                        com.dravanex.qnble.utils.QNLogger.debug(LOG_TAG, "发送读取命令");
                        this.callback.readBattery(uuid);
                    }
                }
                // State 6 marks live weighing and is the state weightTimeoutTask checks for.
                changeState(6);
                this.lastWeight = weight;
                this.lastMeasureTime = System.currentTimeMillis();
                // A data[1] of 14 marks packets that also carry a left-side weight in
                // data[11..12]; otherwise 0 is reported.
                double leftWeight = data[1] == 14
                        ? convertWeight(byteutil.ByteUtils.bytesToInt(data[11], data[12]), this.weightScale) : 0.0d;
                this.callback.onRealTimeWeight(weight, leftWeight);
                // Each packet restarts the 1500 ms timer, so a stable weight is reported only
                // after 1.5 s with no new real-time packet. A zero weight cancels the timer
                // without starting a new one.
                this.handler.removeCallbacks(this.weightTimeoutTask);
                if (weight > 0.0d) {
                    this.handler.postDelayed(this.weightTimeoutTask, 1500L);
                }
                return;
            }
            if (data[5] == 1) {
                if (this.bleScale.getScaleType() == 127) {
                    // Eight-electrode scale: resistances arrive in two packets
                    int _countInCurPack = (data[6] >> 4) & 15;
                    int _curPackCount = data[6] & 15;
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "count => " + _countInCurPack);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "current => " + _curPackCount);
                    // The acknowledgement echoes data[6] and is sent for both packets before
                    // either is parsed.
                    byte[] _data4 = ScaleCommandBuilder.buildCommand(31, this.deviceType, 16, data[6]);
                    this.callback.writeData(uuid, _data4);
                    if (_countInCurPack == _curPackCount) {
                        this.resistanceLF100 = byteutil.ByteUtils.decodeResistance(data[7], data[8], this.resistanceFactor);
                        this.resistanceRF20 = byteutil.ByteUtils.decodeResistance(data[9], data[10], this.resistanceFactor);
                        this.resistanceRF100 = byteutil.ByteUtils.decodeResistance(data[11], data[12], this.resistanceFactor);
                        this.resistanceT20 = byteutil.ByteUtils.decodeResistance(data[13], data[14], this.resistanceFactor);
                        this.resistanceT100 = byteutil.ByteUtils.decodeResistance(data[15], data[16], this.resistanceFactor);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 LH100K => " + this.resistanceLF100);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 RH20K => " + this.resistanceRF20);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 RH100K => " + this.resistanceRF100);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 T20K => " + this.resistanceT20);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 T100K => " + this.resistanceT100);
                        long timeDiff = System.currentTimeMillis() - this.lastMeasureTime;
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "上次体重 => " + this.lastWeight);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "本次体重 => " + weight);
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "时间差值 => " + timeDiff);
                        // The impedance counts as complete only if the final weight equals the
                        // last real-time weight and at least 4500 ms have passed since that
                        // packet. For example, the same weight after 4200 ms gives false.
                        boolean isNewData = this.lastWeight == weight && timeDiff >= 4500;
                        com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "本次测量时是否有完整的阻抗测量：" + isNewData);
                        final BleScaleData data22 = buildResistanceData(weight, Calendar.getInstance().getTime(), isNewData);
                        // The eight-electrode values are computed before the delayed delivery, so
                        // the runnable only has to wrap the result.
                        data22.calcEightData(this.bleUser, BleScaleData.CATEGORY_SINGLE_BLE_EIGHT);
                        // Delivered after 200 ms. The state-9 guard stops a repeated final packet
                        // from firing onMeasureFinished twice, while onStableWeight fires on every
                        // run.
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScaleMeasuredBean userInfo = QNDecoderImpl.this.buildMeasuredBean(data22, QNDecoderImpl.this.bleUser);
                                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "本次测量数据: " + userInfo.toString());
                                if (QNDecoderImpl.this.measureState != 9) {
                                    QNDecoderImpl.this.changeState(9);
                                    QNDecoderImpl.this.callback.onMeasureFinished(userInfo);
                                }
                                QNDecoderImpl.this.callback.onStableWeight(weight);
                            }
                        }, 200L);
                        return;
                    }
                    // This is the first packet. Its five values are stored, and the method returns
                    // to wait for the second packet, which triggers the report.
                    this.resistanceLH20 = byteutil.ByteUtils.decodeResistance(data[7], data[8], this.resistanceFactor);
                    this.resistanceLH100 = byteutil.ByteUtils.decodeResistance(data[9], data[10], this.resistanceFactor);
                    this.resistanceRH20 = byteutil.ByteUtils.decodeResistance(data[11], data[12], this.resistanceFactor);
                    this.resistanceRH100 = byteutil.ByteUtils.decodeResistance(data[13], data[14], this.resistanceFactor);
                    this.resistanceLF20 = byteutil.ByteUtils.decodeResistance(data[15], data[16], this.resistanceFactor);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 LF20K => " + this.resistanceLH20);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 LF100K => " + this.resistanceLH100);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 RF20K => " + this.resistanceRH20);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 RF100K => " + this.resistanceRH100);
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "解析到的电阻 LH20K => " + this.resistanceLF20);
                    return;
                }
                // Scales without heart rate are acknowledged here. Heart-rate scales are
                // acknowledged when their data[5] == 2 packet arrives.
                if (!hasHeartRate()) {
                    byte[] _data3 = ScaleCommandBuilder.buildReceiptCommand(this.deviceType, 16);
                    this.callback.writeData(uuid, _data3);
                }
                int imped50 = byteutil.ByteUtils.bytesToInt(data[6], data[7]);
                int imped500 = byteutil.ByteUtils.bytesToInt(data[8], data[9]);
                // Raw impedances of 60000 or more are reported as 0.
                int imped502 = imped50 >= 60000 ? 0 : imped50;
                int imped5002 = imped500 >= 60000 ? 0 : imped500;
                boolean isResistanceComplete = this.lastWeight == weight && System.currentTimeMillis() - this.lastMeasureTime >= 4500;
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "本次测量时是否有完整的阻抗测量：" + isResistanceComplete);
                Date measurementTime = Calendar.getInstance().getTime();
                final BleScaleData data14 = buildScaleData(weight, measurementTime, imped502, imped5002, isResistanceComplete);
                if (data[1] == 14) {
                    data14.setLeftWeight(convertWeight(byteutil.ByteUtils.bytesToInt(data[11], data[12]), this.weightScale));
                }
                // The 200 ms delay also defers parseUser, which reads the data array when the
                // runnable runs.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleUser measuredUser = QNDecoderImpl.this.parseUser(data);
                        ScaleMeasuredBean userInfo = QNDecoderImpl.this.buildMeasuredBean(data14, measuredUser);
                        if (!QNDecoderImpl.this.hasHeartRate()) {
                            if (QNDecoderImpl.this.measureState != 9) {
                                QNDecoderImpl.this.changeState(9);
                                // Type-135 scales whose bleScale is not measuring fat, while the
                                // confirmed body-fat mode is on, get a BMI from the user's height
                                // and go to onMeasureWithBmi instead.
                                if (QNDecoderImpl.this.bleScale.getScaleType() == 135
                                        && !QNDecoderImpl.this.bleScale.isMeasureFat()
                                        && QNDecoderImpl.this.bodyFatModeOn) {
                                    userInfo.getData().setBmi(userInfo.getData().calcBmi(
                                            QNDecoderImpl.this.bleUser.getHeight(), userInfo.getData().getWeight()));
                                    QNDecoderImpl.this.callback.onMeasureWithBmi(userInfo);
                                } else {
                                    QNDecoderImpl.this.callback.onMeasureFinished(userInfo);
                                }
                            }
                        } else {
                            // State 8 means the weight is final but the heart rate is still
                            // pending; the data[5] == 2 packet later moves it to 9.
                            QNDecoderImpl.this.changeState(8);
                            QNDecoderImpl.this.callback.onMeasureWaitHeartRate(uuid, userInfo);
                        }
                        // Called in both branches, even when measureState was already 9.
                        QNDecoderImpl.this.callback.onStableWeight(weight);
                    }
                }, 200L);
                return;
            }
            // Handled at once with no delay. The heart rate is taken from data[10] and the user
            // from the packet, and the same state-9 guard and BMI rule apply.
            if (data[5] == 2) {
                byte[] _data5 = ScaleCommandBuilder.buildReceiptCommand(this.deviceType, 16);
                this.callback.writeData(uuid, _data5);
                int imped50another = byteutil.ByteUtils.bytesToInt(data[6], data[7]);
                int imped500another = byteutil.ByteUtils.bytesToInt(data[8], data[9]);
                int imped502a = imped50another >= 60000 ? 0 : imped50another;
                int imped5002a = imped500another >= 60000 ? 0 : imped500another;
                boolean isResistanceComplete2 = this.lastWeight == weight && System.currentTimeMillis() - this.lastMeasureTime >= 4500;
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "本次测量时是否有完整的阻抗测量：" + isResistanceComplete2);
                BleScaleData scaleData2 = buildScaleData(weight, Calendar.getInstance().getTime(), imped502a, imped5002a, isResistanceComplete2);
                if (data[1] == 14) {
                    scaleData2.setLeftWeight(convertWeight(byteutil.ByteUtils.bytesToInt(data[11], data[12]), this.weightScale));
                }
                scaleData2.setHeartRate(data[10] & 255);
                ScaleMeasuredBean userInfo2 = buildMeasuredBean(scaleData2, parseUser(data));
                if (this.measureState != 9) {
                    changeState(9);
                    if (this.bleScale.getScaleType() == 135 && !this.bleScale.isMeasureFat() && this.bodyFatModeOn) {
                        userInfo2.getData().setBmi(userInfo2.getData().calcBmi(this.bleUser.getHeight(), userInfo2.getData().getWeight()));
                        this.callback.onMeasureWithBmi(userInfo2);
                        return;
                    }
                    this.callback.onMeasureFinished(userInfo2);
                }
                return;
            }
            // Kinds 17 and 18 only pass the weight through. They do not change state, touch the
            // stable-weight timer or update lastWeight.
            if (data[5] == 17 || data[5] == 18) {
                double leftWeight = data[1] == 14
                        ? convertWeight(byteutil.ByteUtils.bytesToInt(data[11], data[12]), this.weightScale) : 0.0d;
                this.callback.onRealTimeWeight(weight, leftWeight);
            }
            return;
        }
        if (cmd == 18) {
            // deviceType is stored before the length check, so a packet shorter than 15 bytes
            // still updates it and nothing else.
            this.deviceType = byteutil.ByteUtils.byteToInt(data[2]);
            if (data.length < 15) {
                return;
            }
            // The move from state 1 to 5 happens at most once, and only if the decoder is still in
            // state 1.
            if (!this.hasSentInitCommand && this.measureState == 1) {
                this.hasSentInitCommand = true;
                changeState(5);
            }
            this.bleVersion = data[9];
            this.firmwareVersion = data[11];
            this.deviceInfo.setMac(this.bleScale.getMac());
            this.deviceInfo.setFirmwareVersion(this.firmwareVersion);
            this.deviceInfo.setBleVersion(this.bleVersion);
            DeviceInfoListener listener = DeviceInfoListenerManager.getInstance().getListener();
            if (listener != null) {
                listener.onGetDeviceInfo(this.deviceInfo);
            }
            // Bit 0 of data[10] picks the divisor. For example, 0x05 gives weightScale 100,
            // hasExtendedMode true, hasMode8 true and hasMode16 false.
            this.weightScale = (data[10] & 1) == 1 ? 100.0d : 10.0d;
            BleScaleConfig config = BleScaleConfigManager.getInstance().getConfig();
            // Without a config, mode 1 and unit 16 are sent.
            int measureMode = config == null ? 1 : config.getMeasureMode();
            int weightUnit = config == null ? 16 : config.getWeightUnit();
            this.hasExtendedMode = ((data[10] >> 1) & 1) == 1 || ((data[10] >> 2) & 1) == 1;
            this.hasMode8 = ((data[10] >> 2) & 1) == 1;
            this.hasMode16 = ((data[10] >> 1) & 1) == 1 && ((data[10] >> 2) & 1) == 1;
            if (this.deviceType == 255) {
                this.isSpecialType = ((data[10] >> 4) & 1) == 1;
                this.hasHeartRateFlag = ((data[10] >> 5) & 1) == 1;
                // This flag is read from data[12], not data[10], and later changes the settings
                // command.
                this.hasExtraFlag = ((data[12] >> 6) & 1) == 1;
            }
            this.callback.onScaleInfo(this.bleScale.getMac(), this.bleScale.getModelId());
            this.callback.onHeartRateSupport(hasHeartRate());
            // The measure mode goes out immediately; the time command, when sent here, follows 300
            // ms later.
            sendMeasureMode(uuid, measureMode, weightUnit);
            // When the callback waits for the scale to ask, the time is sent on packet 20 instead
            // of here.
            if (!this.callback.waitsForTimeRequest()) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads lastSyncTime when it runs, not when it is posted, so
                        // the value stored a few lines below is the one that is sent.
                        byte[] _data = ScaleCommandBuilder.buildTimeCommand(QNDecoderImpl.this.deviceType, QNDecoderImpl.this.lastSyncTime);
                        QNDecoderImpl.this.callback.writeSyncData(uuid, _data);
                        // The retry task starts only after the first send and runs until the 33
                        // reply removes it.
                        QNDecoderImpl.this.handler.postDelayed(QNDecoderImpl.this.sendPacketTask, 250L);
                    }
                }, 300L);
            }
            this.lastSyncTime = System.currentTimeMillis();
            this.callback.onVersions(this.bleVersion, this.firmwareVersion);
            return;
        }
        if (cmd == 20) {
            // Ignored unless the callback waits for the request; otherwise packet 18 has already
            // scheduled the time command.
            if (!this.callback.waitsForTimeRequest()) {
                return;
            }
            byte[] _data2 = ScaleCommandBuilder.buildTimeCommand(this.deviceType, this.lastSyncTime);
            this.callback.writeSyncData(uuid, _data2);
            this.handler.postDelayed(this.sendPacketTask, 250L);
            return;
        }
        if (cmd == 27) {
            // Only the value 1 in data[3] confirms the mode. Any other value leaves body-fat mode
            // off.
            this.bodyFatModeOn = data[3] == 1;
            com.dravanex.qnble.utils.QNLogger.log("设置秤体测脂模式是否成功: " + this.bodyFatModeOn);
            return;
        }
        if (cmd == 33) {
            // The 33 reply ends the time-sync retries, so the counter and the posted task are both
            // cleared before the next step.
            this.packetRetryCount = 0;
            this.handler.removeCallbacks(this.sendPacketTask);
            if (ScaleSettingsManager.getInstance().getSettings() == null) {
                // With no settings, command 34 goes out after 250 ms, or after 550 ms for scale
                // type 135.
                long delayMs = this.bleScale.getScaleType() == 135 ? 300L : 0L;
                this.callback.onSettingsResult(null);
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        byte[] _data = ScaleCommandBuilder.buildCommand(34, QNDecoderImpl.this.deviceType);
                        QNDecoderImpl.this.callback.writeSyncData(uuid, _data);
                    }
                }, delayMs + 250);
            } else {
                // With settings, the config-start command is written now, and sendScaleSettings
                // posts the MAC and settings writes at 300 and 500 ms.
                byte[] _data = ScaleCommandBuilder.buildConfigStartCommand(this.deviceType);
                this.callback.writeConfigData(uuid, _data);
                sendScaleSettings(uuid);
            }
            // Called in both paths, before any of the delayed writes have run.
            this.callback.onTimeSyncFinished();
            return;
        }
        if (cmd == 35) {
            if (this.bleScale.getScaleType() == 127) {
                // Eight-electrode stored records are split into two packets
                byte[] tempPackets = data;
                // data[3] holds the record count in its high nibble and the current record in its
                // low nibble. A count of 0 means the scale has no stored data.
                int countInPack = (tempPackets[3] >> 4) & 15;
                if (countInPack == 0) {
                    com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "没有存储数据");
                    return;
                }
                int curInPack = tempPackets[3] & 15;
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "总的存储数据笔数: " + countInPack);
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "当前存储数据笔数: " + curInPack);
                // data[4] does the same for packets within one record. For example, 0x22 is packet
                // 2 of 2.
                int pacCount = (tempPackets[4] >> 4) & 15;
                int curPackCount2 = tempPackets[4] & 15;
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "存储数据总包数: " + pacCount);
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "存储数据当前包数: " + curPackCount2);
                this.storedPackets.put(Integer.valueOf(curPackCount2), tempPackets);
                // Assembly is tried only on the last packet index and only if the map holds
                // exactly pacCount entries. For example, if packet 1 never arrived, the size is 1
                // against 2 and the record is skipped.
                if (curPackCount2 == pacCount) {
                    Set<Map.Entry<Integer, byte[]>> entries = this.storedPackets.entrySet();
                    if (entries.size() == pacCount) {
                        byte[] firstPacket = null;
                        byte[] secondPacket = null;
                        for (Map.Entry<Integer, byte[]> entry : entries) {
                            int pkgIndex = entry.getKey().intValue();
                            byte[] pkgBytes = entry.getValue();
                            // Index 1 becomes the first packet and any other index the second.
                            if (pkgIndex == 1) {
                                firstPacket = pkgBytes;
                            } else {
                                secondPacket = pkgBytes;
                            }
                        }
                        if (firstPacket != null && secondPacket != null) {
                            // Both packets must carry the same record number in the low nibble of
                            // data[3], so packets from different records are not combined.
                            if ((firstPacket[3] & 15) == (secondPacket[3] & 15)) {
                                parseStoredData(firstPacket, secondPacket);
                            } else {
                                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "两包数据的CurCNT不一致，不属于同一条存储数据");
                            }
                        } else {
                            com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "两包数据有一包数据为null");
                        }
                    }
                }
                // The list is delivered on the last packet of the last record. For example,
                // data[3] = 0x33 with data[4] = 0x22 fires, while 0x23 with 0x22 does not.
                if (countInPack == curInPack && pacCount == curPackCount2 && this.storedMeasurements.size() > 0) {
                    com.dravanex.qnble.utils.QNLogger.debug(LOG_TAG, "storeList:" + this.storedMeasurements.size());
                    this.callback.onStoredData(this.storedMeasurements);
                }
                return;
            }
            // Other scale types send a whole record in one packet: the time in data[5..8], the
            // weight in data[9..10] and the impedances in data[11..14].
            double weight2 = convertWeight(byteutil.ByteUtils.bytesToInt(data[9], data[10]), this.weightScale);
            if (weight2 == 0.0d) {
                return;
            }
            long measureTime = 0;
            for (int i = 0; i < 4; i++) {
                measureTime |= (data[i + 5] & 0xffL) << (i * 8);
            }
            long currentTime = System.currentTimeMillis();
            long storedTime = (measureTime + 946656000L) * 1000L;
            if (currentTime < storedTime || currentTime - storedTime > 31536000000L) {
                com.dravanex.qnble.utils.QNLogger.log(LOG_TAG, "存储的测量时间不正确，则丢弃数据");
                return;
            }
            int imped50 = byteutil.ByteUtils.bytesToInt(data[11], data[12]);
            int imped500 = byteutil.ByteUtils.bytesToInt(data[13], data[14]);
            if (imped50 >= 60000) {
                imped50 = 0;
            }
            if (imped500 >= 60000) {
                imped500 = 0;
            }
            BleScaleData scaleData = buildScaleData(weight2, new Date(storedTime), imped50, imped500, false);
            // The heart rate in data[15] is used only when the scale reports heart-rate support.
            if (hasHeartRate()) {
                scaleData.setHeartRate(data[15] & 255);
            }
            if (data[1] == 14) {
                scaleData.setLeftWeight(convertWeight(byteutil.ByteUtils.bytesToInt(data[16], data[17]), this.weightScale));
            }
            ScaleMeasuredBean userInfo = buildMeasuredBean(scaleData, this.bleUser);
            ScaleDeviceInfo info = this.deviceInfo;
            // The scale version is copied only when it is non-zero.
            if (info != null && info.getScaleVersion() != 0) {
                userInfo.setScaleVersion(this.deviceInfo.getScaleVersion());
            }
            this.storedMeasurements.add(userInfo);
            com.dravanex.qnble.utils.QNLogger.debug(LOG_TAG, "storeList:" + this.storedMeasurements.size());
            // The list is handed over only when data[3] equals data[4]; otherwise the decoder
            // waits for more records.
            if (data[3] != data[4] || this.storedMeasurements.size() <= 0) {
                return;
            }
            this.callback.onStoredData(this.storedMeasurements);
            return;
        }
        if (cmd == 65) {
            com.dravanex.qnble.utils.QNLogger.debug("获取型号:"
                    + String.format("%02X%02X", Byte.valueOf(data[4]), Byte.valueOf(data[3])));
            // Clearing the settings means the next 33 reply takes the no-settings path and sends
            // command 34.
            ScaleSettingsManager.getInstance().setSettings(null);
            this.callback.onModelReceived();
        }
    }

    public void setBodyFatMode(boolean on) {
        // Only scale type 135 responds. The flag is cleared before command 26 is sent, so it stays
        // false until a 27 reply confirms the mode.
        if (this.bleScale.getScaleType() == 135) {
            this.bodyFatModeOn = false;
            byte[] _data = ScaleCommandBuilder.buildCommand(26, this.deviceType, on ? 1 : 0);
            this.callback.writeData((UUID) null, _data);
        }
    }

    @Override
    public void sendMeasureAck(UUID uuid, double scaleA, int resistanceA, double scaleB, int resistanceB) {
        // Each scale value is multiplied by 10 and split into a high and a low byte. For example,
        // 123.4 becomes 1234, sent as 4 and 210.
        int curScaleA = (int) (scaleA * 10.0d);
        int curScaleB = (int) (scaleB * 10.0d);
        byte[] _data = ScaleCommandBuilder.buildCommand(31, this.deviceType, 16, curScaleA >> 8, curScaleA & 255, resistanceA, curScaleB >> 8, curScaleB & 255, resistanceB);
        this.callback.writeData(uuid, _data);
    }

    /**
     * Builds the result from the ten resistance fields that the two type-127 real-time packets
     * left behind. canCalc becomes the hasMeasured flag.
     */
    private BleScaleData buildResistanceData(double weight, Date date, boolean canCalc) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(canCalc);
        data.setWeight(weight);
        data.setMeasureTime(date);
        data.setMac(this.bleScale.getMac());
        data.setMethod(7);
        // The 50 and 500 values are the truncated sums of the left- and right-foot 20 and 100
        // resistances.
        int r50 = (int) (this.resistanceLF20 + this.resistanceRF20);
        int r500 = (int) (this.resistanceLF100 + this.resistanceRF100);
        data.setResistance50(r50);
        data.setResistance500(r500);
        data.setTrueResistance50(r50);
        data.setTrueResistance500(r500);
        data.setResistanceLF20(this.resistanceLF20);
        data.setResistanceLF100(this.resistanceLF100);
        data.setResistanceLH20(this.resistanceLH20);
        data.setResistanceLH100(this.resistanceLH100);
        data.setResistanceRF20(this.resistanceRF20);
        data.setResistanceRF100(this.resistanceRF100);
        data.setResistanceRH20(this.resistanceRH20);
        data.setResistanceRH100(this.resistanceRH100);
        data.setResistanceT20(this.resistanceT20);
        data.setResistanceT100(this.resistanceT100);
        processData(data);
        return data;
    }

    // Falls back to a mode the scale supports when the requested one is not available
    private void sendMeasureMode(UUID saveUUID, int measureMode, int weightUnit) {
        int resultMeasMode;
        // For example, a requested 16 without hasMode16 falls back to 2, a 4 without
        // hasExtendedMode falls back to 1, 2 is always kept, and any unlisted value becomes 1.
        switch (measureMode) {
            case 2:
                resultMeasMode = 2;
                break;
            case 4:
                resultMeasMode = this.hasExtendedMode ? 4 : 1;
                break;
            case 8:
                resultMeasMode = this.hasMode8 ? 8 : 2;
                break;
            case 16:
                resultMeasMode = this.hasMode16 ? 16 : 2;
                break;
            default:
                resultMeasMode = 1;
                break;
        }
        // Command 19 carries the mode, the weight unit, the user's height and age, and a gender
        // byte that is 0 for gender 1 and 1 otherwise.
        byte[] data = ScaleCommandBuilder.buildCommand(19, this.deviceType, resultMeasMode, weightUnit, this.bleUser.getHeight(), this.bleUser.getAge(), this.bleUser.getGender() == 1 ? 0 : 1);
        this.callback.writeData(saveUUID, data);
    }
}
