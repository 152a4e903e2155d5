/*
 * start prepares a beep only when the ringer is in normal mode, and shutdown frees it; start may
 * run again after shutdown to recreate it. onDecoded plays the beep if one was prepared, and it
 * vibrates for 200 ms on any device with a vibrator.
 */
package com.talvetec.tuanfu.qrcode.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates briefly when a code has been read (only while the phone is not silenced).
 */
public class ScanFeedbackManager {

    private final Context context;
    private ToneGenerator tone;

    public ScanFeedbackManager(Context context) {
        this.context = context;
    }

    public void start() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (tone == null && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Volume 80 on ToneGenerator's 0 to 100 scale, on the notification stream.
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        }
    }

    public void onDecoded() {
        if (tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200L);
        }
    }

    public void cancel() {
        if (tone != null) {
            tone.stopTone();
        }
    }

    public void shutdown() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
