/*
 * Builds the byte frames for each request sent to the wrist device and hands every one to the
 * inherited sendCommand. Each method fills a fresh WristCommand with an id, a frame type, params
 * and a remark. It then packs a header of fixed bytes into the command bytes, followed by any
 * payload from a model object's byte list, and logs the frame as hex. Message and incoming-call
 * texts are spread across several frames, and each frame's type marks it as single, first, middle
 * or last. The sync methods also record their request id in syncQueue before sending; that queue
 * is the only state this class keeps.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCommand;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.WristCommandUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.WristTextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IdoSendManager extends WristBaseSender implements WristSendApi {
    private static final String TAG = "IdoSendManager";
    /**
     * Holds the ids of sync requests in the order they were sent. This class only ever offers to
     * it, from the five sync methods, and never removes entries. ConcurrentLinkedQueue lets
     * several threads offer without outside locking.
     */
    public ConcurrentLinkedQueue<Integer> syncQueue = new ConcurrentLinkedQueue<>();

    /**
     * Both arguments go straight to WristBaseSender; this class keeps no field of its own for
     * them.
     */
    public IdoSendManager(Context context, WristBleManager bleService) {
        super(context, bleService);
    }

    @Override
    public void fetchRealData() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1011);
        command.setResponseId(1011);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x02);
        buffer.add(1, (byte) 0xa0);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "fetchRealData() cmdInfo:" + BleLogger.toHexString(cmdInfo));

        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setEnable(int commandId, boolean isEnable) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setCommandId(commandId);
        command.setResponseId(commandId);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        switch (commandId) {
            case 2008:
                command.setParams(new byte[]{});
                buffer.add(0, (byte) 0x06);
                buffer.add(1, (byte) 0x02);
                // For 2008 the flag is inverted: true sends 0x00 and false sends 0x01.
                byte value = (byte) (isEnable ? 0x00 : 0x01);
                buffer.add(2, value);
                break;
            case 2009:
                command.setParams(new byte[]{});
                buffer.add(0, (byte) 0x03);
                buffer.add(1, (byte) 0x25);
                // 2009 uses the same 03 25 header as setHeartModel, with 0x88 for on and 0xAA for
                // off.
                byte value2 = (byte) (isEnable ? 0x88 : 0xAA);
                buffer.add(2, value2);
                break;
            case 2010:
                command.setParams(new byte[]{});
                buffer.add(0, (byte) 0x03);
                buffer.add(1, (byte) 0x28);
                byte value3 = isEnable ? (byte) 0xaa : (byte) 0x55;
                buffer.add(2, value3);
                // 2010 is the only case with a fourth byte, a fixed 0x05 after the flag.
                buffer.add(3, (byte) 0x05);
                break;
            case 2011:
                command.setParams(new byte[]{});
                buffer.add(0, (byte) 0x03);
                buffer.add(1, (byte) 0x21);
                byte value4 = (byte) (isEnable ? 0x02 : 0x00);
                buffer.add(2, value4);
                break;
            case 2012:
                command.setParams(new byte[]{});
                buffer.add(0, (byte) 0x03);
                buffer.add(1, (byte) 0x26);
                byte value5 = isEnable ? (byte) 0xaa : (byte) 0x55;
                buffer.add(2, value5);
                break;
            // Any other id leaves the buffer empty, so a command with no bytes is still sent under
            // that id.
            default:
                break;
        }
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        command.setCommandBytes(cmdInfo);
        BleLogger.log(TAG, "setEnable(int type, boolean isEnable) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        sendCommand(command);
    }

    @Override
    public void bindWrist() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1008);
        command.setResponseId(1008);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x04);
        buffer.add(1, (byte) 0x01);
        buffer.add(2, (byte) 0x02);
        buffer.add(3, (byte) 0x15);
        buffer.add(4, (byte) 0x55);
        buffer.add(5, (byte) 0xAA);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "bindWrist() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setHeartRemind(WristHeartRemind wristHeartRemind) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2019);
        command.setResponseId(2019);
        command.setFrameType(10);

        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);

        buffer.add((byte) 0x32);
        List<Byte> remindBytes = wristHeartRemind.getRemindBytes();
        buffer.addAll(remindBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);

        BleLogger.log(TAG, "setHeartRemind(WristHeartRemind wristHeartRemind) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }


    @Override
    public void syncHistoryData() {
        syncQueue.offer(1005);
        sendCommand(HealthCmdUtils.buildSimpleCmdA(1005));
        BleLogger.log(TAG, "syncHistoryData() ");
    }

    @Override
    public void setSedentaryRemind(WristSedentary wristSedentary) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2004);
        command.setResponseId(2004);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add(0, (byte) 0x03);

        buffer.add(1, (byte) 0x20);
        List<Byte> sedentaryBytes = wristSedentary.getSedentaryBytes();
        buffer.addAll(sedentaryBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "sedentaryRemind(WristSedentary sedentary) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setWristGoal(WristGoal wristGoal) {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(2007);
        command.setResponseId(2007);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x03);
        buffer.add(1, (byte) 0x03);
        List<Byte> goalBytes = wristGoal.getGoalBytes();
        buffer.addAll(goalBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "setWristGoal(WristGoal goal) cmdInfo:" + BleLogger.toHexString(cmdInfo));

        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }


    /**
     * Queues and requests id 1006 through the same HealthCmdUtils builder as the other sync
     * methods; only the id differs.
     */
    public void syncAllData() {
        syncQueue.offer(1006);
        sendCommand(HealthCmdUtils.buildSimpleCmdA(1006));
        BleLogger.log(TAG, "syncAllData() ");
    }

    @Override
    public void syncTime() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1003);
        command.setResponseId(1003);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x03);
        buffer.add(1, (byte) 0x01);

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the first month becomes 1 before it is sent.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // Monday = 0 ... Sunday = 6
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 through Saturday as 7. Sunday therefore maps to 6, Monday
        // (2) maps to 0 and Saturday (7) maps to 5.
        if (day_of_week == 1) {
            day_of_week = 6;
        } else {
            day_of_week = day_of_week - 2;
        }
        // The year goes low byte first: a year of 0x07D0 is sent as D0 then 07. The remaining
        // fields each fit in one byte.
        buffer.add((byte) (year & 0xff));
        buffer.add((byte) (year >> 8));
        buffer.add((byte) (month));
        buffer.add((byte) (day));
        buffer.add((byte) (hour));
        buffer.add((byte) (minute));
        buffer.add((byte) (second));
        buffer.add((byte) (day_of_week));
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "syncTime() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void sendMsgRemind(WristMsg wristMsg) {
        //发送消息数据
        String title = wristMsg.getTitle();
        // An empty or null title is replaced by a single space, so the title section and its
        // length byte are built from a non-empty string.
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        byte[] titleBytes = WristCommandUtils.stringToBytes(title);


        byte[] contentBytes = WristCommandUtils.stringToBytes(wristMsg.getContent());

        // Title comes first and content follows at offset titleBytes.length. The title length byte
        // sent in the first frame marks where one ends and the other begins.
        byte[] msgBytes = new byte[titleBytes.length + contentBytes.length];

        System.arraycopy(titleBytes, 0, msgBytes, 0, titleBytes.length);
        System.arraycopy(contentBytes, 0, msgBytes, titleBytes.length, contentBytes.length);
        // The splitting itself is done by WristCommandUtils.splitPackets with 12 and 16 as its
        // size arguments. Each returned array becomes one frame in list order.
        ArrayList<byte[]> splitPackets = WristCommandUtils.splitPackets(msgBytes, 12, 16);

        int size = splitPackets.size();
        for (int i = 0; i < size; i++) {
            WristCommand command = new WristCommand();
            command.setRemark("");
            command.setParams(new byte[]{});
            command.setCommandId(2006);
            command.setResponseId(2006);

            // single packet, first packet, last packet or middle packet
            int sendMode = size == 1 ? 10 : i == 0 ? 11 : i == size - 1 ? 13 : 20;
            command.setFrameType(sendMode);
            ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.add(0, (byte) 0x05);
            buffer.add(1, (byte) 0x03);
            // Byte 2 is the total packet count and byte 3 is this packet's 1-based number. With
            // three packets the frames carry 3/1, 3/2 and 3/3. Counts above 255 keep only the low
            // eight bits.
            buffer.add(2, (byte) splitPackets.size());
            buffer.add(3, (byte) (i + 1));

            // Only the first frame carries the message type, the content length, a zero byte and
            // the title length, in that order, before its slice of text. Each length is cast to a
            // byte, so a content of 300 bytes is sent as 44.
            if (i == 0) {
                buffer.add((byte) wristMsg.getMsgType());
                buffer.add((byte) contentBytes.length);
                buffer.add((byte) 0);
                buffer.add((byte) titleBytes.length);
            }
            List<Byte> byteList = WristCommandUtils.bytesToList(splitPackets.get(i));
            buffer.addAll(byteList);
            byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
            BleLogger.log(TAG, "msgRemind(WristMsg wristMsg) cmdInfo:" + BleLogger.toHexString(cmdInfo));
            command.setCommandBytes(cmdInfo);
            sendCommand(command);
        }
    }

    @Override
    public void setHeartMax(int reminderPulse) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2013);
        command.setResponseId(2013);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);
        buffer.add((byte) (0x24));
        buffer.add((byte) (reminderPulse * 0.5));
        buffer.add((byte) (reminderPulse * 0.7));
        buffer.add((byte) (reminderPulse * 0.85));
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "setHeartMax(int heartMax) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void fetchWristSupportFunction() {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2017);
        command.setResponseId(2017);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x02);
        buffer.add((byte) 0xAA);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "fetchWristSupportFunction() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setWristUnit(WristUnit unit) {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(2002);
        command.setResponseId(2002);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x03);
        buffer.add(1, (byte) 0x11);
        List<Byte> unitBytes = unit.getUnitBytes();
        buffer.addAll(unitBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "setWristUnit(WristUnit unit) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void unbindWrist() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1009);
        command.setResponseId(1009);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x04);
        buffer.add(1, (byte) 0x02);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "unbindWrist() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void startOta() {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setNeedAck(true);
        command.setParams(new byte[]{});
        command.setCommandId(1012);
        command.setResponseId(1012);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0xCD);
        buffer.add((byte) 0x05);
        buffer.add((byte) 0xAA);
        buffer.add((byte) 0x55);
        buffer.add((byte) 0x55);
        buffer.add((byte) 0xAA);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "startOTA() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void fetchWristMac() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1002);
        command.setResponseId(1002);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x02);
        buffer.add(1, (byte) 0x04);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "fetchWristMac() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);


    }

    @Override
    public void syncHistoryDataWithType(int command) {
        syncQueue.offer(command);
        sendCommand(HealthCmdUtils.buildSimpleCmdA(command));
        BleLogger.log(TAG, "syncHistoryDataWithType(" + command + ")");
    }

    @Override
    public void unbindWristWithMac(String mac) {
        WristCommand command = new WristCommand();
        command.setCommandId(1009);
        command.setResponseId(1009);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        byte[] cmdInfo = new byte[20];
        cmdInfo[0] = (byte) 0x04;
        cmdInfo[1] = (byte) 0x02;

        byte[] macBytes = WristCommandUtils.stringToBytes(mac);
        // The MAC bytes must fit in the 18 slots after the header for this copy to stay within the
        // array.
        for (int i = 0; i < macBytes.length; i++) {
            cmdInfo[i + 2] = macBytes[i];
        }

        BleLogger.log(TAG, "unbindWrist(" + mac + ") cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void bindWristWithMac(String mac) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(1008);
        command.setResponseId(1008);
        command.setFrameType(10);
        byte[] cmdInfo = new byte[20];
        cmdInfo[0] = (byte) 0x04;
        cmdInfo[1] = (byte) 0x03;

        byte[] macBytes = WristCommandUtils.stringToBytes(mac);
        for (int i = 0; i < macBytes.length; i++) {
            cmdInfo[i + 2] = macBytes[i];
        }
        BleLogger.log(TAG, "bindWrist(" + mac + ") cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void cancelBindWrist() {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(1033);
        command.setResponseId(1033);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x04);
        buffer.add((byte) 0x04);
        buffer.add((byte) 0x00);
        buffer.add((byte) 0x00);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);

        BleLogger.log(TAG, "cancelBindWrist:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setHeartModel(WristHeartModel wristHeartModel) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2018);
        command.setResponseId(2018);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);
        buffer.add((byte) 0x25);

        List<Byte> modelBytes = wristHeartModel.getHeartBytes();

        buffer.addAll(modelBytes);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);

        BleLogger.log(TAG, "setHeartModel(WristHeartModel wristHeartModel) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void fetchWristInfo() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1001);
        command.setResponseId(1001);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x02);
        buffer.add(1, (byte) 0x01);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "fetchWristInfo() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void hangUpPhone() {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setNoResponse(true);
        command.setCommandId(1015);
        command.setResponseId(1015);
        command.setFrameType(10);

        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x06);
        buffer.add((byte) 0x03);

        buffer.add((byte) 0x02);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "hangUpPhone() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setWristUser(WristBleUser wristBleUser) {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(2001);
        command.setResponseId(2001);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x03);
        buffer.add(1, (byte) 0x10);
        List<Byte> userBytes = wristBleUser.getUserBytes();
        buffer.addAll(userBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "setWristUser(WristBleUser user) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void sendSportData(WristSport wristSport) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2020);
        command.setResponseId(2020);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x07);
        buffer.add((byte) wristSport.getSportType());

        List<Byte> sportBytes = wristSport.getSportBytes();
        buffer.addAll(sportBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "sendSportData(WristSport wristSport) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void syncTodayData() {
        syncQueue.offer(1004);
        sendCommand(HealthCmdUtils.buildSimpleCmdA(1004));
        BleLogger.log(TAG, "syncTodayData() ");
    }

    @Override
    public void setAlarmRemind(WristAlarm wristAlarm) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2005);
        command.setResponseId(2005);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);

        buffer.add((byte) (0x02));
        List<Byte> alarmBytes = wristAlarm.getAlarmBytes();
        buffer.addAll(alarmBytes);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "alarmRemind(WristAlarm alarm) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void clearSet(WristClearData clearData) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setNeedAck(true);
        command.setParams(new byte[]{});
        command.setCommandId(2014);
        command.setResponseId(2014);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x09);
        buffer.add((byte) 0x02);

        List<Byte> clearBytes = clearData.getClearBytes();
        buffer.addAll(clearBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);

        BleLogger.log(TAG, "clearSet(WristClearData clearData) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void restart() {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setNeedAck(true);

        command.setCommandId(1007);
        command.setResponseId(1007);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0xf0);
        buffer.add((byte) 0x01);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "restart() cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void syncTodayDataWithType(int command) {
        syncQueue.offer(command);
        sendCommand(HealthCmdUtils.buildSimpleCmdA(command));
        BleLogger.log(TAG, "syncTodayDataWithType(" + command + ")");
    }

    @Override
    public void bindPhone() {
        WristCommand command = new WristCommand();
        command.setCommandId(1010);
        command.setResponseId(1010);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        byte[] number = WristTextUtils.encodeText(phoneNumber).getBytes();
        ArrayList<Byte> phoneBytes = WristCommandUtils.bytesToList(number);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add(0, (byte) 0x09);
        buffer.add(1, (byte) 0x01);
        buffer.addAll(phoneBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "bindPhone() bindInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setSportStatus(int status, int type) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        switch (status) {
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x21:
            case 0x22:
            case 0x23:
            case 0x24:
            case 0x31:
            case 0x32:
            case 0x33:
            case 0x34:
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x51:
            case 0x52:
            case 0x53:
            case 0x54:
                // For this group, the params repeat the first two frame bytes, 0x07 and the
                // status.
                command.setParams(new byte[]{0x07, (byte) status});
                break;
            case 0x15:
            case 0x16:
            case 0x18:
            case 0x25:
            case 0x26:
            case 0x28:
            case 0x35:
            case 0x36:
            case 0x38:
            case 0x45:
            case 0x46:
            case 0x48:
            case 0x55:
            case 0x56:
            case 0x58:
                // For this group, params stay unset and the command is marked as expecting no
                // response.
                command.setNoResponse(true);
                break;
            // Any other status sets neither, leaving params and the response flag at
            // WristCommand's defaults.
            default:
                break;
        }
        command.setCommandId(1016);
        command.setResponseId(1016);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x07);
        buffer.add((byte) status);
        buffer.add((byte) type);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "setSportStatus(int sportStatus) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void setSectionState(WristSectionState wristSectionState) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2016);
        command.setResponseId(2016);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);
        buffer.add((byte) 0x31);

        List<Byte> sectionBytes = wristSectionState.getSectionBytes();

        buffer.addAll(sectionBytes);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "configSectionState(WristSectionState sectionState) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void callPhone(WristCallPhone wristCallPhone) {
        String name = wristCallPhone.getName();
        // An empty or null name becomes a single space, so the name section is built from a
        // non-empty string.
        if (TextUtils.isEmpty(name)) {
            name = " ";
        }

        byte[] nameBytes = WristCommandUtils.stringToBytes(name);

        byte[] numberBytes = WristCommandUtils.stringToBytes(wristCallPhone.getNumber());

        byte[] nameNumberBytes = new byte[numberBytes.length + nameBytes.length];

        // The number goes first and the name starts at offset numberBytes.length. This matches the
        // order of the two length bytes in the first frame.
        System.arraycopy(numberBytes, 0, nameNumberBytes, 0, numberBytes.length);

        System.arraycopy(nameBytes, 0, nameNumberBytes, numberBytes.length, nameBytes.length);

        // The first size argument is 14 here against 12 in sendMsgRemind. That differs by the same
        // two bytes as the first-frame extra fields.
        ArrayList<byte[]> splitPackets = WristCommandUtils.splitPackets(nameNumberBytes, 14, 16);

        int size = splitPackets.size();
        for (int i = 0; i < size; i++) {
            WristCommand command = new WristCommand();
            command.setRemark("");
            command.setParams(new byte[]{});
            command.setCommandId(2003);
            command.setResponseId(2003);

            // single packet, first packet, last packet or middle packet
            int sendMode = size == 1 ? 10 : i == 0 ? 11 : i == size - 1 ? 13 : 20;
            command.setFrameType(sendMode);
            ArrayList<Byte> buffer = new ArrayList<Byte>();
            buffer.add(0, (byte) 0x05);
            buffer.add(1, (byte) 0x01);
            buffer.add(2, (byte) splitPackets.size());
            buffer.add(3, (byte) (i + 1));

            // The first frame carries the number length and then the name length, each cast to a
            // byte, before its slice of data.
            if (i == 0) {
                buffer.add((byte) numberBytes.length);
                buffer.add((byte) nameBytes.length);
            }
            List<Byte> byteList = WristCommandUtils.bytesToList(splitPackets.get(i));
            buffer.addAll(byteList);
            byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
            BleLogger.log(TAG, "callPhone(WristCallPhone callPhone) cmdInfo:" + BleLogger.toHexString(cmdInfo));
            command.setCommandBytes(cmdInfo);
            sendCommand(command);
        }
    }

    @Override
    public void configNoDisturb(WristNoDisturb noDisturb) {
        WristCommand command = new WristCommand();
        command.setRemark("");
        command.setParams(new byte[]{});
        command.setCommandId(2015);
        command.setResponseId(2015);
        command.setFrameType(10);
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        buffer.add((byte) 0x03);
        buffer.add((byte) 0x29);

        List<Byte> disturbBytes = noDisturb.getNoDisturbBytes();

        buffer.addAll(disturbBytes);

        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);

        BleLogger.log(TAG, "configNoDisturb(WristNoDisturb noDisturb) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void syncTime(long mills) {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(1003);
        command.setResponseId(1003);
        command.setFrameType(10);
        command.setParams(new byte[]{});
        command.setRemark("");
        buffer.add(0, (byte) 0x03);
        buffer.add(1, (byte) 0x01);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(mills));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // Monday = 0 ... Sunday = 6
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        // Uses the same Sunday-to-6, Monday-to-0 weekday mapping as syncTime().
        if (day_of_week == 1) {
            day_of_week = 6;
        } else {
            day_of_week = day_of_week - 2;
        }
        buffer.add((byte) (year & 0xff));
        buffer.add((byte) (year >> 8));
        buffer.add((byte) (month));
        buffer.add((byte) (day));
        buffer.add((byte) (hour));
        buffer.add((byte) (minute));
        buffer.add((byte) (second));
        buffer.add((byte) (day_of_week));
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "syncTime(long mills) cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }

    @Override
    public void eraseDevice() {
        WristCommand command = new WristCommand();
        ArrayList<Byte> buffer = new ArrayList<Byte>();
        command.setCommandId(2021);
        command.setResponseId(2021);
        command.setFrameType(10);
        command.setRemark("");
        command.setNoResponse(true);
        buffer.add(0, (byte) 0x16);
        buffer.add(1, (byte) 0x00);
        byte[] cmdInfo = WristCommandUtils.toByteArray(buffer);
        BleLogger.log(TAG, "发送擦除命令");
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo));
        command.setCommandBytes(cmdInfo);
        sendCommand(command);
    }
}
