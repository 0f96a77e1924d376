/*
 * Robolectric tests of the band settings hub against a local BackendServer and a connected band.
 * bindBand builds the signed-in state the hub needs: an owner row in the database, a backend
 * session key, Bluetooth switched on, a bound wrist device with a saved WristInfo, and a linked
 * band. open builds the hub with createIntent(app, true) and keeps the controller, so stop can
 * destroy it before switching the band and the backend off. row lays the list out so any position
 * has a view holder. One test walks the header, sedentary, wrist raise and firmware rows; the
 * other confirms an unbind.
 */
package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.wrist.model.WristInfo;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import model.User;
import prefs.SpHelper;
import standin.WristBandStandIn;

/** The band settings hub (opened as the wrist tab's band card opens it): header, rows, wrist raise, firmware check, unbind. */
@RunWith(RobolectricTestRunner.class)
public class WristSettingsHubTest {
    /**
     * Server id of the owner; the same value links the user row, the device, the session and the
     * WristInfo.
     */
    private static final long OWNER = 5125L;
    private static final String BAND_MAC = "C1:22:33:44:55:7A";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private WristBandStandIn band;
    private ActivityController<BraceletSettingActivity> hub;

    @Before
    public void bindBand() throws Exception {
        // Local backend on port 8089, stopped last in stop after the hub and the band.
        backend = new BackendServer(8089);
        backend.start();
        // Clears any cached user before the owner row is inserted here.
        UserManager.INSTANCE.clear();
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        // The session key is issued by the backend for this owner, so the calls the hub makes
        // belong to that user.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        measure.TorraVelDevice device = new measure.TorraVelDevice();
        device.setMac(BAND_MAC);
        device.setScaleName("QN-Band");
        device.setInternalModel("0001");
        device.setUserId(OWNER);
        device.setDeviceType(1);
        device.setUploadStatus(2);
        // Stored as bound and uploaded; this is the device the hub shows and the unbind test
        // expects to see removed.
        new DeviceRepository().addDevice(device, null, false);
        // An empty WristInfo is saved so the hub has band info for the owner.
        WristBandInfoRepositoryImpl.INSTANCE.saveWristInfo(OWNER, new WristInfo());
        band = WristBandStandIn.switchOn(BAND_MAC, WristBandStandIn.phoneId(app));
        band.connect(app);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        // hub is only set by open, so every test must call open before this runs.
        hub.destroy();
        WristBandStandIn.switchOffAll();
        backend.stop();
    }

    private BraceletSettingActivity open() {
        hub = Robolectric.buildActivity(BraceletSettingActivity.class, BraceletSettingActivity.Companion.createIntent(app, true)).setup().visible();
        return hub.get();
    }

    private static RecyclerView.ViewHolder row(BraceletSettingActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.settingRecyclerView);
        list.measure(0, 0);
        // A tall layout makes the list create holders for all eleven rows; a position that was
        // never laid out returns null.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theHubShowsTheBandAndItsSettingsAndSendsTheWristRaise() {
        BraceletSettingActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.settingRecyclerView);
        assertEquals(11, list.getAdapter().getItemCount());   // header, nine settings, unbind
        assertEquals("QN-Band", ((TextView) row(screen, 0).itemView.findViewById(R.id.settingHeadNameTv)).getText().toString());

        // the sedentary row opens its screen
        row(screen, 1).itemView.performClick();
        assertEquals(SetSedentaryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // wrist raise (row 7) off: command 2010 to the band, kept
        ((SwitchButton) row(screen, 7).itemView.findViewById(R.id.settingSwitch)).getChangeListener().onCheckChanged(false);
        ShadowLooper.idleMainLooper();
        // Only one command reached the band, so switching this row sends nothing else first.
        assertEquals(Arrays.asList(2010), band.commandTypes());
        // The default of true means this fails unless the extra was written as false.
        assertFalse(band.commands().get(0).getBooleanExtra("extra_cur_set_enable", true));
        assertFalse(SpHelper.getInstance().getBoolean("key_wrist_recognition", true));
        assertFalse(screen.getProgressDialog().isShowing());

        // firmware row with no newer firmware known
        row(screen, 9).itemView.performClick();
        // With no newer firmware known, the row only shows a toast and starts nothing.
        assertEquals(screen.getString(R.string.wrist_already_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingDropsTheBandOnTheBackendAndHere() throws Exception {
        // Written into the wrist preferences so the test can prove that unbinding clears it.
        SpHelper.getInstance().getWristEditor().putInt("key_band_value", 1).commit();
        BraceletSettingActivity screen = open();
        row(screen, 10).itemView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unbinding goes through the backend off the main thread, so the test waits until the hub
        // is finishing.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertNull(new DeviceRepository().getWristDevice());   // removed once the backend unbound it
        // Reads the wrist_config file directly, the same file getWristEditor wrote to above.
        assertFalse(app.getSharedPreferences("wrist_config", 0).contains("key_band_value"));
    }
}
