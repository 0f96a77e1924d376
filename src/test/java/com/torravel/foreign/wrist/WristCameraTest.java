/*
 * A signed-in owner with a bound old-model band is set up, with camera permission, two cameras and
 * a media store that writes each inserted image to a real file in the public Pictures directory.
 * The test walks from MainActivity through BraceletSettingActivity to CameraActivity and takes one
 * photo with the shutter button and one with a local "action_decode_data" broadcast carrying
 * command type 2008. Success is measured by files appearing in Pictures, by the thumbnail being
 * shown, and by the viewer intent listing both photos. The main screen is built before the hub so
 * its receivers are registered when the event arrives, and teardown closes it.
 */
package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristInfo;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.system.SystemTestSupport;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Remote camera, opened from the band settings hub: the shutter button and the band's shutter key each save a photo and show it. */
@RunWith(RobolectricTestRunner.class)
public class WristCameraTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ActivityController<MainActivity> main;

    @Before
    public void bindBand() throws Exception {
        // The backend and the signed-in owner come from MeasureTestSupport, and the band below is
        // bound to that owner.
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        startup.AppStartup.onLaunch();   // what the launcher sets up (image loader: the photo's thumbnail)
        measure.TorraVelDevice device = new measure.TorraVelDevice();
        device.setMac("C1:22:33:44:55:7C");
        device.setScaleName("QN-Band");
        // An old-model band, as in the main-screen tests.
        device.setInternalModel("0001");
        device.setUserId(MeasureTestSupport.OWNER);
        device.setDeviceType(1);
        new DeviceRepository().addDevice(device, null, false);
        // An empty WristInfo is saved for the owner so band info can be read for this owner.
        WristBandInfoRepositoryImpl.INSTANCE.saveWristInfo(MeasureTestSupport.OWNER, new WristInfo());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Without the camera permission, CameraActivity would have no camera to open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the phone's two cameras
        Camera.CameraInfo back = new Camera.CameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        // The back camera keeps the default facing; only the second is marked as facing front.
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // the media store keeps each inserted image at Pictures/<display name>
        for (int id = 1; id <= 2; id++) {
            // Suppliers exist for image ids 1 and 2, one per photo the test takes. Each supplier
            // names its file after the display name of the latest insert, so it works because an
            // image is inserted just before its stream is opened.
            shadowOf(app.getContentResolver()).registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), () -> {
                List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
                ContentValues row = rows.get(rows.size() - 1).getContentValues();
                try {
                    return new FileOutputStream(new File(pictures(), row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
                } catch (FileNotFoundException e) {
                    // The supplier cannot throw a checked exception, so the missing-file error is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @After
    public void stop() {
        // Closing the main screen removes its receivers from the app-wide local broadcasts before
        // the backend stops.
        if (main != null) main.pause().stop().destroy();
        backend.stop();
    }

    private static File pictures() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created first so FileOutputStream can create files in it.
        dir.mkdirs();
        return dir;
    }

    @Test
    public void theShutterButtonAndTheBandsShutterKeyEachSaveAPhotoAndShowIt() throws Exception {
        // the main screen (whose receivers hear the band's decoded events) under the band settings hub
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Lets the main screen finish its start-up work before the hub opens on top.
        ShadowLooper.idleMainLooper();
        BraceletSettingActivity hub = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.createIntent(app, true)).setup().get();
        SystemTestSupport.clickRow(hub.findViewById(R.id.settingRecyclerView), 5);   // take pictures
        // The click must start CameraActivity; the next line checks its class.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        // The camera screen is built from the exact intent the hub started.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, opened).setup().get();

        camera.findViewById(R.id.takeButton).performClick();
        // The photo is saved asynchronously, so the test waits until the file exists and the
        // thumbnail has been loaded into lookPictureIv.
        waitFor(() -> pictures().listFiles().length == 1
                && ((ImageView) camera.findViewById(R.id.lookPictureIv)).getDrawable() != null);

        // the band's shutter key, as the wrist decoder reports it (event 2008)
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_decode_data")
                .putExtra("extra_wrist_cmd_type", 2008).putParcelableArrayListExtra("extra_decode_data", new ArrayList<Parcelable>()));
        // The band's shutter event adds a second file, just as the button did.
        waitFor(() -> pictures().listFiles().length == 2);

        // Tapping the thumbnail opens the photo viewer with the photos taken so far.
        camera.findViewById(R.id.lookIv).performClick();
        Intent viewer = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> shown = viewer.getStringArrayListExtra(PhotoViewActivity.KEY_URL_ARRAY);
        assertEquals(2, shown.size());
        // Both photos are listed in the order taken, and the second URI points to a file that
        // really holds data.
        assertTrue(new File(Uri.parse(shown.get(1)).getPath()).length() > 0);
    }
}
