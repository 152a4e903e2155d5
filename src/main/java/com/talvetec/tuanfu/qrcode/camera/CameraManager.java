package com.talvetec.tuanfu.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.talvetec.tuanfu.qrcode.activity.PictureTakenCallback;

import java.io.IOException;

/**
 * Opens the back camera on a surface and hands out its preview frames. Capture mode 1 scans: each
 * requested preview frame goes to the decoder. Capture mode 2 takes a picture (after
 * prepareCapture) and gives its JPEG to the picture callback.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;
    private int captureMode = 1;
    private PictureTakenCallback pictureCallback;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        int screenLong = Math.max(screen.x, screen.y);
        // The preview size closest to the screen's long side, in the camera's landscape terms.
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (Math.abs(size.width - screenLong) < Math.abs(best.width - screenLong)) {
                    best = size;
                }
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        theCamera.setParameters(parameters);
        cameraResolution = new Point(best.width, best.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message "what" (data, width in arg1, height
     * in arg2), in scan mode only.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing && captureMode == 1) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null && cameraResolution != null) {
                        handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in the camera's landscape terms: x is the long side.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
        if (captureMode == 2) {
            takePicture();
        }
    }

    /**
     * Makes sure the preview runs, so the picture of capture mode 2 can be taken.
     */
    public void prepareCapture() {
        startPreview();
    }

    public void setPictureCallback(PictureTakenCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    private synchronized void takePicture() {
        if (camera == null || !previewing) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                previewing = false;
                startPreview();
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(data);
                }
            }
        });
    }
}
