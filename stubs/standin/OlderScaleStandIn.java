// Stand-in for the older-protocol BLE scale and the dual-frequency scale (devices, which can't be had here): plays their
// side of the GATT link (frames [cmd, length, sequence, payload..., sum] on FFE1, commands on FFE3), so the app's
// ScaleDecoderImpl and MetalScaleDecoderImpl compute the readings.
package standin;

public class OlderScaleStandIn extends QnScaleStandIn {

    private final boolean dualFrequency;
    private final int sequence = 0x21;

    public OlderScaleStandIn(String mac, String name, boolean dualFrequency) {
        super(mac, name, -50);
        this.dualFrequency = dualFrequency;
    }

    /** 0x12: the scale's sequence number in byte 2. */
    @Override
    public byte[] infoFrame() {
        return frame(0x12, sequence, 0, 0, 0, 0, 0, 0);
    }

    /** 0x10 live weight: weight x10 in bytes 3-4, byte 5 = 0. */
    @Override
    public byte[] liveFrame(double kg) {
        int w = (int) Math.round(kg * 10);
        return frame(0x10, sequence, (w >> 8) & 0xff, w & 0xff, 0, 0, 0, 0, 0);
    }

    /**
     * The older scale sends its steady weight with the impedance (byte 5 = 1, bytes 6-7) and, once the phone has
     * answered with its user, the final frame (byte 5 = 2); the dual-frequency scale sends one final frame with the 20 kHz
     * (bytes 6-7) and 100 kHz (bytes 8-9) impedances.
     */
    @Override
    public void finish(double kg, int r50, int r500) {
        int w = (int) Math.round(kg * 10);
        if (dualFrequency) {
            notifyFrame(frame(0x10, sequence, (w >> 8) & 0xff, w & 0xff, 1, (r50 >> 8) & 0xff, r50 & 0xff, (r500 >> 8) & 0xff, r500 & 0xff));
        } else {
            notifyFrame(frame(0x10, sequence, (w >> 8) & 0xff, w & 0xff, 1, (r50 >> 8) & 0xff, r50 & 0xff, 0, 0));
            notifyFrame(frame(0x10, sequence, (w >> 8) & 0xff, w & 0xff, 2, 0, 0, 0, 0));
        }
    }

    @Override
    protected void answer(byte[] cmd) {
        written.add(cmd);
    }
}
