/*
 * Checks that DeviceNetInfoPresenter fetches a Wi-Fi scale's network info from a local backend and
 * hands it to the view, and that a second fetch for the same scale returns the same secret key.
 * setUp starts the backend and signs the owner in before each test, and tearDown stops it. The
 * view's one meaningful callback stores the delivered bean in the shown field. The test polls that
 * field with waitFor because the load finishes off the test thread.
 */
package com.torravel.foreign.measure.view.presenter;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The Wi-Fi scale's server info (server, firmware address, secret key) from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetInfoTest {
    private BackendServer backend;
    /**
     * Written by the view callback and reset to null between the two loads, so each wait is for a
     * fresh delivery.
     */
    private WspNetWorkInfoBean shown;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void serverInfoOfTheScaleIsShownAndItsKeyStaysTheSame() throws Exception {
        // Only showWspNetworkInfo records anything; the other callbacks do nothing, so an error
        // path leaves shown null and the wait below is never satisfied.
        WspNetworkView view = new WspNetworkView() {
            @Override
            public Context getCtx() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void startActivity(Intent intent) {
            }

            @Override
            public void startActivity2(Intent intent) {
            }

            @Override
            public void showWspNetworkInfo(WspNetWorkInfoBean bean) {
                shown = bean;
            }

            @Override
            public void showNetworkError() {
            }
        };
        TorraVelDeviceModel scale = new TorraVelDeviceModel();
        scale.scaleName = "QN-Wifi";
        scale.internalModel = "0001";
        scale.mac = "c4:7f:0e:00:00:16";

        new DeviceNetInfoPresenter(view).loadNetworkInfo(scale);
        waitFor(() -> shown != null);
        WspNetWorkInfoBean first = shown;
        // The server address ends with the MAC upper-cased and stripped of colons:
        // c4:7f:0e:00:00:16 becomes C47F0E000016.
        assertTrue(first.getServerUrl().endsWith("/wsp/C47F0E000016"));
        // The firmware address is built from the internal model on the local backend's port 8089:
        // model 0001 gives /ota/0001.bin.
        assertEquals("http://127.0.0.1:8089/ota/0001.bin", first.getOtaUrl());
        assertNotNull(first.getSecretKey());

        // Cleared so the next wait cannot pass on the first bean; a fresh presenter shows the key
        // does not come from presenter state.
        shown = null;
        new DeviceNetInfoPresenter(view).loadNetworkInfo(scale);
        waitFor(() -> shown != null);
        assertEquals(first.getSecretKey(), shown.getSecretKey());
    }
}
