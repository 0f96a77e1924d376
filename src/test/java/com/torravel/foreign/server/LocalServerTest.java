/*
 * Starts the launcher activity under Robolectric, which brings up the on-device HTTP server, and
 * then talks to that server over real loopback HTTP. The status helper sends one request and
 * stores the response body and the CORS header in two static fields. Each assertion reads those
 * fields right after its call, so every request must be followed by its checks before the next
 * request is sent. The tests cover the test route, a static page served from the dist folder in
 * the files directory, and the upload endpoint for a base64 image, including refused uploads.
 * After each test the server is shut down through reflection.
 */
package com.torravel.foreign.server;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.main.view.activity.LauncherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The on-device web server the launcher starts (ServerApi.load) and what it serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalServerTest {
    /**
     * Loopback address plus the configured default port, fixed at class load, so every test sends
     * requests to the same port.
     */
    private static final String BASE = "http://127.0.0.1:" + LocalServerConfig.instance.getDefaultPort();

    @Before
    public void startApp() throws Exception {
        // Starting with MAIN and LAUNCHER matches a normal app start, and setup runs the
        // launcher's lifecycle, which starts the server.
        Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // status returns -1 until a connection succeeds, so this polls until the server answers
        // with any HTTP status and the tests do not race its startup.
        waitFor(() -> status("GET", "/api/v1/file/test", null) >= 0);
    }

    @After
    public void stop() throws Exception {
        // the app never stops its server; each test's app starts its own
        java.lang.reflect.Field server = ServerApi.class.getDeclaredField("server");
        // The field is private and static, so it must be made accessible and read with a null
        // receiver.
        server.setAccessible(true);
        ((com.yanzhenjie.andserver.Server) server.get(null)).shutdown();
        // Nulling the field after shutdown leaves no stopped server in the static field when the
        // next test's launcher starts.
        server.set(null, null);
    }

    /**
     * Both fields are overwritten by every status call and hold only the latest response.
     */
    private static String lastBody;
    private static String lastAllowedOrigin;

    /**
     * Returns the HTTP status code, or -1 when anything throws, such as a refused connection or an
     * I/O error. A non-null form is sent as a URL-encoded UTF-8 body, and a null form sends no
     * body.
     */
    private static int status(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request, and it must run before the headers or the streams
            // are read.
            int code = c.getResponseCode();
            lastAllowedOrigin = c.getHeaderField("Access-Control-Allow-Origin");
            // HttpURLConnection throws from getInputStream for codes 400 and above, so the error
            // stream is read instead; that stream can be null when there is no body, hence the
            // null check.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                // read returns -1 at the end of the stream, and the loop also stops on 0.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            lastBody = buf.toString("UTF-8");
            return code;
        } catch (Exception e) {
            return -1;
        }
    }

    private static String upload(String content, String type, String name) throws Exception {
        // Only the content is URL-encoded, because base64 data URIs contain +, / and =, which
        // would corrupt the form; type and name are sent raw, so they must not contain & or =.
        return "content=" + URLEncoder.encode(content, "UTF-8") + "&fileType=" + type + "&fileName=" + name;
    }

    private static String redSquare() {
        // A 40 by 30 opaque red bitmap encoded as a PNG data URI; the width of 40 is checked again
        // after the server saves the image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 text on one line with no line breaks.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void servesTheTestRouteAndTheSiteInFilesDist() throws Exception {
        assertEquals(200, status("GET", "/api/v1/file/test", null));
        assertEquals("this is test message", lastBody);

        // The page is written after the server has started, and the assertions below show that a
        // file placed there later is still served at the root path.
        File dist = new File(BaseApplication.getAppContext().getFilesDir(), "dist");
        dist.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dist, "report.html"))) {
            out.write("<html><body>report page</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, status("GET", "/report.html", null));
        assertTrue(lastBody.contains("report page"));
    }

    @Test
    public void uploadSavesABase64ImageInTheDocumentsFolder() throws Exception {
        assertEquals(200, status("POST", "/api/v1/file/upload", upload(redSquare(), "image", "shot.jpg")));
        JSONObject image = new JSONObject(lastBody);
        // The JSON body carries its own code: 20000 on success, while the refusal test gets 10000
        // with the same HTTP 200.
        assertEquals(20000, image.getInt("code"));
        assertEquals("https://oversea-h5.vendor.example", lastAllowedOrigin); // the H5 pages' origin, not any page's
        // data.filePath is the saved file's path; decoding it back and checking the width of 40
        // shows that the image survived being stored.
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(image.getJSONObject("data").getString("filePath")).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, saved.getWidth());

        // the PDF branch (any other fileType) needs Android's native PdfDocument, which Robolectric lacks
    }

    @Test
    public void uploadRefusesContentThatIsNoImageAndMissingFields() throws Exception {
        // Valid base64 of plain text, so the refusal must come from decoding the bytes as an
        // image, not from parsing the base64.
        String text = Base64.encodeToString("not a picture".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(200, status("POST", "/api/v1/file/upload", upload(text, "image", "note.jpg")));
        assertEquals(10000, new JSONObject(lastBody).getInt("code"));
        // length() is 0 for a missing file, so this passes whether the file is absent or empty, as
        // long as nothing with content was written.
        assertFalse(new File(com.torravel.foreign.server.utils.FileUtils.INSTANCE.getSaveDir(), "note.jpg").length() > 0);

        // With fileName left out, the server answers with an HTTP error status rather than a JSON
        // code.
        assertTrue(status("POST", "/api/v1/file/upload", "content=abc&fileType=image") >= 400);
    }
}
