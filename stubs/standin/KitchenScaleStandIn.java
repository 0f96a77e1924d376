// Stand-in for a QN kitchen scale (a device, which can't be had here): it plays the scale's side of the kitchen-scale
// frames: its 0x10 state report (weight, unit, what it supports), its tare request, and the replies to the app's
// commands (unit/tare 0x13 -> 0x14, standby time 0x19 -> 0x20, standby level 0x17 -> 0x18, micro mode 0x21 -> 0x22),
// so the app's QNFoodDecoderImpl decodes them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class KitchenScaleStandIn {
    /** Where the scale's frames go (the link to the app's decoder). */
    private final Consumer<byte[]> link;
    /** Every command the app wrote. */
    public final List<byte[]> written = new ArrayList<>();
    /** The scale's unit code (byte 7 of its report). */
    public int unit;
    /** Byte 11: bit 0 standby levels, bit 3 standby time, bit 4 micro mode. */
    public int features;

    public KitchenScaleStandIn(int unit, int features, Consumer<byte[]> link) {
        this.unit = unit;
        this.features = features;
        this.link = link;
    }

    private static byte[] frame(int cmd, int... payload) {
        byte[] b = new byte[payload.length + 3];
        b[0] = (byte) cmd;
        b[1] = (byte) b.length;
        for (int i = 0; i < payload.length; i++) b[i + 2] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) sum += b[i];
        b[b.length - 1] = (byte) sum;
        return b;
    }

    /** 0x10: weight in tenths of its unit (byte 8 bit 4 = ratio 0.1) in bytes 9-10, stable (bit 3), unit, features. */
    public byte[] stateFrame(double weight, boolean stable) {
        int w = (int) Math.round(weight * 10);
        // bytes 2-6: header, scale info, solution type 1; 7 unit; 8 flags; 9-10 weight; 11 features; 12 device type;
        // 13-14 BMR; 15 model; 16 battery.
        return frame(0x10, 0, 0, 0, 0, 0x01, unit, 0x10 | (stable ? 0x08 : 0), (w >> 8) & 0xff, w & 0xff, features, 0x01, 0, 0,
                0, 1);
    }

    /** Something is put on the scale. */
    public void weigh(double weight, boolean stable) {
        link.accept(stateFrame(weight, stable));
    }

    /** The tare key: the scale asks the app to tare. */
    public void pressTare() {
        link.accept(frame(0x15, 1));
    }

    /** A command from the app: recorded, applied and answered. */
    public void receive(byte[] cmd) {
        written.add(cmd);
        switch (cmd[0] & 0xff) {
            case 0x13:
                int v = cmd[2] & 0xff;
                if (v == 0x20) {
                    link.accept(frame(0x14, 0x02));
                } else if (v != 0x40) {
                    unit = v;
                    link.accept(frame(0x14, 0x01));
                }
                break;
            case 0x17:
                link.accept(frame(0x18, 1));
                break;
            case 0x19:
                link.accept(frame(0x20, (features >> 3) & 1));
                break;
            case 0x21:
                link.accept(frame(0x22, (features >> 4) & 1));
                break;
            default:
                break;
        }
    }
}
