/*
 * Drives the Wi-Fi scale pairing screens under Robolectric. AddDeviceActivity opens
 * NativeWifiSacleActivity, whose form leads through MatchNetworkActivity to PairNetWifiActivity,
 * and each screen is built from the intent its predecessor started. Before each test the shadow
 * WifiManager reports Wi-Fi on and a connection to HomeAP, and a WifiScaleStandIn waits for those
 * credentials. When the scale joins, its listener registers the MAC as an online scale on the
 * BackendServer, so the pairing screen can find and bind it. Each test signs in on its own,
 * because one of them needs an owner without a height.
 */
package com.torravel.foreign.wifidevice;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.view.view.AddDeviceActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.RegisterWeightActivity;
import com.torravel.foreign.wifidevice.wifiview.activity.MatchNetworkActivity;
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity;
import com.torravel.foreign.wifidevice.wifiview.activity.PairNetWifiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.DeviceRoutes;
import backend.MeasureRoutes;
import backend.UserRoutes;
import com.torravel.foreign.domain.base.dao.DaoManager;
import model.User;
import conversion.WeightConverter;
import standin.WifiScaleStandIn;

/** The Wi-Fi scale pairing screens, from the Wi-Fi form to the scale bound on the backend. */
@RunWith(RobolectricTestRunner.class)
public class WifiScalePairingTest {
    private static final String MAC = "F0:FE:6B:44:55:66";
    private BackendServer backend;
    private WifiScaleStandIn scale;

    @Before
    public void start() throws Exception {
        backend = MeasureTestSupport.startBackend();
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // Wi-Fi is on so the form shows its open panel; wifiOffLeadsToTheWifiSettings switches it
        // off again.
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The form reads the network name from this connection info, as the HomeAP assertion in
        // typePasswordAndStart checks.
        shadowOf(info).setSSID("HomeAP");
        shadowOf(wifi).setConnectionInfo(info);
        // A join with these credentials runs the listener, which is how the backend learns the MAC
        // before the pairing screen looks it up.
        scale = new WifiScaleStandIn(MAC, "HomeAP", "pw-1234",
                mac -> DeviceRoutes.of(backend).scaleOnline(mac, "WiFi Scale", "0200", 2, 3, 7, 2));
        scale.switchOn();
    }

    @After
    public void stop() {
        // Switches the scale off after every test, before the backend stops.
        scale.switchOff();
        backend.stop();
    }

    /** From the add-device screen: the Wi-Fi form shows the phone's network; the typed password goes through the guide to the pairing screen. */
    private PairNetWifiActivity typePasswordAndStart(String password) throws Exception {
        // the add-device screen's Wi-Fi card opens the form
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // The content root's first child holds the add-device cards, and the Wi-Fi card is its
        // third child.
        ViewGroup cards = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        cards.getChildAt(2).performClick();
        NativeWifiSacleActivity form = Robolectric.buildActivity(NativeWifiSacleActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // Waits for the open-Wi-Fi panel, which shows once the form sees Wi-Fi on; the name field
        // then reads HomeAP.
        waitFor(() -> form.findViewById(R.id.native_wifi_open).getVisibility() == View.VISIBLE);
        assertEquals("HomeAP", ((TextView) form.findViewById(R.id.native_wifi_name)).getText().toString());
        ((EditText) form.findViewById(R.id.native_wifi_password)).setText(password);
        // The form starts the guide with the typed password and the network carried in its intent.
        form.findViewById(R.id.wifi_btn).performClick();

        MatchNetworkActivity guide = Robolectric.buildActivity(MatchNetworkActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.match_network_btn).performClick();
        return Robolectric.buildActivity(PairNetWifiActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
    }

    @Test
    public void scaleTakesTheCredentialsIsBoundAndMainOpens() throws Exception {
        MeasureTestSupport.signInOwner(backend);
        PairNetWifiActivity pairing = typePasswordAndStart("pw-1234");
        // isFinishing turns true once pairing has ended and the screen has started its successor.
        waitFor(pairing::isFinishing);

        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The bound MAC is stored as current_device.
        assertEquals(MAC, ConfigStore.INSTANCE.getString("current_device", ""));
        assertTrue(MeasureRoutes.of(backend).devices(MeasureTestSupport.OWNER).stream()
                .anyMatch(d -> MAC.equals(d.get("mac").getAsString())));
    }

    /** An owner without a height picks a first weight: it is saved on the backend, the scale is bound, then main opens. */
    @Test
    public void ownerWithoutHeightPicksAFirstWeightThenTheScaleIsBound() throws Exception {
        // A fresh account with its own session replaces the owner that signInOwner would set up.
        long account = UserRoutes.of(backend).addAccount("first@example.com", "pw", "First");
        ConfigStore.INSTANCE.put("session_key", backend.openSession(account), 0L, 1);
        User user = new User();
        user.setServerId(account);
        user.setUserType(0);
        user.setAccountType(0);
        user.setGender(1);
        // A height of 0 is what sends the flow to the first-weight screen instead of the main
        // screen.
        user.setHeight(0);
        user.setBirthday(new Date(0));
        DaoManager.getInstance().getUserDao().insert(user);
        // Loads the inserted row as the current user, so the flow sees the missing height.
        UserManager.INSTANCE.loadUser();

        PairNetWifiActivity pairing = typePasswordAndStart("pw-1234");
        waitFor(pairing::isFinishing);
        RegisterWeightActivity firstWeight = Robolectric.buildActivity(RegisterWeightActivity.class,
                shadowOf(pairing).getNextStartedActivity()).setup().get();
        // The scale is not bound yet, because binding waits for the weight.
        assertEquals(0, MeasureRoutes.of(backend).devices(account).size());

        View ruler = firstWeight.findViewById(R.id.rulerView);
        // One ruler step is 8 dp in pixels. The drag goes from step 700 to step 75, which is 625
        // steps, and the assertions expect it to pick 62.5 in the unit on display.
        float step = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700 * step, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 75 * step, 10, 0));
        firstWeight.findViewById(R.id.sureBtn).performClick();
        waitFor(() -> shadowOf(firstWeight).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(firstWeight).getNextStartedActivity().getComponent().getClassName());
        // 62.5 is in the unit on display, so with pounds it is converted to kilograms before it is
        // compared with the backend's weight, within 0.05.
        float kg = WeightUnitHelper.isKg() ? 62.5f : WeightConverter.lbToKg(62.5f);
        assertEquals(kg, UserRoutes.of(backend).user(account).get("weight").getAsFloat(), 0.05f);
        assertEquals(MAC, ConfigStore.INSTANCE.getString("current_device", ""));
        assertEquals(1, MeasureRoutes.of(backend).devices(account).size());
    }

    /** With Wi-Fi off the form stays closed; after the ring the button opens the system's Wi-Fi settings. */
    @Test
    public void wifiOffLeadsToTheWifiSettings() {
        MeasureTestSupport.signInOwner(backend);
        RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).setWifiEnabled(false);
        NativeWifiSacleActivity form = Robolectric.buildActivity(NativeWifiSacleActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // With Wi-Fi off the open panel stays GONE, unlike the form in typePasswordAndStart.
        assertEquals(View.GONE, form.findViewById(R.id.native_wifi_open).getVisibility());
        form.findViewById(R.id.wifi_btn).performClick();
        // The button then starts an intent with the system Wi-Fi settings action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }

    /** An empty password is sent as typed; the scale does not join, and after a minute the screen offers a retry. */
    @Test
    public void passwordTheScaleCannotUseEndsInRetry() throws Exception {
        MeasureTestSupport.signInOwner(backend);
        // The empty password reaches the scale unchanged, so it does not match pw-1234.
        PairNetWifiActivity pairing = typePasswordAndStart("");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the linker gives up after a minute

        // Both the retry button and the failure hint must be visible once the linker has timed
        // out.
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_again).getVisibility());
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_failed_hint).getVisibility());
        assertFalse(scale.joined());
        // The scale never joined, so the backend never learned its MAC and nothing is bound.
        assertEquals(0, MeasureRoutes.of(backend).devices(MeasureTestSupport.OWNER).size());
    }
}
