/*
 * Opens Html5Activity on a page served by H5TestSupport.PageHost, with a stored session key and a
 * stored user, then calls bridge methods through H5TestSupport.call and checks each answer and its
 * side effects. The side effects checked are the clipboard, started activities, backend requests,
 * lifecycle callbacks, the Google sign-in listener and finishing the activity. The last test pins
 * the answer shape: code 0, with "data" present only when there is some, and code 1003 when a call
 * fails.
 */
package com.torravel.foreign.h5.module;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.h5.H5TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.h5.H5TestSupport;
import com.torravel.foreign.h5.util.H5UrlHelper;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.user.utils.GoogleSignInManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import googlelogin.GoogleLoginListener;
import model.User;

/** What a page gets when it calls the bridge modules Html5Activity loads. */
@RunWith(RobolectricTestRunner.class)
public class BridgeModulesTest {
    private BackendServer backend;
    private H5TestSupport.PageHost host;
    private ActivityController<Html5Activity> controller;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        host = new H5TestSupport.PageHost();
        // Relative page names resolve against this base; navigateTo is expected to build its url
        // from it.
        H5UrlHelper.saveUrl(host.base());
        // A stored session key is what getSystemInfo is expected to report as is_login 1.
        ConfigStore.INSTANCE.put("session_key", "key-1", 0L, 1);
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setServerId(77L);
        // Gender 1 is expected to come back from getUserInfo as "male".
        owner.setGender(1);
        owner.setAvatarUrl("ann.png");
        DaoManager.getInstance().getUserDao().insert(owner);

        controller = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.IntentBuilder.build(RuntimeEnvironment.getApplication(), "report.html", false, "")).setup();
        webView = controller.get().findViewById(R.id.webView);
        // Waits for the WebView to record a load, then calls the client's onPageFinished by hand,
        // since the bridge is set up on that callback.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // the page has loaded: the bridge goes into it
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @After
    public void stop() {
        // Only one test starts a backend, so it may still be null here.
        if (backend != null) backend.stop();
        host.server.stop(0);
    }

    @Test
    public void pageCallsReachTheModulesAndAreAnswered() throws Exception {
        JSONObject info = call(webView, "getSystemInfo", "{}");
        assertEquals(0, info.getInt("code"));
        assertEquals("android", info.getJSONObject("data").getString("platform"));
        assertEquals(1, info.getJSONObject("data").getInt("is_login"));

        assertEquals(0, call(webView, "saveToClipboard", "{\"content\":\"code-42\"}").getInt("code"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(0, call(webView, "share", "{\"content_type\":1,\"content\":\"My report\"}").getInt("code"));
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My report", shared.getStringExtra(Intent.EXTRA_TEXT));

        JSONObject user = call(webView, "getUserInfo", "{\"user_id\":\"77\"}").getJSONObject("data");
        assertEquals("male", user.getString("gender"));
        assertEquals("ann.png", user.getString("avatar_url"));

        // Started only now, right before sendHttpReq, which is the only call here that needs it.
        backend = new BackendServer(8089);
        backend.start();
        List<String> sent = new ArrayList<>();
        // The page sends path "h5/echo.json" with version 2; the route is registered under the
        // "v2/" form. The handler records the weight it receives, expected as the string "61.5".
        backend.route("v2/h5/echo.json", false, (params, session) -> {
            sent.add(params.get("weight"));
            JsonObject data = new JsonObject();
            data.addProperty("saved", true);
            return data;
        });
        JSONObject http = call(webView, "sendHttpReq",
                "{\"method\":\"POST\",\"path\":\"h5/echo.json\",\"version\":2,\"params\":{\"weight\":61.5},\"animationType\":0}");
        assertEquals("[61.5]", sent.toString());
        assertTrue(http.getJSONObject("data").getBoolean("saved"));

        assertEquals(0, call(webView, "navigateTo", "{\"uri\":\"trend.html\",\"params\":{\"days\":7}}").getInt("code"));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The page's params are expected to become the query string of the next page's url extra.
        assertEquals(host.base() + "trend.html?days=7", next.getStringExtra("url"));
    }

    @Test
    public void lifeCycleCallbacksTheyRegisteredRunWithTheScreen() throws Exception {
        // Registers callback 900 for resume and 901 for pause. The test then pauses and resumes
        // the activity and waits for each callback script in turn.
        String page = "{\"onResume\":{\"__callback\":900},\"onPause\":{\"__callback\":901}}";
        assertEquals(0, call(webView, "registerLifeCycleEvent", page).getInt("code"));
        controller.pause();
        waitFor(() -> "window.JsBridge.__callback(901)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals("window.JsBridge.__callback(901)", shadowOf(webView).getLastEvaluatedJavascript());
        controller.resume();
        waitFor(() -> "window.JsBridge.__callback(900)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals("window.JsBridge.__callback(900)", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void webGoogleSignInIsHandedToTheWaitingScreenAndClosesThePage() throws Exception {
        List<String> got = new ArrayList<>();
        GoogleSignInManager.INSTANCE.setListener(new GoogleLoginListener() {
            @Override public void onSuccess(String openId, String email) { got.add(openId + " " + email); }
            @Override public void onCancel() { got.add("cancel"); }
            @Override public void onError(String message) { got.add("error " + message); }
            @Override public void onToken(String token) { }
        });
        // A Google result from the page is expected to reach the listener as openId and email, and
        // the page is expected to close.
        JSONObject answer = call(webView, "webThirdLogin",
                "{\"third_party\":\"google\",\"third_openid\":\"g-1\",\"email\":\"ann@example.com\"}");
        assertEquals(0, answer.getInt("code"));
        assertEquals("[g-1 ann@example.com]", got.toString());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void answersAreCode0WithDataOnlyWhenThereIsSomeAndCode1003WhenACallFails() throws Exception {
        // A call with nothing to return has no "data" key, while getThirdAppStatus returns "data"
        // as an empty object.
        JSONObject point = call(webView, "dataPoint", "{\"type\":\"open_report\"}");
        assertEquals(0, point.getInt("code"));
        assertFalse(point.has("data"));
        assertEquals(0, call(webView, "getThirdAppStatus", "{\"type\":\"fitbit\"}").getJSONObject("data").length());

        // The failures checked are empty clipboard content, a user id other than the stored 77,
        // and feedback id "0". Each is expected to answer 1003, and the first is also expected to
        // have no data.
        JSONObject empty = call(webView, "saveToClipboard", "{\"content\":\"\"}");
        assertEquals(1003, empty.getInt("code"));
        assertFalse(empty.has("data"));
        assertEquals(1003, call(webView, "getUserInfo", "{\"user_id\":\"5\"}").getInt("code"));
        assertEquals(1003, call(webView, "getFeedBackContent", "{\"feedback_id\":\"0\",\"id\":\"0\"}").getInt("code"));
    }
}
