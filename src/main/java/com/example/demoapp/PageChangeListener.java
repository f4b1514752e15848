/*
 * Keeps the activity's countText showing "Hair Care Tips/" and the selected image name without
 * ".jpg", so "tip1.jpg" shows "Hair Care Tips/tip1". Scroll callbacks are ignored.
 */
package com.example.demoapp;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPager_Activity activity;

	PageChangeListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.countText.setText("Hair Care Tips/"
				+ activity.imageNames[position].replace(".jpg", ""));

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
