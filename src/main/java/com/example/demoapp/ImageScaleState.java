/*
 * Groups a zoom level, an x and y offset, and a scale type for the given touch image view, all set
 * in the constructor and publicly readable.
 */
package com.example.demoapp;

import android.widget.ImageView;

class ImageScaleState {
	final TouchImage_Activity activity;

	public float zoom;

	public float offsetX;

	public float offsetY;

	public ImageView.ScaleType scaleType;

	public ImageScaleState(TouchImage_Activity activity, float zoom,
			float offsetX, float offsetY, ImageView.ScaleType scaleType) {
		super();
		this.activity = activity;
		this.zoom = zoom;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scaleType = scaleType;
	}
}
