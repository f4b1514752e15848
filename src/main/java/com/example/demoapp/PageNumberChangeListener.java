package com.example.demoapp;

import android.widget.NumberPicker;

class PageNumberChangeListener implements NumberPicker.OnValueChangeListener {

	final ViewPager_Activity activity;

	PageNumberChangeListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue,
			int newValue) {
		// The pager moves to newValue, the page just chosen.
		activity.pager.setCurrentItem(newValue);
	}
}
