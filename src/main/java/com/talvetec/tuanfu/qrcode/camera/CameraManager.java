package com.talvetec.tuanfu.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.talvetec.tuanfu.qrcode.activity.PictureTakenCallback;

import java.io.IOException;

/**
 * Opens the back camera in portrait on the scan page's surface and hands out preview frames to
 * decode (capture mode 1, scanning) or takes a picture (capture mode 2, photo search).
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
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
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

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in the camera's own (landscape) orientation: x is the long side.
     */
    public Point getCameraResolution() {
        return cameraResolution;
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

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void setPictureCallback(PictureTakenCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    /**
     * Takes a picture of what the preview shows and passes its JPEG bytes to the picture callback.
     */
    public synchronized void prepareCapture() {
        if (camera == null || !previewing) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                previewing = false;
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(data);
                }
            }
        });
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame's width and height
     * as arg1/arg2 and its bytes as obj. Only in capture mode 1.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || captureMode != 1) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (cameraResolution != null && handler != null) {
                    handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                }
            }
        });
    }
}
