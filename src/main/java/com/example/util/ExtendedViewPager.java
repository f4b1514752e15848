/*
 * ViewPager asks canScroll before it claims a horizontal drag; a TouchImage_Activity answers that
 * itself instead of through the default walk over child views.
 */
package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.example.demoapp.TouchImage_Activity;

/**
 * A pager whose zoomed page keeps a horizontal drag while the image can still pan that way.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
		if (view instanceof TouchImage_Activity) {
			// dx is positive when the finger moves right, which reveals content to the left, hence
			// the negated direction.
			return view.canScrollHorizontally(-dx);
		}
		return super.canScroll(view, checkView, dx, x, y);
	}
}
