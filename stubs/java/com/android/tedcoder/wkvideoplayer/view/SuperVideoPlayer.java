/*
 * Stand-in for tedcoder wkvideoplayer (com.android.tedcoder:wkvideoplayer), written from this app's calls:
 * SuperVideoPlayer web_play (activity_transform_link6, header_miao_shuo_article) with setVideoPlayCallback,
 * setAutoHideController, loadMultipleVideo(videos, 0, 0, 0), close(); VideoPlayCallbackImpl
 * (onCloseVideo, onSwitchPageType, onPlayFinish).
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

/**
 * Plays a video through the platform VideoView, with a close button (top left) and a bar of
 * play/pause and full-screen buttons (bottom). A tap on the video shows or hides these controls;
 * with auto-hide on they go away 5 seconds after they were shown.
 */
public class SuperVideoPlayer extends RelativeLayout {

    private static final int HIDE_DELAY = 5000;

    private final VideoView mVideoView;
    private final TextView mClose;
    private final LinearLayout mController;
    private final TextView mPlay;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private boolean mAutoHideController;

    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            mClose.setVisibility(GONE);
            mController.setVisibility(GONE);
        }
    };

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay.setText("播放");
                showController();
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onPlayFinish();
                }
            }
        });

        mClose = button("✕");
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onCloseVideo();
                }
            }
        });
        addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mPlay = button("暂停");
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlay.setText("播放");
                } else {
                    mVideoView.start();
                    mPlay.setText("暂停");
                }
                showController();
            }
        });
        TextView fullScreen = button("全屏");
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }
        });
        // This bar holds only play/pause and full-screen, unlike the library's controller, which
        // also has a seek bar and the elapsed and total time.
        mController = new LinearLayout(context);
        mController.setBackgroundColor(0x88000000);
        mController.addView(mPlay);
        mController.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        mController.addView(fullScreen);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mController, barParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mController.getVisibility() == VISIBLE) {
                    mHideController.run();
                } else {
                    showController();
                }
            }
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(14);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
    }

    /**
     * Plays the chosen format (address) of the chosen video from its start (the callers pass seekTime 0).
     */
    public void loadMultipleVideo(ArrayList<Video> videoList, int selectVideoIndex, int selectFormat, int seekTime) {
        // seekTime is not used in this stub, so playback always begins at the start; the library
        // starts playback at that position.
        String url = videoList.get(selectVideoIndex).getVideoUrl().get(selectFormat).getFormatUrl();
        mVideoView.setVisibility(VISIBLE);
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
        mPlay.setText("暂停");
        showController();
    }

    /** Stops the playback; loadMultipleVideo starts again. */
    public void close() {
        removeCallbacks(mHideController);
        mVideoView.stopPlayback();
        mVideoView.setVisibility(GONE);
    }

    private void showController() {
        mClose.setVisibility(VISIBLE);
        mController.setVisibility(VISIBLE);
        removeCallbacks(mHideController);
        if (mAutoHideController) {
            postDelayed(mHideController, HIDE_DELAY);
        }
    }

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
