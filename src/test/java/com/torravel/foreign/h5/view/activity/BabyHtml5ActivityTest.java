/*
 * Checks BabyHtml5Activity against a local page host. It must load its page under the stored H5
 * address, answer a bridge call, and show a drop-down for a menu with submenus. On a certificate
 * error, the prompt's positive button must proceed and leave the activity open. setUp stores the
 * host address and a session key before the activity is built, and tearDown stops the host.
 */
package com.torravel.foreign.h5.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.jsbridge.model.MenuBean;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.h5.H5TestSupport;
import com.torravel.foreign.h5.util.H5UrlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The baby H5 pages (BabyHtml5Activity). */
@RunWith(RobolectricTestRunner.class)
public class BabyHtml5ActivityTest {
    private H5TestSupport.PageHost host;

    @Before
    public void setUp() throws Exception {
        host = new H5TestSupport.PageHost();
        H5UrlHelper.saveUrl(host.base());
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
    }

    @After
    public void tearDown() {
        host.server.stop(0);
    }

    @Test
    public void babyPageLoadsAnswersTheBridgeAndUsesItsOwnMenuAndCertificatePrompt() throws Exception {
        // The builder's extras are kept and only the target class is switched to
        // BabyHtml5Activity.
        Intent intent = Html5Activity.IntentBuilder.build(RuntimeEnvironment.getApplication(), "baby.html", false, "")
                .setClass(RuntimeEnvironment.getApplication(), BabyHtml5Activity.class);
        BabyHtml5Activity baby = Robolectric.buildActivity(BabyHtml5Activity.class, intent).setup().get();
        WebView webView = baby.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The page path is appended directly to the base address.
        assertEquals(host.base() + "baby.html", shadowOf(webView).getLastLoadedUrl());
        // No real page runs, so the end of loading is signalled by hand before the bridge call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, host.base() + "baby.html");
        assertEquals(0, H5TestSupport.call(webView, "getSystemInfo", "{}").getInt("code"));

        // Counts the runs of the submenu action; a single row tap must leave it at 1.
        AtomicInteger ran = new AtomicInteger();
        MenuBean growth = new MenuBean();
        growth.title = "Growth";
        growth.action = ran::incrementAndGet;
        MenuBean more = new MenuBean();
        more.title = "More";
        // A menu holding submenus opens a popup list instead of running an action. The title-bar
        // tap is therefore followed by a tap on the popup's first row.
        more.menus = Arrays.asList(growth);
        baby.setMenu(more);
        baby.getTitleBar().getRightTv().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.h5_ppw_rv);
        // The popup's rows exist only after its RecyclerView is measured and laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 400);
        rows.getChildAt(0).performClick();
        assertEquals(1, ran.get());

        AtomicInteger proceeded = new AtomicInteger();
        // Only proceed() is overridden, so the counter shows whether the positive button let the
        // load go on.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded.incrementAndGet();
            }
        }, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the dialog click queued before the counter is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, proceeded.get());
        // Proceeding keeps the page open; the cancel path in Html5ActivityTest finishes the
        // activity instead.
        assertFalse(baby.isFinishing());
    }
}
