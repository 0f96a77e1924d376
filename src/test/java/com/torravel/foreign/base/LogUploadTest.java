/*
 * Checks two log-upload paths against BackendServer on port 8089. LogUploader sends a zip of the
 * BLE log under an oversea-debug name. BleLogUploader uploads nothing until key_ble_debug_enable
 * is set, then stores an app-log zip and reports its address with the owner's id and email. setUp
 * inserts one owner account whose email both paths put into the stored name. Each test reads what
 * was stored through UploadRoutes and awaits background completion with TestWaits.waitFor.
 */
package com.torravel.foreign.base;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import backend.UploadRoutes;
import model.User;

/** The app's logs are zipped and go through the storage SDK to the upload stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private BackendServer backend;
    private User owner;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(8089);
        // Started before each test and stopped after it, so each test works against its own server
        // and its own store of uploaded files.
        backend.start();
        owner = new User();
        owner.setServerId(1001L);
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setEmail("owner@example.com");
        owner.setAccountName("owner@example.com");
        // Its value plays no part in the assertions.
        owner.setLastSyncTime(new Date(0));
        // This row supplies the email that both uploads put into the stored name, and the id that
        // the BLE log report carries.
        DaoManager.getInstance().getUserDao().insert(owner);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the text of the first zip entry that is not empty, or "" when the zip has no entries
     * or only empty ones.
     */
    private static String firstEntry(byte[] zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            while (in.getNextEntry() != null) {
                // Reads the current entry only, up to its end.
                String text = new String(in.readAllBytes(), "UTF-8");
                if (!text.isEmpty()) return text;
            }
        }
        return "";
    }

    @Test
    public void logZipIsUploadedUnderItsNameWithTheDebugBucket() throws Exception {
        BleLogUploader.INSTANCE.onLogMessage("scale connected");

        AtomicReference<ResponseInfo> result = new AtomicReference<>();
        // Only the ResponseInfo is kept. The AtomicReference carries it from the upload's thread
        // to the test thread, and null means the upload is still running.
        LogUploader.INSTANCE.upload((key, info, response) -> result.set(info));
        waitFor(() -> result.get() != null);

        assertNotNull("the upload never completed", result.get());
        assertTrue(result.get().toString(), result.get().isOK());
        Map<String, byte[]> files = UploadRoutes.of(backend).files();
        assertEquals(1, files.size());
        String stored = files.keySet().iterator().next();
        // The stored name must carry the debug prefix and the owner's email.
        assertTrue(stored, stored.startsWith("oversea-debug/blecheck-") && stored.contains("owner@example.com"));
        assertTrue(firstEntry(files.get(stored)).contains("scale connected"));
    }

    @Test
    public void bleLogUploadRecordsTheZipAddressOnlyWhenDebugIsOn() throws Exception {
        BleLogUploader.INSTANCE.writeLog("notify 0x10 received");
        UploadRoutes uploads = UploadRoutes.of(backend);

        // With key_ble_debug_enable not yet set, this upload must leave the store empty.
        BleLogUploader.INSTANCE.uploadBleLog();
        ShadowLooper.idleMainLooper();
        assertTrue("uploaded although debug logging is off", uploads.files().isEmpty());

        ConfigStore.INSTANCE.put("key_ble_debug_enable", true, 0L, 0);
        BleLogUploader.INSTANCE.uploadBleLog();
        // Waits for the address report rather than the file. The assertions below then also expect
        // a stored app-log file.
        waitFor(() -> !uploads.errors().isEmpty());

        List<JsonObject> errors = uploads.errors();
        assertEquals(1, errors.size());
        String stored = uploads.files().keySet().iterator().next();
        assertTrue(stored, stored.startsWith("app-log/owner@example.com-"));
        assertTrue(firstEntry(uploads.files().get(stored)).contains("notify 0x10 received"));
        // Compared with owner.getId(), not with the server id 1001.
        assertEquals(String.valueOf(owner.getId()), errors.get(0).get("user_Id").getAsString());
        assertEquals("owner@example.com", errors.get(0).get("email").getAsString());
        // The reported address must point into the backend's files/ path under the same app-log
        // name.
        assertTrue(errors.get(0).get("file_url").getAsString(),
                errors.get(0).get("file_url").getAsString().startsWith(backend.baseUrl() + "files/app-log/owner@example.com-"));
    }
}
