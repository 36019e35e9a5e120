/*
 * Completion callback that rewinds the finished MediaPlayer to position 0, so the next start plays
 * the clip from the beginning.
 */
package com.brinelia.app.activity;

import android.media.MediaPlayer;

/**
 * 结束后调整至开始位置
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    PlayerCompletionListener(CaptureActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}

};
