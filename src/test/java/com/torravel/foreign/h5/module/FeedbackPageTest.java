/*
 * Drives the feedback flow from end to end under Robolectric. A local backend serves one feedback
 * item to a signed-in owner, and the feedback list activity shows it as a row. Tapping the row
 * gives the intent that opens the H5 page, and the page's getFeedBackContent bridge call must
 * return that item's content. setUp has to run first, because the list and the page read the
 * stored page address, session key and owner user. stop shuts down both servers after each test.
 */
package com.torravel.foreign.h5.module;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.h5.H5TestSupport;
import com.torravel.foreign.h5.util.H5UrlHelper;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.system.view.activity.FeedBackListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;
import model.User;

/** UserModule: the feedback page opened from the feedback list shows the feedback that was tapped. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {
    private BackendServer backend;
    private H5TestSupport.PageHost host;

    @Before
    public void setUp() throws Exception {
        // The backend uses fixed port 8089, as do the other backend tests here, so a server left
        // running would keep that port bound.
        backend = new BackendServer(8089);
        backend.start();
        host = new H5TestSupport.PageHost();
        // Points the app's H5 base address at the local page host, so the page path in the list's
        // intent resolves against it.
        H5UrlHelper.saveUrl(host.base());
        // The session is opened for server user 5, and the owner inserted below carries the same
        // server id, 5.
        String key = backend.openSession(5);
        ConfigStore.INSTANCE.put("session_key", key, 0L, 1);
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setServerId(5L);
        DaoManager.getInstance().getUserDao().insert(owner);
        // the list as the backend answers it (created_timestamp in seconds, as FeedBackModel reads it)
        backend.route("feedbacks/user_feedback.json", true, (params, session) -> {
            com.google.gson.JsonObject item = new com.google.gson.JsonObject();
            item.addProperty("created_timestamp", "1765000000");
            item.addProperty("file_host", "");
            item.addProperty("content", "Scale shows Err");
            item.addProperty("feedback_id", 3);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(item);
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.add("previous_ary", list);
            return data;
        });
    }

    @After
    public void stop() {
        backend.stop();
        host.server.stop(0);
    }

    @Test
    public void tappedFeedbackIsWhatThePageGets() throws Exception {
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
        Activity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The list fills asynchronously from the backend, so the test waits until the adapter
        // holds the row before laying it out.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // An explicit measure and layout makes the RecyclerView create its row views, so
        // getChildAt(0) returns a view to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        // The click only records the started intent. It is taken from the shadow and used to build
        // the H5 activity by hand.
        Intent page = shadowOf(list).getNextStartedActivity();

        Html5Activity h5 = Robolectric.buildActivity(Html5Activity.class, page).setup().get();
        WebView webView = h5.findViewById(R.id.webView);
        // The activity may start loading after setup returns, hence the wait for a loaded URL.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // No real page runs, so the end of loading is signalled by hand with the loaded URL before
        // the bridge is called.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // the page reads its query and asks the app for the feedback
        Uri query = Uri.parse(url);
        // Both query values are passed as the page would send them. The answer's data.content must
        // equal the route's content, which shows that the page received the tapped item.
        JSONObject answer = H5TestSupport.call(webView, "getFeedBackContent", new JSONObject()
                .put("feedback_id", query.getQueryParameter("feedback_id")).put("id", query.getQueryParameter("id")).toString());
        assertEquals("Scale shows Err", answer.getJSONObject("data").getString("content"));
    }
}
