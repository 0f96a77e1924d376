/*
 * Decodes raw notification frames from a wristband into Parcelable results and publishes them as
 * in-process broadcasts, each tagged with a numeric type. parseData dispatches on the first byte
 * and usually on the second. Most branches build one result object and fall through to a single
 * broadcastParcelable call, while the others return without broadcasting. Health-record frames go
 * to WristDecodeHelper, and its accumulated list is broadcast later on an end frame or a command
 * callback. A summary frame takes one pending request from the send manager's syncQueue and queues
 * the matching follow-up commands on that same IdoSendManager.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.wrist.model.WristCommand;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.BindIdUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.OtaUpgradeCmdUtils;
import com.dravanex.wrist.utils.WristByteUtils;
import com.dravanex.wrist.utils.WristCallbackManager;
import com.dravanex.wrist.utils.WristFeatureConfig;
import com.dravanex.wrist.utils.WristInfoHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes frames in through the parseData override and command outcomes through CmdListener. Both
 * paths end in LocalBroadcastManager intents, on the actions action_decode_data and
 * action_wrist_state.
 */
public class WristDataReceiver extends BaseReceiveManager implements WristCallbacks.CmdListener {
    private static final String TAG = "IdoReceiveManager";
    /**
     * Accumulates decoded health records. Its list is copied and broadcast by onCmdFailed,
     * onCmdComplete and the 0x08 0x02 frame, and its syncProgress is reset on each summary frame.
     */
    private WristDecodeHelper decoder;
    /**
     * Held in a typed field next to the reference handed to the superclass, because parseData
     * reads its syncQueue and calls addCmd on it to push follow-up commands.
     */
    private final IdoSendManager cmdManager;
    private boolean deviceInfoReported = false;  // 是否已上报过设备信息（只上报一次）

    /**
     * Registers this instance as a listener with the shared WristCallbackManager, which is how
     * onCmdFailed and onCmdComplete can be reached.
     */
    public WristDataReceiver(Context context, IdoSendManager cmdManager, WristDecodeHelper decoder) {
        super(context, cmdManager);
        this.cmdManager = cmdManager;
        this.decoder = decoder;
        //添加回调监听器
        WristCallbackManager.getInstance().addListener(this);
    }

    /**
     * Publishes a state change as action_wrist_state, with the command type and state as int
     * extras. parseData calls it once, with cmdType 0 and state 9, after the first device-info
     * frame. LocalBroadcastManager delivers only inside this app process.
     */
    private void sendWristState(int cmdType, int state) {
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 构建今日数据与历史数据的全部同步指令
     */
    private void buildFullHealthCommands(boolean isNewProtocol, boolean isHasDataSleepToday, boolean isHasDataHeartToday, boolean isHasDataRunToday, boolean isHasDataWalkToday, boolean isHasDataFitnessToday, boolean isHasDataBallToday, boolean isHasDataSwimToday, int sportSize, int sleepSize, int heartSize, int walkSize, int runSize, int fitnessSize, int ballSize, int swimSize, List<WristCommand> commandList) {
        buildSleepCommands(isNewProtocol, isHasDataSleepToday, isHasDataHeartToday, isHasDataRunToday, isHasDataWalkToday, isHasDataFitnessToday, isHasDataBallToday, isHasDataSwimToday, commandList);
        buildHealthSummaryCommands(isNewProtocol, sportSize, sleepSize, heartSize, walkSize, runSize, fitnessSize, ballSize, swimSize, commandList);
    }

    /**
     * 构建历史数据同步指令，最后添加 1005 结束指令
     */
    private void buildHealthSummaryCommands(boolean isNewProtocol, int sportSize, int sleepSize, int heartSize, int walkSize, int runSize, int fitnessSize, int ballSize, int swimSize, List<WristCommand> commandList) {
        // Sport, sleep and heart history are always requested, one command set per stored day, and
        // a count of 0 adds nothing. For example, sportSize 2 adds the 1025 set twice.
        appendHealthRecords(sportSize, 1025, commandList, true);
        appendHealthRecords(sleepSize, 1026, commandList, true);
        appendHealthRecords(heartSize, 1027, commandList, true);
        // The five extended categories are requested only for the long summary format and only
        // when the feature config allows extended history. In the short format their sizes are 0
        // anyway. Walk (1029) is queued before run (1028), so list order does not follow the type
        // numbers.
        if (isNewProtocol && WristFeatureConfig.getInstance().isExtendHistorySupported()) {
            appendHealthRecords(walkSize, 1029, commandList, true);
            appendHealthRecords(runSize, 1028, commandList, true);
            appendHealthRecords(fitnessSize, 1030, commandList, true);
            appendHealthRecords(ballSize, 1031, commandList, true);
            appendHealthRecords(swimSize, 1032, commandList, true);

        }
        //添加结束指令
        commandList.add(HealthCmdUtils.buildSimpleCmdB(1005));
    }

    /**
     * 构建单一类型的历史数据指令，旧协议只处理 1028 以下的类型
     */
    private void buildHealthRecordCommand(boolean isNewProtocol, int type, int size, List<WristCommand> commandList) {
        // In the short format only types below 1028 get record commands. Example: isNewProtocol
        // false, type 1030 and size 3 add no records, only the 1030 simple command.
        if (isNewProtocol || type < 1028) {
            appendHealthRecords(size, type, commandList, true);
        }
        // The simple command carrying the same type is appended in every case and closes this
        // single-type request.
        commandList.add(HealthCmdUtils.buildSimpleCmdB(type));
    }

    /**
     * 构建今日数据同步指令，最后添加 1004 结束指令
     */
    private void buildSleepCommands(boolean isNewProtocol, boolean isHasDataSleepToday, boolean isHasDataHeartToday, boolean isHasDataRunToday, boolean isHasDataWalkToday, boolean isHasDataFitnessToday, boolean isHasDataBallToday, boolean isHasDataSwimToday, List<WristCommand> commandList) {
        //运动
        appendHealthRecords(1, 1017, commandList, false);
        // The today sport set (1017) has already been added unconditionally. In the long format,
        // sleep and heart are requested only when the device flagged data for today. In the short
        // format the flags are not consulted, and both are always requested.
        if (isNewProtocol) {
            //睡眠
            if (isHasDataSleepToday) {
                appendHealthRecords(1, 1018, commandList, false);
            }
            //心率
            if (isHasDataHeartToday) {
                appendHealthRecords(1, 1019, commandList, false);
            }
            // Walk, run, fitness, ball and swim today data also need the extended-today feature
            // flag. Walk (1021) is queued before run (1020).
            if (WristFeatureConfig.getInstance().isExtendTodaySupported()) {
                //行走
                if (isHasDataWalkToday) {
                    appendHealthRecords(1, 1021, commandList, false);
                }
                //跑步
                if (isHasDataRunToday) {
                    appendHealthRecords(1, 1020, commandList, false);
                }
                //健身
                if (isHasDataFitnessToday) {
                    appendHealthRecords(1, 1022, commandList, false);
                }
                //球类
                if (isHasDataBallToday) {
                    appendHealthRecords(1, 1023, commandList, false);
                }
                //游泳
                if (isHasDataSwimToday) {
                    appendHealthRecords(1, 1024, commandList, false);
                }
            }
        } else {
            //睡眠
            appendHealthRecords(1, 1018, commandList, false);
            //心率
            appendHealthRecords(1, 1019, commandList, false);
        }
        //添加结束指令
        commandList.add(HealthCmdUtils.buildSimpleCmdB(1004));
    }

    /**
     * Appends count copies of the record command set for type, and a count of 0 or less adds
     * nothing. isHistory is passed through to the HealthCmdUtils getter, so one getter serves a
     * today type and its history partner.
     */
    private void appendHealthRecords(int count, int type, List<WristCommand> commandList, boolean isHistory) {
        BleLogger.log("repeatHealth", "size=" + count + ",type=" + type + "，isHistory=" + isHistory);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                List<WristCommand> list;
                // Today and history codes pair up 8 apart, from 1018/1026 through 1024/1032, and
                // each pair shares one getter. Sport today (1017), sport history (1025) and any
                // unlisted type fall to getCmdListF.
                switch (type) {
                    case 1018:
                    case 1026:
                        list = HealthCmdUtils.getCmdListE(isHistory);
                        break;
                    case 1019:
                    case 1027:
                        list = HealthCmdUtils.getCmdListC(isHistory);
                        break;
                    case 1020:
                    case 1028:
                        list = HealthCmdUtils.getCmdListD(isHistory);
                        break;
                    case 1021:
                    case 1029:
                        list = HealthCmdUtils.getCmdListG(isHistory);
                        break;
                    case 1022:
                    case 1030:
                        list = HealthCmdUtils.getCmdListB(isHistory);
                        break;
                    case 1023:
                    case 1031:
                        list = HealthCmdUtils.getCmdListA(isHistory);
                        break;
                    case 1024:
                    case 1032:
                        list = HealthCmdUtils.getCmdListH(isHistory);
                        break;
                    default:
                        list = HealthCmdUtils.getCmdListF(isHistory);
                        break;
                }
                // The getter is called on every iteration. With count 3 the target list receives
                // the set three times in a row, one per stored day.
                commandList.addAll(list);
            }
        }
    }

    /**
     * 构建单一类型的今日数据指令，新协议下只在有今日数据时添加
     */
    private void buildTodayCommand(boolean isNewProtocol, int type, boolean isHasDataToday, List<WristCommand> commandList) {
        BleLogger.log("buildHealthTodayCmdWithType", "isNewProtocol=" + isNewProtocol + ",sportType=" + type + ",isHasDataToday=" + isHasDataToday);
        // The short format always requests one record set. The long format does so only when the
        // device reported data for today for this type. Example: long format, type 1024 and
        // isHasDataToday false add just the 1024 simple command.
        if (!isNewProtocol || isHasDataToday) {
            appendHealthRecords(1, type, commandList, false);
        }
        // The simple command with the same type is appended whether or not records were requested.
        commandList.add(HealthCmdUtils.buildSimpleCmdB(type));
    }

    /**
     * Wraps a single result in a one-element list, so every action_decode_data broadcast carries
     * an ArrayList under extra_decode_data whatever branch produced it.
     */
    private <T extends Parcelable> void broadcastParcelable(T parcelable, int type) {
        ArrayList<T> list = new ArrayList<>();
        list.add(parcelable);
        broadcastDataList(list, type);
    }

    /**
     * putParcelableArrayListExtra takes an ArrayList, which is why callers copy the decoder's list
     * into one first. The type extra tells receivers how to read the elements.
     */
    private <T extends Parcelable> void broadcastDataList(ArrayList<T> list, int type) {
        Intent intent = new Intent("action_decode_data");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putParcelableArrayListExtra("extra_decode_data", list);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Ignores cmdType and failType. It broadcasts whatever the decoder has collected so far, under
     * the type of currentCommand (a field this class does not declare). A failure therefore still
     * delivers any records decoded before it.
     */
    @Override
    public void onCmdFailed(int cmdType, int failType) {
        // The ArrayList copy constructor makes a new list, so the broadcast holds the elements
        // present at this moment rather than the decoder's list object.
        ArrayList<Parcelable> list = new ArrayList<>(decoder.getHealthDataList());
        broadcastDataList(list, currentCommand.getCmdType());
    }

    /**
     * Gives the same result as a failure: the accumulated list is broadcast under currentCommand's
     * type, and the type argument is not used.
     */
    @Override
    public void onCmdComplete(int type) {
        ArrayList<Parcelable> list = new ArrayList<>(decoder.getHealthDataList());
        broadcastDataList(list, currentCommand.getCmdType());
    }

    /**
     * Each branch reads fixed byte offsets and assumes the frame is long enough for them. A
     * shorter frame throws ArrayIndexOutOfBoundsException. Branches that set result and type break
     * to the single broadcast at the end, and branches that return publish nothing from here.
     */
    @Override
    protected void parseData(byte[] value) {
        // Both are assigned on every path that reaches the final broadcast. Paths without a result
        // return instead.
        int type;
        Parcelable result;
        switch (value[0]) {
            case (byte) 0xF1: {
                // Only frames whose bytes 1 to 3 are exactly 01 55 AA are accepted. Anything else
                // is dropped without a broadcast.
                if (value[1] != 0x01 || value[2] != 0x55 || value[3] != (byte) 0xAA) {
                    return;
                }
                NoBindInfoData data = new NoBindInfoData();
                // Bytes 4 and 5 are kept as a hex string, not a number, and sent as type 1013.
                byte[] bytes = {value[4], value[5]};
                data.setInfo(BleLogger.toHexString(bytes));
                result = data;
                type = 1013;
                break;
            }
            case 0x02: {
                switch (value[1]) {
                    case (byte) 0xA0: {
                        //实时数据
                        long step = WristByteUtils.bytesToInt(value, 2, 3);
                        long distance = WristByteUtils.bytesToInt(value, 5, 2);
                        long cal = WristByteUtils.bytesToInt(value, 7, 3);
                        long frequency = WristByteUtils.bytesToInt(value, 10, 2);
                        long grade = WristByteUtils.bytesToInt(value, 12, 1);
                        long time = WristByteUtils.bytesToInt(value, 13, 2);
                        WristRealData realData = new WristRealData();
                        realData.setStep(step);
                        realData.setDistance(distance);
                        realData.setCalories(cal);
                        realData.setFrequency(frequency);
                        realData.setGrade(grade);
                        realData.setTime(time);
                        result = realData;
                        type = 1011;
                        break;
                    }
                    case (byte) 0xAA: {
                        // Each flag is true only for the exact byte value compared, and byte 3 is
                        // not read.
                        boolean copyFlag = value[2] == (byte) 0x55;
                        boolean figureCopy = value[4] == (byte) 0x55;
                        boolean transmitFlag = value[5] == (byte) 0x55;
                        boolean male = value[6] == (byte) 0x01;
                        // Byte 7 is a bit field, from bit 0 upward: monitorFlag, records24HFlag,
                        // enableHealthFunction, breakTheDarkFlag, antiLostFlag and photographFlag.
                        // Bits 6 and 7 are ignored. For example, 0x21 sets only monitorFlag and
                        // photographFlag.
                        boolean monitorFlag = (value[7] & 0x01) == 0x01;
                        boolean records24HFlag = ((value[7] >> 1) & 0x01) == 0x01;
                        boolean enableHealthFunction = ((value[7] >> 2) & 0x01) == 0x01;
                        boolean breakTheDarkFlag = ((value[7] >> 3) & 0x01) == 0x01;
                        boolean antiLostFlag = ((value[7] >> 4) & 0x01) == 0x01;
                        boolean photographFlag = ((value[7] >> 5) & 0x01) == 0x01;
                        WristSupportFunctionData setBleName = new WristSupportFunctionData();
                        setBleName.setPhotographFlag(photographFlag);
                        setBleName.setAntiLostFlag(antiLostFlag);
                        setBleName.setBreakTheDarkFlag(breakTheDarkFlag);
                        setBleName.setTransmitFlag(transmitFlag);
                        setBleName.setCopyFlag(copyFlag);
                        setBleName.setMale(male);
                        setBleName.setMonitorFlag(monitorFlag);
                        setBleName.setRecords24HFlag(records24HFlag);
                        setBleName.setEnableHealthFunction(enableHealthFunction);
                        setBleName.setFigureCopy(figureCopy);
                        result = setBleName;
                        type = 2017;
                        break;
                    }
                    case 0x04: {
                        //mac
                        byte[] macBytes = new byte[value.length - 2];
                        System.arraycopy(value, 2, macBytes, 0, macBytes.length);
                        String macString = BleLogger.toHexString(macBytes);
                        // trim drops spaces at the ends so none of them become colons, and the
                        // remaining spaces become separators. For example, a hex string "A1 B2 C3"
                        // becomes "A1:B2:C3".
                        String mac = macString.trim().replace(" ", ":");
                        BleLogger.logWithTag(TAG, "macStr:" + macString + ";mac:" + mac);
                        WristMac wristMac = new WristMac();
                        // The model carries cmdType 2008 while the broadcast type is 1002, and
                        // receivers see both values.
                        wristMac.setCmdType(2008);
                        wristMac.setMac(mac);
                        result = wristMac;
                        type = 1002;
                        break;
                    }
                    case (byte) 0x01: {
                        WristInfo wristInfo = new WristInfo();
                        // twoBytesToInt receives the higher offset first for both 16-bit fields.
                        // The 0x07 0x02 reply uses the same order.
                        int protocol = WristByteUtils.twoBytesToInt(value[3], value[2]);
                        int produceBatch = WristByteUtils.twoBytesToInt(value[5], value[4]);
                        // Masking with 0xFF keeps the single-byte fields in 0 to 255. lamp is read
                        // from byte 7 and rayCount from byte 6.
                        int lamp = value[7] & 0xFF;
                        int rayCount = value[6] & 0xFF;
                        int grids = value[8] & 0xFF;
                        wristInfo.setProtocol(protocol);
                        wristInfo.setProduceBatch(produceBatch);
                        wristInfo.setLamp(lamp);
                        wristInfo.setRayCount(rayCount);
                        wristInfo.setGrids(grids);
                        // The shared WristInfoHolder is updated on every device-info frame, not
                        // only the first.
                        WristInfoHolder.getInstance().setWristInfo(wristInfo);
                        // The state broadcast fires only for the first device-info frame handled
                        // by this instance. Later frames still update the holder and broadcast
                        // type 1001.
                        if (!deviceInfoReported) {
                            sendWristState(0, 9);
                            deviceInfoReported = true;
                        }
                        result = wristInfo;
                        type = 1001;
                        break;
                    }
                    default:
                        return;
                }
                // Reached only by the sub-cases that set a result; unknown second bytes have
                // already returned.
                break;
            }
            case 0x04:
                // Unbind reply: a frame longer than 3 bytes counts as failure and a frame of up to
                // 3 bytes as success. No payload byte is inspected.
                if (value[1] == (byte) 0x02) {
                    WristUnbindResult wristInfo = new WristUnbindResult();
                    if (value.length > 3) {
                        wristInfo.setSuccess(false);
                    } else {
                        wristInfo.setSuccess(true);
                    }
                    result = wristInfo;
                    type = 1009;
                } else if (value[1] == (byte) 0x04) {//取消绑定返回
                    WristCancelBindResult bindResult = new WristCancelBindResult();
                    // Only 0x01 in byte 2 means success, and every other value is a failure.
                    if (value[2] == (byte) 0x01) {
                        bindResult.setSuccess(true);
                    } else {
                        bindResult.setSuccess(false);
                    }
                    result = bindResult;
                    //取消绑定返回
                    type = 1033;
                } else {
                    // Bind-status replies are broadcast as type 1008, with a code chosen from
                    // bytes 1 and 2. Sub-cases that return produce no broadcast.
                    WristBindStatusData bindStatusData = new WristBindStatusData();
                    switch (value[1]) {
                        case (byte) 0x03:
                            // Byte 2 maps 0x55 to 101, 0x66 to 103 and 0xAA to 102. Any other
                            // value sets no code here, but the object is still broadcast.
                            if (value[2] == (byte) 0x55) {
                                //手环被同一用户绑定
                                bindStatusData.setCode(101);
                                BleLogger.log(TAG, "手环被同一用户绑定");
                            } else if (value[2] == (byte) 0x66) {
                                //手环被其他用户绑定
                                bindStatusData.setCode(103);
                                BleLogger.log(TAG, "手环被其他用户绑定");
                            } else if (value[2] == (byte) 0xAA) {
                                bindStatusData.setCode(102);
                            }
                            break;
                        case (byte) 0x05:
                            // Byte 2 maps 0x02 to 104 and 0x03 to 105. 0x01 queues a follow-up
                            // command instead of a broadcast, and any other value is dropped.
                            if (value[2] == (byte) 0x02) {
                                bindStatusData.setCode(104);
                            } else if (value[2] == (byte) 0x03) {
                                bindStatusData.setCode(105);
                            } else if (value[2] == (byte) 0x01) {
                                //发送 04 06 指令
                                WristCommand cmd = new WristCommand();
                                cmd.setUuid("00000af6-0000-1000-8000-00805f9b34fb");
                                cmd.setData(new byte[]{0x04, 0x06});
                                cmd.setFrameType(0X3F6);
                                cmd.setCommandId(0X3F6);
                                // The frame type ends as 10, because this call overwrites the
                                // value from the earlier setFrameType(0X3F6) call. The command id
                                // stays 0x3F6.
                                cmd.setFrameType(10);
                                cmd.setLastCheckBytes(new byte[]{0x04, 0x06});
                                // The command is queued on the send manager and the method
                                // returns, so this frame itself broadcasts nothing. If the device
                                // answers with a frame starting 04 06, the 0x06 sub-case below
                                // handles it as code 100.
                                cmdManager.addCmd(cmd);
                                return;
                            } else {
                                return;
                            }
                            break;
                        case (byte) 0x06:
                            // Byte 1 equal to 0x06 gives code 100 regardless of the bytes after
                            // it.
                            bindStatusData.setCode(100);
                            break;
                        default:
                            return;
                    }
                    result = bindStatusData;
                    type = 1008;
                }
                break;
            case 0x06: {
                // Only 06 03 01 is reported, as code and type 1015. Every other 0x06 frame is
                // dropped.
                if (value[1] == (byte) 0x03 && value[2] == (byte) 0x01) {
                    BaseResponseData data = new BaseResponseData();
                    data.setCode(1015);
                    result = data;
                    type = 1015;
                } else {
                    return;
                }
                break;
            }
            case 0x07: {
                switch (value[1]) {
                    case 0x01: {
                        BaseResponseData data = new BaseResponseData();
                        // No payload is read, and code and type are both 2008.
                        data.setCode(2008);
                        result = data;
                        type = 2008;
                        break;
                    }
                    case 0x02: {
                        BaseResponseData data = new BaseResponseData();
                        // If the combined value is 0xF00, the code becomes 2012. Any other value,
                        // say 5, is passed on as the code, while the broadcast type stays 2012.
                        int todoResult = WristByteUtils.twoBytesToInt(value[3], value[2]);
                        data.setCode(todoResult == 0xF00 ? 2012 : todoResult);
                        result = data;
                        type = 2012;
                        break;
                    }
                    // Sport status replies use a low nibble of 1 to 6 or 8, and the high nibble
                    // picks the group. sportType is the byte value of that group's low-nibble-7
                    // code, so 0x1X gives 23 (0x17), 0x2X 39, 0x3X 55, 0x4X 71 and 0x5X 87.
                    case 0x11:
                    case 0x12:
                    case 0x13:
                    case 0x14:
                    case 0x15:
                    case 0x16:
                    case 0x18: {
                        WristSportStatusData data1 = new WristSportStatusData();
                        data1.setSportType(23);
                        // After masking, cmd holds the full second byte as 0 to 255, so receivers
                        // get the exact sub-command byte.
                        data1.setCmd(value[1] & 0xff);
                        // Byte 2 equal to 0x00 means success, and any non-zero byte is a failure.
                        if (value[2] == 0x00) {
                            data1.setSuccess(true);
                        } else {
                            data1.setSuccess(false);
                        }
                        result = data1;
                        type = 1016;
                        break;
                    }
                    case 0x21:
                    case 0x22:
                    case 0x23:
                    case 0x24:
                    case 0x25:
                    case 0x26:
                    case 0x28: {
                        WristSportStatusData data3 = new WristSportStatusData();
                        // Same layout as the 0x1X group; 39 is 0x27, this group's sport-data byte.
                        data3.setSportType(39);
                        data3.setCmd(value[1] & 0xff);
                        if (value[2] == 0x00) {
                            data3.setSuccess(true);
                        } else {
                            data3.setSuccess(false);
                        }
                        result = data3;
                        type = 1016;
                        break;
                    }
                    case 0x31:
                    case 0x32:
                    case 0x33:
                    case 0x34:
                    case 0x35:
                    case 0x36:
                    case 0x38: {
                        WristSportStatusData data5 = new WristSportStatusData();
                        data5.setSportType(55);
                        data5.setCmd(value[1] & 0xff);
                        if (value[2] == 0x00) {
                            data5.setSuccess(true);
                        } else {
                            data5.setSuccess(false);
                        }
                        result = data5;
                        type = 1016;
                        break;
                    }
                    case 0x41:
                    case 0x42:
                    case 0x43:
                    case 0x44:
                    case 0x45:
                    case 0x46:
                    case 0x48: {
                        WristSportStatusData data7 = new WristSportStatusData();
                        data7.setSportType(71);
                        data7.setCmd(value[1] & 0xff);
                        if (value[2] == 0x00) {
                            data7.setSuccess(true);
                        } else {
                            data7.setSuccess(false);
                        }
                        result = data7;
                        type = 1016;
                        break;
                    }
                    case 0x51:
                    case 0x52:
                    case 0x53:
                    case 0x54:
                    case 0x55:
                    case 0x56:
                    case 0x58: {
                        WristSportStatusData data9 = new WristSportStatusData();
                        // Last status group; 87 is 0x57, the group's sport-data byte.
                        data9.setSportType(87);
                        data9.setCmd(value[1] & 0xff);
                        if (value[2] == 0x00) {
                            data9.setSuccess(true);
                        } else {
                            data9.setSuccess(false);
                        }
                        result = data9;
                        type = 1016;
                        break;
                    }
                    // Low nibble 7 in each group carries a workout summary instead of a status,
                    // sent as type 2020. The frame must be at least 17 bytes.
                    case 0x17:
                    case 0x27:
                    case 0x37:
                    case 0x47:
                    case 0x57: {
                        WristSportData data = new WristSportData();
                        data.setCmd(value[1] & 0xff);
                        // Duration, step and calories are 3-byte fields at offsets 2, 5 and 8,
                        // each passed to threeBytesToInt highest offset first. The heart rates and
                        // zone times are single unsigned bytes at 11 to 16.
                        data.setDuration(WristByteUtils.threeBytesToInt(value[4], value[3], value[2]));
                        data.setStep(WristByteUtils.threeBytesToInt(value[7], value[6], value[5]));
                        data.setCalories(WristByteUtils.threeBytesToInt(value[10], value[9], value[8]));
                        data.setAvgHeartRate(value[11] & 0xff);
                        data.setMaxHeartRate(value[12] & 0xff);
                        data.setMinHeartRate(value[13] & 0xff);
                        data.setZoneLowTime(value[14] & 0xff);
                        data.setZoneMidTime(value[15] & 0xff);
                        data.setZoneHighTime(value[16] & 0xff);
                        result = data;
                        type = 2020;
                        break;
                    }
                    default:
                        return;
                }
                break;
            }
            // Health-sync family: the summary reply plans commands, data frames feed the decoder
            // and the end frame broadcasts. None of these paths reaches the final
            // broadcastParcelable.
            case 0x08:
                switch (value[1]) {
                /*
                 * 返回各类健康数据的天数及是否有今日数据
                 */
                    case 0x01: {
                        boolean hasFunctionBody = false;
                        // A frame longer than 17 bytes is the long format, which carries extended
                        // counts and today flags. hasFunctionBody is then passed on as
                        // isNewProtocol.
                        if (value.length > 17) {
                            hasFunctionBody = true;
                        }
                        // Day counts are unsigned, so a byte of 0xC8 gives 200, not -56. The
                        // sport, sleep and heart counts sit at bytes 4 to 6 in both formats.
                        int sportSize = (value[4] & 0xFF);//运动
                        int sleepSize = (value[5] & 0xFF);//睡眠
                        int heartSize = (value[6] & 0xFF);//心率
                        // The defaults of 0 and true apply to the short format, where these bytes
                        // are absent. The today builders do not consult the flags in that format.
                        int walkSize = 0;
                        int runSize = 0;
                        int fitnessSize = 0;
                        int ballSize = 0;
                        int swimSize = 0;
                        boolean isHasDataWalkToday = true;  //是否有今日行走数据
                        boolean isHasDataRunToday = true; //是否有今日跑步数据
                        boolean isHasDataFitnessToday = true;  //是否有今日健身数据
                        boolean isHasDataBallToday = true; //是否有今日球类数据
                        boolean isHasDataSwimToday = true; //是否有今日游泳数据
                        boolean isHasDataSleepToday = true;    //是否有今日睡眠数据
                        boolean isHasDataHeartToday = true;    //是否有今日心率数据
                        if (hasFunctionBody) {
                            // In the long format the extended counts come from bytes 2, 3, 7, 8
                            // and 9, placed around the base counts.
                            walkSize = (value[2] & 0xFF);//行走
                            runSize = (value[3] & 0xFF);//跑步
                            fitnessSize = (value[7] & 0xFF);//健身
                            ballSize = (value[8] & 0xFF);//球类
                            swimSize = (value[9] & 0xFF);//游泳
                            // The today flags at bytes 10 to 16 are true only for exactly 0x01.
                            // Any other value, 0x00 included, means no data today.
                            if (value[10] == (byte) 0x01) {
                                //行走
                                isHasDataWalkToday = true;
                            } else {
                                isHasDataWalkToday = false;
                            }
                            if (value[11] == (byte) 0x01) {
                                //跑步
                                isHasDataRunToday = true;
                            } else {
                                isHasDataRunToday = false;
                            }
                            if (value[12] == (byte) 0x01) {
                                //健身
                                isHasDataFitnessToday = true;
                            } else {
                                isHasDataFitnessToday = false;
                            }
                            if (value[13] == (byte) 0x01) {
                                //球类
                                isHasDataBallToday = true;
                            } else {
                                isHasDataBallToday = false;
                            }
                            if (value[14] == (byte) 0x01) {
                                //游泳
                                isHasDataSwimToday = true;
                            } else {
                                isHasDataSwimToday = false;
                            }
                            if (value[15] == (byte) 0x01) {
                                //睡眠
                                isHasDataSleepToday = true;
                            } else {
                                isHasDataSleepToday = false;
                            }
                            if (value[16] == (byte) 0x01) {
                                //心率
                                isHasDataHeartToday = true;
                            } else {
                                isHasDataHeartToday = false;
                            }
                        }
                        BleLogger.log(TAG, "健康数据解析--运动:" + sportSize + "天，睡眠:" + sleepSize + "天，心率:" + heartSize + "天，" +
                                "行走:" + walkSize + "天，" + "跑步:" + runSize + "天，健身:" + fitnessSize + "天，球类：" + ballSize + "天，" +
                                "游泳:" + swimSize + "天，" +
                                "，是否有今日行走数据：" + isHasDataWalkToday + "，是否有今日跑步数据：" + isHasDataRunToday
                                + ",是否有今日健身数据：" + isHasDataFitnessToday + ",是否有今日球类数据：" + isHasDataBallToday
                                + ",是否有今日游泳数据：" + isHasDataSwimToday + ",是否有今日睡眠数据：" + isHasDataSleepToday
                                + ",是否有今日心率数据：" + isHasDataHeartToday
                        );
                        // Progress is reset each time a summary arrives, before a new command
                        // batch is built.
                        decoder.syncProgress = 0;
                        // Each summary frame consumes at most one pending request. With an empty
                        // queue the counts are only logged.
                        if (cmdManager.syncQueue.isEmpty()) {
                            return;
                        }
                        // poll removes the head, so requests are served in queue order, one per
                        // summary reply. Example: a queue of 1005 then 1018 serves 1005 now and
                        // 1018 on the next summary.
                        int popType = cmdManager.syncQueue.poll();
                        final List<WristCommand> commandList = new ArrayList<>();
                        // 1004 to 1006 expand to today, history or both. 1017 to 1024 request one
                        // today type, and 1025 to 1032 one history type. Any other value builds
                        // nothing but has still been removed from the queue.
                        switch (popType) {
                            case 1004:  //同步今日数据
                                buildSleepCommands(hasFunctionBody, isHasDataSleepToday, isHasDataHeartToday, isHasDataRunToday, isHasDataWalkToday, isHasDataFitnessToday, isHasDataBallToday, isHasDataSwimToday, commandList);
                                break;
                            case 1005: //同步历史数据
                                // Worked case, short format with sport 2, sleep 1 and heart 0: the
                                // sport set twice, the sleep set once, then the 1005 command.
                                buildHealthSummaryCommands(hasFunctionBody, sportSize, sleepSize, heartSize, walkSize, runSize, fitnessSize, ballSize, swimSize, commandList);
                                break;
                            case 1006: //同步全部数据
                                buildFullHealthCommands(hasFunctionBody, isHasDataSleepToday, isHasDataHeartToday, isHasDataRunToday, isHasDataWalkToday, isHasDataFitnessToday, isHasDataBallToday, isHasDataSwimToday, sportSize, sleepSize, heartSize, walkSize, runSize, fitnessSize, ballSize, swimSize, commandList);
                                break;
                            case 1017:
                                // Sport today is always treated as having data, so its record set
                                // is requested in either format.
                                buildTodayCommand(hasFunctionBody, 1017, true, commandList);
                                break;
                            case 1018:
                                buildTodayCommand(hasFunctionBody, 1018, isHasDataSleepToday, commandList);
                                break;
                            case 1019:
                                buildTodayCommand(hasFunctionBody, 1019, isHasDataHeartToday, commandList);
                                break;
                            case 1020:
                                buildTodayCommand(hasFunctionBody, 1020, isHasDataRunToday, commandList);
                                break;
                            case 1021:
                                buildTodayCommand(hasFunctionBody, 1021, isHasDataWalkToday, commandList);
                                break;
                            case 1022:
                                buildTodayCommand(hasFunctionBody, 1022, isHasDataFitnessToday, commandList);
                                break;
                            case 1023:
                                buildTodayCommand(hasFunctionBody, 1023, isHasDataBallToday, commandList);
                                break;
                            case 1024:
                                buildTodayCommand(hasFunctionBody, 1024, isHasDataSwimToday, commandList);
                                break;
                            case 1025:
                                buildHealthRecordCommand(hasFunctionBody, 1025, sportSize, commandList);
                                break;
                            case 1026:
                                buildHealthRecordCommand(hasFunctionBody, 1026, sleepSize, commandList);
                                break;
                            case 1027:
                                buildHealthRecordCommand(hasFunctionBody, 1027, heartSize, commandList);
                                break;
                            case 1028:
                                buildHealthRecordCommand(hasFunctionBody, 1028, runSize, commandList);
                                break;
                            case 1029:
                                buildHealthRecordCommand(hasFunctionBody, 1029, walkSize, commandList);
                                break;
                            case 1030:
                                buildHealthRecordCommand(hasFunctionBody, 1030, fitnessSize, commandList);
                                break;
                            case 1031:
                                buildHealthRecordCommand(hasFunctionBody, 1031, ballSize, commandList);
                                break;
                            case 1032:
                                buildHealthRecordCommand(hasFunctionBody, 1032, swimSize, commandList);
                                break;
                        }
                        // Commands are queued in list order, so each terminator is queued after
                        // the record commands before it.
                        for (WristCommand cmd : commandList) {
                            cmdManager.addCmd(cmd);
                        }
                        // No direct broadcast here; results arrive through data frames and the
                        // 0x08 0x02 end frame.
                        return;
                    }
                    case 0x02: {
                        // End frame: the decoder's list at this moment is broadcast under the
                        // current command's type, as onCmdComplete does.
                        ArrayList<Parcelable> list = new ArrayList<>(decoder.getHealthDataList());
                        broadcastDataList(list, currentCommand.getCmdType());
                        BleLogger.log(TAG, "回调数据：" + currentCommand.getCmdType() + ",datas:" + list.toString());
                        return;
                    }
                    case 0x03:
                    case 0x05:
                        // Each pair of sub-types goes to the same decoder method, which works on
                        // the shared decoder. Nothing is broadcast until the end frame or a
                        // callback.
                        decoder.decoderSportData(value);
                        break;
                    case 0x04:
                    case 0x06:
                        decoder.decoderSleepData(value);
                        break;
                    case 0x07:
                    case 0x08:
                        decoder.decoderHeartRateData(value);
                        break;
                    case 0x09:
                    case 0x0A:
                        decoder.decodeRunningData(value);
                        break;
                    case 0x19:
                    case 0x1A:
                        decoder.decodeWalkData(value);
                        break;
                    case 0x29:
                    case 0x2A:
                        decoder.decodeFitnessData(value);
                        break;
                    case 0x39:
                    case 0x3A:
                        decoder.decodeBallData(value);
                        break;
                    case 0x49:
                    case 0x4A:
                        decoder.decodeSwimData(value);
                        break;
                    default:
                        return;
                }
                // Every 0x08 path returns here, so health frames never reach the final
                // single-result broadcast.
                return;
            case 0x09: {
                // Only 09 01 carries the earlier bind id; other 0x09 frames are dropped.
                if (value[1] != 0x01) {
                    return;
                }
                String currentInternalId = BindIdUtils.getBindId(context);
                // The bytes after the two-byte header form the earlier bind id. new String decodes
                // them with the platform default charset.
                byte[] beforeIdBytes = new byte[value.length - 2];
                System.arraycopy(value, 2, beforeIdBytes, 0, beforeIdBytes.length);
                String beforeInternalId = new String(beforeIdBytes);
                BleLogger.logWithTag(TAG, "curBindId:" + currentInternalId + ";beforeBindId:" + beforeInternalId);
                // The phone's current id and the id read from the band travel together in one
                // object, and this code does not compare them.
                BindPhoneInfo info = new BindPhoneInfo();
                info.setCode(1010);
                info.setPhoneId(currentInternalId);
                info.setBoundPhoneId(beforeInternalId);
                result = info;
                type = 1010;
                break;
            }
            case 0x0E:
                // Only 0E 06 14 frames are forwarded, whole, to OtaUpgradeCmdUtils. Every 0x0E
                // frame returns without a decode broadcast.
                if (value[1] == 0x06 && value[2] == 0x14) {
                    OtaUpgradeCmdUtils.sendUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", value);
                }
                return;
            default:
                return;
        }
        // Single exit for all one-object results; result and type are set on every path that
        // reaches it.
        broadcastParcelable(result, type);
    }


}
