/*
 * Keeps a native-side banner object in step with a platform banner that subclasses implement. show
 * and hide record whether display was requested, but visibility changes only once isAvailable
 * reports true, and onFinishLoading applies a show that was still pending when the load completed.
 * Visibility, click and revenue events reach native code by queuing the native methods through
 * NorvanexEngine.runOnGLThread, and removeCppObject silences the visibility and click reports.
 */
package com.selrelor.fftc.ads;

import android.os.Handler;

import java.nio.ByteBuffer;

public abstract class Banner {
	public interface Location {
		int Up = 0;
		int Down = 1;
	}
	
	/**
	 * Passed unchanged to every native callback.
	 */
	private ByteBuffer		_ccpObject;
	/**
	 * The show request, kept apart from actual visibility so a banner that is not yet available
	 * can still appear once loading finishes.
	 */
	private boolean			_isRequestedToShow;
	private double			_reloadAttemptCooldown;
	private int				_location;
	private boolean			_isExists;

	public abstract void destroy();
	protected abstract void load();
	public abstract void nextAdUnit();

	protected abstract void setVisible(boolean visible);
	public abstract boolean isAvailable();
	public abstract boolean isVisible();
	
	public abstract float getHeightInPoints();

	public abstract boolean isTablet();
	
	private native void onClicked(ByteBuffer ccpObject);
	private native void onChangeVisibility(ByteBuffer ccpObject, boolean isVisible);
	private native void onRevenueFormed(ByteBuffer ccpObject, String source, double revenue);
	
	public Banner(ByteBuffer ccpObject, double reloadAttemptCooldown) {
		_ccpObject = ccpObject;
		_reloadAttemptCooldown = reloadAttemptCooldown;
		_isRequestedToShow = false;
		_location = Location.Up;
		_isExists = true;
	}
		
	public int getLocation() {
		return _location;
	}

	/**
	 * Returns early when the wanted state already matches isVisible or the native object was
	 * removed, so native code hears each real change once.
	 */
	private void onChangeVisibility(boolean isVisible) {
		if (isVisible == isVisible() || !_isExists)
			return;

		setVisible(isVisible);

		org.norvanex.lib.NorvanexEngine.runOnGLThread(new java.lang.Runnable() {
			@Override
			public void run() {
				onChangeVisibility(_ccpObject, isVisible);
			}
		});
	}
	
	public void hide() {
		if (!_isRequestedToShow)
			return;
		
		_isRequestedToShow = false;

		if (isAvailable())
			onChangeVisibility(false);
	}
	
	protected void onAdsRevenueFormed(String source, double revenue) {
		org.norvanex.lib.NorvanexEngine.runOnGLThread(()->{onRevenueFormed(_ccpObject, source, revenue);});
	}
	
	protected void onClicked() {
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
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				load();
			}
		};

		// The cooldown is in seconds and is fixed here, so 2.5 gives a 2500 ms wait before every
		// retry; the Handler posts on the calling thread's looper.
		handler.postDelayed(runnable, (long) (_reloadAttemptCooldown * 1000.0));
	}

	protected void onFinishLoading() {
		if (!_isRequestedToShow)
			return;

		onChangeVisibility(true);
	}

	/**
	 * clear only resets the buffer's position and limit; the flag is what stops later visibility
	 * and click callbacks.
	 */
	protected void removeCppObject() {
		_ccpObject.clear();
		_isExists = false;
	}
	
	public void setLocation(int location) {
		_location = location;
	}

	public void show() {
		if (_isRequestedToShow)
			return;

		_isRequestedToShow = true;

		if (isAvailable())
			onChangeVisibility(true);
	}
}
