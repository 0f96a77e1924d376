/*
 * Gives the H5 tests two helpers. PageHost is a loopback HTTP server that serves one fixed page
 * under /pages/ with ETag "v1" and records every request's If-None-Match header. call() sends a
 * JsBridge message through the WebView's chrome client prompt handler, the way a page script
 * would. It then waits for the script the app evaluates to answer that call's callback id, and
 * parses the JSON argument out of it.
 */
package com.torravel.foreign.h5;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A small H5 host on loopback and the page's side of the bridge, for the H5 tests. */
public final class H5TestSupport {

    /** Serves /pages/*.html with ETag "v1" (304 when the client already has it); keeps each request's If-None-Match. */
    public static final class PageHost {
        /**
         * Bound to loopback on port 0, so the system picks a free port that base() reads back.
         */
        public final HttpServer server;
        /**
         * A thread-safe list, because the handler adds to it on the server's thread while tests
         * read it on their own.
         */
        public final List<String> ifNoneMatch = new CopyOnWriteArrayList<>();

        public PageHost() throws Exception {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/pages/", ex -> {
                String tag = ex.getRequestHeaders().getFirst("If-None-Match");
                // String.valueOf stores a missing header as "null", so a first request without a
                // tag is still recorded.
                ifNoneMatch.add(String.valueOf(tag));
                ex.getResponseHeaders().add("Etag", "\"v1\"");
                if ("\"v1\"".equals(tag)) {
                    // A length of -1 tells the server there is no body to send with the 304.
                    ex.sendResponseHeaders(304, -1);
                } else {
                    byte[] body = "<html><title>Report</title><body>report</body></html>".getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                }
                ex.close();
            });
            server.start();
        }

        public String base() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/pages/";
        }
    }

    /**
     * A static counter shared by every call, so each call in the run gets a fresh callback id.
     */
    private static int ids;

    /** Calls a bridge method as the page's script does (prompt) and returns the answer the page gets. */
    public static JSONObject call(WebView webView, String method, String params) throws Exception {
        int id = ++ids;
        // The fail callback id is the success id plus 100000, and the wait below matches only the
        // success id; for example, with id 3 it waits for a script starting with
        // "window.JsBridge.__callback(3,".
        String message = "JsBridge:{\"module\":\"\",\"method\":\"" + method + "\",\"params\":" + params
                + ",\"success\":{\"__callback\":" + id + "},\"fail\":{\"__callback\":" + (id + 100000) + "}}";
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), message, "", null);
        String prefix = "window.JsBridge.__callback(" + id + ",";
        String[] answer = new String[1];
        waitFor(() -> {
            String last = shadowOf(webView).getLastEvaluatedJavascript();
            if (last != null && last.startsWith(prefix)) answer[0] = last;
            return answer[0] != null;
        });
        // Cuts off the prefix and the closing parenthesis, leaving the JSON answer the page would
        // receive.
        return new JSONObject(answer[0].substring(prefix.length(), answer[0].length() - 1));
    }
}
