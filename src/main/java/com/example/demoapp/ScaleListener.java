/*
 * Turns pinch gestures into zoom on the touch image. Starting a pinch sets ZOOM, and each step
 * scales around the focus point and notifies the transform listener. Ending the pinch resets the
 * state to NONE and, if the zoom overshot a limit, animates back to it around the view centre.
 */
package com.example.demoapp;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImage_Activity activity;

	ScaleListener(TouchImage_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		activity.setState(TouchState.ZOOM);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		activity.scaleBy(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY(), true);
		if (activity.transformChangeListener != null)
			activity.transformChangeListener.onTransformChanged();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		activity.setState(TouchState.NONE);
		float targetZoom = activity.currentZoom;
		boolean animateToZoomBoundary = false;
		// For example, with max 3, a pinch ending at 3.4 animates to 3; inside the range nothing
		// is posted.
		if (activity.currentZoom > activity.maxZoom) {
			targetZoom = activity.maxZoom;
			animateToZoomBoundary = true;
		} else if (activity.currentZoom < activity.minZoom) {
			targetZoom = activity.minZoom;
			animateToZoomBoundary = true;
		}

		if (animateToZoomBoundary) {
			ZoomAnimator zoomer = new ZoomAnimator(activity, targetZoom,
					activity.viewWidth / 2, activity.viewHeight / 2, true);
			activity.compatPostOnAnimation(zoomer);
		}
	}
}
