/*
 * Turns detected gestures on the touch image into actions on the activity. Taps go to the user's
 * double-tap listener when one is set, otherwise to performClick. A fling replaces any running
 * FlingRunnable. A double tap while idle animates between the minimum and maximum zoom.
 */
package com.example.demoapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final TouchImage_Activity activity;

	GestureListener(TouchImage_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// With no user listener, a confirmed single tap counts as a click.
		return activity.userDoubleTapListener != null ? activity.userDoubleTapListener
				.onSingleTapConfirmed(event) : activity
				.performClick();
	}

	@Override
	public void onLongPress(MotionEvent event) {
		activity.performLongClick();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Cancelling first stops the old fling's scroller before a new one starts moving the
		// matrix.
		if (activity.flingRunnable != null)
			activity.flingRunnable.cancel();
		activity.flingRunnable = new FlingRunnable(activity, (int) velocityX,
				(int) velocityY);
		activity.compatPostOnAnimation(activity.flingRunnable);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		boolean consumed = false;
		if (activity.userDoubleTapListener != null)
			consumed = activity.userDoubleTapListener
					.onDoubleTap(event);
		// The zoom toggle runs only when idle, so during a drag, fling or zoom a double tap
		// reaches just the user listener.
		if (activity.touchState == TouchState.NONE) {
			// Exactly at minZoom it zooms to maxZoom; anywhere else it returns to minZoom. For
			// example, with min 1, max 3 and current 2, it zooms out to 1.
			float targetZoom = (activity.currentZoom == activity.minZoom) ? activity.maxZoom
					: activity.minZoom;
			ZoomAnimator zoomer = new ZoomAnimator(activity, targetZoom,
					event.getX(), event.getY(), false);
			activity.compatPostOnAnimation(zoomer);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return (activity.userDoubleTapListener != null) ? activity.userDoubleTapListener
				.onDoubleTapEvent(event)
				: false;
	}
}
