/*
 * Runs a camera screen on the legacy android.hardware.Camera API, drawing the preview into a
 * SurfaceView. The camera is opened in onResume with the id held in cameraFacing and released in
 * onPause or surfaceDestroyed. The surface callbacks and startPreview share the camera and
 * surfaceHolder fields. Touches record a down point and a pinch spacing, which drive tap-to-focus
 * and zoom. A capture goes from takePicture to pictureCallback, which decodes and rotates the
 * photo on a worker thread, and then to messageHandler, which saves it, restarts the preview and
 * re-enables capture; canTakePicture blocks a new shot until that path finishes. Saved photos
 * collect as file URLs in photoPaths, which the gallery button opens.
 */
package com.torravel.foreign.wrist.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.measure.ble.PermissionHelper;
import com.torravel.foreign.measure.ble.PermissionRequest;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;
import com.torravel.foreign.wrist.util.CameraUtils;
import com.torravel.foreign.wrist.util.WristBleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import functions.ResultConsumer;
import gallery.GallerySaver;
import logging.LogUtils;
import screen.ScreenInfo;
import shutter.ShutterListener;
import shutter.ShutterManager;

/**
 * Activity that owns the camera and implements SurfaceHolder.Callback, so the lifetime of the
 * preview surface decides when the preview starts and when the camera is released.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.my_surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.lookPictureIv)
    ImageView imageView;
    @BindView(R.id.focus_index)
    View focusIndex;
    @BindView(R.id.bootomRly)
    View bootomRly;
    @BindView(R.id.openLight)
    ImageButton openLight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_camera;
    }

    @Override
    protected void initView() {
        // Sends switch code 2008 with true when the view is set up; onDestroy sends the same code
        // with false, so the two calls bracket the activity's lifetime.
        WristBleUtils.sendSwitch(this, 2008, true);
        // Registers with the ShutterManager singleton so an outside shutter event takes a photo
        // through onClickPhoto, under the same canTakePicture gate as the on-screen button.
        final ShutterManager eventBus = ShutterManager.INSTANCE;
        eventBus.setListener(new ShutterListener() {
            @Override
            public void onShutter() {
                onClickPhoto();
            }
        });
        surfaceHolder = mSurfaceView.getHolder();
        // The value 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS, which the legacy Camera preview
        // needed on old platform versions.
        surfaceHolder.setType(3);
        // The surface callbacks registered here start, restart and release the preview, so the
        // camera is only bound once a surface exists.
        surfaceHolder.addCallback(this);

        bootomRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //不做处理,处理掉点击事件
            }
        });

        // Records the touch state that the click listener below reads, and returns false so the
        // surface's click listener still receives the tap.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger triggered them.
                int ev = action & MotionEvent.ACTION_MASK;
                switch (ev) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Stores the spacing when a second finger lands as the baseline for the
                        // pinch, and enters zoom mode only when the fingers are more than 10 px
                        // apart.
                        touchDistance = CameraUtils.getFingerSpacing(event);
                        if (CameraUtils.getFingerSpacing(event) > 10f) {
                            touchMode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger returns to single-touch mode, which ends zooming
                        // until a new pointer lands.
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            //do nothing
                        } else if (touchMode == 2) {
                            //缩放
                            float tempMove = CameraUtils.getFingerSpacing(event);
                            if (tempMove > 10f) {
                                // Relative change from the baseline spacing. With a baseline of
                                // 100 and a current spacing of 250, the result is 1.5, which
                                // truncates to a zoom step of +1. touchDistance is not updated, so
                                // every move event with that spread applies the step again.
                                float pointScale = (tempMove - touchDistance) / touchDistance;
                                //映射到论其上的缩放倍数
                                if (pointScale < 0) {
                                    // Pinching in gives a ratio between -1 and 0, which would
                                    // truncate to 0. Multiplying by 10 turns a spacing of 50
                                    // against 100 (-0.5) into a step of -5.
                                    pointScale = pointScale * 10;
                                }
                                adjustZoom((int) pointScale);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        //相机对焦
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Failures from the camera are caught here, including a camera that is null
                    // after release, so the focus indicator is still drawn.
                    focusAt((int) touchDownX, (int) touchDownY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(focusIndex.getLayoutParams());
                // Moves the indicator's top-left corner 60 px up and left of the last ACTION_DOWN
                // point recorded by the touch listener.
                layout.setMargins((int) touchDownX - 60, (int) touchDownY - 60, 0, 0);
                focusIndex.setLayoutParams(layout);
                focusIndex.setVisibility(View.VISIBLE);

                // The indicator shrinks from 3x to 1x around its own center over 800 ms and is
                // hidden by the delayed runnable after 700 ms.
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndex.startAnimation(sa);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusIndex.setVisibility(View.INVISIBLE);
                    }
                }, 700);
            }
        });
    }

    //根据x,y坐标聚焦
    private void focusAt(int x, int y) {
        // Cancels any pending autofocus, then loads fresh parameters into the shared
        // cameraParameters field. setFocusArea changes that field, so it must be loaded before the
        // call and applied after it.
        camera.cancelAutoFocus();

        cameraParameters = camera.getParameters();
        setFocusArea(x, y);

        camera.setParameters(cameraParameters);
        autoFocus();
    }

    //保存照片到相册并显示预览
    public void saveBitmap(Context context, Bitmap bitmap) {
        // On API 33 and above, saves a PNG through GallerySaver without a permission check. Older
        // versions write a JPEG into a folder named after the app on external storage and then ask
        // the media scanner to index it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String picture_path = context.getResources().getString(R.string.app_name) + "-" + System.currentTimeMillis() + ".png";
            Uri savedUri = GallerySaver.INSTANCE.saveBitmap(context, bitmap, picture_path);
            // the saved image's file (Pictures/<name>, where GallerySaver puts it): shown and viewed by path
            String path = savedUri == null ? null : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picture_path).getAbsolutePath();
            // A null Uri from GallerySaver leaves path null, so the photo is not recorded and a
            // save-failed toast is shown instead.
            if (path != null) {
                String url = "file://" + path;
                photoPaths.add(url);
                runOnUiThread(() -> showImagePath(path));
            } else {
                ToastUtils.show(context, context.getResources().getString(R.string.saveFail));
            }
        } else {

            File dirFile = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                // mkdir creates only this one level, and its result is not checked; a failure
                // shows up as an exception when the stream opens.
                dirFile.mkdir();
            }
            String picture_path = System.currentTimeMillis() + ".jpg";
            File file = new File(dirFile, picture_path);
            // try-with-resources closes the stream. On any failure the method shows a toast and
            // returns before the path is recorded or a scan is broadcast.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(context, "保存图片失败");
                return;
            }
            //最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            String url = "file://" + file.getAbsolutePath();
            photoPaths.add(url);
            runOnUiThread(() -> showImageFile(file));
        }
    }

    @OnClick(R.id.back_ly)
    public void onClickback() {
        finish();
    }

    @OnClick(R.id.changeCamera)
    public void changeCamera() {
        // Releases the current camera before opening the next id. The id moves through 0..count-1
        // modulo the camera count, so with two cameras it alternates between 1 and 0.
        releaseCamera();
        cameraFacing = (cameraFacing + 1) % Camera.getNumberOfCameras();
        camera = openCamera(cameraFacing);
        if (this.surfaceHolder != null) {
            startPreview(camera, surfaceHolder);
        }
    }

    @OnClick(R.id.openLight)
    public void onClickLight() {
        // The flash toggle is refused while cameraFacing equals FACING_FRONT (1).
        if (cameraFacing == FACING_FRONT) {
            ToastUtils.show(this, "前置摄像头不支持闪光灯");
        } else {
            // Cycles the flash from the mode the camera currently reports, not from the flashMode
            // field.
            String flashMode = camera.getParameters().getFlashMode();
            switchFlashMode(camera, flashMode);
        }
    }

    @OnClick(R.id.takeButton)
    public void onClickPhoto() {
        // Clears the gate until messageHandler or the decode error path sets it back, so a second
        // press during a capture does nothing. A null camera is also ignored.
        if (canTakePicture && camera != null) {
            canTakePicture = false;
            camera.takePicture(null, null, pictureCallback);
        }
    }

    private int captureMessageWhat = 10;
    /**
     * This Handler is created while the activity is constructed on the main thread, so the
     * callback runs on the main thread even though the message comes from the decode thread.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == captureMessageWhat) {
                final Bitmap zoomedPhotoBitmap = (Bitmap) msg.obj;
                // On API 33 and above the bitmap is saved without a storage permission check;
                // below that, WRITE_EXTERNAL_STORAGE is checked first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    saveBitmap(getBaseContext(),zoomedPhotoBitmap);
                }else {
                    if (PermissionHelper.INSTANCE.hasPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveBitmap(getBaseContext(),zoomedPhotoBitmap);
                    }else {
                        // The permission result arrives asynchronously. The final bitmap is
                        // captured for the save, while the preview restart and gate reset below
                        // run straight away without waiting for the result.
                        PermissionHelper.INSTANCE.requestPermission(CameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ResultConsumer<PermissionRequest>() {
                            @Override
                            public void accept(PermissionRequest it) {
                                String errMsg = getString(R.string.android_permission_request_storage);
                                if (it != null) {
                                    if (it.isGranted()) {
                                        saveBitmap(getBaseContext(),zoomedPhotoBitmap);
                                    }else {
                                        PermissionHelper.showWarningDialog(CameraActivity.this,errMsg);
                                    }
                                }else {
                                    PermissionHelper.showWarningDialog(CameraActivity.this,errMsg);
                                }
                            }
                        });
                    }
                }

                // takePicture stops the preview, so it is restarted here before the next shot.
                if (camera != null) {
                    camera.stopPreview();
                    camera.startPreview();
                }
                // Re-enabled whether or not the save ran or the permission was granted.
                canTakePicture = true;
            }
            return false;
        }
    });

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            // Decoding and rotating a full-size JPEG is done on a new thread so the main thread is
            // not blocked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                        Matrix matrix = new Matrix();
                        // Rotation depends on the camera id. Id 1 is rotated by 90 degrees above
                        // SDK 23 and by 270 otherwise, id 0 by 90, and any other id is not
                        // rotated. A 4000x3000 frame rotated by 90 degrees becomes 3000x4000.
                        switch (cameraFacing) {
                            case FACING_FRONT:
                                if (Build.VERSION.SDK_INT > 23) {
                                    matrix.preRotate(90);
                                } else {
                                    matrix.preRotate(270);
                                }
                                break;
                            case 0:
                                matrix.preRotate(90);
                                break;
                        }
                        // Creates a rotated copy with filtering; the result replaces b and is what
                        // gets sent.
                        b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                        Message message = Message.obtain();
                        message.what = captureMessageWhat;
                        message.obj = b;
                        messageHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        messageHandler.post(() -> {
                            if (CameraActivity.this.camera != null) {
                                CameraActivity.this.camera.startPreview();
                            }
                            canTakePicture = true;
                        });
                    }

                }
            }).start();
        }
    };

    /**
     * Kept only in memory, so the list is empty again whenever a new activity instance starts.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    @OnClick(R.id.lookIv)
    public void onClickPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (photoPaths.size() > 0) {
                // Does nothing when no photo has been taken yet; otherwise opens the viewer on the
                // most recent photo.
                startActivity(PhotoViewActivity.intentForUrls(CameraActivity.this, photoPaths, photoPaths.size() - 1));
            }
        } else {
            boolean granted = PermissionHelper.INSTANCE.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (granted) {
                if (photoPaths.size() > 0) {
                    startActivity(PhotoViewActivity.intentForUrls(CameraActivity.this, photoPaths, photoPaths.size() - 1));
                }
            } else {
                // When storage permission is missing, the viewer is only opened from the
                // permission result.
                PermissionHelper.INSTANCE.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(it -> openGalleryAfterPermission(it));
            }
        }
    }

    // 存储权限请求结果处理
    private void openGalleryAfterPermission(PermissionRequest it) throws Exception {
        // A null result is treated the same as a denial, and both show the storage warning dialog.
        String errMsg = getString(R.string.android_permission_request_storage);
        if (it != null) {
            if (it.isGranted()) {
                if (photoPaths.size() > 0) {
                    startActivity(PhotoViewActivity.intentForUrls(CameraActivity.this, photoPaths, photoPaths.size() - 1));
                }
            } else {
                PermissionHelper.showWarningDialog(CameraActivity.this, errMsg);
            }
        } else {
            PermissionHelper.showWarningDialog(CameraActivity.this, errMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WristBleUtils.sendSwitch(this, 2008, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps; onResume opens it again because
        // camera is then null.
        this.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera only when none is held. The preview is started only if initView has
        // already obtained the holder.
        if (camera == null) {
            camera = openCamera(cameraFacing);
            if (this.surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A change in surface size restarts the preview with the new holder, so startPreview
        // recomputes the sizes, and then autofocus is triggered.
        camera.stopPreview();
        startPreview(camera, holder);
        autoFocus();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the camera was released, the onResume path reopens it and starts the preview;
        // otherwise the existing camera is bound to the new surface.
        if (camera == null) {
            onResume();
        } else {
            startPreview(camera, holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.releaseCamera();
    }

    private void releaseCamera() {

        if (camera != null) {
            // Clears the preview callback before stopping and releasing. Setting camera to null is
            // the signal the other methods check to treat the camera as closed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Shared between focusAt and setFocusArea: focusAt loads it, setFocusArea changes it, and
     * focusAt applies it.
     */
    Camera.Parameters cameraParameters;
    private float touchDownX, touchDownY, touchDistance;
    /**
     * 1 means one finger or none, and 2 means a pinch that adjusts zoom.
     */
    private int touchMode;//手指个数
    private Camera camera;
    /**
     * Passed to Camera.open as a camera id, so the screen starts on id 1.
     */
    private int cameraFacing = FACING_FRONT;
    SurfaceHolder surfaceHolder;
    static final int FACING_FRONT = 1;
    static final int FACING_BACK = 2;
    private Handler handler = new Handler();
    /**
     * Running zoom total, changed by adjustZoom and kept between 0 and the camera's maximum zoom.
     */
    int zoomLevel = 0;

    private Camera openCamera(int type) {
        Camera frontCamera;
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened. Null is
            // returned instead, and startPreview skips a null camera.
            frontCamera = Camera.open(type);
        } catch (Exception e) {
            frontCamera = null;
        }
        return frontCamera;
    }

    private void adjustZoom(int scaleInt) {
        try {
            Camera.Parameters parameters = camera.getParameters();

            if (!parameters.isZoomSupported()) {
                return;
            } else {
                // Adds the pinch step, then clamps. For example, a zoomLevel of 3 with a step of
                // -5 gives -2, which becomes 0; with a maximum of 30, a level of 29 plus 4 becomes
                // 30.
                zoomLevel += scaleInt;
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > parameters.getMaxZoom()) {
                    zoomLevel = parameters.getMaxZoom();
                }
                // Without smooth zoom the level is set directly through the parameters; with it,
                // the camera moves to the level with startSmoothZoom.
                if (!parameters.isSmoothZoomSupported()) {
                    parameters.setZoom(zoomLevel);
                    camera.setParameters(parameters);
                } else {
                    camera.startSmoothZoom(zoomLevel);
                }
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    private void setFocusArea(int x, int y) {
        // Metering and focus areas are each set only if the camera reports at least one is supported. The focus
        // mode is always set, and exceptions from setParameters are caught by the click listener.
        List<Camera.Area> areas = CameraUtils.getInstance().getFocusAreas(x, y);
        if (cameraParameters.getMaxNumMeteringAreas() > 0) {
            cameraParameters.setMeteringAreas(areas);
        }
        if (cameraParameters.getMaxNumFocusAreas() > 0) {
            cameraParameters.setFocusAreas(areas);
        }
        // After an autofocus succeeds, configureCamera sets FOCUS_MODE_AUTO again when it is
        // supported, replacing the mode set here.
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    /**
     * Capture gate: onClickPhoto clears it, and the message handler or the decode error path sets
     * it back.
     */
    boolean canTakePicture = true;

    private void showImagePath(String path) {
        // Loads the newest saved photo into the thumbnail view.
        ImageUtils.loadLocalImage(path, imageView);
    }

    private void showImageFile(File file) {
        ImageUtils.loadLocalImage(file.getAbsolutePath(), imageView);
    }


    /**
     * The remembered flash mode, which startPreview applies again on every start, so it carries
     * over a camera switch or a reopen.
     */
    String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * Cycles the flash OFF, then ON, then AUTO, then OFF, skipping modes the camera does not
     * support; without AUTO, ON goes straight to OFF. Any other current mode, such as torch or
     * null, leaves everything unchanged. The parameter hides the field of the same name.
     */
    private void switchFlashMode(Camera camera, String flashMode) {
        // A null list of supported flash modes means the camera has no flash control, so nothing
        // changes.
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
                && modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            flashMode = Camera.Parameters.FLASH_MODE_ON;
            parameters.setFlashMode(flashMode);
            this.flashMode = flashMode;
            camera.setParameters(parameters);
            openLight.setImageResource(R.drawable.camera_flash_on);
        } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
            if (modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                this.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                openLight.setImageResource(R.drawable.camera_flash_auto);
                camera.setParameters(parameters);
            } else if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                openLight.setImageResource(R.drawable.camera_flash_off);
                camera.setParameters(parameters);
                this.flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
            if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                this.flashMode = Camera.Parameters.FLASH_MODE_OFF;
                camera.setParameters(parameters);
                openLight.setImageResource(R.drawable.camera_flash_off);
            }
        }
    }

    /**
     * Does nothing for a null camera. It applies the flash, sizes and layout, binds the surface,
     * sets the orientation and only then starts the preview; an IOException from setPreviewDisplay
     * is logged and the preview stays stopped.
     */
    private void startPreview(Camera camera, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            CameraUtils.getInstance().setFlashMode(camera, this.flashMode);
            this.configureCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraUtils.getInstance().setDisplayOrientation(this, this.cameraFacing, camera);
            camera.startPreview();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Sets FOCUS_MODE_AUTO only when the camera lists it, so the camera keeps its current
        // focus mode if not.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        Camera.Size previewSZ = CameraUtils.getPreviewSize(camera);
        parameters.setPreviewSize(previewSZ.width,previewSZ.height);
        LogUtils.log("CameraDebug", "previewSize 大小:", previewSZ.width, previewSZ.height);
        // The picture size is chosen by CameraUtils from the supported sizes, given the argument
        // 1000.
        Camera.Size pictrueSize = CameraUtils.getInstance().getPictureSize(parameters.getSupportedPictureSizes(),1000);
        LogUtils.log("CameraDebug", "pictrueSize 大小:", pictrueSize.width, pictrueSize.height);
        parameters.setPictureSize(pictrueSize.width,pictrueSize.height);
        camera.setParameters(parameters);
        // The surface height is the screen width scaled by the preview's width-to-height ratio.
        // Integer math multiplies before dividing, so a 1080-px screen with a 1920x1080 preview
        // gives 1080*1920/1080 = 1920.
        int turn = (ScreenInfo.screenWidth)*previewSZ.width/previewSZ.height;
        FrameLayout.LayoutParams mSurfaceLayoutparams = new FrameLayout.LayoutParams(ScreenInfo.screenWidth,turn);
        mSurfaceView.setLayoutParams(mSurfaceLayoutparams);
        LogUtils.log("CameraDebug", "mSurfaceView 大小:", turn, ScreenInfo.screenWidth);
    }

    /**
     * Waits 100 ms on a new thread and then requests autofocus. On success, configureCamera
     * applies the focus mode, sizes and surface layout again.
     */
    private void autoFocus() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The camera may have been released during the wait, so the request is skipped.
                if (camera == null) {
                    return;
                }
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            configureCamera(camera);
                        }
                    }
                });
            }
        }.start();
    }
}
