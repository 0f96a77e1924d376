/*
 * Decodes frames from a food scale and builds the commands sent back to it. decodeData dispatches
 * on the first byte; the 0x10 information frame sets the capability flags, unit code and device
 * types kept in fields, reports them through onScaleInfo and pushes unit changes to the registered
 * unit listener. The setter methods read those same flags, so they send nothing until an
 * information frame has enabled the feature. Commands are built by ScaleCommandBuilder and written
 * through the decoder listener.
 */
package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.config.BleScaleConfigManager;
import com.dravanex.scale.config.UnitChangeListener;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

public class QNFoodDecoderImpl extends com.dravanex.scale.decoder.BaseScaleDecoder {
    private final String tag = "QNFoodDecoderImpl";
    protected com.dravanex.scale.decoder.ScaleDecoderListener decoderListener;
    /**
     * Scale factor for raw weights, 1 or 0.1, chosen by bit 4 of byte 8 of the last 0x10 frame.
     */
    private double weightRatio;
    /**
     * Unit code from byte 7 of the last 0x10 frame; syncUnit compares against it and
     * parseBatteryNumber reads the same byte.
     */
    private int unitCode;
    /**
     * Holds the last unit passed to the unit listener so it is notified only on change.
     */
    private com.dravanex.scale.model.ScaleUnitConfig unitConfig;



    /**
     * These four flags come from bits 0, 2, 3 and 4 of byte 11 and keep their previous values when
     * a 0x10 frame is shorter than 13 bytes.
     */
    private  boolean supportsStandbyLevel;//是否支持分段式待机
    private  boolean featureBit2;
    private  boolean supportsStandbyTime;//是否支持设置待机时间
    private boolean supportsMicroWeight;

    /**
     * Cleared and refilled on each 0x10 frame of 14 or more bytes; a copy is handed out, so a
     * later refill leaves the listener's list unchanged.
     */
    private final ArrayList<Integer> deviceTypes = new ArrayList<>();

    public QNFoodDecoderImpl(BleScale bleScale, BleUser bleUser, com.dravanex.scale.decoder.ScaleDecoderListener decoderListener) {
        super(bleScale, bleUser, decoderListener);
        this.decoderListener = decoderListener;
        unitConfig = new com.dravanex.scale.model.ScaleUnitConfig();
        unitConfig.setMac(bleScale.getMac());
    }

    public void decodeData(UUID uuid, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        byte status = bytes[0];
        // For 0x22, 0x20 and 0x18 the result is byte 2 equal to 1; 0x18 is only logged.
        switch (status) {
            case 0x22: {
                boolean supported = bytes[2] == 1;
                com.dravanex.qnble.utils.QNLogger.log(tag, "设置微测量模式回复：" + supported);
                decoderListener.onMicroModeResult(supported);
                break;
            }
            case 0x20: {
                boolean supported = bytes[2] == 1;
                com.dravanex.qnble.utils.QNLogger.log(tag, "设置秤端待机时间回复：" + supported);
                decoderListener.onStandbyTimeResult(supported);
                break;
            }
            case 0x18: {
                boolean supported = bytes[2] == 1;
                com.dravanex.qnble.utils.QNLogger.log(tag, "待机时间设置回复：" + supported);
                break;
            }
            case 0x10: {
                int fourthByte = bytes[4] & 0xFF;
                int fifthByte = bytes[5] & 0xFF;
                int solutionType = bytes[6] & 0xFF;
                com.dravanex.qnble.utils.QNLogger.log(tag, "蓝牙方案类型为：" + solutionType + ",0x01-Nordic方案，0x02-TLRS8232方案，0x03-合泰BC7601方案，0x04-杰理AC6368A方案");
                unitCode = bytes[7] & 0xFF;
                if (bytes.length >= 13) {
                    // 是否支持分段式待机 1支持，0不支持
                    supportsStandbyLevel = ((bytes[11] & 0x01) == 1);
                    featureBit2 = ((bytes[11] >> 2 & 0x01) == 1);
                    // 是否支持设置待机时间 1支持，0不支持
                    supportsStandbyTime = ((bytes[11] >> 3 & 0x01) == 1);
                    // 微测量模式状态 1为支持，0为不支持
                    supportsMicroWeight = ((bytes[11] >> 4 & 0x01) == 1);
                }
                if (bytes.length >= 14) {
                    int devType = bytes[12] & 0xFF;
                    deviceTypes.clear();
                    // Each set bit of byte 12 adds its bit value, so 0x05 gives [1, 4].
                    if ((devType & 0x01) == 1) {
                        deviceTypes.add(1);
                    }
                    if ((devType >> 1 & 0x01) == 1) {
                        deviceTypes.add(2);
                    }
                    if ((devType >> 2 & 0x01) == 1) {
                        deviceTypes.add(4);
                    }
                    if ((devType >> 3 & 0x01) == 1) {
                        deviceTypes.add(8);
                    }
                    if ((devType >> 4 & 0x01) == 1) {
                        deviceTypes.add(16);
                    }
                }
                double bmr = 0;
                if (bytes.length >= 16) {
                    // Only frames of 16 or more bytes carry this value, halved; shorter frames
                    // report 0.
                    bmr = byteutil.ByteUtils.bytesToInt(bytes[13], bytes[14])/2;
                }
                boolean hasAdc = (bytes[8] & 0xFF & 0x01) == 1;
                boolean hasHr = (bytes[8] >> 1 & 0x01) == 1;
                boolean isBroadcast = (bytes[8] >> 2 & 0x01) == 1;
                boolean stableValue = (bytes[8] >> 3 & 0x01) == 1;
                int batteryNumber = bytes[8] >> 5 & 0x03;
                int rangeStatus = bytes[8] >> 7 & 0x01;
                // Model is 3 or 5 by bit 7 of byte 8; with 17 or more bytes, bit 0 of byte 15
                // gives 9 and bit 1 gives 10, bit 0 winning if both are set.
                int model = 3;
                if (rangeStatus == 0) {
                    model = 3;
                } else {
                    model = 5;
                }
                if (bytes.length >= 17) {
                    if (((bytes[15] & 0xFF) & 0x01) == 1) {
                        model = 9;
                    } else if (((bytes[15] & 0xFF) >> 1 & 0x01) == 1) {
                        model = 10;
                    }
                }

                // 0.1f is a float, so the ratio widens to about 0.1000000015 rather than exactly
                // 0.1; a raw weight of 1234 gives roughly 123.4.
                weightRatio = (bytes[8] >> 4 & 0x01) == 0 ? 1 : 0.1f;
                com.dravanex.qnble.utils.QNLogger.log(tag, "batteryNumber=" + batteryNumber + ",weightRadio=" + weightRatio + ",range=" + rangeStatus);
                double weightBuffer = byteutil.ByteUtils.bytesToInt(bytes[9], bytes[10]);
                weightBuffer *= weightRatio;
                // The listener hears only when the converted unit differs from the last one sent,
                // so repeated frames with the same unit cause one callback.
                UnitChangeListener qnUserConfig = BleScaleConfigManager.getInstance().getUnitListener();
                if (qnUserConfig != null && unitConfig != null) {
                    //同步单位
                    int newUnit = units.UnitConverter.toAppUnit(this.unitCode);
                    boolean needUpdate = unitConfig.getUnit() != newUnit;
                    if(needUpdate){
                        unitConfig.setUnit(newUnit);
                        qnUserConfig.onUnitChanged(unitConfig);
                    }
                }
                // The battery count is recomputed from the whole frame by parseBatteryNumber.
                decoderListener.onScaleInfo(hasAdc, hasHr, isBroadcast, weightBuffer, fourthByte, stableValue, null, weightRatio, supportsStandbyLevel, true, featureBit2, new ArrayList<Integer>(deviceTypes)
                        , bmr, parseBatteryNumber(bytes), supportsStandbyTime, supportsMicroWeight, fifthByte, model);
                break;
            }
            case 0x14: {
                // 0x14 replies are only logged; values other than 0, 1 and 2 are ignored.
                switch (bytes[2]) {
                    case 0x00:
                        com.dravanex.qnble.utils.QNLogger.log(tag, "设置失败");
                        break;
                    case 0x01:
                        com.dravanex.qnble.utils.QNLogger.log(tag, "设置单位成功");
                        break;
                    case 0x02:
                        com.dravanex.qnble.utils.QNLogger.log(tag, "设置去皮成功");
                        break;
                }
                break;
            }
            case 0x15: {
                // The tare request is acknowledged with 0x16 echoing byte 2 before the listener is
                // told.
                byte[] ackCmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x16, bytes[2]);
                decoderListener.writeCommand(ackCmd);
                boolean isStartReqEnable = bytes[2] == 1;
                com.dravanex.qnble.utils.QNLogger.log(tag, "秤端通知APP秤端启动去皮操作：" + isStartReqEnable);
                decoderListener.onScaleTare(isStartReqEnable);
                break;
            }

        }
    }

    public void syncUnit() {
        BleScaleConfig config = BleScaleConfigManager.getInstance().getConfig();
        if (config != null) {
            // Before any 0x10 frame unitCode is 0, so the first call sends unless the converted
            // unit is also 0.
            int unitCode = units.UnitConverter.toScaleUnit(config.getWeightUnit());
            if (this.unitCode != unitCode) {
                byte[] unitCmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x13, unitCode);
                decoderListener.writeCommand(unitCmd);
            }
        }
    }

    public void setPowerOff() {
        com.dravanex.qnble.utils.QNLogger.log(tag, "设置关机");
        // Power-off and tare reuse command 0x13, the one syncUnit sends with a unit code, here
        // with 0x40.
        byte[] cmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x13, 0x40);
        decoderListener.writeCommand(cmd);
    }

    public void setRemoveSkin(boolean isOpen) {
        com.dravanex.qnble.utils.QNLogger.log(tag, "设置是否去皮:" + isOpen);
        // Passing false sends nothing.
        if (isOpen) {
            byte[] cmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x13, 0x20);
            decoderListener.writeCommand(cmd);
        }

    }

    /**
     * 设置待机时间
     *
     * @param time 时间
     * @return true:已发送指令   false:未发送指令
     */
    public boolean setStandbyTime(double time) {
        // A direct time wins over levels when both flags are set.
        if (supportsStandbyTime) {
            // 支持直接设置待机时间
            com.dravanex.qnble.utils.QNLogger.log(tag, "设置秤端待机时间 " + time);
            // Sent in half-units as 16 bits: 150 becomes 300, high byte 1 and low byte 44; values
            // beyond 65535 half-units lose their upper bits.
            int bTime = Double.valueOf(time * 2).intValue();
            int h = bTime >> 8 & 0xFF;
            int l = bTime & 0xFF;
            byte[] cmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x19, h, l);
            decoderListener.writeCommand(cmd);
            return true;
        } else if ((supportsStandbyLevel)) {
            // 支持分段式待机
            int level = 2;
            // Up to 120 is level 1, above 120 up to 210 is 2, above that 3; 180 gives 2.
            if (time <= 2 * 60) {
                level = 1;
            } else if (time > 2 * 60 && time <= 3.5 * 60) {
                level = 2;
            } else {
                level = 3;
            }
            setStandbyLevel(level);
            return true;
        } else {
            return false;
        }
    }

    public void setStandbyLevel(int standbyLevel) {
        com.dravanex.qnble.utils.QNLogger.log(tag, "是否支持setStandby:" + supportsStandbyLevel);
        // Without the standby-level flag nothing is sent and the caller gets no sign of it.
        if (supportsStandbyLevel) {
            byte[] cmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x17, standbyLevel);
            decoderListener.writeCommand(cmd);
        }
    }

    public boolean setMicroMode(boolean isOpen) {
        // Returns false without sending when the scale has not reported micro-weight support.
        if (supportsMicroWeight) {
            com.dravanex.qnble.utils.QNLogger.log(tag, "设置微称量模式 isOpen: " + isOpen);
            byte[] cmd = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x21, (byte) (isOpen ? 1 : 0));
            decoderListener.writeCommand(cmd);
            return true;
        }
        return false;
    }

    /**
     * 根据0x10返回的数据判断电池个数
     */
    private int parseBatteryNumber(byte[] hexByte) {

        // Bit 4 of byte 8, the same bit that selects the 0.1 weight ratio, sets the base count to
        // 1.
        int flags = (hexByte[8] & 0xFF) >> 4;
        int batteryState = 0;
        if ((flags & 0x01) == 1) {
            batteryState = 1;
        } else {
            batteryState = 0;
        }

        int batNum = hexByte[7] & 0xFF;
        // Unit codes 0x08 and 0x10 in byte 7 add one; with bit 4 set and byte 7 of 0x08 the count
        // is 2.
        if(batNum == 0x08 || batNum == 0x10){
            batteryState += 1;
        }
        // hexByte[11]第5位为1时，按第6位重新计算
        if (hexByte.length >= 13 && (hexByte[11] >> 5 & 0x01) == 1) {
            if ((hexByte[11] >> 6 & 0x01) == 1) {
                batteryState = 1;
            } else {
                batteryState = 0;
            }
            // For those codes the recomputed 0 becomes 1 and 1 becomes 2.
            if(batNum == 0x08 || batNum == 0x10){
                if(batteryState == 0){
                    batteryState = 1;
                }else{
                    batteryState = 2;
                }
            }
        }

        // Frames of 18 or more bytes let byte 16 override the count when it is 0, 1 or 2; other
        // values keep the computed count.
        if (hexByte.length >= 18) {
            if (hexByte[16] == 0) {
                batteryState = 0;
            } else if (hexByte[16] == 1) {
                batteryState = 1;
            } else if (hexByte[16] == 2) {
                batteryState = 2;
            }
        }
        return batteryState;
    }
}
