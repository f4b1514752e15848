/*
 * Dialog button handler that clears the activity's dialogShown flag and then finishes the
 * activity, whichever button was pressed.
 */
package com.example.demoapp;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedItem) {
		activity.dialogShown = false;
		activity.finish();
	}

}
