// Stand-in for the scale SDK's command builder (which can't be had here): [cmd, length, values..., checksum], the
// checksum being the low byte of the sum of the bytes before it.
package com.dravanex.scale.decoder;

public final class CmdBuilder {
    private CmdBuilder() {
    }

    public static byte[] buildCommand(int cmd, int... values) {
        byte[] b = new byte[values.length + 3];
        b[0] = (byte) cmd;
        b[1] = (byte) b.length;
        for (int i = 0; i < values.length; i++) b[i + 2] = (byte) values[i];
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) sum += b[i];
        b[b.length - 1] = (byte) sum;
        return b;
    }

    /** A numbered chunk: [cmd, length, index, values..., checksum]. */
    public static byte[] buildCommand(int cmd, int index, int[] values) {
        int[] all = new int[values.length + 1];
        all[0] = index;
        System.arraycopy(values, 0, all, 1, values.length);
        return buildCommand(cmd, all);
    }
}
