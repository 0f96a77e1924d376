// Stand-in for the height-weight scale (a device, which can't be had here): plays the scale's side of its GATT link
// (service ABF0: frames notified on ABF1, commands written to ABF2) in the frame layout the height-scale decoder reads
// (com.dravanex.heightscale.decoder.HeightScaleDecoderImpl): weight, height and battery frames.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import heightscale.HeightScaleConstants;

public class HeightScaleStandIn {

    private static final java.util.UUID CCCD = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public BluetoothGattService gattService() {
        if (service == null) {
            service = new BluetoothGattService(HeightScaleConstants.UUID_ABF0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(HeightScaleConstants.UUID_ABF1,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(HeightScaleConstants.UUID_ABF2,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return service;
    }

    /** Joins the phone's GATT link: the scale's notifications go to the app's callback. */
    public void link(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.app = appCallback;
    }

    private static byte[] frame(int cmd, int a, int b, int c) {
        byte[] f = {(byte) cmd, 7, 0, (byte) a, (byte) b, (byte) c, 0};
        for (int i = 0; i < 6; i++) f[6] += f[i];
        return f;
    }

    /** A weight on the platform: live, or settled (the scale's final weight). */
    public void weight(double kg, boolean stable) {
        int w = (int) Math.round(kg * 100);
        notifyFrame(frame(0x10, w >> 8, w, stable ? 1 : 0));
    }

    /** The height rod: 0 moving, 1 final, 2 failed. */
    public void height(double cm, int state) {
        int h = (int) Math.round(cm * 10);
        notifyFrame(frame(0x14, h >> 8, h, state));
    }

    public void battery(int percent) {
        notifyFrame(frame(0x16, percent, 0, 0));
    }

    private void notifyFrame(byte[] frame) {
        air.post(() -> {
            BluetoothGattCharacteristic c = gattService().getCharacteristic(HeightScaleConstants.UUID_ABF1);
            c.setValue(frame);
            app.onCharacteristicChanged(gatt, c);
        });
    }
}
