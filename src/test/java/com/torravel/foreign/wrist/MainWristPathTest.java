/*
 * Each test signs an owner in against a local BackendServer and binds a band record to that owner.
 * It then switches on a WristBandStandIn band at the same address, opens MainActivity and runs the
 * main looper so the screen can link the band. The checks read the ordered command types the band
 * received, the extras of single commands, the preferences the screen writes, and what the backend
 * and WristDataRepository hold. Setup and teardown share the backend, the opened screen and every
 * switched-on band. The tests that expect only the data request use a band switched on with this
 * phone's id and the latest_wrist_mac preference set; the tests that expect the full setup use
 * "another-phone".
 */
package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristGoal;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.WristRoutes;
import model.User;
import standin.WristBandStandIn;

/** The main screen's wrist path for a signed-in owner: a bound band linked and set up on entering, its days synced and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MainWristPathTest {
    /**
     * OWNER is both the signed-in user's server id and the bound band's user id, and the uploaded
     * days are read back from the backend under it.
     */
    private static final long OWNER = 5120L;
    /**
     * One address serves the device record, the latest_wrist_mac preference and the switched-on
     * band, so all three refer to the same band.
     */
    private static final String BAND_MAC = "C1:22:33:44:55:66";
    private BackendServer backend;
    /**
     * Set by enterMain; teardown closes it only when a test got that far.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        // Started first, because the session key written below is opened on this server.
        backend = new BackendServer(8089);
        backend.start();
        UserManager.INSTANCE.clear();
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setAccountName("ann@example.org");
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        // The owner row, together with the session key below, is what makes the owner signed in
        // for these tests.
        DaoManager.getInstance().getUserDao().insert(owner);
        // The key is opened for OWNER, so anything uploaded with it is stored under OWNER and read
        // back through WristRoutes.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        // Bluetooth starts on; the Bluetooth test switches it off again before entering.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() {
        // the main screen's wrist receivers live in the app-wide local broadcasts: closing it takes them off
        if (main != null) main.pause().stop().destroy();
        // Bands are switched off only after the screen is closed, so no screen is left watching
        // them while they go away.
        WristBandStandIn.switchOffAll();
        backend.stop();
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs the work those
     * steps posted.
     */
    private MainActivity enterMain() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /**
     * The internal model picks the setup path in these tests: "0001" gets its settings one by one,
     * "0004" gets them in a single 2016 command.
     */
    private void bindBand(String internalModel) {
        measure.TorraVelDevice band = new measure.TorraVelDevice();
        band.setMac(BAND_MAC);
        band.setScaleName("QN-Band");
        band.setInternalModel(internalModel);
        band.setUserId(OWNER);
        band.setDeviceType(1);
        band.setUploadStatus(2);
        new DeviceRepository().addDevice(band, null, false);
    }

    /** The bound band, switched on, that this phone linked last. */
    private WristBandStandIn bandLastLinkedOnThisPhone() {
        // An old model, so the short-sequence tests use the same model as the full-setup test.
        bindBand("0001");
        prefs.SpHelper.getInstance().edit().putString("latest_wrist_mac", BAND_MAC).commit();
        // Switched on with this phone's own id, unlike the "another-phone" bands that trigger the
        // whole setup.
        return WristBandStandIn.switchOn(BAND_MAC, WristBandStandIn.phoneId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aBoundBandLastPairedWithAnotherPhoneIsLinkedAndGetsTheWholeSetup() throws Exception {
        bindBand("0001");
        // Another phone's id makes the band count as bound elsewhere, which is what triggers the
        // full setup asserted below.
        WristBandStandIn band = WristBandStandIn.switchOn(BAND_MAC, "another-phone");
        // A marker key in wrist_config lets the test check later that the setup cleared the band's
        // old config.
        ConfigStore.INSTANCE.getContext().getSharedPreferences("wrist_config", 0).edit().putBoolean("stale", true).commit();

        enterMain();
        // Five seconds of main-looper time let the delayed steps of linking and setup run before
        // anything is checked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertTrue(band.isConnected());
        List<Integer> sent = band.commandTypes();
        // ready: device info and state; bound elsewhere: user, then the old models' one-by-one setup, then ten default alarms
        assertEquals(Arrays.asList(1001, 2001, 2004, 1010, 2013, 2007, 2009, 2010, 2012, 2011, 1006,
                2005, 2005, 2005, 2005, 2005, 2005, 2005, 2005, 2005, 2005), sent);
        // Position 5 in the list is the 2007 command; no sp_key_goal_step is set in this test, so
        // 5000 is the goal used without one.
        WristGoal goal = band.commands().get(5).getParcelableExtra("extra_cur_set_goal");
        assertEquals(5000, goal.getStep());
        // Positions 11 to 20 hold the ten 2005 commands, so position 20 is the last alarm, and it
        // carries index 10.
        WristAlarm lastAlarm = band.commands().get(20).getParcelableExtra("extra_cur_set_alarm");
        assertEquals(10, lastAlarm.getIndex());
        // The full setup removed the marker written before entering.
        assertFalse(ConfigStore.INSTANCE.getContext().getSharedPreferences("wrist_config", 0).contains("stale"));
        // After linking, the screen records this band as the one this phone linked last.
        assertEquals(BAND_MAC, prefs.SpHelper.getInstance().getString("latest_wrist_mac", "", true));
    }

    @Test
    public void theSameBandOnThisPhoneOnlyAsksForItsData() throws Exception {
        WristBandStandIn band = bandLastLinkedOnThisPhone();

        enterMain();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // No user, settings or alarm commands are sent, and 1006 comes before 1010 here, while in
        // the full setup 1010 comes first and 1006 last.
        assertEquals(Arrays.asList(1001, 2001, 1006, 1010), band.commandTypes());
    }

    /** With Bluetooth off, entering asks to turn it on; once the user allows it, the bound band is linked. */
    @Test
    public void theBandIsLinkedOnceTheUserTurnsBluetoothOn() throws Exception {
        WristBandStandIn band = bandLastLinkedOnThisPhone();
        // Switched off after the band is on but before entering, so the screen finds Bluetooth off
        // on its first check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        enterMain();
        Intent ask = shadowOf(main.get()).getNextStartedActivity();
        // Entering may start other activities first, so the loop skips them until it reaches the
        // enable request.
        while (!BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(ask.getAction())) {
            ask = shadowOf(main.get()).getNextStartedActivity();
        }
        // The adapter is switched on before the result is delivered, so the screen sees Bluetooth
        // on when it handles the result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.get()).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // After the user allows Bluetooth, linking runs the same short sequence as a normal entry
        // on this phone.
        assertEquals(Arrays.asList(1001, 2001, 1006, 1010), band.commandTypes());
    }

    /** The days a band recorded are handed over on 1006, decoded, stored per day and uploaded. */
    @Test
    public void theBandsDaysAreDecodedStoredAndUploaded() throws Exception {
        WristBandStandIn band = bandLastLinkedOnThisPhone();
        // a day the band marks as empty (year 0) is skipped by the decoder
        band.recordDay(0, 0, 0, 10, 1, 1, 1, 60, new int[]{1, 1, 1}, new int[]{1, 60}, 7, 0, new int[]{2, 30});
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The month is passed as Calendar.MONTH + 1 because Calendar months start at 0. The sleep
        // segments last 200, 100 and 20 minutes; their sum is the 320 used for the sleep start
        // below, and 200 and 100 come back as light and deep sleep.
        band.recordDay(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DATE),
                6543, 321, 4800, 75,
                58, new int[]{20, 30, 10}, new int[]{10, 72, 5, 0, 3, 80},
                7, 30, new int[]{2, 200, 3, 100, 1, 20});

        enterMain();
        // Idling lets the link and the 1006 handover run; the decoding, storing and upload are
        // then awaited below.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // uploaded, then marked here with the backend's id
        waitFor(() -> !WristRoutes.of(backend).days(OWNER).isEmpty()
                && com.torravel.foreign.wrist.repositoryImpl.WristDataRepository.INSTANCE.loadRecords(String.valueOf(OWNER)).isEmpty());

        List<JsonObject> uploaded = WristRoutes.of(backend).days(OWNER);
        // Only today's day is uploaded, because the year-0 day was skipped by the decoder.
        assertEquals(1, uploaded.size());
        JsonObject day = uploaded.get(0);
        // day_time_stamp is the start of today in local time, in seconds, so the calendar is moved
        // back to midnight before comparing.
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        assertEquals(today.getTimeInMillis() / 1000, day.get("day_time_stamp").getAsLong());
        assertEquals(6543, day.get("walk_step").getAsInt());
        assertEquals(321, day.get("burn_calories").getAsInt());
        assertEquals(76, day.get("average_heart_rate").getAsInt());
        assertEquals(58, day.get("rest_heart_rate").getAsInt());
        // The asserted record holds the pairs 10,72 and 18,80: 18 is 10 + 5 + 3 from the recorded
        // list, and the pair with rate 0 does not appear.
        assertEquals("10,72;18,80;", day.get("heart_rate_record").getAsString());
        assertEquals(100, day.get("deep_sleep_time").getAsInt());
        assertEquals(200, day.get("light_sleep_time").getAsInt());
        // waking at 7:30 after 320 minutes: asleep since 2:10
        assertEquals(today.getTimeInMillis() / 1000 + (7 * 60 + 30 - 320) * 60, day.get("sleep_start_time").getAsLong());
        // stored with the id the backend gave it, so it is not uploaded again
        assertEquals(day.get("id").getAsLong(), (long) com.torravel.foreign.wrist.repositoryImpl.WristDataRepository.INSTANCE.getRecords(OWNER).get(0).getServer_row_id());
        assertTrue(com.torravel.foreign.wrist.repositoryImpl.WristDataRepository.INSTANCE.loadRecords(String.valueOf(OWNER)).isEmpty());
    }

    /** With the call alert on, a ringing call goes to the band (2003) with the caller's number after the set delay. */
    @Test
    public void aRingingCallReachesTheBandWhenTheCallAlertIsOn() throws Exception {
        WristBandStandIn band = bandLastLinkedOnThisPhone();
        // as the call alert screen stores its switch and delay
        prefs.SpHelper.getInstance().edit().putBoolean("key_call_phone_status", true).putInt("key_call_phone_space_item", 3).commit();
        enterMain();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The count after entering marks where the commands caused by the call begin.
        int before = band.commandTypes().size();

        // The phone-state intent goes out as an app-wide system broadcast, not through the local
        // broadcast manager.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, "+4930123456"));
        // Only one second of main-looper time passes before the band's commands are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(2003), band.commandTypes().subList(before, band.commandTypes().size()));
        com.dravanex.wrist.model.WristCallPhone call = band.commands().get(before).getParcelableExtra("extra_cur_call_phone");
        assertEquals("+4930123456", call.getPhoneNumber());

        // With the switch off, a second ringing call must add nothing, leaving only the single
        // 2003 sent above.
        prefs.SpHelper.getInstance().edit().putBoolean("key_call_phone_status", false).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before + 1, band.commandTypes().size());
    }

    /** A dropped link is reported to the screens as not connected and the bound band is linked again. */
    @Test
    public void aDroppedLinkIsReportedAndTheBandIsLinkedAgain() throws Exception {
        WristBandStandIn band = bandLastLinkedOnThisPhone();
        // Collects key_is_connect from every broadcast_refresh; the receiver is registered before
        // entering, so the first link is caught too.
        List<Boolean> connected = new java.util.ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        connected.add(i.getBooleanExtra("key_is_connect", false));
                    }
                }, new android.content.IntentFilter("broadcast_refresh"));
        enterMain();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The count marks where the commands of the relink begin.
        int before = band.commandTypes().size();

        // The band drops the link itself; the five seconds that follow give the screen time to
        // notice and link again.
        band.disconnect();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertTrue(band.isConnected());
        // One value per report: connected on entering, not connected on the drop, connected again
        // after the relink.
        assertEquals(Arrays.asList(true, false, true), connected);
        // Linking again sends the same short sequence as entering with a band last linked on this
        // phone.
        assertEquals(Arrays.asList(1001, 2001, 1006, 1010), band.commandTypes().subList(before, band.commandTypes().size()));
    }

    /** Bands other than the first models get the user's goal and switches in one command (2016) instead of one by one. */
    @Test
    public void aNewerBandModelGetsItsSettingsInOneCommand() throws Exception {
        bindBand("0004");
        // The goal and the find-phone switch are stored before entering, so the single settings
        // command carries them.
        prefs.SpHelper.getInstance().edit().putInt("sp_key_goal_step", 9000).putBoolean("key_set_find_phone", true).commit();
        WristBandStandIn band = WristBandStandIn.switchOn(BAND_MAC, "another-phone");

        enterMain();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        List<Integer> sent = band.commandTypes();
        // 2016 takes the place of the old models' run of settings commands, and 1006 follows it
        // directly.
        assertEquals(Arrays.asList(1001, 2001, 2004, 1010, 2013, 2016, 1006), sent.subList(0, 7));
        // Ten more commands follow the first seven; only their count is checked, not their types.
        assertEquals(10, sent.size() - 7);
        com.dravanex.wrist.model.WristSectionState state = band.commands().get(5).getParcelableExtra("extra_section_set_data");
        assertEquals(9000, state.getStepGoal());
        assertTrue(state.isFindPhone());
        // The anti-lost reminder is not set here and comes out off.
        assertFalse(state.isAntiLostReminder());
        // Wrist recognition comes out on although no preference for it is set in this test.
        assertTrue(state.isWristRecognition());
    }

    /** The phone's SMS inbox (the system's provider), newest message first. */
    public static class SmsInbox extends android.content.ContentProvider {
        /**
         * Static, so the provider instance and the test share it; it outlives a test, which is why
         * the SMS test clears it first.
         */
        static final List<String[]> MESSAGES = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id", "type", "address", "body", "date"});
            // Walks the list backwards so the message added last is the first row. Each row takes
            // its index as _id, type "1" and date 1000 + index, so later messages also have later
            // dates.
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                c.addRow(new Object[]{i, "1", MESSAGES.get(i)[0], MESSAGES.get(i)[1], 1000L + i});
            }
            return c;
        }

        /**
         * The inbox is only read: type lookups and writes return null or 0 and change nothing.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** With the SMS reminder on, a new message in the inbox goes to the band (2006) with its sender and text. */
    @Test
    public void aNewSmsReachesTheBandWhenTheSmsReminderIsOn() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        // Cleared because MESSAGES is static and may hold messages from an earlier run.
        SmsInbox.MESSAGES.clear();
        WristBandStandIn band = bandLastLinkedOnThisPhone();
        // as the smart reminder screen stores its master and SMS switches
        prefs.SpHelper.getInstance().edit().putBoolean("key_intelligent_reminder", true).putBoolean("key_intelligent_reminder_sms", true).commit();
        enterMain();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The count marks where the commands caused by the new message begin.
        int before = band.commandTypes().size();

        SmsInbox.MESSAGES.add(new String[]{"+4930999", "See you at 8"});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(android.net.Uri.parse("content://sms"), null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(2006), band.commandTypes().subList(before, band.commandTypes().size()));
        com.dravanex.wrist.model.WristMsg msg = band.commands().get(before).getParcelableExtra("extra_cur_set_msg");
        assertEquals("+4930999", msg.getTitle());
        assertEquals("See you at 8", msg.getContent());
        // The band receives type 1 for this SMS message.
        assertEquals(1, msg.getType());
    }
}
