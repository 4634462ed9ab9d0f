/*
 * Forwards load start, load result, show result, click and revenue events from a platform
 * interstitial that subclasses implement to a native-side object through
 * NorvanexEngine.runOnGLThread. Failed loads are retried after a delay that grows with each
 * failure and resets on a successful load. Each finished show starts the next load, and after
 * removeCppObject the native callbacks are suppressed.
 */
package com.selrelor.fftc.ads;

import android.os.Handler;

import java.nio.ByteBuffer;

public abstract class Interstitial {
	public abstract void updateId();
	public abstract String getUnitIdName();
	public abstract int  getCahort();
	public abstract void updateIdAndLoad();
	protected abstract void load();
	public abstract void show();
	public abstract void destroy();
	public abstract boolean isAvailable();
	public abstract void setLoadEnable(boolean enable);
	
	/**
	 * Current retry delay in seconds; _startCooldown holds the constructor value it returns to.
	 */
	private double _reloadAttemptCooldown;
	private double _startCooldown;
	private boolean _isExists;
	private ByteBuffer		_ccpObject;

	private native void onFinish(ByteBuffer ccpObject, boolean success);
	private native void onClicked(ByteBuffer ccpObject);
	private native void onRevenueFormed(ByteBuffer ccpObject, String source, double ecpm);
	private native void onAdsLoadStop(ByteBuffer ccpObject, String error);
	private native void onLoaded(ByteBuffer ccpObject);
	private native void onStartLoad(ByteBuffer ccpObject);

	public Interstitial(ByteBuffer ccpObject, double reloadAttemptCooldown) {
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
		if (!_isExists)
			return;

		org.norvanex.lib.NorvanexEngine.runOnGLThread(new java.lang.Runnable() {
			@Override
			public void run() {
				onClicked(_ccpObject);
			}
		});
	}

	protected void onFailedToLoad() {
		final Handler    handler = new Handler();
		// Adds 10 seconds per failure, capped at 60: starting from 5 the retries wait 15, 25, 35,
		// 45, 55, then 60 each time. A starting value above 60 drops to 60 on the first failure.
		_reloadAttemptCooldown = Math.min(_reloadAttemptCooldown + 10, 60);

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				load();
			}
		};

		// Converts seconds to milliseconds for the Handler, which posts on the calling thread's
		// looper.
		handler.postDelayed(runnable, (long) (_reloadAttemptCooldown * 1000.0));
	}

	protected void onFinishLoading() {
		if (!_isExists)
			return;

		// A successful load restores the initial delay so the next failure backs off from the
		// start again.
		_reloadAttemptCooldown = _startCooldown;

		org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onLoaded(_ccpObject);});
	}
	
	protected void onFinishShowing(boolean success) {
		if (!_isExists)
			return;

		org.norvanex.lib.NorvanexEngine.runOnGLThread(new java.lang.Runnable() {
			@Override
			public void run() {
				onFinish(_ccpObject, success);
			}
		});

		// Begins the next load as soon as the result is queued; skipped when the native object was
		// removed.
		load();
	}

	protected void onLoadStop(String error) {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onAdsLoadStop(_ccpObject, error);});
	}

	protected void onStartLoading() {
		if (_isExists)
			org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onStartLoad(_ccpObject);});
	}

	/**
	 * clear only resets position and limit; the flag is what blocks further native callbacks.
	 */
	protected void removeCppObject() {
		_ccpObject.clear();
		_isExists = false;
	}
}
