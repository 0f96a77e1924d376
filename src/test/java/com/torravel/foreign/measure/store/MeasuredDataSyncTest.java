/*
 * Checks that MeasuredDataStore and MeasureUploadService keep the phone's records and the test
 * backend in step for one signed-in owner. Each test starts a fresh backend, signs the owner in,
 * and stops the backend afterwards. Robolectric only records the service starts, so the tests
 * build and run MeasureUploadService themselves from an intent, or call pullMeasurements directly.
 * Every check polls with waitFor, because the store and the service finish their work off the
 * calling thread. The second test changes the backend's held rows through reflection to act as an
 * edit made on another phone.
 */
package com.torravel.foreign.measure.store;


import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.service.MeasureUploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.MeasureRoutes;
import measure.MeasuredData;

/** Offline records reach the backend, backend records reach the phone, deletes go both ways. */
@RunWith(RobolectricTestRunner.class)
public class MeasuredDataSyncTest {
    /**
     * Every record made here, and every list or sync, uses this owner, so the local and backend
     * counts only ever count the owner's rows.
     */
    private static final long USER = MeasureTestSupport.OWNER;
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

    /**
     * Reads the phone's database on each call, so lambdas passed to waitFor see rows as the sync
     * stores them.
     */
    private static List<MeasuredData> local() {
        return MeasuredDataStore.INSTANCE.listByUser(USER);
    }

    /** Runs the upload service as MeasureStore starts it. */
    private static void runUploadService() {
        // The service reads the owner from the "user_id" extra; startCommand(0, 1) imitates one
        // start from Android.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasureUploadService.class).putExtra("user_id", USER);
        Robolectric.buildService(MeasureUploadService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Builds a manual-input record with a fixed model code and data type -1, so only the weight
     * and time differ between records.
     */
    private static MeasuredDataModel record(float weight, long time) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(USER);
        m.setScaleName("MANUALINPUT");
        m.setInternalModel("0000");
        m.setDataType(-1);
        m.setWeight(weight);
        m.setTimeStamp(time);
        m.setBirthday(new java.util.Date(0));
        return m;
    }

    @Test
    public void offlineRecordGoesUpAndBackendRecordComesDownAndDeletesGoBothWays() throws Exception {
        MeasuredDataModel offline = record(70.5f, System.currentTimeMillis() - 3600_000L);
        // The backend row goes through the same mapper and Gson as the app's own data, so its
        // fields have the names the sync expects.
        JsonObject remote = new Gson().toJsonTree(MeasuredDataStore.INSTANCE.getModelMapper()
                .toData(record(64.0f, System.currentTimeMillis() - 2 * 86400_000L))).getAsJsonObject();
        long remoteId = server.addMeasurement(USER, remote);

        // Saved as the app saves a new record: stored, then MeasureStore starts the upload service.
        MeasuredDataStore.INSTANCE.saveMeasuredData(RuntimeEnvironment.getApplication(), offline);
        // The store starts the service asynchronously, so the test waits until Robolectric has
        // recorded the start before taking the intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MeasureUploadService.class, upload).create().startCommand(0, 1);
        // Both sides must hold two rows and each local row needs a positive server id; this holds
        // only after the upload has run and the pull has stored the backend row.
        waitFor(() -> server.measurements(USER).size() == 2 && local().size() == 2
                && local().stream().allMatch(m -> m.getServerId() != null && m.getServerId() > 0));
        // The uploaded record is expected second in the backend's list, after the row added at the
        // start.
        assertEquals(70.5f, server.measurements(USER).get(1).get("weight").getAsFloat(), 0.01f);
        MeasuredData pulled = MeasuredDataStore.INSTANCE.findByServerId(remoteId);
        assertEquals(64.0f, pulled.getWeight(), 0.01f);

        // Deleted on the phone: gone on the backend.
        MeasuredDataModel mine = MeasuredDataStore.INSTANCE.getModelMapper().toModel(MeasuredDataStore.INSTANCE.findByServerId(remoteId + 1));
        // The returned stream is subscribed with no handlers; the wait below checks both sides
        // instead.
        MeasuredDataStore.INSTANCE.deleteMeasuredData(Collections.singletonList(mine)).subscribe();
        waitFor(() -> server.measurements(USER).size() == 1 && local().size() == 1);

        // Deleted on the backend (another phone): gone here at the next sync.
        server.deleteMeasurement(remoteId);
        // A backend delete only reaches the phone when a sync runs, so the service is started
        // again by hand.
        runUploadService();
        waitFor(() -> local().isEmpty());
    }

    /** Pulled rows in seconds and with a bmr in the old scale are stored in ms and kcal; a row already held is not doubled. */
    @Test
    public void pulledRecordsAreNormalizedAndNotDoubled() throws Exception {
        JsonObject remote = new Gson().toJsonTree(MeasuredDataStore.INSTANCE.getModelMapper()
                .toData(record(64.0f, 0))).getAsJsonObject();
        // A time in seconds: the assertion below expects 1_700_000_000 to be stored as
        // 1_700_000_000_000 ms.
        remote.addProperty("timeStamp", 1_700_000_000L);
        // Expected back as 1505, that is 150.5 times 10.
        remote.addProperty("bmr", 150.5f);
        long id = server.addMeasurement(USER, remote);

        // A one-element array, because the lambda cannot change a local int; each emitted result
        // adds one.
        int[] pulls = {0};
        MeasuredDataStore.INSTANCE.pullMeasurements(USER).subscribe(r -> pulls[0]++);
        waitFor(() -> pulls[0] == 1);
        // A second pull from the start (no saved sync times) gets the same row again.
        ConfigStore.INSTANCE.put("key_sp_last_syn_time_", 0L, USER, 1);
        MeasuredDataStore.INSTANCE.pullMeasurements(USER).subscribe(r -> pulls[0]++);
        waitFor(() -> pulls[0] == 2);

        // Two pulls have returned the same server row, yet only one local row exists, so the
        // second pull stored over the first instead of adding a row.
        assertEquals(1, local().size());
        MeasuredData row = MeasuredDataStore.INSTANCE.findByServerId(id);
        assertEquals(1_700_000_000_000L, (long) row.getTimeStamp());
        assertEquals(1505f, row.getBmr(), 0.1f);

        // Edited on the backend (another phone): the next pull gets it among the updated rows, stored over the old one.
        Object held = ((List<?>) field(server, "records")).get(0);
        ((JsonObject) field(held, "data")).addProperty("weight", 65.5f);
        java.lang.reflect.Field updated = held.getClass().getDeclaredField("updated");
        updated.setAccessible(true);
        // Long.MAX_VALUE is later than any saved sync time, so the next pull reports this row as
        // updated.
        updated.setLong(held, Long.MAX_VALUE);
        MeasuredDataStore.INSTANCE.pullMeasurements(USER).subscribe(r -> pulls[0]++);
        waitFor(() -> pulls[0] == 3);
        assertEquals(1, local().size());
        assertEquals(65.5f, MeasuredDataStore.INSTANCE.findByServerId(id).getWeight(), 0.01f);
    }

    /**
     * Reads a declared field of the object's own class by reflection; fields inherited from a
     * superclass are not found and throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
