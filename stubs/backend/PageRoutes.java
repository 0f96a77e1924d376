// Stand-in for the backend's web pages (which can't be had here): the terms of use, the privacy policy and the questions (FAQ) page that the app opens on the backend's host, a plain page each.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Answers GET terms.html, privacy.html and questions.html (any query, such as ?language=) with a plain HTML page. */
public class PageRoutes {

    /** Path to {title, text}. */
    private static final Map<String, String[]> PAGES = Map.of(
            "terms.html", new String[]{"Terms of Use",
                    "By using the app and its scales you agree to these terms. Your measurements are yours;"
                            + " the app keeps them on this device and on your account to show your history."},
            "privacy.html", new String[]{"Privacy Policy",
                    "The app collects your profile and measurements to show them to you and your family members."
                            + " They are not sold. You can delete your account and its data from Settings."},
            "questions.html", new String[]{"Frequently Asked Questions",
                    "How do I weigh myself? Open the measure tab and step on the scale barefoot."
                            + " Why is no body fat shown? Body fat needs bare feet on the electrodes."});

    public static void install(BackendServer b) {
        b.rawRoute(PageRoutes::raw);
    }

    private static boolean raw(String path, HttpExchange exchange) throws IOException {
        String[] page = PAGES.get(path);
        if (page == null || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }
}
