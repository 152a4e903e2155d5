/*
 * Runs a loop between the main thread and a "decode" HandlerThread. The constructor starts the
 * thread and asks for the first frame, which arrives on the decode thread as R.id.decode. Each
 * frame is rotated, cropped and read with one MultiFormatReader. The outcome returns to this
 * main-thread handler as decode_succeeded or decode_failed. A failure requests the next frame. A
 * success goes to the activity, and no more frames are asked for until restart_preview arrives.
 * The running flag, cleared by quitSynchronously, makes both handlers drop later messages.
 */
package com.talvetec.tuanfu.qrcode.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.qrcode.activity.CaptureActivity;
import com.talvetec.tuanfu.qrcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop of the capture page: asks the camera for a preview frame, decodes it on a
 * background thread (only the part in the page's crop rectangle), and on success gives the
 * result to the page; otherwise asks for the next frame.
 */
public class CaptureHandler extends Handler {

    /** decodeMode bits: 256 one-dimensional barcodes, 512 QR codes (768 both). */
    public static final int BARCODE_MODE = 256;
    public static final int QRCODE_MODE = 512;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Only the decode thread uses the reader, so one instance serves every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(hints(decodeMode));
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Frames that arrive after quitSynchronously are dropped.
                if (msg.what == R.id.decode && running) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        restartPreviewAndDecode();
    }

    /**
     * Mode 768 gives EAN-13, EAN-8, UPC-A, Code 128, Code 39 and QR. A mode with neither bit
     * leaves the format list empty.
     */
    static Map<DecodeHintType, Object> hints(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** Decodes a landscape NV21 frame as the portrait picture the user sees. */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the first width*height bytes are used, which is the luminance plane of the
                // NV21 frame. They are turned 90 degrees clockwise into an image height wide and
                // width high. For example, with width 4 and height 2, pixel (0,0) lands at index
                // 1, the last column of row 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = activity.getCropRect();
        // The crop rectangle is in the rotated image, so right is checked against height and
        // bottom against width. A missing or overflowing crop falls back to the whole picture.
        if (rect == null || rect.left < 0 || rect.top < 0 || rect.right > height || rect.bottom > width) {
            rect = new Rect(0, 0, height, width);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // The reader is reset after every attempt so state from one frame does not carry into
            // the next.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (msg.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) msg.obj, new Bundle());
        } else if (msg.what == R.id.decode_failed) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    private void restartPreviewAndDecode() {
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    /** Stops the scan loop and its thread. */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most half a second for the thread. An interrupt is passed on by setting the
            // flag again.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results already posted by the decode thread are discarded, so the activity gets no
        // callback after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
