// Stand-in for the scale SDK's QN command builder (which can't be had here): frames [cmd, length, device type,
// payload..., 8-bit sum]; times are seconds since 2000-01-01 00:00 UTC+8, little-endian, as the scale's records carry them.
package com.dravanex.scale.decoder;

public class ScaleCommandBuilder {
    public static final int CMD_TIME = 0x20;
    public static final int CMD_CONFIG_START = 0x30;
    public static final int CMD_MAC = 0x31;
    public static final int CMD_SETTINGS = 0x32;
    public static final int CMD_CONFIG_FINISH = 0x33;
    private static final long EPOCH_2000_SECONDS = 946656000L;

    public static byte[] buildCommand(int cmd, int deviceType, int... args) {
        byte[] b = new byte[args.length + 4];
        b[0] = (byte) cmd;
        b[1] = (byte) b.length;
        b[2] = (byte) deviceType;
        for (int i = 0; i < args.length; i++) b[i + 3] = (byte) args[i];
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) sum += b[i];
        b[b.length - 1] = (byte) sum;
        return b;
    }

    /** The receipt (0x1F) for a frame of the given command. */
    public static byte[] buildReceiptCommand(int deviceType, int cmd) {
        return buildCommand(0x1F, deviceType, cmd);
    }

    /** 0x20: the phone's time now. */
    public static byte[] buildTimeCommand(int deviceType, long lastSyncTime) {
        long s = System.currentTimeMillis() / 1000 - EPOCH_2000_SECONDS;
        return buildCommand(CMD_TIME, deviceType, (int) (s & 0xff), (int) ((s >> 8) & 0xff), (int) ((s >> 16) & 0xff),
                (int) ((s >> 24) & 0xff));
    }

    public static byte[] buildConfigStartCommand(int deviceType) {
        return buildCommand(CMD_CONFIG_START, deviceType);
    }

    /** The phone's pairing with this scale: its MAC, low byte first. */
    public static byte[] buildMacCommand(int deviceType, String mac, long lastSyncTime) {
        String[] parts = mac.split(":");
        int[] args = new int[parts.length];
        for (int i = 0; i < parts.length; i++) args[i] = Integer.parseInt(parts[parts.length - 1 - i], 16);
        return buildCommand(CMD_MAC, deviceType, args);
    }

    public static byte[] buildSettingsCommand(boolean hasExtra, int deviceType, String mac, boolean newVersion, long lastSyncTime,
                                              int items, int mode, int unit, int style, int duration, int level) {
        if (newVersion) {
            return buildCommand(CMD_SETTINGS, deviceType, items & 0xff, (items >> 8) & 0xff, mode, unit, style, duration, level,
                    hasExtra ? 1 : 0);
        }
        return buildCommand(CMD_SETTINGS, deviceType, items & 0xff, mode, unit, duration);
    }

    /** The older protocol's user frame: [cmd, length, sequence, height, age, gender (1 male -> 0), sum]. */
    public static byte[] buildUserCmd(int cmd, int sequence, com.dravanex.scale.model.BleUser user) {
        return buildCommand(cmd, sequence, user.getHeight(), user.getAge(), user.getGender() == 1 ? 0 : 1);
    }

    public static byte[] buildFinishCommand() {
        return buildCommand(CMD_CONFIG_FINISH, 0);
    }
}
