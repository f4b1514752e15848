/*
 * Animates zoom toward a target level over 500 ms. The constructor sets ANIMATE_ZOOM and records
 * the start zoom, the touched point mapped by transformCoordinates, and that point's starting
 * screen position. Each run() scales toward the eased zoom, slides the point toward the view
 * centre, then constrains and applies the matrix. It reposts itself until progress reaches 1, then
 * sets NONE.
 */
package com.example.demoapp;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

	final TouchImage_Activity activity;

	private long startTime;

	private float startZoom;

	private float targetZoom;

	private float startX;

	private float startY;

	private PointF startPoint;

	private PointF endPoint;

	private boolean stretch;

	private AccelerateDecelerateInterpolator interpolator;

	ZoomAnimator(TouchImage_Activity activity, float targetZoom, float x,
			float y, boolean stretch) {
		super();
		this.activity = activity;
		this.interpolator = new AccelerateDecelerateInterpolator();
		activity.setState(TouchState.ANIMATE_ZOOM);
		this.startTime = System.currentTimeMillis();
		this.startZoom = activity.currentZoom;
		this.targetZoom = targetZoom;
		this.stretch = stretch;
		PointF bitmapPoint = activity.transformCoordinates(x, y, false);
		this.startX = bitmapPoint.x;
		this.startY = bitmapPoint.y;
		this.startPoint = activity.transformCoordinates(this.startX,
				this.startY);
		// The tracked point ends the animation at the centre of the view.
		this.endPoint = new PointF(activity.viewWidth / 2,
				activity.viewHeight / 2);
	}

	@Override
	public void run() {
		float interpolatedRatio = getInterpolatedProgress();
		double zoom = computeZoom(interpolatedRatio);
		activity.scaleBy(zoom, this.startX, this.startY, this.stretch);
		applyTranslation(interpolatedRatio);
		activity.constrainMatrix();
		activity.setImageMatrix(activity.matrix);
		if (activity.transformChangeListener != null)
			activity.transformChangeListener.onTransformChanged();
		// Progress reaches exactly 1 only once 500 ms have passed, which ends the reposting.
		if (interpolatedRatio < 1.0F)
			activity.compatPostOnAnimation(this);
		else
			activity.setState(TouchState.NONE);
	}

	/**
	 * Moves the tracked point linearly from startPoint toward the view centre by the eased ratio,
	 * posting only the difference from where it is now.
	 */
	private void applyTranslation(float interpolatedRatio) {
		float targetX = this.startPoint.x + interpolatedRatio
				* (this.endPoint.x - this.startPoint.x);
		float targetY = this.startPoint.y + interpolatedRatio
				* (this.endPoint.y - this.startPoint.y);
		PointF currentPoint = activity
				.transformCoordinates(this.startX, this.startY);
		activity.matrix.postTranslate(targetX - currentPoint.x, targetY
				- currentPoint.y);
	}

	// Eased progress of the 500 ms zoom animation, from 0 to 1
	private float getInterpolatedProgress() {
		// Elapsed time is capped at 1, so a late frame still lands exactly on the target.
		float ratio = Math.min(1.0F, (float) (System.currentTimeMillis() - this.startTime)
				/ 500.0F);
		return this.interpolator.getInterpolation(ratio);
	}

	/**
	 * Returns a factor, not a level: the wanted level divided by currentZoom. For example, start
	 * 1, target 3 and eased 0.5 want 2, and at currentZoom 1.5 the factor is about 1.33.
	 */
	private double computeZoom(float interpolatedRatio) {
		return (double) (this.startZoom + (this.targetZoom - this.startZoom)
				* interpolatedRatio) / activity.currentZoom;
	}
}
