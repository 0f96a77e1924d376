/*
 * Builds byte frames for a Bluetooth scale and hands each one to the injected WspCommandSender,
 * wrapped in a WspCommand with a characteristic UUID. Most frames share one layout. It is a
 * command byte, then a byte giving the total frame length including the checksum, then the
 * payload. Last comes a checksum byte, which addChecksum or an inline loop appends as the low
 * eight bits of the sum of all earlier bytes. Control commands go to the ffa1 characteristic,
 * while Wi-Fi scan frames, Wi-Fi configuration and raw firmware packets go to ffa3. syncUserInfo
 * may chain a readDeviceSupport request, and deleteUsers and sendVisitorUsers both reduce to one
 * deleteUser call carrying a user bitmask.
 */
package wsp;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.scale.model.WspCommand;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.ble.WspCommandSender;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import byteutil.ByteUtils;

public class NewWspSendManager implements WspSendManager {

    private static final String TAG ="NewWspSendManager" ;
    /**
     * Set once in the constructor; every command method ends by passing its finished request to
     * this sender.
     */
    private WspCommandSender send;

    public NewWspSendManager(WspCommandSender sender) {
        this.send = sender;
    }

    /**
     * 二进制数据末尾插入校验位
     */
    private void addChecksum(List<Byte> data) {
        // Sums the signed byte values; casting the int total to byte keeps only its low eight
        // bits, which equals the unsigned sum modulo 256, e.g. 0xB0+0x05+0x02+0x01 gives 0xB8.
        int sum = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += data.get(i);
        }
        data.add((byte)sum);
    }

    @Override
    public void sendWifiConfig(byte[] values) {
        // The caller's bytes are sent unchanged with no header, length or checksum added, so the
        // caller must supply a complete frame; sendOtaData reuses this path.
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        request.setData(values);
        BleLogger.d(TAG, "发送WIFI配置或者服务配置数据命令：" + ByteUtils.bytesToHex(values));
        send.sendCommand(request);
    }

    @Override
    public void deleteUsers(List<Integer> users) {
        // Sets bit userId-1 for each positive id, e.g. ids 1 and 3 give 0b101 = 5; ids of zero or
        // below are skipped, and since deleteUser casts the mask to one byte only ids 1 to 8 reach
        // the frame.
        int userMask = 0;
        for (Integer userId : users) {
            if (userId > 0) {
                userMask = userMask | 1 << (userId - 1);
            }
        }
        deleteUser(userMask, 0);
    }

    @Override
    public void deleteUser(int userid,int clearUser) {
        // The two bytes of intToBytes(1600, 2) are placed later in reverse index order.
        byte[] pid = ByteUtils.intToBytes(1600 ,2);
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte)0xA2);
        // 0x0C is the full frame length: the eleven bytes built here plus the checksum appended by
        // addChecksum.
        bytes.add((byte) 0x0C);
        bytes.add((byte) 0x04);
        // Only the low eight bits of the mask fit in this byte.
        bytes.add((byte) userid);
        bytes.add((byte) 0);
        bytes.add((byte) 0);
        bytes.add((byte) 0);
        bytes.add(pid[1]);
        bytes.add(pid[0]);
        bytes.add((byte) 0);
        bytes.add((byte) 0);
        addChecksum(bytes);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "deleteUser: " + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void replyWifiScan(byte datLength) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        // Four-byte frame: command, length 4, the caller's byte, checksum; e.g. datLength 0x10
        // gives checksum 0x57+0x04+0x10 = 0x6B.
        bytes.add((byte) 0x57);
        bytes.add((byte) 0x04);
        bytes.add(datLength);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "回复秤端扫描WIFI："+ ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void syncTime(Date dateTime) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // The zone is switched to UTC after setTime, so the fields read below are the UTC clock
        // values of the given instant rather than local time.
        calendar.setTimeZone(new SimpleTimeZone(0, "UTC"));
        int Year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        bytes.add((byte)0xA0);
        bytes.add((byte) 0x0A);
        // The year is sent low byte first, then high byte.
        bytes.add((byte) (Year & 0xFF));
        bytes.add((byte) (Year >> 8& 0xFF));
        // Calendar.MONTH counts from 0, so one is added to send January as 1.
        bytes.add((byte)(calendar.get(Calendar.MONTH)+1));
        bytes.add((byte) calendar.get(Calendar.DAY_OF_MONTH));
        bytes.add((byte) calendar.get(Calendar.HOUR_OF_DAY));
        bytes.add((byte) calendar.get(Calendar.MINUTE));
        bytes.add((byte) calendar.get(Calendar.SECOND));
        addChecksum(bytes);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "同步时间命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        // Logs the instant as epoch milliseconds, which the time zone change does not alter.
        BleLogger.d(TAG, "同步时间命令:" + calendar.getTime().getTime());
        send.sendCommand(request);
    }

    @Override
    public void setWeightUnit(int weightUnit) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        // Five-byte frame: command, length 5, a fixed zero, the unit code cast to one byte, then
        // the checksum; the unit value is not range-checked.
        bytes.add((byte)0xA6);
        bytes.add((byte) 0x05);
        bytes.add((byte) 0x00);
        bytes.add((byte) weightUnit);

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);

        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "发送设置体重单位命令："+ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void startBleOta(int cmd, long value) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte)0xB0);
        bytes.add((byte) 0x09);
        bytes.add((byte) 0x01);
        bytes.add((byte) cmd);
        // value is written as four bytes, most significant first, so bits above 32 are dropped;
        // e.g. 0x1234ABCD is sent as 12 34 AB CD.
        bytes.add((byte)(value >> 24& 0xFF));
        bytes.add((byte)(value >> 16& 0xFF));
        bytes.add((byte)(value >> 8& 0xFF));
        bytes.add((byte)(value & 0xFF));

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        // This second setUuid replaces the ffe2 set earlier, so the frame goes out on ffa1.
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        BleLogger.d(TAG, "startBleOTA：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);

    }

    @Override
    public void endWifiScan() {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        // Fixed frame 59 04 01 5E.
        bytes.add((byte) 0x59);
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "回复秤端收到wifi结束扫描：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void readDeviceSupport() {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        // Fixed frame AE 04 01 B3, also sent by syncUserInfo after the user data unless the
        // currency-less branch was taken.
        bytes.add((byte) 0xAE);
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "读取设备支持信息命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void sendVisitorUsers(ArrayList<VisitUser> visitUserList) {
        // Builds the same bitmask as deleteUsers from each visitor's user index and sends it as a
        // delete frame.
        int userMask = 0;
        for (VisitUser user : visitUserList) {
            if (user.getUserIndex() > 0) {
                userMask = userMask | 1 << (user.getUserIndex() - 1);
            }
        }
        deleteUser(userMask, 0);
    }

    @Override
    public void setHugMode(boolean enable) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte)0xB2);
        bytes.add((byte) 0x04);
        // Payload is 1 to enable and 0 to disable, giving checksum 0xB7 or 0xB6.
        bytes.add((byte) (enable ? 1 : 0));
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "抱婴模式开关命令："+ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void writeWeight(Double weightKg, int unit) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        // Weight is sent in units of 0.05 kg, truncated toward zero: 65.5 kg gives 1310 = 0x051E,
        // sent as 1E then 05; only the low 16 bits fit.
        int weight = (int) (weightKg * 20);
        bytes.add((byte)0xAC);
        bytes.add((byte) 0x06);
        // The unit byte precedes the two weight bytes.
        bytes.add((byte) unit);
        bytes.add((byte) (weight & 0xff));
        bytes.add((byte) ((weight >> 8) & 0xff));
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);

        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "反写体重命令："+ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void startWifiScan() {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x55);
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "开启wifi扫描命令："+ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
    }

    @Override
    public void syncUserInfo(BleUser user, NewWspSupportFunction supportFunction) {
        // Gender 1 is sent as 0 and every other value as 1.
        int sex = user.getGender() == 1 ? 0 : 1;
        int age = user.getAge();
        // Height is multiplied by ten into two bytes, e.g. 170 becomes 1700; the bytes are added
        // below in reverse index order.
        byte[] lenbyte = ByteUtils.intToBytes(user.getHeight() * 10, 2);
        int id = user.getUserIndex();
        int vip = user.isVip() ? 1 : 0;
        int currency = 0;
        int userType = 2;
        boolean newfun= false;
        byte len0 =0, len1 =0;
        if (user.isPresetMode()) { // 固定值：0xAA 与 9999
            currency = 0xAA;
            len0 = (byte) 0x27;
            len1 = (byte) 0x0F;
        } else {
            // A positive currency keeps userType 2 and the user's length, while zero or negative
            // switches to userType 1 with currency 0 and sets newfun, which later suppresses the
            // readDeviceSupport call.
            currency = user.getCurrency();
            if (currency <= 0) {
                byte[] lens = ByteUtils.intToBytes(user.getLength(), 2);
                newfun = true;
                len0 = lens[0];
                len1 = lens[1];
                currency=0;
                userType = 1;
            } else {
                byte[] lens = ByteUtils.intToBytes(user.getLength(), 2);
                len0 = lens[0];
                len1 = lens[1];
            }
        }

        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0xA2);
        // 支持时长度为13，末尾附带vip标志
        bytes.add((byte) (supportFunction==null||!supportFunction.isSupportVip() ? 12 : 13));
        bytes.add((byte) userType);
        bytes.add((byte) currency);
        // Length bytes go in reverse index order like the height bytes; in preset mode this puts
        // 0x0F before 0x27.
        bytes.add(len1);
        bytes.add(len0);
        bytes.add((byte) sex);
        bytes.add(lenbyte[1]);
        bytes.add(lenbyte[0]);
        bytes.add((byte) age);
        bytes.add((byte) id);
        // This test must match the one that chose the length byte, so the declared length stays
        // equal to the real frame size.
        if (supportFunction!=null&&supportFunction.isSupportVip())
            bytes.add((byte) vip);

        addChecksum(bytes);
        request.setData(ByteUtils.listToBytes(bytes));
        BleLogger.d(TAG, "同步用户信息: " + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        send.sendCommand(request);
        // The follow-up device-support request is sent for preset users and users with a positive
        // currency, but not after the currency-less branch.
        if (!newfun)
            readDeviceSupport();
    }

    @Override
    public void setUserTarget(com.dravanex.scale.wsp.model.fuction.UserTarget target){
        // A null or disabled target sends nothing.
        if (target != null && target.isTargetEnabled()) {
            // Each target is scaled by ten and truncated, then split into high and low bytes; 22.5
            // becomes 225 = 0x00E1, sent low byte first as E1 00.
            int tempFatWeightTarget = (int) (target.getFatTarget() * 10);
            int fat0 = (tempFatWeightTarget >> 8) & 0xFF;
            int fat1 = tempFatWeightTarget & 0xFF;
            int tempTargetWeight = (int) (target.getLoseWeightTarget() * 10);
            int lose0 = (tempTargetWeight >> 8) & 0xFF;
            int lose1 = tempTargetWeight & 0xFF;
            int tempTargetSlim = (int) (target.getSlimTarget() * 10);
            int slim0 = (tempTargetSlim >> 8) & 0xFF;
            int slim1 = tempTargetSlim & 0xFF;
            int tempTargetMuscle = (int) (target.getMuscleTarget() * 10);
            int muscle0 = (tempTargetMuscle >> 8) & 0xFF;
            int muscle1 = tempTargetMuscle & 0xFF;

            // Type 3 when both primary and secondary flags are set, 2 for secondary only,
            // otherwise 1, including when neither is set.
            int setTargetType = 1;
            if (target.isPrimaryTarget() && target.isSecondaryTarget()) {
                setTargetType = 3;
            } else if (target.isSecondaryTarget()) {
                setTargetType = 2;
            }

            WspCommand request = new WspCommand();
            request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");

            List<Byte> bytes = new ArrayList<>();
            //设置目标
            bytes.add((byte) 0xC0);
            bytes.add((byte) 0x0D);
            bytes.add((byte) setTargetType);
            bytes.add((byte) target.getUserIndex());
            bytes.add((byte) fat1);//脂肪目标
            bytes.add((byte) fat0);//脂肪目标
            bytes.add((byte) lose1);//减重目标体重
            bytes.add((byte) lose0);//减重目标体重
            bytes.add((byte) slim1);//减脂目标体重
            bytes.add((byte) slim0);//减脂目标体重
            bytes.add((byte) muscle1);//增肌目标体重
            bytes.add((byte) muscle0);//增肌目标体重
            addChecksum(bytes);
            request.setData(ByteUtils.listToBytes(bytes));
            BleLogger.d(TAG, "设置用户目标: " + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
            send.sendCommand(request);
        }
    }

    /** OTA reply to the scale's status (0xB0 sub-command 2). */
    public void sendOtaStatus(byte status) {
        // The status fills the value byte, e.g. status 1 gives B0 05 02 01 B8.
        sendOta(0x02, status);
    }

    /** OTA confirmation (0xB0 sub-command 3). */
    public void sendOtaConfirm(int confirmType) {
        // Only the low byte of confirmType is sent.
        sendOta(0x03, confirmType);
    }

    /**
     * Shared by both OTA replies: a five-byte ffa1 frame checksummed by addChecksum; unlike the
     * other senders it writes no log line.
     */
    private void sendOta(int sub, int value) {
        WspCommand request = new WspCommand();
        request.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0xB0);
        bytes.add((byte) 0x05);
        bytes.add((byte) sub);
        bytes.add((byte) value);
        addChecksum(bytes);
        request.setData(ByteUtils.listToBytes(bytes));
        send.sendCommand(request);
    }

    /** A firmware packet, sent unchanged on ffa3. */
    public void sendOtaData(byte[] data) {
        // No framing or checksum is added, and the bytes are logged under the Wi-Fi configuration
        // message.
        sendWifiConfig(data);
    }
}
