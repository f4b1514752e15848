/*
 * Opens the app's own store page, either as a dialog button's listener or through the static
 * method that the main menu also calls.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RateAppListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedItem) {
		// The button pressed is ignored, so any button this listener is set on opens the page.
		openStorePage(activity);
	}

	/**
	 * Opens this app's page in the store, where it can be rated.
	 */
	static void openStorePage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + activity.getPackageName())));
	}
}
