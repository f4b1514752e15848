/*
 * Advances the pager one page, going back to page 0 from ViewPager_Activity.lastIndex, and records
 * the starting page in pickedPage.
 */
package com.example.demoapp;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	NextClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickedPage = activity.pager.getCurrentItem();
		int targetPage = activity.pickedPage + 1;
		// wrap around to the first page
		if (activity.pickedPage == ViewPager_Activity.lastIndex) {
			targetPage = 0;
		}
		activity.pager.setCurrentItem(targetPage);
	}
}
