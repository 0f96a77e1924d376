/*
 * Drives the feedback form through Robolectric against a local backend to check the photo path.
 * formWithOnePhoto opens the form from the type list, writes a small JPEG, returns it as the
 * picker's result and waits until the grid adapter reports the upload done. One test then sends
 * text with that photo and reads the stored feedback back from the backend to match the file path.
 * The other taps the photo and checks that the viewer shows it, with a fresh backend and signed-in
 * owner for each test.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.widget.ImageGridAdapter;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;
import com.torravel.foreign.system.view.widget.gallery.GalleryImageFragment;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

import backend.BackendServer;
import backend.UploadRoutes;

/** A picked photo is uploaded and sent with the feedback; tapping it opens the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPhotoTest {
    /**
     * Started per test in setUp and stopped in tearDown, so uploads and feedback from one test
     * never reach another.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        // Signing in needs the started backend, and it leaves the session key in ConfigStore that
        // the read-back request later uses.
        SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the form as the feedback-type list does, picks one photo and waits for its upload. */
    private FeedBackActivity formWithOnePhoto() throws Exception {
        // Clicking position 2 (id 2) of the type list starts the form, and the intent it recorded
        // builds the form, so the form gets the extras the list put there.
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class,
                FeedBackTypeActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((ListView) types.findViewById(R.id.feedbackTypeLv)).performItemClick(null, 2, 2);
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();

        // A 40 by 30 RGB_565 bitmap, compressed as JPEG at quality 90 into the app's files
        // directory, gives the picker a real, readable image file.
        File photo = new File(form.getFilesDir(), "scale.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView grid = form.findViewById(R.id.publishImageGv);
        ImageGridAdapter photos = (ImageGridAdapter) grid.getAdapter();
        // The last cell, at getCount() - 1, is the one whose click starts the picker for a result;
        // the shadow records that request instead of running another activity.
        photos.getView(photos.getCount() - 1, null, grid).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answering with RESULT_OK and the file Uri plays a user picking that photo.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Binds the first cell after the result has been handled; the wait then polls until the
        // adapter counts an image and reports every upload finished.
        photos.getView(0, null, grid);
        waitFor(() -> photos.getImageCount() > 0 && photos.isAllUploaded());
        assertTrue(photos.isAllUploaded());
        return form;
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentWithTheText() throws Exception {
        FeedBackActivity form = formWithOnePhoto();
        // Exactly one file must be in the backend's upload store before anything is sent.
        assertEquals(1, UploadRoutes.of(backend).files().size());
        ((EditText) form.findViewById(R.id.editText)).setText("Display is dim");
        form.findViewById(R.id.sendTv).performClick();
        // The wait polls until the form finishes, and the assert repeats the check so a wait that
        // ends without it fails here.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        // The stored session key authenticates the read-back request, passed as the query
        // parameter named by BackendServer.SESSION_KEY.
        String key = ConfigStore.INSTANCE.getString("session_key", "", 0L);
        try (Scanner in = new Scanner(new URL(backend.baseUrl() + "feedbacks/user_feedback.json?"
                + BackendServer.SESSION_KEY + "=" + key).openStream(), "UTF-8")) {
            // The \\A delimiter makes next() return the whole response body; entry 0 of
            // previous_ary is taken as the feedback just sent.
            JsonObject sent = JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonArray("previous_ary").get(0).getAsJsonObject();
            assertEquals("Display is dim", sent.get("content").getAsString());
            String path = sent.getAsJsonArray("file_paths").get(0).getAsString();
            String stored = UploadRoutes.of(backend).files().keySet().iterator().next();
            // Stored keys carry a prefix up to the first slash, so for a key such as dir/name.jpg
            // only name.jpg must end the sent path; the message shows both values on failure.
            assertTrue(path + " names " + stored, path.endsWith(stored.substring(stored.indexOf('/') + 1)));
        }
    }

    /** The page the viewer shows (in its first fragment), null while none is there. */
    private static Fragment shownPage(PhotoViewActivity viewer) {
        // Null while the viewer has no fragments, so the wait below can poll this before the pages
        // attach.
        Fragment container = viewer.getSupportFragmentManager().getFragments().isEmpty() ? null
                : viewer.getSupportFragmentManager().getFragments().get(0);
        // The page is a child of that first fragment, held in its container with id R.id.child.
        return container == null ? null : container.getChildFragmentManager().findFragmentById(R.id.child);
    }

    @Test
    public void tappingThePhotoOpensTheViewerOnIt() throws Exception {
        FeedBackActivity form = formWithOnePhoto();
        GridView grid = form.findViewById(R.id.publishImageGv);
        // Cell 0 now holds the uploaded photo, so clicking it starts the viewer rather than the
        // picker.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), open.getComponent().getClassName());

        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, open).setup().get();
        // Pages attach after setup, so the wait polls until a GalleryImageFragment is the shown
        // page.
        waitFor(() -> shownPage(viewer) instanceof GalleryImageFragment);
        Fragment page = shownPage(viewer);
        assertTrue(page instanceof GalleryImageFragment);
        // A non-null drawable on the page's image view shows that the picked photo was loaded into
        // it.
        assertNotNull(((android.widget.ImageView) page.getView().findViewById(R.id.intensify_image)).getDrawable());
        // a single photo shows no counter
        assertEquals(android.view.View.GONE, ((TextView) viewer.findViewById(R.id.position)).getVisibility());
    }
}
