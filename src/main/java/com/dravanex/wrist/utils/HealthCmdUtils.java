/*
 * Builds query frames for a wrist device as WristCommand objects, each carrying a command id, a
 * response id, a frame type and a three-byte body. The eight list builders share one shape. Each
 * returns a first command of frame type 21 whose body ends in 1, then a second of frame type 23
 * whose body ends in 2, with the middle byte chosen by the mainboard flag. The two single-command
 * builders take their id from the caller and use frame types 11 and 13. Every body goes through
 * WristCommandUtils.toByteArray and is logged as hex before it is stored, and the class keeps no
 * state beyond its log tag.
 */
package com.dravanex.wrist.utils;

import com.dravanex.qnble.utils.BleLogger;

import java.util.ArrayList;
import java.util.List;

public class HealthCmdUtils {
    /**
     * Tag passed to every BleLogger call in this class, so all frame dumps from these builders can
     * be filtered together.
     */
    private static final String TAG = "HealthCmdUtils";

    /**
     * 构建查询指令
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListA(boolean mainboard) {
        // The list keeps insertion order, so callers always get the frame-type-21 command at index
        // 0 and the frame-type-23 command at index 1.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        // Command and response id follow the flag together: true gives 1005 for both, false gives
        // 1004 for both.
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        // Params and last check bytes are both empty here, so the only payload of this command is
        // the body set through setCommandBytes.
        cmd1.setParams(new byte[]{});
        cmd1.setLastCheckBytes(new byte[]{});
        // add with an explicit index only works in ascending order on a fresh list, because
        // inserting at index 1 before index 0 exists throws IndexOutOfBoundsException. With
        // mainboard true the body is 0x08 0x3A 0x01 (58 is 0x3A); with false it is 0x08 0x39 0x01.
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 58 : 57));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        // Unlike cmd1, this command never gets setLastCheckBytes, so that field keeps whatever a
        // new WristCommand holds.
        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        // The command id is fixed at 1004 whatever the flag is, while the response id still
        // follows the flag. With mainboard true this gives command 1004 and response 1005.
        cmd2.setCommandId(1004);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 58 : 57));
        // The middle byte repeats cmd1's value, so both commands address the same pair entry, and
        // only this last byte, 2 instead of 1, tells the two frames apart.
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "");
        return cmdList;
    }
    /**
     * 构建查询指令
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListB(boolean mainboard) {
        // Same two-command shape as getCmdListA, with a middle byte of 42 for mainboard and 41
        // otherwise.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        cmd1.setParams(new byte[]{});
        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        // Example: with mainboard false the first body is 8, 41, 1 and the second below is 8, 41,
        // 2.
        byteList.add(1, (byte) (mainboard ? 42 : 41));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.setCommandId(1004);
        // As in the other builders, the second command keeps id 1004 and only its response id
        // tracks the flag.
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 42 : 41));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "");
        return cmdList;
    }

    /**
     * Builds one command whose command and response id are both the caller's cmdID, with frame
     * type 11. The body 8, 1, 1 is fixed and does not depend on cmdID, so different ids send
     * identical bytes.
     */
    public static com.dravanex.wrist.model.WristCommand buildSimpleCmdA(int cmdID) {
        com.dravanex.wrist.model.WristCommand cmd = new com.dravanex.wrist.model.WristCommand();
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd.setCommandId(cmdID);
        cmd.setResponseId(cmdID);
        // Frame type 11 sets this apart from the paired query frames, which use 21 and 23. Last
        // check bytes are not set on this command.
        cmd.setFrameType(11);
        cmd.setParams(new byte[]{});
        cmd.setRemark("");
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) 1);
        byteList.add(2, (byte) 1);
        byte[] cmdInfoBytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfoBytes));
        cmd.setCommandBytes(cmdInfoBytes);
        return cmd;
    }

    /**
     * Same pattern as buildSimpleCmdA but with frame type 13 and the fixed body 8, 2, 0. This is
     * the only body in the class whose third byte is 0.
     */
    public static com.dravanex.wrist.model.WristCommand buildSimpleCmdB(int cmdID) {
        com.dravanex.wrist.model.WristCommand cmd = new com.dravanex.wrist.model.WristCommand();
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd.setCommandId(cmdID);
        cmd.setResponseId(cmdID);
        cmd.setFrameType(13);
        cmd.setRemark("");
        cmd.setParams(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) 2);
        byteList.add(2, (byte) 0);
        byte[] cmdInfoBytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfoBytes));
        cmd.setCommandBytes(cmdInfoBytes);
        return cmd;
    }


    /**
     * 心率查询
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListC(boolean mainboard) {
        // Differs from getCmdListA in that the first command's params copy its body, and the
        // middle byte here is 8 for mainboard and 7 otherwise.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        // These params must hold the same three bytes as byteList below. Changing one without the
        // other makes params and command bytes disagree.
        cmd1.setParams(new byte[]{0x08, (byte) (mainboard ? 0x08 : 0x07), 0x01});
        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 8 : 7));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.setCommandId(1004);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        // The hex literals 0x08 and 0x07 equal the decimal 8 and 7 used for cmd1, so both commands
        // share one middle byte.
        byteList2.add(1, (byte) (mainboard ? 0x08 : 0x07));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "构建同步心率查询命令");
        return cmdList;
    }
    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListD(boolean mainboard) {
        // Same shape as getCmdListA, with a middle byte of 10 for mainboard and 9 otherwise. The
        // first command's params stay empty here.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        cmd1.setParams(new byte[]{});
        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 10 : 9));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.setCommandId(1004);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 10 : 9));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "");
        return cmdList;
    }

    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListE(boolean mainboard) {
        // The middle byte here is 6 for mainboard and 4 otherwise, a gap of two rather than the
        // adjacent pairs used in getCmdListA, B, C, D, G and H.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);

        // Params mirror the body, as in getCmdListC. With mainboard true both are 0x08 0x06 0x01.
        cmd1.setParams(new byte[]{0x08, (byte) (mainboard ? 0x06 : 0x04), 0x01});

        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 6 : 4));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        // This second command uses id 1006 instead of the 1004 used by most other builders. Its
        // response id is still 1005 or 1004 by the flag.
        cmd2.setCommandId(1006);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 0x06 : 0x04));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "");
        return cmdList;
    }


    /**
     * 运动查询
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListF(boolean mainBoard) {
        // The parameter is spelled mainBoard here but acts the same as the mainboard flag
        // elsewhere: it picks ids 1005/1004 and middle byte 5/3.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainBoard ? 1005 : 1004);
        cmd1.setResponseId(mainBoard ? 1005 : 1004);
        cmd1.setFrameType(21);


        // Both branches set params equal to the body built below (8, 5, 1 or 8, 3, 1) and an empty
        // last check array, so only the params value depends on the flag.
        if (mainBoard) {

            cmd1.setParams(new byte[]{0x08, 0x05, 0x01});
            cmd1.setLastCheckBytes(new byte[]{});
        } else {

            cmd1.setParams(new byte[]{0x08, 0x03, 0x01});
            cmd1.setLastCheckBytes(new byte[]{});
        }
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainBoard ? 5 : 3));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        // Like getCmdListE, the second command here uses id 1006 rather than 1004.
        cmd2.setCommandId(1006);
        cmd2.setResponseId(mainBoard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainBoard ? 5 : 3));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "构建同步运动查询命令");
        return cmdList;
    }

    /**
     * 行走查询
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListG(boolean mainboard) {
        // Same shape as getCmdListA, with a middle byte of 26 for mainboard and 25 otherwise.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        cmd1.setParams(new byte[]{});
        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 26 : 25));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        // The fixed 1004 id is used again here, so only the response id separates the mainboard
        // and non-mainboard second command.
        cmd2.setCommandId(1004);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 26 : 25));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        BleLogger.log(TAG, "构建同步行走查询命令");
        return cmdList;
    }

    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.WristCommand> getCmdListH(boolean mainboard) {
        // Same shape as getCmdListA, with a middle byte of 74 for mainboard and 73 otherwise.
        List<com.dravanex.wrist.model.WristCommand> cmdList = new ArrayList();
        com.dravanex.wrist.model.WristCommand cmd1 = new com.dravanex.wrist.model.WristCommand();

        cmd1.setRemark("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.setCommandId(mainboard ? 1005 : 1004);
        cmd1.setResponseId(mainboard ? 1005 : 1004);
        cmd1.setFrameType(21);
        cmd1.setParams(new byte[]{});
        cmd1.setLastCheckBytes(new byte[]{});
        byteList.add(0, (byte) 8);
        // 74 is the largest byte value cast in this class, and every value stays within the signed
        // byte range of -128 to 127, so none of the (byte) casts wraps to a negative number.
        byteList.add(1, (byte) (mainboard ? 74 : 73));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = WristCommandUtils.toByteArray(byteList);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo1Bytes));
        cmd1.setCommandBytes(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.WristCommand cmd2 = new com.dravanex.wrist.model.WristCommand();
        cmd2.setRemark("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.setCommandId(1004);
        cmd2.setResponseId(mainboard ? 1005 : 1004);

        cmd2.setFrameType(23);
        cmd2.setParams(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 74 : 73));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = WristCommandUtils.toByteArray(byteList2);
        BleLogger.log(TAG, "cmdInfo:" + BleLogger.toHexString(cmdInfo2Bytes));
        cmd2.setCommandBytes(cmdInfo2Bytes);
        cmdList.add(cmd2);
        // This final log call writes an empty message once both commands are built and added,
        // marking the end of this pair in the log.
        BleLogger.log(TAG, "");
        return cmdList;
    }

}
