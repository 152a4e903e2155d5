/*
 * Runs a looping image frame animation and a text countdown by posting self-repeating runnables on
 * one Handler, held by a single shared instance. The countdown reuses the interval set by
 * startFrameAnimation. Both animations share the idle flag, so stopping either one sets it true.
 */
package com.talvetec.common.util;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FrameAnimator {

	private int frameIndex = 0;
	private int frameCount;
	private int interval;
	private Handler handler;
	
	private List<Integer> frames;
	private ImageView imageView;
	private static FrameAnimator instance;


	private int countdown;
	private TextView countText;

	public boolean idle = true;

	private FrameAnimator(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Only the first call's handler is kept; later calls return that same instance and ignore
	 * their argument.
	 */
	public static synchronized FrameAnimator getInstance(Handler handler) {
		if (instance == null) {
			instance = new FrameAnimator(handler);
		}
		return instance;
	}
	
	Runnable frameTicker = new Runnable() {
		@Override
		public void run() {
			// With 3 frames the view shows frame 0, 1, 2, 0 and so on, one per interval, until
			// stopFrameAnimation removes the pending tick.
			if (imageView != null && frames != null && frames.size() > 0) {
				if (frameIndex >= frames.size()) {
					frameIndex = 0;
				}
				imageView.setImageResource(frames.get(frameIndex));
			}
			frameIndex++;
			if (frameIndex >= frameCount) {
				frameIndex = 0;
			}
			handler.postDelayed(frameTicker, interval);
		}
	};

	Runnable countdownTicker = new Runnable() {
		@Override
		public void run() {
			countdown--;
			// Starting from 3, the ticks show "2/", then "1/", then "0/", which is at once
			// replaced by "0", and no further tick is posted.
			countText.setText(countdown+"/");
			if (countdown > 0) {
				handler.postDelayed(countdownTicker, interval);
			} else {
				countText.setText(String.valueOf(countdown));
				handler.removeCallbacks(countdownTicker);
			}
		}
	};
	
	public void startFrameAnimation(List<Integer> frames, ImageView imageView, int interval) {
		this.frames = frames;
		this.interval = interval;
		this.imageView = imageView;
		if (frames != null)
			this.frameCount = frames.size();
		idle = false;
		// Dropping a pending tick keeps a restart from running two tickers; the first frame
		// appears only after one interval.
		handler.removeCallbacks(frameTicker);
		handler.postDelayed(frameTicker, this.interval);
	}

	public void startCountdown(TextView countText, int countdown) {
		this.countText = countText;
		this.countdown = countdown;
		idle = false;
		handler.postDelayed(countdownTicker, this.interval);
	}
	
	public void stopFrameAnimation(int resId) {
		if (frameTicker != null && handler != null && imageView != null) {
			handler.removeCallbacks(frameTicker);
			imageView.setImageResource(resId);
			idle = true;
		}
	}

	public void stopCountdown() {
		if (frameTicker != null && handler != null) {
			handler.removeCallbacks(countdownTicker);
			idle = true;
		}
	}

}
