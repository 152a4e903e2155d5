/*
 * Eagerly created wrapper around one shared MediaPlayer: play restarts it on a file descriptor,
 * stop halts it, and loadDuration swaps in a new player from a URI and reports its length. A
 * listener set with setOnCompletionListener fires both when playback ends and at the start of
 * every play call.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {

    private static final String TAG = "MediaUtil";

    private static MediaUtil INSTANCE = new MediaUtil();

    private MediaPlayer player;
    private CompletionListener completionListener;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static MediaUtil getInstance() {
        return INSTANCE;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void setOnCompletionListener(final CompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onCompletion();
                }
            });
        }
        this.completionListener = listener;
    }

    public void play(FileInputStream fin) {
        try {
            if (this.completionListener != null) {
                // Tells the listener the previous clip is over before the player is reused.
                completionListener.onCompletion();
            }
            // reset returns the player to its idle state, so setDataSource, prepare and start can
            // run in this order.
            player.reset();
            player.setDataSource(fin.getFD());
            player.prepare();
            player.start();
        } catch (IOException e1) {
            Log.e(TAG, "play error:" + e1);
        }

    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public long loadDuration(String url, Context context) {
        MediaPlayer created = MediaPlayer.create(context, Uri.parse(url));
        if (created == null) {
            // -1 means the URI could not be opened, and the existing player is kept.
            return -1;
        }
        // The replacement player gets no completion callback until setOnCompletionListener is
        // called again.
        if (player != null) {
            player.release();
        }
        player = created;
        return player.getDuration();
    }

    //!use to notify player stop listener on completion
    public interface CompletionListener {
        void onCompletion();
    }

}
