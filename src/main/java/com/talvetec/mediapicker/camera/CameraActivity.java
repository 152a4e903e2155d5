/*
 * Launches the system video capture with a cache file as output, then on success reads the clip's
 * length and first frame and returns them to the caller. The file path survives recreation through
 * the saved state, so onActivityResult still knows where the video was written. Cancellation, a
 * missing camera app or a missing file each finish with RESULT_CANCELED.
 */
package com.talvetec.mediapicker.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records a video with the device's camera app and hands it back to the caller: the extras
 * "video_entity" (MediaEntity), "CAMERA_PATH" (the video) and "BITMAP_PATH" (its cover picture).
 */
public class CameraActivity extends Activity {

    private static final int RECORD = 1;
    private static final String STATE_FILE = "video_file";

    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the capture is already running; returning here keeps the restored path
        // and avoids starting a second recording.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null) {
            videoFile = new File(savedInstanceState.getString(STATE_FILE));
            return;
        }
        // Falls back to the internal cache when there is no external cache; the time in the name
        // keeps separate recordings apart.
        videoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "video_" + System.currentTimeMillis() + ".mp4");
        Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // FileProvider.getUriForFile throws unless a provider with this authority covers the
        // chosen cache directory.
        record.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile));
        // Lets the camera app write to the content URI.
        record.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (record.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(record, RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) {
            outState.putString(STATE_FILE, videoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video is returned only when the camera reported success and the output file exists.
        if (requestCode != RECORD || resultCode != RESULT_OK || !videoFile.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String cover = null;
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes in milliseconds as text, e.g. "12345"; without it, 0 is returned.
            duration = ms == null ? 0 : Integer.parseInt(ms);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                // The cover sits beside the video: video_42.mp4 becomes video_42.jpg.
                File coverFile = new File(videoFile.getParent(), videoFile.getName().replace(".mp4", ".jpg"));
                try (OutputStream os = new FileOutputStream(coverFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    // Set only after compress returns; an exception before this point leaves cover
                    // null.
                    cover = coverFile.getPath();
                }
            }
        } catch (RuntimeException | IOException e) {
            // no cover or length: the video itself is still returned
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
        Intent result = new Intent();
        result.putExtra("video_entity", new MediaEntity(videoFile.getPath(), cover, duration));
        result.putExtra("CAMERA_PATH", videoFile.getPath());
        // May be null when no frame or no cover file could be made.
        result.putExtra("BITMAP_PATH", cover);
        setResult(RESULT_OK, result);
        finish();
    }
}
