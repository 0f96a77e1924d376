package com.torravel.foreign.measure.view.view;


import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.view.activity.InitialDataActivity;
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.MeasureRoutes;
import standin.QnScaleStandIn;

/** D3: the scan finds the switched-on scale, a tap binds it (phone and backend) and makes it current. */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    private BackendServer backend;
    private MeasureRoutes server;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        server = MeasureRoutes.of(backend);
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void scanFindsTheScaleAndATapBindsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        QnScaleStandIn scale = new QnScaleStandIn("C1:00:00:00:00:07", "QN-Scale", -50);

        InitialDataActivity initial = Robolectric.buildActivity(InitialDataActivity.class).setup().get();
        initial.findViewById(R.id.measureBtn).performClick();
        Intent bindIntent = shadowOf(initial).getNextStartedActivity();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, bindIntent).setup().get();
        ShadowLooper.idleMainLooper();

        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scale.advertiseTo(scan);
        ShadowLooper.idleMainLooper();
        TextView found = (TextView) ((LinearLayout) bind.bleWaveView.getChildAt(bind.bleWaveView.getChildCount() - 1)).getChildAt(0);
        assertTrue(found.getText().toString().contains("QN-Scale"));

        found.performClick();
        waitFor(() -> server.devices(MeasureTestSupport.OWNER).size() == 1
                && "C1:00:00:00:00:07".equals(ConfigStore.INSTANCE.getString("current_device", "", 0L)));
        assertEquals("QN-Scale", server.devices(MeasureTestSupport.OWNER).get(0).get("scale_name").getAsString());
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bluetoothTurnedOffOpensItsSwitchScreenWhichClosesWhenItComesBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // DeviceChoiceActivity opens the bind screen with the BLE check.
        Intent intent = BindDeviceActivity.Companion.newIntentWithBleCheck(RuntimeEnvironment.getApplication(), true, true);
        org.robolectric.android.controller.ActivityController<BindDeviceActivity> controller =
                Robolectric.buildActivity(BindDeviceActivity.class, intent).setup();
        BindDeviceActivity bind = controller.get();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(OpenBleSwitchActivity.class.getName(), next.getComponent().getClassName());

        controller.pause();
        OpenBleSwitchActivity bleSwitch = Robolectric.buildActivity(OpenBleSwitchActivity.class, next).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(bleSwitch.isFinishing());
        // Back on the bind screen with Bluetooth ready: it stays and scans.
        controller.resume();
        assertFalse(bind.isFinishing());
    }
}
