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

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity: starts the preview, decodes preview frames on a
 * background thread (only the part inside the activity's crop rectangle), and hands the first
 * code found to activity.handleDecode. R.id.restart_preview starts the loop again.
 */
public class CaptureHandler extends Handler {
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODED = 2;
    private static final int MSG_NOT_FOUND = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    /**
     * The mode 768 is the QR code and Data Matrix formats (256 | 512), the app's default; any
     * other value reads every format.
     */
    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeMode == 768) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == MSG_DECODED) {
            running = false;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == MSG_NOT_FOUND && running) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    /**
     * The frame comes in the camera's landscape orientation; it is turned to portrait first, since
     * the crop rectangle is measured on the portrait screen.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int portraitWidth = height;
        int portraitHeight = width;
        Rect rect = activity.getCropRect();
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = rect == null || rect.width() <= 0 || rect.right > portraitWidth || rect.bottom > portraitHeight
                    ? new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight, 0, 0, portraitWidth, portraitHeight, false)
                    : new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight, rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            result = null;
        } finally {
            reader.reset();
        }
        if (result != null) {
            Message message = obtainMessage(MSG_DECODED, result);
            message.setData(new Bundle());
            message.sendToTarget();
        } else {
            obtainMessage(MSG_NOT_FOUND).sendToTarget();
        }
    }

    /**
     * Stops the preview and the decode thread; the handler is not used afterwards.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
