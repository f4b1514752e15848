/*
 * An ImageView that draws through its own matrix, whose scale and translation hold the zoom and
 * the pan. onSizeChanged fits the drawable into the view and resets currentZoom. scaleBy and the
 * constrain methods edit the matrix and then clamp it so the image stays in bounds. matrixValues
 * is a shared scratch copy of the matrix: getImageWidth and getImageHeight refill it, and later
 * code reads translations from it, so one of them must run first. canScrollHorizontally lets
 * ExtendedViewPager leave a drag to a zoomed page.
 */
package com.example.demoapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoomable page of the pager. The image fits the view, centred, at zoom 1; double tap and pinch
 * zoom it up to maxZoom, and one finger pans it inside its bounds.
 */
public class TouchImage_Activity extends ImageView {

	// A pinch may pass minZoom or maxZoom by this factor before it bounces back.
	private static final float STRETCH_FACTOR = 1.25F;

	Context context;
	Matrix matrix;
	/**
	 * Scratch copy of the nine matrix entries. The size getters refresh it, and
	 * constrainTranslation, constrainMatrix and canScrollHorizontally read translations from it
	 * right after.
	 */
	float[] matrixValues;
	int viewWidth;
	int viewHeight;
	/**
	 * Zoom relative to the fitted size. It is kept apart from the matrix scale, which also
	 * includes the fit factor, so 1 always means fitted.
	 */
	float currentZoom;
	float minZoom;
	float maxZoom;
	TouchState touchState;
	FlingRunnable flingRunnable;
	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;
	View.OnTouchListener userTouchListener;
	GestureDetector.OnDoubleTapListener userDoubleTapListener;
	OnTransformChangeListener transformChangeListener;

	public TouchImage_Activity(Context context) {
		super(context);
		this.context = context;
		setClickable(true);
		this.matrix = new Matrix();
		this.matrixValues = new float[9];
		this.minZoom = 1F;
		this.currentZoom = minZoom;
		// minZoom 1 is the fitted size and maxZoom 3 is three times it.
		this.maxZoom = 3F;
		this.touchState = TouchState.NONE;
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
		this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		// MATRIX scale type makes the view draw with the matrix passed to setImageMatrix; without
		// it the fit and the zoom would not show.
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	void setState(TouchState state) {
		this.touchState = state;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		viewWidth = width;
		viewHeight = height;
		Drawable drawable = getDrawable();
		// Without a drawable the matrix stays as it is, and both size getters return 0.
		if (drawable != null) {
			// Fit the image in the view, centred, at zoom 1.
			matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight()), new RectF(0, 0, width, height),
					Matrix.ScaleToFit.CENTER);
			// setRectToRect replaced the whole matrix, so any earlier zoom is gone and currentZoom
			// must match.
			currentZoom = minZoom;
			setImageMatrix(matrix);
		}
	}

	/**
	 * Width of the image on screen at the current zoom.
	 */
	float getImageWidth() {
		Drawable drawable = getDrawable();
		matrix.getValues(matrixValues);
		return drawable == null ? 0 : drawable.getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Height of the image on screen at the current zoom.
	 */
	float getImageHeight() {
		Drawable drawable = getDrawable();
		matrix.getValues(matrixValues);
		return drawable == null ? 0 : drawable.getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
	}

	/**
	 * The part of a drag that may be applied: none when the content fits in the view.
	 */
	float clampTranslation(float delta, float viewSize, float contentSize) {
		// Example: with a 1080-wide view and a 900-wide image, any delta gives 0; with a 3000-wide
		// image the delta passes whole.
		return contentSize <= viewSize ? 0 : delta;
	}

	/**
	 * Keeps the image inside its bounds: a larger image covers the view, a smaller one stays in it.
	 */
	void constrainTranslation() {
		// The sizes read the matrix into matrixValues.
		float imageWidth = getImageWidth();
		float imageHeight = getImageHeight();
		matrix.postTranslate(translationFix(matrixValues[Matrix.MTRANS_X], viewWidth, imageWidth),
				translationFix(matrixValues[Matrix.MTRANS_Y], viewHeight, imageHeight));
	}

	/**
	 * Returns the shift that brings trans back into [min, max]. Example: view 1080, image 3240
	 * gives min -2160, max 0, so trans -2500 returns 340 and trans 50 returns -50. A 900-wide
	 * image gives min 0, max 180, so it stays inside the view.
	 */
	private static float translationFix(float trans, float viewSize, float contentSize) {
		float min = Math.min(0, viewSize - contentSize);
		float max = Math.max(0, viewSize - contentSize);
		return trans < min ? min - trans : (trans > max ? max - trans : 0);
	}

	/**
	 * Keeps the image inside its bounds after a zoom, and centres it on an axis where it is smaller
	 * than the view.
	 */
	void constrainMatrix() {
		// Clamp first; the getters below then refill matrixValues with the clamped values, because
		// setValues writes back all nine entries and stale ones would undo the clamp.
		constrainTranslation();
		float imageWidth = getImageWidth();
		float imageHeight = getImageHeight();
		if (imageWidth < viewWidth) {
			// Example: view 1080 and image 720 give a left offset of 180.
			matrixValues[Matrix.MTRANS_X] = (viewWidth - imageWidth) / 2;
		}
		if (imageHeight < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - imageHeight) / 2;
		}
		matrix.setValues(matrixValues);
	}

	/**
	 * Zooms by factor about a point, within minZoom and maxZoom, or somewhat past them while
	 * stretch is true.
	 */
	void scaleBy(double factor, float focusX, float focusY, boolean stretch) {
		// Example: with stretch the bounds are 0.8 and 3.75.
		float lower = stretch ? minZoom / STRETCH_FACTOR : minZoom;
		float upper = stretch ? maxZoom * STRETCH_FACTOR : maxZoom;
		float previousZoom = currentZoom;
		// Clamps the product. Example: zoom 2.5 times factor 2 is 5, which becomes 3 without
		// stretch, so the factor actually applied is 1.2.
		currentZoom = Math.max(lower, Math.min(upper, (float) (currentZoom * factor)));
		float appliedFactor = currentZoom / previousZoom;
		// Scaling about the focus keeps the point under the fingers fixed, until constrainMatrix
		// moves the image back into bounds.
		matrix.postScale(appliedFactor, appliedFactor, focusX, focusY);
		constrainMatrix();
	}

	/**
	 * A point of the view in the bitmap's pixels, clipped to the bitmap when clip is true.
	 */
	PointF transformCoordinates(float x, float y, boolean clip) {
		Matrix inverse = new Matrix();
		// The inverse maps view points back to bitmap pixels.
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		Drawable drawable = getDrawable();
		if (clip && drawable != null) {
			point[0] = Math.min(Math.max(point[0], 0), drawable.getIntrinsicWidth());
			point[1] = Math.min(Math.max(point[1], 0), drawable.getIntrinsicHeight());
		}
		return new PointF(point[0], point[1]);
	}

	/**
	 * A point of the bitmap in the view's coordinates.
	 */
	PointF transformCoordinates(float bitmapX, float bitmapY) {
		float[] point = { bitmapX, bitmapY };
		matrix.mapPoints(point);
		return new PointF(point[0], point[1]);
	}

	/**
	 * Runs the runnable on the next animation frame; before API 16 about one frame later.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void compatPostOnAnimation(Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postOnAnimation(runnable);
		} else {
			// 1000 / 60 is 16 ms in integer division, about one frame at 60 Hz.
			postDelayed(runnable, 1000 / 60);
		}
	}

	/**
	 * True while a zoomed image can still pan that way, so that the pager leaves the drag to it.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		// Called also to refresh matrixValues before the translation is read.
		float imageWidth = getImageWidth();
		float transX = matrixValues[Matrix.MTRANS_X];
		if (imageWidth <= viewWidth) {
			return false;
		}
		// A negative direction asks about content to the left, which exists while the left edge is
		// off screen; a positive one asks about the right edge. The one-pixel slack keeps rounding
		// at an edge from holding the drag. Example: view 1080, image 3240, transX -2160 gives
		// true for negative and false for positive.
		return direction < 0 ? transX < -1 : transX + imageWidth > viewWidth + 1;
	}
}
