/*
 * Helpers for android.hardware.Camera. They pick preview and picture sizes, build a focus area
 * from a touch point, set a flash mode only when supported, and turn the preview to match the
 * screen's rotation and the camera's facing. None of them keeps state; INSTANCE is a shared object
 * for reaching the instance methods.
 */
package com.torravel.foreign.wrist.util;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** The remote camera's helpers for android.hardware.Camera: sizes, focus area, flash, orientation. */
public class CameraUtils {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final CameraUtils INSTANCE = new CameraUtils();

    public static CameraUtils getInstance() {
        return INSTANCE;
    }

    /** Distance between the first two fingers. */
    public static float getFingerSpacing(MotionEvent event) {
        // The event needs at least two pointers; index 1 must exist.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The largest preview size the camera offers. */
    public static Camera.Size getPreviewSize(Camera camera) {
        Camera.Size best = null;
        for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
            // Compares by area, so 1920x1080 beats 1280x720; on equal areas the earlier size is
            // kept.
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        // An empty supported list falls back to the size currently set in the parameters.
        return best != null ? best : camera.getParameters().getPreviewSize();
    }

    /** The smallest picture size at least minWidth wide, else the largest one. */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth) {
        Camera.Size fit = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            // With widths 640, 1280 and 1920 and minWidth 1000 this picks 1280; with minWidth 2000
            // no size fits and 1920 is returned.
            if (size.width >= minWidth && (fit == null || size.width < fit.width)) {
                fit = size;
            }
            if (largest == null || size.width > largest.width) {
                largest = size;
            }
        }
        return fit != null ? fit : largest;
    }

    /** A 100x100 area around the touched point, in the camera's -1000..1000 space. */
    public List<Camera.Area> getFocusAreas(int x, int y) {
        // x and y must already be in camera space; clamping left and top to -1000..900 keeps the
        // 100-wide box inside the bounds, so x = 980 gives 900..1000.
        int left = Math.max(-1000, Math.min(900, x - 50));
        int top = Math.max(-1000, Math.min(900, y - 50));
        List<Camera.Area> areas = new ArrayList<>();
        // 1000 is the highest weight a camera area may have.
        areas.add(new Camera.Area(new Rect(left, top, left + 100, top + 100), 1000));
        return areas;
    }

    public void setFlashMode(Camera camera, String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A null mode list or an unsupported mode leaves the parameters untouched, with no error.
        if (modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    /** Turns the preview to match the screen's rotation for that camera. */
    public void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored: orientation 270 with rotation 0 gives (360 - 270) %
            // 360 = 90, and with rotation 90 it gives 0.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back camera: orientation 90 with rotation 0 gives 90, and with rotation 90 it gives
            // 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
