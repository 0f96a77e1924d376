/*
 * `beginSelectPhoto` stores the adapter, then opens the picker at once or after the listener's
 * permission `Observable` grants access. The host activity must forward its `onActivityResult`
 * here. That method collects the chosen URIs, copies each into a cache file, up to the adapter's
 * maximum count, and then sets the adapter's `filenames` before calling `onFinish`. The adapter
 * from the last `beginSelectPhoto` call is shared by the picker and the result handling.
 */
package com.torravel.foreign.other.image;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Picks photos from the system picker for a SelectPhotoTaskAdapter: asks for the storage
 * permission through the listener, opens the picker, copies the chosen pictures into temp files
 * and hands their paths to the adapter.
 */
public class PhotoHandler {

    /**
     * Request code that the host passes through to `onActivityResult`.
     */
    public static final int REQUEST_SELECT_PHOTO = 0x5101;

    public interface OnPhotoPermissionListener {
        Observable<Boolean> onGetPermission(String permission);

        boolean isPermissionGranted(String permission);
    }

    private final Activity activity;
    private final OnPhotoPermissionListener permissionListener;
    /**
     * Null until the first `beginSelectPhoto`, so a result that arrives earlier is ignored.
     */
    private SelectPhotoTaskAdapter taskAdapter;

    public PhotoHandler(Activity activity, OnPhotoPermissionListener permissionListener) {
        this.activity = activity;
        this.permissionListener = permissionListener;
    }

    /**
     * The adapter is stored first, so the asynchronous permission path can still use it.
     */
    public void beginSelectPhoto(SelectPhotoTaskAdapter adapter) {
        taskAdapter = adapter;
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // from Android 13 the picker's pictures need no storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || permissionListener == null || permissionListener.isPermissionGranted(permission)) {
            openPicker();
            return;
        }
        // A denial opens nothing, and errors are only printed.
        permissionListener.onGetPermission(permission).subscribe(granted -> {
            if (granted) {
                openPicker();
            }
        }, Throwable::printStackTrace);
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is allowed only in multi mode with a maximum above 1.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, taskAdapter.isMultiMode() && taskAdapter.getMaxCount() > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_SELECT_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancels, a missing `data` and results without an adapter.
        if (requestCode != REQUEST_SELECT_PHOTO || resultCode != Activity.RESULT_OK
                || data == null || taskAdapter == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-pick arrives as `ClipData` and is used in place of `getData`.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Example with a maximum of 3 and five pictures picked: the first three successful
            // copies are kept. A failed copy is not counted, so a later picture takes its place.
            if (paths.size() >= taskAdapter.getMaxCount()) {
                break;
            }
            // The time stamp plus the count so far gives each file in one result its own name.
            String path = generateTempImagePath(activity, "img_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            if (copyImage(uri, path, taskAdapter.isNeedCompress())) {
                paths.add(path);
            }
        }
        // When nothing copied, the adapter is not told.
        if (paths.isEmpty()) {
            return;
        }
        // Replaces the adapter's `filenames` before `onFinish` reads them.
        taskAdapter.filenames = paths;
        taskAdapter.onFinish();
    }

    /** Copies the picture, or re-encodes it as a JPEG when compress is set. */
    private boolean copyImage(Uri uri, String path, boolean compress) {
        // Both streams are closed on every path out.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) {
                return false;
            }
            if (compress) {
                // Decodes the whole picture and writes it as JPEG at quality 80. Returns false
                // when the stream is not a readable image.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String generateTempImagePath(Context context) {
        return generateTempImagePath(context, "img_" + System.currentTimeMillis() + ".jpg");
    }

    public static String generateTempImagePath(Context context, String fileName) {
        // Uses the external cache when there is one, otherwise the internal cache.
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
