/*
 * Pairs a bitmap with its caption; both are set in the constructor and read through getters.
 */
package com.example.demoapp;

import android.graphics.Bitmap;

public class ImageItem {
	Bitmap bitmap;
	String caption;
	public ImageItem(Bitmap bitmap, String caption) {
		
		this.bitmap=bitmap;
		this.caption=caption;
	}
	public Bitmap getBitmap() {
		return this.bitmap;
	}
   
	public String getCaption() {
		
		return this.caption;
	}

}
