/*
 * Checks that a navigateTo bridge call with one of the app's links reaches the screen the link
 * names through H5LinkActivity. openFeedbackPage builds an Html5Activity on the feedback page and
 * marks its load as finished. follow sends navigateTo and resolves the started intent through the
 * package manager. It then runs H5LinkActivity on that intent and returns what H5LinkActivity
 * starts. Each test checks that returned intent, for the water log or for a baby page.
 */
package com.torravel.foreign.h5.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.h5.H5TestSupport;
import com.torravel.foreign.h5.util.H5UrlHelper;
import com.torravel.foreign.water.view.WaterRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's navigateTo with one of the app's links opens the screen the link names (H5LinkActivity). */
@RunWith(RobolectricTestRunner.class)
public class H5LinkActivityTest {
    /**
     * Shared by setup, follow and the tests: the page host, plus the activity and WebView that
     * bridge calls go to.
     */
    private H5TestSupport.PageHost host;
    private Html5Activity page;
    private WebView webView;

    @Before
    public void openFeedbackPage() throws Exception {
        host = new H5TestSupport.PageHost();
        H5UrlHelper.saveUrl(host.base());
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
        // the page as the feedback list opens it
        page = Robolectric.buildActivity(Html5Activity.class, Html5Activity.IntentBuilder.newIntent(
                RuntimeEnvironment.getApplication(), "notifications_feedback.html?feedback_id=3&id=5", false, "")).setup().get();
        webView = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // No real page runs, so the end of loading is signalled by hand with the URL that was
        // loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @After
    public void stop() {
        host.server.stop(0);
    }

    /** Calls navigateTo as the page does, lets the system pick the activity for the link, and returns what that one opened. */
    private Intent follow(String navigateParams) throws Exception {
        // navigateTo must answer with code 0 and start an activity carrying the link as its
        // intent.
        assertEquals(0, H5TestSupport.call(webView, "navigateTo", navigateParams).getInt("code"));
        Intent link = shadowOf(page).getNextStartedActivity();
        // Resolving with MATCH_DEFAULT_ONLY checks that the manifest maps the link to
        // H5LinkActivity, rather than the test choosing the router itself.
        ResolveInfo answer = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(H5LinkActivity.class.getName(), answer.activityInfo.name);
        // The router runs on a copy of the link intent with the resolved component set, so it
        // still sees the link's data and extras.
        Activity router = Robolectric.buildActivity(H5LinkActivity.class,
                new Intent(link).setClassName(answer.activityInfo.packageName, answer.activityInfo.name)).setup().get();
        // The router must already be finishing once setup completes, having started the target
        // screen.
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void waterLinkOpensTheWaterLog() throws Exception {
        Intent next = follow("{\"uri\":\"enerplex://water\"}");
        assertEquals(WaterRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void babyLinkOpensTheBabyPageItNames() throws Exception {
        // The link's path names the page and its params become the query.
        // growth_trend_diagram.html with user_id 5 must load as base +
        // "growth_trend_diagram.html?user_id=5".
        Intent next = follow("{\"uri\":\"yolanda://baby/growth_trend_diagram.html\",\"params\":{\"user_id\":5}}");
        BabyHtml5Activity baby = Robolectric.buildActivity(BabyHtml5Activity.class, next).setup().get();
        WebView babyView = baby.findViewById(R.id.webView);
        // The baby page may start loading after setup returns, hence the wait.
        waitFor(() -> shadowOf(babyView).getLastLoadedUrl() != null);
        assertEquals(host.base() + "growth_trend_diagram.html?user_id=5", shadowOf(babyView).getLastLoadedUrl());
    }
}
