/*
 * Rewinds the finished MediaPlayer to position 0 so that the next start plays the beep from its
 * beginning.
 */
package com.elvavel.ntzf.ui;

import android.media.MediaPlayer;

/**
 * 提示音放完后回到开头，下次扫到时再放
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;

	BeepCompletionListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
