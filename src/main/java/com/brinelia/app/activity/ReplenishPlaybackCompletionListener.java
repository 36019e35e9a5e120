/*
 * MediaPlayer completion listener that rewinds the finished player to position 0. The next start
 * then plays the sound from the beginning.
 */
package com.brinelia.app.activity;

import android.media.MediaPlayer;

/**
 * 播放完成
 */
class ReplenishPlaybackCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final ReplenishCaptureActivity activity;

    ReplenishPlaybackCompletionListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer paramMediaPlayer) {
        paramMediaPlayer.seekTo(0);
    }
}
