/*
 * Click handler that finishes the given activity on any click of the view it is attached to.
 */
package com.example.demoapp;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final MainActivity activity;

	FinishClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
