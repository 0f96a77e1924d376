package com.torravel.foreign.measure;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.widget.LinearLayout;

import com.torravel.foreign.TestWaits;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.store.DeviceStore;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.BackendServer;
import model.User;
import standin.QnScaleStandIn;

/** Shared set-up of the measure tests: the backend stand-in and a signed-in owner. */
public final class MeasureTestSupport {
    public static final long OWNER = 1001L;

    private MeasureTestSupport() {
    }

    /** Starts the backend stand-in on 8089, the port the app's base-URL setting names (waits while another run holds it). */
    public static BackendServer startBackend() throws Exception {
        for (int i = 0; ; i++) {
            BackendServer backend = new BackendServer(8089);
            try {
                backend.start();
                return backend;
            } catch (java.net.BindException e) {
                if (i == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Stores the owner (server id OWNER) as sign-in does and opens a backend session for it. */
    public static User signInOwner(BackendServer backend) {
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setNickName("Owner");
        owner.setGender(1);
        owner.setHeight(175);
        owner.setBirthday(new Date(0));
        owner.setLastSyncTime(new Date(0));
        owner.setWeightUnit(0);
        owner.setCategoryType(0);
        DaoManager.getInstance().getUserDao().insert(owner);
        // nothing measured or bound yet (the stores keep the database they first opened across a class's tests)
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().deleteAll();
        DeviceStore.INSTANCE.refresh();
        return owner;
    }

    /**
     * Binds a switched-on device as a user does from the main screen (paused meanwhile), where the last tap opened the
     * bind screen: its scan hears the device's advertisement, a tap on the device binds it, and the main screen comes
     * back with the intent the bind screen left it with.
     */
    public static void tapToBind(ActivityController<MainActivity> main, Consumer<ScanCallback> advertise) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        while (!BindDeviceActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main.get()).getNextStartedActivity();
        }
        main.pause();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        advertise.accept(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next());
        ShadowLooper.idleMainLooper();
        ((LinearLayout) bind.bleWaveView.getChildAt(bind.bleWaveView.getChildCount() - 1)).getChildAt(0).performClick();
        TestWaits.waitFor(bind::isFinishing);
        main.newIntent(shadowOf(bind).getNextStartedActivity()).resume();
    }

    /** Joins the scale to the app's newest link to it, once the app has opened more than the links it had before. */
    public static void joinLink(QnScaleStandIn scale, int linksBefore) throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(scale.mac());
        TestWaits.waitFor(() -> shadowOf(device).getBluetoothGatts().size() > linksBefore);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(linksBefore);
        ShadowBluetoothGatt link = shadowOf(gatt);
        link.addDiscoverableService(scale.gattService());
        link.setGattCallback(scale.link(gatt, link.getGattCallback()));
        link.notifyConnection(scale.mac());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
