package com.talvetec.stub.server;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The host's part: the device's camera takes a picture of what it shows. Robolectric's camera hands
 * its picture callbacks empty bytes; here the JPEG callback gets the frame the run last showed the
 * camera (Host's "scan FILE"), as a device's camera would.
 */
@Implements(Camera.class)
public class ShadowCameraPicture extends ShadowCamera {
    /** A JPEG of what the camera shows now (null: nothing shown yet). */
    private static byte[] showing;

    public static void show(byte[] jpeg) {
        showing = jpeg;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null && showing != null) {
            jpeg.onPictureTaken(showing, null);
        }
    }
}
