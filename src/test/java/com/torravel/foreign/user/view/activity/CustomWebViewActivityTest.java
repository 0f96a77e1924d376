/*
 * Checks that the web view screen shows the title passed in its intent in the title bar and loads
 * the passed URL into its WebView. It also checks that an empty URL leaves the WebView with
 * nothing loaded. The open helper builds every screen the same way, so the two cases differ only
 * in the URL.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom web view screen the settings menu's warranty row opens: the given title over the given page. */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    /**
     * Builds the activity through createIntent and runs it through setup, so its views exist and
     * any load call has happened before the checks read them.
     */
    private Activity open(String url) {
        Context ctx = RuntimeEnvironment.getApplication();
        String title = ctx.getString(R.string.warranty_policy);
        return Robolectric.buildActivity(CustomWebViewActivity.class,
                CustomWebViewActivity.createIntent(ctx, url, title)).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrlOnlyWhenGiven() {
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
        Activity page = open("http://127.0.0.1:8089/warranty.html");
        assertEquals(page.getString(R.string.warranty_policy),
                ((TitleBar) page.findViewById(R.id.titleBar)).getTitleTv().getText().toString());
        // Robolectric's WebView shadow records the URL passed to loadUrl, so the load can be
        // checked without fetching the page.
        assertEquals("http://127.0.0.1:8089/warranty.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The settings row passes an empty URL: nothing is loaded.
        assertNull(shadowOf((WebView) open("").findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
