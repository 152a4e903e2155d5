/*
 * Plays a video as a full page. The launching intent carries a VideoEntity whose URL a MediaPlayer
 * prepares on a background thread and draws onto the VideoView's surface once ready. A loading
 * dialog covers the wait and is dismissed on success or failure. The video loops until the page
 * closes, and onDestroy releases the player even if the thread may still be using it. Closing by
 * button or back key returns RESULT_OK.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.VideoEntity;

import java.io.IOException;

/**
 * 视频预览页面
 */

public class VideoPreviewPage extends Page {

    /**
     * Extra key for the Serializable VideoEntity that start puts in and onInitData reads.
     */
    public static final String VIDEO_KEY = "video";

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.btnBack)
    View btnBack;


    @BindView(R.id.view_video)
    VideoView mVideoView;

    private VideoEntity videoEntity = null;

    /**
     * Created by the playback thread and released in onDestroy; shared by that thread, the player
     * callbacks and the UI thread.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Returns no Theme whatever value is requested.
     */
    @Override
    protected Theme createTheme(final int theme) {
        return null;
    }



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(final Bundle data) {
        super.onInitData(data);
        // The intent is kept when the page is recreated, so its extra is read on every start.
        videoEntity = (VideoEntity) getIntent().getSerializableExtra(VIDEO_KEY);
        // playVideo only starts a thread, so the dialog below is shown while preparation runs.
        playVideo();
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
    }

    @OnClick({R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                closePage();
                break;

        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // A back release closes with RESULT_OK, like the back button; other keys are reported
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return false;
    }

    /**
     * Returns RESULT_OK with an empty intent whichever way the page closes.
     */
    public void closePage() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    public void playVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A first call creates the player; a later call resets it so a new data source
                    // can be set.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }

                    mediaPlayer.setDataSource(videoEntity.getVideo_url());


                    /*
                        *设置视频缩放模式
                     */
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    /*
                        * 设置音频流类型
                     */
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    /*
                            * 事件监听：
                            * 1.setOnVideoSizeChangedListener（当video大小改变时触发）
                            * 2.setOnPreparedListener(装载完毕事件处理)
                         */
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
                            adjustVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                        }
                    });
                    // The player is created on a thread with no Looper, so its listener callbacks
                    // arrive on the main looper, where touching mVideoView is allowed.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            // The surface is attached only once preparation has finished, just
                            // before playback starts.
                            mediaPlayer.setSurface(mVideoView.getHolder().getSurface());
                            mediaPlayer.start();//准备完毕直接播放视频
                            LoadingDialog.dismissDialogSilently();
                        }
                    });
                    mediaPlayer.setLooping(true);
                    // prepare blocks this background thread until the source is ready; a failure
                    // throws into the catch below.
                    mediaPlayer.prepare();
                } catch (final IOException | IllegalStateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissDialogSilently();
                            // Not when the page was destroyed (its player released) while preparing.
                            if (!isDestroyed()) {
                                showToastText("视频加载失败");
                            }
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not set to null: the thread may still be preparing it, and its calls on the released
        // player throw IllegalStateException, which it catches.
        if (mediaPlayer != null) {
            // stop is only called while playing; release then frees the player's resources.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    private void adjustVideoSize(final float videoWidth, final float videoHeight) {
        // 横向视频按VideoView宽度等比缩放高度并居中
        int height = 0;

        // Example: a 1920x1080 video in a 1080 px wide view gets a height of 607 px, truncated
        // from 607.5; portrait and square videos leave the layout untouched.
        if (videoWidth > videoHeight) {
            height = (int) (videoHeight / videoWidth * mVideoView.getWidth());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            mVideoView.setLayoutParams(params);
        }

    }


    /**
     * Wraps the URL and title in a VideoEntity under VIDEO_KEY and opens the page with
     * startActivity, so no result reaches this caller.
     */
    public static void start(final Activity activity, final String videoUrl, final String title) {
        final Intent intent = new Intent();
        intent.setClass(activity, VideoPreviewPage.class);
        intent.putExtra(VIDEO_KEY, new VideoEntity(videoUrl, title));
        activity.startActivity(intent);
    }


}
