/*
 * Handles raw touches on the touch image. Every event first goes to the gesture and scale
 * detectors; then, unless zooming, a single-finger drag moves the shared matrix by the finger's
 * delta. After each event the matrix is applied to the view and the user touch and transform
 * listeners are notified. The event is always reported as consumed.
 */
package com.example.demoapp;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

	final TouchImage_Activity activity;

	private PointF lastTouch;

	ImageTouchListener(TouchImage_Activity activity) {
		super();
		this.activity = activity;
		this.lastTouch = new PointF();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		activity.scaleDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(),
				event.getY());

		// ZOOM and ANIMATE_ZOOM skip drag handling, so panning never competes with a pinch or a
		// zoom animation.
		if (activity.touchState == TouchState.NONE
				|| activity.touchState == TouchState.DRAG
				|| activity.touchState == TouchState.FLING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.lastTouch.set(curr);
				// Touching down stops any running fling so the finger takes over.
				if (activity.flingRunnable != null)
					activity.flingRunnable.cancel();
				activity.setState(TouchState.DRAG);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				activity.setState(TouchState.NONE);
				break;
			case MotionEvent.ACTION_MOVE:
				if (activity.touchState == TouchState.DRAG) {
					float deltaX = curr.x - this.lastTouch.x;
					float deltaY = curr.y - this.lastTouch.y;
					// Each axis delta goes through clampTranslation with that axis's view and
					// image sizes before being posted.
					float fixTransX = activity.clampTranslation(deltaX,
							activity.viewWidth, activity.getImageWidth());
					float fixTransY = activity.clampTranslation(deltaY,
							activity.viewHeight, activity.getImageHeight());
					activity.matrix.postTranslate(fixTransX, fixTransY);
					activity.constrainTranslation();
					// lastTouch moves only while dragging, so the next delta is measured from
					// here.
					this.lastTouch.set(curr.x, curr.y);
				}
				break;
			default:
				break;
			}
		}
		activity.setImageMatrix(activity.matrix);
		// User's touch listener callback
		if (activity.userTouchListener != null)
			activity.userTouchListener.onTouch(view, event);
		// Notify the transform listener that the image may have moved
		if (activity.transformChangeListener != null)
			activity.transformChangeListener.onTransformChanged();
		return true;
	}
}
