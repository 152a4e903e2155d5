/*
 * Keeps one android.hardware.Camera and its preview size, with each method that touches the camera
 * synchronized on the manager. Nothing works until openDriver has run: startPreview,
 * prepareCapture and requestPreviewFrame return without effect, and getCameraResolution gives
 * null. In scan mode a caller pulls frames one at a time with requestPreviewFrame. In capture mode
 * frames stop, and prepareCapture hands a JPEG to the picture callback and then restarts the
 * preview. closeDriver releases the camera, so a later openDriver opens it again.
 */
package com.talvetec.tuanfu.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.talvetec.tuanfu.qrcode.activity.PictureTakenCallback;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera (portrait, back camera): opens it on a surface, hands preview frames to
 * the decoder while in scan mode (1), and takes a picture for the "find by picture" mode (2).
 */
public class CameraManager {

    public static final int MODE_SCAN = 1;
    public static final int MODE_CAPTURE = 2;

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    /**
     * Starts in scan mode. Any other value stops requestPreviewFrame from handing out frames.
     */
    private int captureMode = MODE_SCAN;
    private PictureTakenCallback pictureCallback;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An open camera is reused, so a second call only rebinds the surface and applies the
        // parameters again.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // The 90 degree turn shows the landscape sensor image upright on a portrait screen. Frames
        // sent to handlers stay landscape.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = largestPreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The size is read back from the camera rather than taken from best, so cameraResolution
        // holds the size in use even when no sizes were listed.
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        camera.startPreview();
    }

    private static Camera.Size largestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // The largest area wins and a tie keeps the earlier entry. For example 1920x1080
                // (2,073,600) beats 1280x720 (921,600). A null or empty list gives null.
                if (best == null || s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
        }
        return best;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    /** Preview size in the camera's own (landscape) orientation: x wide, y high. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives after release. Setting
            // camera to null makes isOpen false.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public synchronized void setCaptureMode(int mode) {
        captureMode = mode;
    }

    public synchronized int getCaptureMode() {
        return captureMode;
    }

    public void setPictureCallback(PictureTakenCallback callback) {
        pictureCallback = callback;
    }

    /** Takes a picture; its JPEG goes to the picture callback, then the preview goes on. */
    public synchronized void prepareCapture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(data);
                }
                // Android stops the preview when it takes a picture, so it is started again once
                // the JPEG has been handed on.
                startPreview();
            }
        });
    }

    /** Sends the next preview frame (NV21) to handler as message what (arg1 width, arg2 height). */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || captureMode != MODE_SCAN) {
            return;
        }
        // A one-shot callback gives a single frame, so the scan loop must call again for each
        // further frame.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        });
    }
}
