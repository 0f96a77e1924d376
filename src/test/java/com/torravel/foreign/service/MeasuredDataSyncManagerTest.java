/*
 * Robolectric tests of MeasuredDataSyncManager.syncIfNeeded against a backend started per test
 * with the owner signed in. setUp registers a local receiver for the update-all and error actions
 * that appends every broadcast to heard. Each test stores one unsynced weighing through
 * MeasuredDataStore's DAO, runs the sync, and waits for the first broadcast. It then checks the
 * action, the backend's measurements and the store's offline list; in the failure case the backend
 * is stopped before the sync.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.service.service.MeasuredDataSyncManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;
import backend.MeasureRoutes;

/** The background sync uploads the unsynced records and tells the screens, or tells them it failed. */
@RunWith(RobolectricTestRunner.class)
public class MeasuredDataSyncManagerTest {
    private BackendServer backend;
    /**
     * Filled by the receiver registered in setUp; a new instance per test means each test starts
     * empty.
     */
    private final List<Intent> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        // One filter holds both actions, so success and failure arrive in the same list.
        IntentFilter filter = new IntentFilter(MeasuredDataSyncManager.getACTION_MEASURED_DATA_UPDATE_ALL());
        filter.addAction(MeasuredDataSyncManager.getACTION_MEASURED_DATA_UPDATE_ERROR());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void waitForBroadcast() throws InterruptedException {
        waitFor(() -> !heard.isEmpty());
        assertTrue(!heard.isEmpty());
        // Each broadcast must carry the owner's id under key_user_id; 0 is the value read when the
        // extra is missing.
        assertEquals(HistoryTestSupport.OWNER, heard.get(0).getLongExtra("key_user_id", 0));
    }

    @Test
    public void unsyncedRecordsGoUpThenUpdateAllIsBroadcast() throws Exception {
        // stored through the store's own DAO, the one the sync reads
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insertOrReplace(HistoryTestSupport.weigh(1, 9, 71f));
        // The sync runs asynchronously; completion is seen only through the broadcast.
        MeasuredDataSyncManager.syncIfNeeded(RuntimeEnvironment.getApplication(), HistoryTestSupport.OWNER);
        waitForBroadcast();
        assertEquals(MeasuredDataSyncManager.getACTION_MEASURED_DATA_UPDATE_ALL(), heard.get(0).getAction());
        // The backend now holds a measurement with weight 71, the uploaded record.
        assertTrue(MeasureRoutes.of(backend).measurements(HistoryTestSupport.OWNER).stream()
                .anyMatch(m -> m.get("weight").getAsFloat() == 71f));
        // Once uploaded, the record no longer appears in the store's offline list.
        assertTrue(MeasuredDataStore.INSTANCE.listOfflineData().stream().noneMatch(m -> m.getWeight() == 71f));
    }

    @Test
    public void unreachableBackendBroadcastsTheErrorAndKeepsTheRecord() throws Exception {
        // stored through the store's own DAO, the one the sync reads
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insertOrReplace(HistoryTestSupport.weigh(1, 9, 71f));
        // Stopping the server before the sync makes the upload fail.
        backend.stop();
        MeasuredDataSyncManager.syncIfNeeded(RuntimeEnvironment.getApplication(), HistoryTestSupport.OWNER);
        waitForBroadcast();
        assertEquals(MeasuredDataSyncManager.getACTION_MEASURED_DATA_UPDATE_ERROR(), heard.get(0).getAction());
        // After the failure the record is still offline, and getSynUsers holds no entry for the
        // owner.
        assertTrue(MeasuredDataStore.INSTANCE.listOfflineData().stream().anyMatch(m -> m.getWeight() == 71f));
        assertTrue(MeasuredDataSyncManager.INSTANCE.getSynUsers().get(HistoryTestSupport.OWNER) == null);
    }
}
