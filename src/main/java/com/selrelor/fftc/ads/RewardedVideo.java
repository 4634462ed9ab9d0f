/*
 * Bridges a platform rewarded video, implemented by subclasses, to a native-side object: load
 * progress, show results, rewards, clicks and revenue are queued for native code through
 * NorvanexEngine.runOnGLThread. Failed loads retry with a growing delay that a successful load
 * resets, and every completed show triggers a fresh load. removeCppObject turns all later native
 * callbacks off.
 */
package com.selrelor.fftc.ads;

import android.os.Handler;

import java.nio.ByteBuffer;

public abstract class RewardedVideo {
	public abstract void show();
	public abstract void destroy();
	public abstract void nextAdUnit();
	public abstract boolean isAvailable();
	public abstract void setLoadEnable(boolean enable);
	protected abstract void load();

	/**
	 * Retry delay in seconds, reset to _startCooldown after a successful load.
	 */
	private double _reloadAttemptCooldown;
	private double _startCooldown;
	private boolean _isExists;
	private ByteBuffer		_ccpObject;

	private native void onFinish(ByteBuffer ccpObject, boolean success);
	private native void onClicked(ByteBuffer ccpObject);
	private native void onReward(ByteBuffer ccpObject);
	private native void onRevenueFormed(ByteBuffer ccpObject, String source, double ecpm);
	private native void onAdsLoadStop(ByteBuffer ccpObject, String error);
	private native void onLoaded(ByteBuffer ccpObject);
	private native void onStartLoad(ByteBuffer ccpObject);

	public RewardedVideo(ByteBuffer ccpObject, double reloadAttemptCooldown) {
		_reloadAttemptCooldown = reloadAttemptCooldown;
		_startCooldown         = reloadAttemptCooldown;

		_ccpObject = ccpObject;
		_isExists= true;
	}

	protected void onAdsRevenueFormed(String source, double revenue) {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onRevenueFormed(_ccpObject, source, revenue);});
	}

	protected void onClickPerformed() {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onClicked(_ccpObject);});
	}

	protected void onFailedToLoad() {
		final Handler    handler = new Handler();
		// Grows by 10 seconds per failure up to 60: from 30 the waits are 40, 50, 60, 60 and so
		// on.
		_reloadAttemptCooldown = Math.min(_reloadAttemptCooldown + 10, 60);

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				load();
			}
		};

		// The Handler runs load on the calling thread's looper after the delay in milliseconds.
		handler.postDelayed(runnable, (long) (_reloadAttemptCooldown * 1000.0));
	}

	protected void onFinishLoading() {
		if (!_isExists)
			return;

		_reloadAttemptCooldown = _startCooldown;

		org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onLoaded(_ccpObject);});
	}

	protected void onFinishShowing(boolean success) {
		if (!_isExists)
			return;

		org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onFinish(_ccpObject, success);});

		// Starts loading the next video right after the show result is queued.
		load();
	}

	protected void onLoadStop(String error) {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onAdsLoadStop(_ccpObject, error);});
	}

	/**
	 * The reward is reported on its own, separately from onFinish, which carries only a success
	 * flag.
	 */
	protected void onReceiveReward() {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onReward(_ccpObject);});
	}

	protected void onStartLoading() {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onStartLoad(_ccpObject);});
	}

	/**
	 * Resetting the buffer does not erase it; setting the flag is what stops the callbacks.
	 */
	protected void removeCppObject() {
		_ccpObject.clear();
		_isExists = false;
	}
}
