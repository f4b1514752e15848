/*
 * Returns the pager to the page last saved in pickedPage by the next or previous buttons, then
 * asks the activity to show its page dialog.
 */
package com.example.demoapp;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	RefreshClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.pager.setCurrentItem(this.activity.pickedPage);
		this.activity.showPageDialog();
	}
}
