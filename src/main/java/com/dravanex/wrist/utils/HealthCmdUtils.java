package com.dravanex.wrist.utils;

import com.dravanex.qnble.utils.enerOener0OOo_2;

import java.util.ArrayList;
import java.util.List;

public class HealthCmdUtils {
    private static final String TAG = "HealthCmdUtils";

    /**
     * 构建查询指令
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListA(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 58 : 57));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 58 : 57));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("");
        return cmdList;
    }
    /**
     * 构建查询指令
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListB(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 42 : 41));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 42 : 41));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("");
        return cmdList;
    }

    public static com.dravanex.wrist.model.ener0Oenerenero_2 buildSimpleCmdA(int cmdID) {
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd = new com.dravanex.wrist.model.ener0Oenerenero_2();
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd.enerSyvaNixO(cmdID);
        cmd.enerOener0oOo(cmdID);
        cmd.enerO00oOoOo(11);
        cmd.enerPelteTia(new byte[]{});
        cmd.enerRenvaTra("");
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) 1);
        byteList.add(2, (byte) 1);
        byte[] cmdInfoBytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfoBytes));
        cmd.enerSyvaNix(cmdInfoBytes);
        return cmd;
    }

    public static com.dravanex.wrist.model.ener0Oenerenero_2 buildSimpleCmdB(int cmdID) {
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd = new com.dravanex.wrist.model.ener0Oenerenero_2();
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd.enerSyvaNixO(cmdID);
        cmd.enerOener0oOo(cmdID);
        cmd.enerO00oOoOo(13);
        cmd.enerRenvaTra("");
        cmd.enerPelteTia(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) 2);
        byteList.add(2, (byte) 0);
        byte[] cmdInfoBytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfoBytes));
        cmd.enerSyvaNix(cmdInfoBytes);
        return cmd;
    }


    /**
     * 心率查询
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListC(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{0x08, (byte) (mainboard ? 0x08 : 0x07), 0x01});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 8 : 7));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 0x08 : 0x07));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("构建同步心率查询命令");
        return cmdList;
    }
    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListD(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 10 : 9));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 10 : 9));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("");
        return cmdList;
    }

    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListE(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);

        cmd1.enerPelteTia(new byte[]{0x08, (byte) (mainboard ? 0x06 : 0x04), 0x01});

        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 6 : 4));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1006);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 0x06 : 0x04));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("");
        return cmdList;
    }


    /**
     * 运动查询
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListF(boolean mainBoard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList<>();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainBoard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainBoard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);


        if (mainBoard) {

            cmd1.enerPelteTia(new byte[]{0x08, 0x05, 0x01});
            cmd1.enerOenerOOo(new byte[]{});
        } else {

            cmd1.enerPelteTia(new byte[]{0x08, 0x03, 0x01});
            cmd1.enerOenerOOo(new byte[]{});
        }
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainBoard ? 5 : 3));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1006);
        cmd2.enerOener0oOo(mainBoard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainBoard ? 5 : 3));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("构建同步运动查询命令");
        return cmdList;
    }

    /**
     * 行走查询
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListG(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 26 : 25));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 26 : 25));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("构建同步行走查询命令");
        return cmdList;
    }

    /**
     * 构建同步查询命令
     */
    public static List<com.dravanex.wrist.model.ener0Oenerenero_2> getCmdListH(boolean mainboard) {
        List<com.dravanex.wrist.model.ener0Oenerenero_2> cmdList = new ArrayList();
        com.dravanex.wrist.model.ener0Oenerenero_2 cmd1 = new com.dravanex.wrist.model.ener0Oenerenero_2();

        cmd1.enerRenvaTra("");
        ArrayList<Byte> byteList = new ArrayList<>();
        cmd1.enerSyvaNixO(mainboard ? 1005 : 1004);
        cmd1.enerOener0oOo(mainboard ? 1005 : 1004);
        cmd1.enerO00oOoOo(21);
        cmd1.enerPelteTia(new byte[]{});
        cmd1.enerOenerOOo(new byte[]{});
        byteList.add(0, (byte) 8);
        byteList.add(1, (byte) (mainboard ? 74 : 73));
        byteList.add(2, (byte) 1);
        byte[] cmdInfo1Bytes = enerPribeLix_2.enerDalteTix(byteList);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo1Bytes));
        cmd1.enerSyvaNix(cmdInfo1Bytes);
        cmdList.add(cmd1);

        com.dravanex.wrist.model.ener0Oenerenero_2 cmd2 = new com.dravanex.wrist.model.ener0Oenerenero_2();
        cmd2.enerRenvaTra("");
        ArrayList<Byte> byteList2 = new ArrayList<>();
        cmd2.enerSyvaNixO(1004);
        cmd2.enerOener0oOo(mainboard ? 1005 : 1004);

        cmd2.enerO00oOoOo(23);
        cmd2.enerPelteTia(new byte[]{});
        byteList2.add(0, (byte) 8);
        byteList2.add(1, (byte) (mainboard ? 74 : 73));
        byteList2.add(2, (byte) 2);
        byte[] cmdInfo2Bytes = enerPribeLix_2.enerDalteTix(byteList2);
        enerOener0OOo_2.enerOener0OOo(TAG, "cmdInfo:" + enerOener0OOo_2.ener0Oenerenero(cmdInfo2Bytes));
        cmd2.enerSyvaNix(cmdInfo2Bytes);
        cmdList.add(cmd2);
        enerOener0OOo_2.enerDalteTix("");
        return cmdList;
    }

}
