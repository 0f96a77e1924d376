/*
 * Exercises Html5Activity against a local page host. Pages load from the stored H5 address with a
 * cache mode that depends on whether the host's ETag was seen before. Menus set on the activity
 * run either directly or through a drop-down. A certificate error shows a prompt whose negative
 * button cancels the load and closes the page. open builds the activity the way the app's lists
 * do; setUp must store the host address and session key before open is called, and tearDown stops
 * the host.
 */
package com.torravel.foreign.h5.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** An H5 page in the app (Html5Activity). */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {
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

    /**
     * Builds and starts an Html5Activity for a path under the H5 address. It returns the activity
     * once its WebView has been given a URL, which can happen after setup returns, hence the wait.
     */
    private Html5Activity open(String page) throws Exception {
        // as the feedback list and the message list open a page: a path under the H5 address
        Intent intent = Html5Activity.IntentBuilder.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), page, false, "");
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return activity;
    }

    @Test
    public void loadsThePageFromTheH5AddressAndRevalidatesItWithItsEtag() throws Exception {
        WebView first = open("report.html").findViewById(R.id.webView);
        assertEquals(host.base() + "report.html", shadowOf(first).getLastLoadedUrl());
        // The first open skips the WebView cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, first.getSettings().getCacheMode());

        // The second open of the same page sends back the ETag it received and then switches to
        // the default cache mode.
        WebView second = open("report.html").findViewById(R.id.webView);
        // Entry 1 is the If-None-Match header of the second request the host recorded, which
        // carries the quoted ETag "v1".
        assertEquals("\"v1\"", host.ifNoneMatch.get(1));
        assertEquals(WebSettings.LOAD_DEFAULT, second.getSettings().getCacheMode());
    }

    @Test
    public void menuFromThePageRunsOnTapAndAnUntrustedCertificateCanBeRefused() throws Exception {
        Html5Activity activity = open("report.html");
        AtomicInteger ran = new AtomicInteger();
        MenuBean share = new MenuBean();
        share.title = "Share";
        share.action = ran::incrementAndGet;
        // A menu with an action and no submenus runs its action straight from the title-bar tap.
        activity.setMenu(share);
        activity.getTitleBar().getRightTv().performClick();
        assertEquals(1, ran.get());

        // an entry with submenus opens a drop-down; picking a row runs that submenu
        MenuBean more = new MenuBean();
        more.title = "More";
        MenuBean save = new MenuBean();
        save.title = "Save";
        save.action = () -> ran.addAndGet(10);
        // share is reused as row 0 and save is row 1. Clicking row 1 adds 10 to the earlier 1,
        // giving 11, while clicking row 0 would have given 2.
        more.menus = java.util.Arrays.asList(share, save);
        activity.setMenu(more);
        activity.getTitleBar().getRightTv().performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView rows = popup.getContentView().findViewById(R.id.h5_ppw_rv);
        // The popup's rows exist only after its RecyclerView is measured and laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 400);
        assertEquals("Save", ((android.widget.TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(11, ran.get());
        // Picking a row also dismisses the drop-down.
        assertTrue(!popup.isShowing());

        WebView webView = activity.findViewById(R.id.webView);
        AtomicInteger cancelled = new AtomicInteger();
        // Only cancel() is overridden, so the counter shows whether the negative button cancelled
        // the load.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled.incrementAndGet();
            }
        }, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.h5_ssl_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the dialog click queued before the counter and
        // finishing state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled.get());
        assertTrue(activity.isFinishing());
    }
}
