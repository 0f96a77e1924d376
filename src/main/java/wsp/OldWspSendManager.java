/*
 * Turns each scale operation into BleCommands and passes them to the WspBleSender given at
 * construction, which is the only state the class holds. Each single-frame method picks a
 * characteristic UUID, fills a List<Byte> in frame order, converts it with ByteUtils.listToBytes,
 * logs the hex and sends it. Standard characteristics get little-endian fields, or no data at all
 * for the commands that carry only a UUID. Vendor frames get an opcode, the fields and a trailing
 * checksum. The compound methods onUserInfoSent, onUserDataReady, onReceiveResult, deleteUser and
 * deleteVisitUsers call the single-frame methods in a fixed order.
 */
package wsp;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.scale.decoder.CmdBuilder;
import com.dravanex.scale.model.BleCommand;
import com.dravanex.scale.model.ScaleSettings;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.MeasureData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.ble.WspBleSender;
import com.dravanex.scale.wsp.model.recieve.WspMeasureResult;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import byteutil.ByteUtils;

/**
 * Builds the command frames sent to the scale and hands each one to the WspBleSender. Frames for
 * 16-bit standard characteristics (0x2Axx) carry a raw payload with no checksum. Frames for 0xffe2
 * and 0xfff2 start with an opcode and end with a one-byte checksum. That checksum is the sum of
 * all earlier bytes, truncated to 8 bits. Bytes are added as signed values, but only the low 8
 * bits are kept, so the result is the same as an unsigned sum.
 */
public class OldWspSendManager implements IWspSendManager {

    /**
     * Log tag for every message this class writes through BleLogger.
     */
    private static final String TAG = "WspSendManager";

    /**
     * The single outlet for frames: every method that sends passes its command here, and nothing
     * in the class reads a reply back.
     */
    private WspBleSender sender;

    /**
     * The sender must not be null, because every sending method calls it without a check.
     */
    public OldWspSendManager(WspBleSender factory) {
        this.sender = factory;
    }

    /**
     * Sends the two status arguments as two raw bytes on 0x2aff, with no opcode or checksum. The
     * user index is set only on the command object, not in the payload. onUserInfoSent calls this
     * last, passing the algorithm and its parameter.
     */
    @Override
    public void onScaleStatus(int visitorId, int visitorStatus, int visitorStatus2) {
        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(visitorId);
        cmd.setUuid("00002aff-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) visitorStatus);
        bytes.add((byte) visitorStatus2);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户算法命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 8, then the latitude bytes, then the longitude bytes, which is the reverse of
     * the parameter order. The two strings have no length byte or separator between them, and the
     * checksum covers the opcode and both strings.
     */
    @Override
    public void onDeviceInfo(String longitude, String latitude) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 8);

        byte[] lati = ByteUtils.stringToBytes(latitude);
        for (int i = 0; i < lati.length; i++) {
            bytes.add(lati[i]);
        }

        byte[] longi = ByteUtils.stringToBytes(longitude);
        for (int i = 0; i < longi.length; i++) {
            bytes.add(longi[i]);
        }

        // Checksum over the opcode and both coordinate strings. It must stay the last step, after
        // every payload byte is added.
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置秤端位置信息：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        BleLogger.log(TAG, "longitude=" + longitude + "，latitude=" + latitude);
        this.sender.send(cmd);
    }

    /**
     * Sends only the standard Serial Number String UUID, 0x2a25, with no payload and no user
     * index.
     */
    @Override
    public void onMeasureStart() {

        String Characteristic_sn = "00002a25-0000-1000-8000-00805f9b34fb";

        BleCommand cmd = new BleCommand();
        cmd.setUuid(Characteristic_sn);
        BleLogger.log(TAG, "读取SN命令");
        this.sender.send(cmd);
    }

    /**
     * Sends only the standard Body Composition Feature UUID, 0x2a9b, with no payload.
     */
    @Override
    public void onMeasureProgress() {
        String Characteristic_user_composition = "00002a9b-0000-1000-8000-00805f9b34fb";
        BleCommand cmd = new BleCommand();
        cmd.setUuid(Characteristic_user_composition);
        BleLogger.log(TAG, "读取人体成分支持特征命令");
        this.sender.send(cmd);
    }

    /**
     * Sends a fixed frame: opcode 6, then 1 and 0, so the checksum is 0x07 and the bytes sent are
     * 06 01 00 07.
     */
    @Override
    public void onMeasureEnd() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 6);
        bytes.add((byte) 1);
        bytes.add((byte) 0);

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "通知秤息屏连接时间：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends only the standard Body Composition Measurement UUID, 0x2a9c. Like the other commands
     * without data, it sets no user index.
     */
    @Override
    public void onDisconnected() {

        String Characteristic_user_composition = "00002a9c-0000-1000-8000-00805f9b34fb";
        BleCommand cmd = new BleCommand();
        cmd.setUuid(Characteristic_user_composition);
        BleLogger.log(TAG, "使能人体成分数据命令");
        this.sender.send(cmd);
    }

    /**
     * Sends the user index and weight from a received result back through updateUserWeight. A null
     * result, or a result without MeasureData, sends nothing.
     */
    @Override
    public void onReceiveResult(WspMeasureResult wspBodyMeasureResult) {

        if (wspBodyMeasureResult == null) return;
        MeasureData data = wspBodyMeasureResult.getMeasureData();
        if (data == null) return;

        updateUserWeight(wspBodyMeasureResult.getUserIndex(), data.getWeight());
    }

    /**
     * Sends six frames for one user, in this order: the 0x02 control-point frame with the user
     * key, then gender, height, birthday and age on their standard characteristics, then the two
     * algorithm bytes through onScaleStatus. Height and age pass through the clamps in their own
     * methods. userInfo must not be null, because its getters are called without a check.
     */
    @Override
    public void onUserInfoSent(UserInfo userInfo) {

        BleLogger.log(TAG, "设置用户信息如下命令");
        onProgressUpdated(userInfo.getUserIndex(), userInfo.getUserKey());
        onPairResult(userInfo.getUserIndex(), userInfo.getGender());
        setUserHeight(userInfo.getUserIndex(), userInfo.getHeight());//身高
        setUserBirthday(userInfo.getUserIndex(), userInfo.getBirthday());//生日
        setUserAge(userInfo.getUserIndex(), userInfo.getAge());
        onScaleStatus(userInfo.getUserIndex(), userInfo.getAlgorithm(), userInfo.getAlgorithmParam());
    }

    /**
     * Sends opcode 0x14, then 1 when the flag is true and 0 otherwise, then a zero pad. true gives
     * 14 01 00 15. onUserDataReady passes UserInfo.isHideWeight as this flag.
     */
    @Override
    public void onSettingChanged(boolean unitKg) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x14);
        bytes.add((byte) (unitKg ? 0x01 : 0x00));
        bytes.add((byte) 0x00);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "isHideWeight:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Builds a 12-byte frame: opcode 0x0f, voice flag, volume, mode, two-byte announcement mask,
     * language, voice type, two-byte fat value, repeat count and checksum.
     */
    @Override
    public void onVoiceConfigSet(VoiceBroadcastConfig voiceBroadcastSetting) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x0f);
        // The flag is inverted: 0x00 means voice is on and 0x01 means it is off.
        bytes.add(voiceBroadcastSetting.isVoiceOn() ? (byte) 0x00 : (byte) 0x01);
        int volume = voiceBroadcastSetting.getVolume();
        // A volume of 0 or less is sent as 0xff, and a volume above 255 keeps only its low byte.
        bytes.add(volume > 0 ? (byte) volume : (byte) 0xff);
        bytes.add((byte) voiceBroadcastSetting.getBroadcastMode());
        // Bit 0 is weight, bit 1 body fat, bit 2 BMI and bit 3 muscle. This 16-bit field goes high
        // byte first, unlike most 0xffe2 fields.
        int config = 0;
        if (voiceBroadcastSetting.isWeightEnabled()) config += 1;
        if (voiceBroadcastSetting.isBodyFatEnabled()) config += 1 << 1;
        if (voiceBroadcastSetting.isBmiEnabled()) config += 1 << 2;
        if (voiceBroadcastSetting.isMuscleEnabled()) config += 1 << 3;
        // Only bits 0 to 3 can be set, so the high byte is always 00. Weight plus BMI gives 0x05,
        // sent as 00 05.
        bytes.add((byte) ((config >> 8) & 0xff));
        bytes.add((byte) (config & 0xff));
        bytes.add((byte) voiceBroadcastSetting.getLanguage());
        bytes.add((byte) voiceBroadcastSetting.getVoiceType());
        // Scaled by 100, truncated and sent high byte first. For example, 25.5 becomes 2550 =
        // 0x09F6, sent as 09 F6.
        int fat = (int) (voiceBroadcastSetting.getFatValue() * 100.0);
        bytes.add((byte) ((fat >> 8) & 0xff));
        bytes.add((byte) (fat & 0xff));
        bytes.add((byte) voiceBroadcastSetting.getRepeatCount());
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户语音功能：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x0a, the visitor index and a ten-bit display mask low byte first, then the
     * checksum. This byte order is the opposite of the voice mask in onVoiceConfigSet.
     */
    @Override
    public void onIndicateConfigSet(int visitorId, IndicateConfig indicateConfig) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        // Bits 0 to 9 follow the order of the checks below, so bits 8 and 9 land in the second
        // byte. Showing weight and heart rate gives 0x0201, sent as 01 02.
        int config = 0;
        if (indicateConfig.isShowWeight()) config += 1;
        if (indicateConfig.isShowBodyFat()) config += 1 << 1;
        if (indicateConfig.isShowBmi()) config += 1 << 2;
        if (indicateConfig.isShowMuscle()) config += 1 << 3;
        if (indicateConfig.isShowWater()) config += 1 << 4;
        if (indicateConfig.isShowBone()) config += 1 << 5;
        if (indicateConfig.isShowProtein()) config += 1 << 6;
        if (indicateConfig.isShowVisceralFat()) config += 1 << 7;
        if (indicateConfig.isShowBmr()) config += 1 << 8;
        if (indicateConfig.isShowHeartRate()) config += 1 << 9;
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x0a);
        bytes.add((byte) visitorId);
        bytes.add((byte) (config & 0xff));
        bytes.add((byte) ((config >> 8) & 0xff));
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "APP设置/读取秤端控制显示指标：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends op 0x01 on the standard User Control Point with the argument as a 16-bit value, low
     * byte first, so 0x1234 becomes 01 34 12. The standard defines op 0x01 as registering a new
     * user with that consent code. Only the low 16 bits are sent, and this command sets no user
     * index.
     */
    @Override
    public void onAckReceived(int accByte) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x01);
        bytes.add((byte) (accByte & 0xff));
        bytes.add((byte) ((accByte >> 8) & 0xff));

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "注册用户命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Writes one raw byte on the standard Gender characteristic and tags the command with the
     * visitor index.
     */
    @Override
    public void onPairResult(int visitorId, int userGender) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("00002a8c-0000-1000-8000-00805f9b34fb");
        cmd.setUserIndex(visitorId);

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) userGender);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户性别命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x0e, the code byte and a zero pad, then the checksum. Code 3 gives 0e 03 00
     * 11.
     */
    @Override
    public void onErrorCode(int errorCode) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x0e);
        list.add((byte) errorCode);
        list.add((byte) 0x00);
        int sum = 0;
        for (int i = 0; i < list.size(); i++) sum += list.get(i);
        list.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(list));
        BleLogger.log(TAG, "APP控制固定语音播放命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
        this.sender.send(cmd);
    }

    /**
     * Sends only the standard Weight Scale Feature UUID, 0x2a9e, with no payload.
     */
    @Override
    public void onSync() {

        String Characteristic_body_weight_feature = "00002a9e-0000-1000-8000-00805f9b34fb";
        BleCommand cmd = new BleCommand();
        cmd.setUuid(Characteristic_body_weight_feature);
        BleLogger.log(TAG, "读取体重支持特征命令");
        this.sender.send(cmd);
    }

    /**
     * Sends op 0x02 on the User Control Point with the index and a 16-bit value, low byte first.
     * Index 1 with 0x04D2 gives 02 01 D2 04. The standard defines op 0x02 as consent for that user
     * index. onUserInfoSent and deleteUser both send this frame before their per-user commands.
     */
    @Override
    public void onProgressUpdated(int visitorId, int progress) {

        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(visitorId);
        cmd.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x02);
        bytes.add((byte) visitorId);
        bytes.add((byte) (progress & 0xff));
        bytes.add((byte) ((progress >> 8) & 0xff));

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "访问用户命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends the fixed frame 11 01 00 12. The literal 18 equals 0x12, the checksum of the three
     * bytes before it, written out here instead of computed.
     */
    @Override
    public void reset() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x11);
        bytes.add((byte) 0x01);
        bytes.add((byte) 0x00);
        bytes.add((byte) 18);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "reset：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x04, then 0x01, a one-byte version and the size as four bytes high byte first,
     * then the checksum. Size 0x00012345 goes out as 00 01 23 45. Only the low 32 bits of size are
     * sent.
     */
    @Override
    public void sendOtaCommand(int version, long size) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);
        bytes.add((byte) version);
        // The int mask 0xff000000 sign-extends to a long mask that keeps bit 24 and above. After
        // the shift, the byte cast keeps only bits 24 to 31, so the result matches the plain
        // shifts in startBleOta.
        bytes.add((byte) ((size & 0xff000000) >> 24));
        bytes.add((byte) ((size & 0xff0000) >> 16));
        bytes.add((byte) ((size & 0xff00) >> 8));
        bytes.add((byte) (size & 0xff));

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置OTA命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);

    }

    /**
     * Writes the standard Date of Birth characteristic: the year as two bytes low first, then the
     * month and the day. Calendar uses the device's default time zone here, whereas syncTime
     * converts to UTC.
     */
    @Override
    public void setUserBirthday(int visitorId, Date visitorBirthday) {

        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(visitorId);
        cmd.setUuid("00002a85-0000-1000-8000-00805f9b34fb");

        Calendar cal = Calendar.getInstance();
        cal.setTime(visitorBirthday);
        int year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 makes January 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int days = cal.get(Calendar.DAY_OF_MONTH);

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) (year & 0xff));
        bytes.add((byte) ((year >> 8) & 0xff));
        bytes.add((byte) month);
        bytes.add((byte) days);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户出生日期命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);

    }

    /**
     * Writes corrected body-composition values back to the scale in one of two frames, chosen by
     * type. Type 1 sends body fat, BMI, muscle rate, water and the metabolic value. Type 2 sends
     * muscle, protein, visceral, bone and vfr. Any other type sends nothing, and so does a null
     * result or a result without MeasureData.
     */
    @Override
    public void overwriteResistance(int type, WspMeasureResult wspBodyFatResult) {
        if (wspBodyFatResult == null || wspBodyFatResult.getMeasureData() == null) return;
        MeasureData result = wspBodyFatResult.getMeasureData();
        if (1 == type) {
            BleCommand cmd = new BleCommand();
            cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

            // Each value is scaled by 10, truncated toward zero and split low byte first. Body fat
            // 22.5 becomes 225, sent as E1 00.
            int bodyFat = (int) (result.getBodyFat() * 10.0);
            int bodyFatLow = bodyFat & 0xff;
            int bodyFatHigh = (bodyFat >> 8) & 0xff;
            int bmi = (int) (result.getBmi() * 10.0);
            int bmiLow = bmi & 0xff;
            int bmiHigh = (bmi >> 8) & 0xff;
            int muscleRate = (int) (result.getMuscleRate() * 10.0);
            int muscleRateLow = muscleRate & 0xff;
            int muscleRateHigh = (muscleRate >> 8) & 0xff;
            int water = (int) (result.getWater() * 10.0);
            int waterLow = water & 0xff;
            int waterHigh = (water >> 8) & 0xff;
            int metabolic = (int) (10.0 * result.getMetabolic());
            int metabolicLow = metabolic & 0xff;
            int metabolicHigh = (metabolic >> 8) & 0xff;

            List<Byte> list = new ArrayList<>();
            // 0x17 with sub-code 0x21 carries the first group of values, and 0x22 in the other
            // branch carries the second.
            list.add((byte) 0x17);
            list.add((byte) 0x21);
            list.add((byte) wspBodyFatResult.getUserIndex());
            list.add((byte) bodyFatLow);
            list.add((byte) bodyFatHigh);
            list.add((byte) bmiLow);
            list.add((byte) bmiHigh);
            list.add((byte) muscleRateLow);
            list.add((byte) muscleRateHigh);
            list.add((byte) waterLow);
            list.add((byte) waterHigh);
            list.add((byte) metabolicLow);
            list.add((byte) metabolicHigh);
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                sum += list.get(i);
            }
            // Each of the two frames is 14 bytes: opcode, sub-code, user index, five two-byte
            // values and the checksum.
            list.add((byte) sum);

            cmd.setData(ByteUtils.listToBytes(list));
            BleLogger.log(TAG, "overwriteResistance pack1：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
            this.sender.send(cmd);
        } else if (2 == type) {
            BleCommand cmd = new BleCommand();
            cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

            int muscle = (int) (result.getMuscle() * 10.0);
            int muscleLow = muscle & 0xff;
            int muscleHigh = (muscle >> 8) & 0xff;
            int protein = (int) (result.getProtein() * 10.0);
            int proteinLow = protein & 0xff;
            int proteinHigh = (protein >> 8) & 0xff;
            int visceral = (int) (result.getVisceral() * 10.0);
            int visceralLow = visceral & 0xff;
            int visceralHigh = (visceral >> 8) & 0xff;
            int bone = (int) (result.getBone() * 10.0);
            int boneLow = bone & 0xff;
            int boneHigh = (bone >> 8) & 0xff;
            int vfr = (int) (10.0 * result.getVfr());
            int vfrLow = vfr & 0xff;
            int vfrHigh = (vfr >> 8) & 0xff;

            List<Byte> list = new ArrayList<>();
            list.add((byte) 0x17);
            list.add((byte) 0x22);
            list.add((byte) wspBodyFatResult.getUserIndex());
            list.add((byte) muscleLow);
            list.add((byte) muscleHigh);
            list.add((byte) proteinLow);
            list.add((byte) proteinHigh);
            list.add((byte) visceralLow);
            list.add((byte) visceralHigh);
            list.add((byte) boneLow);
            list.add((byte) boneHigh);
            list.add((byte) vfrLow);
            list.add((byte) vfrHigh);
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                sum += list.get(i);
            }
            list.add((byte) sum);

            cmd.setData(ByteUtils.listToBytes(list));
            BleLogger.log(TAG, "overwriteResistance pack2：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
            this.sender.send(cmd);


        }
    }

    /**
     * Sends opcode 0x09, the type, a length byte capped at 5, up to five name bytes and the
     * checksum. The length byte comes from the length argument, not from the name, so the two are
     * set separately. The name is converted to upper case first and must not be null. An empty
     * name adds no bytes.
     */
    @Override
    public void setScaleUserName(int type, int length, String value) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x09);
        bytes.add((byte) type);
        bytes.add((byte) (length > 5 ? 5 : length));
        value = value.toUpperCase();
        if (value.length() > 0) {
            byte[] by = ByteUtils.stringToBytes(value);
            // Copies at most five entries. The value ann with length 3 sends 09, the type, 03, the
            // bytes for ANN and the checksum.
            int len = value.length() > 5 ? 5 : value.length();
            for (int i = 0; i < len; i++) {
                bytes.add(by[i]);
            }
        }

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置秤端用户名：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x13, then getControlValue, getUserIndex and getControlParam in that order,
     * each cut to one byte, then the checksum. onUserDataReady sends this when the scale-control
     * flag is set.
     */
    @Override
    public void sendScaleControl(UserInfo userInfo) {
        int gender = userInfo.getUserIndex();
        int height = userInfo.getControlValue();
        int age = userInfo.getControlParam();

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x13);
        bytes.add((byte) height);
        bytes.add((byte) gender);
        bytes.add((byte) age);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "scaleControl:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends a vendor frame on 0xfff2: 0x55, 0x04 and a mode byte, then the checksum. The mode byte
     * is 0x02 when the argument equals ScaleSettings.WIFI_SCAN_MODE and 0x01 for any other value,
     * which makes the checksum 5B or 5A.
     */
    @Override
    public void startWifiScan(int i) {
        BleCommand cmd = new BleCommand();

        cmd.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x55);
        bytes.add((byte) 0x04);
        bytes.add(i == ScaleSettings.WIFI_SCAN_MODE ? (byte) 0x02 : (byte) 0x01);

        int sum = 0;
        for (int i2 = 0; i2 < bytes.size(); i2++) sum += bytes.get(i2);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "开启wifi扫描 ModeFlag：" + i);
        BleLogger.log(TAG, "开启wifi扫描命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends up to four frames, one for each flag set in bleOptionFlags, in this order: scale
     * control, hide-weight, heart-rate switch, BLE transfer. When no flags are set, nothing is
     * sent.
     */
    @Override
    public void onUserDataReady(UserInfo userInfo, ScaleSettings bleOptionFlags) {
        if (bleOptionFlags.isScaleControl())
            sendScaleControl(userInfo);
        if (bleOptionFlags.isHideWeight())
            onSettingChanged(userInfo.isHideWeight());
        if (bleOptionFlags.isCloseHeartRate())
            setCloseHeartRate(userInfo.isCloseHeartRate());
        if (bleOptionFlags.isBleTransfer())
            onToggle(userInfo.isBleTransfer());

    }

    /**
     * Sends opcode 0x15, then 1 when the flag is true and 0 when it is false, then a zero pad and
     * the checksum. true gives 15 01 00 16.
     */
    @Override
    public void setCloseHeartRate(boolean isCloseHeartRate) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x15);
        bytes.add((byte) (isCloseHeartRate ? 0x01 : 0x00));
        bytes.add((byte) 0x00);

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            sum += bytes.get(i);
        }
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "isCloseHeartRate:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * The array becomes the command data with no opcode or checksum added, so the caller must
     * supply the complete frame.
     */
    @Override
    public void sendWifiConfig(byte[] bytes) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        cmd.setData(bytes);
        // the payload may carry network credentials, so only its size is logged
        BleLogger.log(TAG, "发送WIFI配置或者服务配置数据命令：" + (bytes == null ? 0 : bytes.length));
        this.sender.send(cmd);
    }

    /**
     * Each positive index n sets bit n-1, and zero or negative indexes are skipped. A duplicate
     * index sets the same bit again with no further effect. Indexes 1 and 3 give 0x0005 and the
     * frame 05 05 00 0A. Only the low 16 bits of the mask are sent, and an empty list still sends
     * 05 00 00 05.
     */
    @Override
    public void deleteUsersByIndex(List<Integer> opList) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        int intValue = 0;
        for (Integer num : opList) {
            if (num > 0) intValue |= 1 << (num - 1);
        }

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x05);
        bytes.add((byte) (intValue & 0xff));
        bytes.add((byte) ((intValue >> 8) & 0xff));

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "自定义协议删除用户命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends two frames in order. The first is the 0x02 control-point frame for the user. The
     * second is a one-byte 0x03 frame on the same characteristic, which the standard defines as
     * deleting the data of the user that just gave consent, so the second frame depends on the
     * first.
     */
    @Override
    public void deleteUser(int userIndex, int userId) {

        onProgressUpdated(userIndex, userId);

        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(userIndex);
        cmd.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 3);


        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "删除用户命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Answers the scale on 0xfff2 with 0x57, 0x04 and the given key byte, then the checksum.
     */
    @Override
    public void replyWifiScan(byte bleKeyIndex) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x57);
        bytes.add((byte) 0x04);
        bytes.add(bleKeyIndex);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "回复秤端扫描WIFI：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Writes the standard Current Time layout: the year low byte first, then month, day, hour,
     * minute, second, weekday and two zero bytes, ten bytes in all. The time zone is switched to
     * UTC after setTime, so every field read below is in UTC, not local time.
     */
    @Override
    public void syncTime(Date currentTime) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("00002a2b-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        cal.setTimeZone(new SimpleTimeZone(0, "UTC"));

        int year = cal.get(Calendar.YEAR);
        // Calendar numbers Sunday as 1 and Saturday as 7. Subtracting 1 and mapping 0 to 7 gives
        // Monday = 1 through Sunday = 7.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        week = week == 0 ? 7 : week;
        Byte zero = (byte) 0;
        bytes.add((byte) (year & 0xff));
        bytes.add((byte) ((year >> 8) & 0xff));
        bytes.add((byte) (cal.get(Calendar.MONTH) + 1));
        bytes.add((byte) cal.get(Calendar.DAY_OF_MONTH));
        bytes.add((byte) cal.get(Calendar.HOUR_OF_DAY));
        bytes.add((byte) cal.get(Calendar.MINUTE));
        bytes.add((byte) cal.get(Calendar.SECOND));
        bytes.add((byte) week);
        bytes.add(zero);
        bytes.add(zero);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "同步时间命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        // cal.getTime() is the same instant as currentTime. The UTC zone changes only the fields
        // read above.
        BleLogger.log(TAG, "同步时间命令:" + cal.getTime().getTime());
        this.sender.send(cmd);

    }


    /**
     * Opcode 0x03 followed by 0x00 writes the unit, while readWeightUnit sends 0x03 followed by
     * 0x01. Unit 1 gives 03 00 01 04.
     */
    @Override
    public void setWeightUnit(int unit) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x03);
        bytes.add((byte) 0x00);
        bytes.add((byte) unit);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "发送设置体重单位命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Calls deleteUser once for each visitor, so each visitor costs two frames, and an empty list
     * sends nothing. deleteVisitUsersCustom covers the same visitors with a single bitmask frame.
     */
    @Override
    public void deleteVisitUsers(ArrayList<VisitUser> visitorList) {
        for (VisitUser user : visitorList) {
            deleteUser(user.getUserIndex(), user.getUserKey());
        }
    }

    /**
     * Sends opcode 0x12, then 0x01, the type byte and the size as four bytes high byte first, then
     * the checksum. Size 0x1000 goes out as 00 00 10 00.
     */
    @Override
    public void startBleOta(int type, long size) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x12);
        bytes.add((byte) 0x01);
        bytes.add((byte) type);
        bytes.add((byte) ((size >> 24) & 0xff));
        bytes.add((byte) ((size >> 16) & 0xff));
        bytes.add((byte) ((size >> 8) & 0xff));
        bytes.add((byte) (size & 0xff));
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "startBleOTA：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);

    }

    /**
     * Sends the fixed frame 59 04 01 5E on 0xfff2.
     */
    @Override
    public void replyWifiScanEnd() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x59);
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);

        int sum = 0;
        for (int i2 = 0; i2 < bytes.size(); i2++) sum += bytes.get(i2);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "回复秤端收到wifi结束扫描：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends only three bytes, with no zero pad: opcode 0x19, a flag byte and the checksum. Bit 0
     * is inverted, so it is set when measureHeart is false. Bit 1 follows measureBroadcast
     * directly. Both true gives 19 02 1B.
     */
    @Override
    public void setFatMeasurementSwitch(boolean measureHeart, boolean measureBroadcast) {
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x19);

        int switchFlag = 0;
        switchFlag |= measureHeart ? 0 : 1;
        switchFlag |= measureBroadcast ? 1 << 1 : 0 << 1;
        bytes.add((byte) switchFlag);

        int sum = 0;
        for (byte b : bytes) sum += b;
        bytes.add((byte) sum);

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "setFatMeasurementSwitch：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    @Override
    public void readDeviceSupportInfo() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        // Fixed frame whose last byte, 0x11, is the precomputed checksum 0x10 + 0x01 + 0x00.
        bytes.add((byte) 0x10);
        bytes.add((byte) 0x01);
        bytes.add((byte) 0x00);
        bytes.add((byte) 0x11);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "读取WSP设备支持信息：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Builds the same 0x05 bitmask frame as deleteUsersByIndex from each visitor's index, skipping
     * indexes below 1. An empty list still sends 05 00 00 05.
     */
    @Override
    public void deleteVisitUsersCustom(ArrayList<VisitUser> visitorList) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        int visitValue = 0;
        for (VisitUser user : visitorList) {
            if (user.getUserIndex() > 0) visitValue |= 1 << (user.getUserIndex() - 1);
        }

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x05);
        bytes.add((byte) (visitValue & 0xff));
        bytes.add((byte) ((visitValue >> 8) & 0xff));
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "自定义协议删除用户命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends only the standard Weight Measurement UUID, 0x2a9d, with no payload.
     */
    @Override
    public void onSyncComplete() {

        String Characteristic_send_data_toggle = "00002a9d-0000-1000-8000-00805f9b34fb";
        BleCommand cmd = new BleCommand();
        cmd.setUuid(Characteristic_send_data_toggle);
        BleLogger.log(TAG, "使能体重数据命令");
        this.sender.send(cmd);
    }

    @Override
    public void queryWifiConnection() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        // CmdBuilder assembles the whole frame, so no checksum is added here.
        byte[] bytes = CmdBuilder.buildCommand(0x76, 0x01);
        cmd.setData(bytes);
        BleLogger.log(TAG, "查询WIFI连接命令：" + ByteUtils.bytesToHex(bytes));
        this.sender.send(cmd);
    }

    /**
     * Raises ages below 3 to 3, then sends one raw byte on the standard Age characteristic. There
     * is no upper bound, and for larger values only the low byte is sent.
     */
    @Override
    public void setUserAge(int visitorId, int visitorAge) {

        if (visitorAge < 3) {
            BleLogger.log(TAG, "设置用户年龄，用户年龄为" + visitorAge + ",改为3岁");
            visitorAge = 3;
        }

        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(visitorId);
        cmd.setUuid("00002a80-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) visitorAge);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户年龄命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);

    }

    /**
     * Sends opcode 0x20, then 1 when the flag is true and 0 otherwise, a zero pad and the
     * checksum. true gives 20 01 00 21. onUserDataReady passes UserInfo.isBleTransfer as this
     * flag.
     */
    @Override
    public void onToggle(boolean isOpen) {
        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x20);
        bytes.add((byte) (isOpen ? 0x01 : 0x00));
        bytes.add((byte) 0x00);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "isBleTransfer:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x07, the visitor index, the weight count low byte first and the checksum.
     * onReceiveResult calls this with a measured weight.
     */
    @Override
    public void updateUserWeight(int visitorId, double weight) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        // Counts whole steps of 0.05, truncated toward zero. For example, 70.0 becomes 1400 =
        // 0x0578, sent as 78 05 after the user index. Only 16 bits are sent, so quotients above
        // 65535 wrap.
        int weightCg = (int) (weight / 0.05);

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x07);
        bytes.add((byte) visitorId);
        bytes.add((byte) (weightCg & 0xff));
        bytes.add((byte) ((weightCg >> 8) & 0xff));

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "更新用户最新测量记录：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends opcode 0x16 with body fat, BMI and muscle mass, each scaled by 10, truncated and sent
     * low byte first. This frame carries no user index.
     */
    @Override
    public void sendAdjustVisitorData(ScaleMeasuredBean scaleMeasuredBean) {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        int bodyFat = (int) (scaleMeasuredBean.getData().getBodyfat() * 10.0);
        int bmi = (int) (scaleMeasuredBean.getData().getBmi() * 10.0);
        // Treats muscle as a percentage of weight and turns it into a mass before scaling. 40
        // percent of 70.0 gives 28.0, which is sent as 280 = 0x0118, bytes 18 01.
        int muscle = (int) (scaleMeasuredBean.getData().getMuscle() / 100.0 * scaleMeasuredBean.getData().getWeight() * 10.0);

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x16);
        bytes.add((byte) (bodyFat & 0xff));
        bytes.add((byte) ((bodyFat >> 8) & 0xff));
        bytes.add((byte) (bmi & 0xff));
        bytes.add((byte) ((bmi >> 8) & 0xff));
        bytes.add((byte) (muscle & 0xff));
        bytes.add((byte) ((muscle >> 8) & 0xff));

        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);

        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "sendAdjustVisitorData：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);

    }

    /**
     * Clamps height to the range 40 to 240 and logs whenever it changes the value. It then writes
     * two bytes, low first, on the standard Height characteristic, so 170 becomes AA 00.
     */
    @Override
    public void setUserHeight(int visitorId, int visitorHeight) {

        if (visitorHeight < 40) {
            BleLogger.log(TAG, "设置用户身高，用户身高为" + visitorHeight + ",改为40");
            visitorHeight = 40;
        } else if (visitorHeight > 240) {
            BleLogger.log(TAG, "设置用户身高，用户身高为" + visitorHeight + ",改为240");
            visitorHeight = 240;
        }

        BleCommand cmd = new BleCommand();
        cmd.setUserIndex(visitorId);
        cmd.setUuid("00002a8e-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) (visitorHeight & 0xff));
        bytes.add((byte) ((visitorHeight >> 8) & 0xff));
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "设置用户身高命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

    /**
     * Sends the fixed read frame 03 01 00 04, which uses the same opcode as setWeightUnit in its
     * read form.
     */
    @Override
    public void readWeightUnit() {

        BleCommand cmd = new BleCommand();
        cmd.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x03);
        bytes.add((byte) 0x01);
        bytes.add((byte) 0x00);
        int sum = 0;
        for (int i = 0; i < bytes.size(); i++) sum += bytes.get(i);
        bytes.add((byte) sum);
        cmd.setData(ByteUtils.listToBytes(bytes));
        BleLogger.log(TAG, "发送读取体重单位命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(bytes)));
        this.sender.send(cmd);
    }

}
