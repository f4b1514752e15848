/*
 * Wraps a fling scroller, building the older Scroller below API 9 and OverScroller otherwise, and
 * forwards every call to whichever one the constructor built.
 */
package com.example.demoapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {

	final TouchImage_Activity activity;

	/**
	 * Set once in the constructor. It decides which of the two scroller fields is non-null, and
	 * every method reads it to pick that one.
	 */
	private boolean usesLegacyScroller;

	private OverScroller scroller;

	private Scroller legacyScroller;

	public FlingScroller(TouchImage_Activity activity, Context context) {
		this.activity = activity;
		// OverScroller is only available from API 9 on
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.usesLegacyScroller = true;
			this.legacyScroller = new Scroller(context);
		} else {
			this.usesLegacyScroller = false;
			this.scroller = new OverScroller(context);
		}
	}

	/**
	 * Bounds pass through unchanged. Where min equals max on an axis, the fling cannot move along
	 * it.
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		if (this.usesLegacyScroller)
			this.legacyScroller.fling(startX, startY, velocityX, velocityY,
					minX, maxX, minY, maxY);
		else
			this.scroller.fling(startX, startY, velocityX, velocityY, minX,
					maxX, minY, maxY);
	}

	public void forceFinished(boolean finished) {
		if (this.usesLegacyScroller)
			this.legacyScroller.forceFinished(finished);
		else
			this.scroller.forceFinished(finished);
	}

	public boolean isFinished() {
		return this.usesLegacyScroller ? this.legacyScroller.isFinished()
				: this.scroller.isFinished();
	}

	public boolean computeScrollOffset() {
		boolean scrolling;
		if (this.usesLegacyScroller)
			scrolling = this.legacyScroller.computeScrollOffset();
		else {
			this.scroller.computeScrollOffset();
			scrolling = this.scroller.computeScrollOffset();
		}
		return scrolling;
	}

	/**
	 * Reports the position computed by the most recent computeScrollOffset call.
	 */
	public int getCurrX() {
		return this.usesLegacyScroller ? this.legacyScroller.getCurrX()
				: this.scroller.getCurrX();
	}

	public int getCurrY() {
		return this.usesLegacyScroller ? this.legacyScroller.getCurrY()
				: this.scroller.getCurrY();
	}
}
