/*
 * Checks how ScreenshotUtils and ShareHelper hand files to other apps. A laid-out TextView is
 * shared as an image and a CSV as text, each inside a chooser whose stream is a content URI from
 * the app's FileProvider. A saved view is inserted into MediaStore's images collection. shared
 * unwraps the chooser the activity started, and providerFile asks the provider for the name and
 * size a receiving app would see. The saving test routes MediaStore's output to a byte stream
 * through the content resolver's shadow, so the written image can be decoded.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.enerplex.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;

import share.ShareHelper;

/** A screen's view is captured and shared through the FileProvider, saved to the gallery; a CSV is shared the same way. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotShareTest {

    private static View laidOut(Activity activity) {
        // Measured and laid out at 200x80, so the capture has a real size; an unlaid view would be
        // 0x0.
        TextView view = new TextView(activity);
        view.setText("72.5 kg");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 80);
        return view;
    }

    /** The intent inside the share chooser that the screen opened. */
    private static Intent shared(Activity activity) {
        // Takes the next started activity off the shadow's queue, so each call consumes one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Name and size of a shared file, as the FileProvider tells the receiving app. */
    private static String[] providerFile(Activity activity, Uri uri) {
        // With a null projection a FileProvider answers with its default columns, the display name
        // and the size.
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Both values are read as strings, and the caller parses the size.
            return new String[]{c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)),
                    c.getString(c.getColumnIndex(OpenableColumns.SIZE))};
        }
    }

    @Test
    public void viewAndCsvAreSharedAsProviderFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ScreenshotUtils.shareView(activity, laidOut(activity), "report.png");
        Intent image = shared(activity);
        assertEquals("image/jpg", image.getType());
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.enerplex.plus.provider", uri.getAuthority());
        // The receiver sees the name given to shareView, and a size above zero shows the captured
        // image was written.
        assertEquals("report.png", providerFile(activity, uri)[0]);
        assertTrue(Long.parseLong(providerFile(activity, uri)[1]) > 0);

        // The file is written under getFilesDir()/export before sharing, and the size the provider
        // reports must equal its length on disk.
        File csv = new File(activity.getFilesDir(), "export/weights.csv");
        csv.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(csv)) {
            w.write("date,weight\n2026-12-01,72.5\n");
        }
        // The last argument becomes the chooser's EXTRA_TEXT.
        ShareHelper.shareCsvFile(activity, csv.getPath(), 0, 0L, "my weights");
        Intent text = shared(activity);
        assertEquals("text/csv", text.getType());
        assertEquals("my weights", text.getStringExtra(Intent.EXTRA_TEXT));
        String[] file = providerFile(activity, text.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("weights.csv", file[0]);
        assertEquals(String.valueOf(csv.length()), file[1]);
    }

    @Test
    public void savedViewGoesIntoThePicturesCollection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // With the counter at 0 the shadow hands out .../1 for the next insert. That is the URI
        // registered below, so the image written to it lands in saved.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        ScreenshotUtils.saveViewImage(activity, laidOut(activity));

        // The saveSuccess toast shows the save path ran to its end.
        assertEquals(activity.getString(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        // The inserted row's display name must begin with the app name followed by a dash.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith(activity.getString(R.string.app_name) + "-"));
        byte[] png = saved.toByteArray();
        // A width of 200 shows the image was captured at the view's laid-out size.
        assertEquals(200, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
