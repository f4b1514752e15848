/*
 * Moves the pager back one page, wrapping from page 0 to ViewPager_Activity.lastIndex, and saves
 * the starting page in pickedPage.
 */
package com.example.demoapp;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	PreviousClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickedPage = activity.pager.getCurrentItem();
		int targetPage = activity.pickedPage - 1;
		// wrap around to the last page
		if (targetPage < 0) {
			targetPage = ViewPager_Activity.lastIndex;
		}
		activity.pager.setCurrentItem(targetPage);
	}
}
