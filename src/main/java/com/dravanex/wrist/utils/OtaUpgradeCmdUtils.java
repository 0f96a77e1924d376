/*
 * Turns a firmware image into the BLE command sequence for an over-the-air upgrade and keeps the
 * progress in one shared instance. setFirmwareData stores the image, counts its packets and resets
 * every counter, so it must run before the section and data builders. The image is cut into
 * 4096-byte sections. buildNextSectionPacket emits a header with a section's offset, length and
 * checksum, and buildNextDataPacket then streams that section as small packets. The next section
 * call either moves on or, judged by the device's reply, rewinds to resend the same section, and
 * buildUpgradeEndCmd finally reports total size and a 16-bit sum.
 */
package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class OtaUpgradeCmdUtils {
    public static final int SECTION_SIZE = 4096;
    /**
     * Packets per section: 4096 / 20 = 204 full 20-byte packets plus one for the 16-byte
     * remainder, so 205.
     */
    public static final int PACKETS_PER_SECTION = SECTION_SIZE / 20 + ((SECTION_SIZE % 20 == 0) ? 0 : 1);
    private static OtaUpgradeCmdUtils instance;
    private static String TAG = "OTAUpgradeCmdUtils";
    private byte[] firmwareData;
    /**
     * Byte length of the section most recently announced: 4096, or firmwareData.length % 4096 for
     * a short final section.
     */
    private int sectionLength = 0;
    private int packetIndex = 0;//当前包索引
    private int totalPackets;//总包数
    private int sectionIndex = 0;//当前扇区索引
    /**
     * Holds the unmasked int sum of the section's bytes; only its low 16 bits are sent and
     * compared.
     */
    private int checksum = 0;//当前扇区校验和


    /**
     * Reads the whole file in a single read sized by available(). On IOException it returns null.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] dataBuff = new byte[inputStream.available()];
            inputStream.read(dataBuff);
            inputStream.close();
            return dataBuff;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazily creates one shared instance; all upgrade counters live in it, so every caller sees
     * and moves the same state.
     */
    public static OtaUpgradeCmdUtils getInstance() {
        if (instance == null) {
            instance = new OtaUpgradeCmdUtils();
        }
        return instance;
    }

    public int getPacketIndex() {
        return packetIndex;
    }

    public void setPacketIndex(int packetIndex) {
        this.packetIndex = packetIndex;
    }

    public int getTotalPackets() {
        return totalPackets;
    }

    public void setTotalPackets(int totalPackets) {
        this.totalPackets = totalPackets;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;

        // Total packets are 205 per full section plus ceil(remain / 20) for a partial last one;
        // e.g. 10000 bytes gives 2 × 205 = 410, and the remaining 1808 bytes need 91, so 501.
        if (firmwareData.length % SECTION_SIZE == 0) {
            totalPackets = (firmwareData.length / SECTION_SIZE) * PACKETS_PER_SECTION;
        } else {
            int lastPacketSize;
            int remain = firmwareData.length % SECTION_SIZE;
            if (remain % 20 == 0) {
                lastPacketSize = remain / 20;
            } else {
                lastPacketSize = (remain / 20 + 1);
            }
            totalPackets = (firmwareData.length / SECTION_SIZE) * PACKETS_PER_SECTION + lastPacketSize;
        }

        this.sectionLength = 0;
        packetIndex = 0;
        this.sectionIndex = 0;
        this.checksum = 0;
    }

    /**
     * 不带数据的升级命令
     */
    public com.dravanex.wrist.model.WristCommand buildStartCommand() {
        com.dravanex.wrist.model.WristCommand command = new com.dravanex.wrist.model.WristCommand();
        command.setSendCmd(2023);
        command.setReceiveCmd(2023);

        command.setDataType(10);
        command.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        command.setNeedResponse(true);
        return command;
    }


    /**
     * 固件总大小和校验和设置
     */
    public com.dravanex.wrist.model.WristCommand buildUpgradeEndCmd() {
        com.dravanex.wrist.model.WristCommand command = new com.dravanex.wrist.model.WristCommand();
        ArrayList<Byte> cmdList = new ArrayList<>();
        command.setSendCmd(2024);
        command.setReceiveCmd(2024);

        command.setDataType(10);
        command.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        command.setNeedResponse(true);

        byte[] firmware = this.firmwareData;
        int size = firmware.length;

        int count = WristBleUtils.sumBytes(firmware);

        // The payload is two fixed header bytes, then the firmware size as 4 bytes little-endian,
        // then the 16-bit wrapped byte sum little-endian; e.g. size 10000 (0x2710) gives 0x10,
        // 0x27, 0x00, 0x00.
        cmdList.add(0, (byte) 0x15);
        cmdList.add(1, (byte) 0x04);
        cmdList.add(2, (byte) (size & 0xff));
        cmdList.add(3, (byte) ((size & 0xff00) >> 8));
        cmdList.add(4, (byte) ((size & 0xff0000) >> 16));
        cmdList.add(5, (byte) ((size & 0xff000000) >> 24));
        cmdList.add(6, (byte) (count & 0xff));
        cmdList.add(7, (byte) ((count & 0xff00) >> 8));
        byte[] bytes = CmdByteUtils.listToBytes(cmdList);
        BleLogger.debug(TAG, "升级结束");
        command.setData(bytes);

        return command;
    }


    private com.dravanex.wrist.model.WristCommand buildDataPacket(byte[] packetData) {
        com.dravanex.wrist.model.WristCommand command = new com.dravanex.wrist.model.WristCommand();
        ArrayList<Byte> cmdList = new ArrayList<>();
        command.setSendCmd(2023);
        command.setReceiveCmd(2023);

        command.setDataType(10);
        command.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        command.setNeedResponse(true);
        for (int i = 0; i < packetData.length; i++) {
            cmdList.add(i, packetData[i]);
        }
        byte[] bytes = CmdByteUtils.listToBytes(cmdList);
        command.setData(bytes);
        return command;
    }

    /**
     * Delivers type and data only to receivers registered with LocalBroadcastManager for
     * ACTION_OTA_UPGRADE, inside this app's process.
     */
    public static void sendUpgradeBroadcast(Context context, String type, byte[] data) {
        Intent intent = new Intent("ACTION_OTA_UPGRADE");
        intent.putExtra("EXTRA_OTA_UPGRADE_TYPE", type);
        intent.putExtra("EXTRA_OTA_UPGRADE_DATA", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
    
    /**
     * 构建下一个扇区命令，data为设备对上一扇区的应答
     */
    public com.dravanex.wrist.model.WristCommand buildNextSectionPacket(byte[] data) {

        // On the first section (sectionIndex 0) or with no reply nothing is checked; otherwise
        // data is the device's answer to the previous section header.
        if (sectionIndex != 0 && data != null) {
            // When byte 3 of the reply is zero, the device's checksum in bytes 6 (low) and 7
            // (high) is compared with the app's low 16 bits.
            if (data[3] == 00) {
                int count = (data[7] & 0xff) << 8 | (data[6] & 0xff);

                if ((count & 0xffff) != (checksum & 0xffff)) {
                    //重发
                    BleLogger.debug(TAG, "SECTION resend:" + sectionIndex + " check device:" + count + " check app:" + checksum);
                    // sectionIndex already points past the section just sent, so decrementing
                    // returns to it and packetIndex rewinds to its first packet, e.g. section 2
                    // gives packet 410.
                    sectionIndex--;
                    packetIndex = sectionIndex * PACKETS_PER_SECTION;

                }
            } else {
                // Any nonzero byte 3 rewinds the same way without checking the checksum.
                sectionIndex--;
                packetIndex = sectionIndex * PACKETS_PER_SECTION;
            }
        }

        // Remaining packets pick the length: 205 or more means a full 4096 bytes, zero means
        // everything was sent and null ends the transfer, and anything else is the short tail
        // section.
        int count = totalPackets - packetIndex;
        if (count >= PACKETS_PER_SECTION) {
            sectionLength = SECTION_SIZE;
        } else if (count == 0) {
            return null;
        } else {
            sectionLength = firmwareData.length % SECTION_SIZE;
        }

        checksum = 0;
        for (int i = 0; i < sectionLength; i++) {
            int data1 = firmwareData[sectionIndex * SECTION_SIZE + i] & 0xff;
            checksum += data1;
        }
          com.dravanex.wrist.model.WristCommand command = buildSectionPacket(checksum, sectionLength, sectionIndex);
          // Advancing after building keeps sectionIndex one past the section just announced, which
          // the rewind above relies on.
          sectionIndex++;
        return command;
    }
    
    

    /**
     * 构建扇区命令，cs为该section的校验和
     */
    private com.dravanex.wrist.model.WristCommand buildSectionPacket(int cs, int sectionLength, int sectionIndex) {

        int offSet = sectionIndex * SECTION_SIZE;
        com.dravanex.wrist.model.WristCommand command = new com.dravanex.wrist.model.WristCommand();
        ArrayList<Byte> cmdList = new ArrayList<>();
        command.setSendCmd(2022);
        command.setReceiveCmd(2022);

        command.setDataType(10);
        command.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        command.setNeedResponse(true);

        // The 10-byte payload is two fixed header bytes, then the offset (4 bytes), section length
        // (2 bytes) and checksum low 16 bits (2 bytes), each little-endian.
        cmdList.add(0, (byte) 0x14);
        cmdList.add(1, (byte) 0x13);
        cmdList.add(2, (byte) (offSet & 0xff));
        cmdList.add(3, (byte) ((offSet & 0xff00) >> 8));
        cmdList.add(4, (byte) ((offSet & 0xff0000) >> 16));
        cmdList.add(5, (byte) ((offSet & 0xff000000) >> 24));
        cmdList.add(6, (byte) (sectionLength & 0xff));
        cmdList.add(7, (byte) ((sectionLength & 0xff00) >> 8));
        cmdList.add(8, (byte) (cs & 0xff));
        cmdList.add(9, (byte) ((cs & 0xff00) >> 8));
        byte[] bytes = CmdByteUtils.listToBytes(cmdList);
        BleLogger.debug(TAG, "开始写命令");
        command.setData(bytes);
        return command;
    }

    /**
     * 构建下一个小包数据
     */
    public com.dravanex.wrist.model.WristCommand buildNextDataPacket(Context context) {
        int offSet;
        // The offset is the section start plus 20 bytes per packet already sent in it; e.g.
        // packetIndex 206 is section 1, packet 1, giving 4096 + 20 = 4116.
        int tempPackes = packetIndex % PACKETS_PER_SECTION;
        if (tempPackes == 0) {
            offSet = packetIndex / PACKETS_PER_SECTION * SECTION_SIZE;
        } else {
            offSet = packetIndex / PACKETS_PER_SECTION * SECTION_SIZE + (tempPackes) * 20;
        }
        byte[] packetData;

        if (packetIndex == totalPackets) {
            return null;
        } else if (packetIndex == (totalPackets - 1)) { //传输最后一包
            // The final packet is always a 20-byte buffer, and bytes past the end of the image
            // stay zero.
            packetData = new byte[20];
            System.arraycopy(firmwareData, offSet, packetData, 0, firmwareData.length - offSet);
        } else {
            // The 205th packet of a section carries the 16 bytes left after 204 × 20 = 4080.
            if ((packetIndex + 1) % PACKETS_PER_SECTION == 0) { //每个section的最后一包
                packetData = new byte[16];
                System.arraycopy(firmwareData, offSet, packetData, 0, 16);
            } else {
                packetData = new byte[20];
                System.arraycopy(firmwareData, offSet, packetData, 0, 20);
            }
        }

        com.dravanex.wrist.model.WristCommand command = buildDataPacket(packetData);
        // packetIndex advances only after a packet is built, so a rewind makes the same packets
        // get rebuilt.
        packetIndex++;
        BleLogger.debug(TAG, "发送的包数=" + packetIndex + "，总包数=" + totalPackets);
        return command;
    }


}
