/*
 * Drives a fling of the image. The constructor sets the FLING state and starts a FlingScroller
 * from the matrix's current translation, with bounds that keep an oversized image covering the
 * view. run() is reposted each animation frame and applies only the change in scroller position to
 * the shared matrix. cancel() stops the scroller and returns the state to NONE; once the scroller
 * reports finished, run() drops it and stops reposting.
 */
package com.example.demoapp;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {
	final TouchImage_Activity activity;
	FlingScroller scroller;
	int lastX;
	int lastY;

	FlingRunnable(TouchImage_Activity activity, final int velocityX,
			final int velocityY) {
		super();
		this.activity = activity;
		activity.setState(TouchState.FLING);
		this.scroller = new FlingScroller(activity, activity.context);
		activity.matrix.getValues(activity.matrixValues);

		final int startX = (int) activity.matrixValues[Matrix.MTRANS_X];
		final int startY = (int) activity.matrixValues[Matrix.MTRANS_Y];

		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;

		// A wider image may translate from viewWidth minus image width up to 0; for example, view
		// 400 and image 1000 give -600..0. Otherwise X is pinned to its start, so there is no
		// horizontal fling.
		if (activity.getImageWidth() > activity.viewWidth) {
			minX = activity.viewWidth - (int) activity.getImageWidth();
			maxX = 0;
		} else {
			minX = maxX = startX;
		}

		if (activity.getImageHeight() > activity.viewHeight) {
			minY = activity.viewHeight - (int) activity.getImageHeight();
			maxY = 0;
		} else
			minY = maxY = startY;

		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
				minY, maxY);
		// The previous scroller position is kept so run() can post just the delta each frame.
		this.lastX = startX;
		this.lastY = startY;
	}

	public void cancel() {
		if (this.scroller != null) {
			activity.setState(TouchState.NONE);
			this.scroller.forceFinished(true);
		}
	}

	@Override
	public void run() {
		if (activity.transformChangeListener != null)
			activity.transformChangeListener.onTransformChanged();
		if (this.scroller.isFinished()) {
			// With the scroller nulled, a later cancel() does nothing.
			this.scroller = null;
			return;
		}

		if (this.scroller.computeScrollOffset()) {
			int newX = this.scroller.getCurrX();
			int newY = this.scroller.getCurrY();
			int transX = newX - this.lastX;
			int transY = newY - this.lastY;
			this.lastX = newX;
			this.lastY = newY;
			activity.matrix.postTranslate(transX, transY);
			activity.constrainTranslation();
			activity.setImageMatrix(activity.matrix);
			activity.compatPostOnAnimation(this);
		}
	}
}
