/*
 * Opens WebActivity on a local FAQ address with a session key already in ConfigStore, then checks
 * the loaded URL and the title bar text. It then feeds two URLs to the activity's WebViewClient.
 * An ordinary page returns false, so the WebView loads it and the screen stays open. The
 * app-scheme back link returns true and finishes the activity.
 */
package com.torravel.foreign.other.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The FAQ web page (WebActivity): the page loads under its title; the page's back link closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageAndItsBackLinkClosesTheScreen() {
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
        String url = "http://127.0.0.1:8089/faq.html";
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.getStartIntent(RuntimeEnvironment.getApplication(), url, true)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The shadow WebView records the last URL passed to it, which is the address given in the
        // start intent.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page.getString(R.string.mine_faq),
                ((TitleBar) page.findViewById(R.id.titleBar)).getTitleTv().getText().toString());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false leaves the page to the WebView itself, so the activity must not finish.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8089/other.html"));
        assertFalse(page.isFinishing());
        // The back link's scheme is the app name lower-cased, followed by ://center.help/back.
        String back = page.getString(R.string.app_name).toLowerCase() + "://center.help/back";
        assertTrue(client.shouldOverrideUrlLoading(webView, back));
        assertTrue(page.isFinishing());
    }
}
