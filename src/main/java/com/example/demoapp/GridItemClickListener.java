/*
 * Turns a tap on a main-menu row into one started activity, chosen by the row's position alone.
 * Position 0 opens the tip list, 1 a store search, 2 a share chooser, 3 the store page through
 * RateAppListener, and 4 an email draft. Any other position starts nothing.
 */
package com.example.demoapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.technosys.TipsforHairCareinUrdu.R;

/**
 * Main menu rows by position: tips, more apps, share, rate, feedback.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	GridItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Read once per click; it is the subject of both the share and the email, and it starts
		// the shared text.
		String appName = activity.getString(R.string.app_name);
		switch (position) {
		case 0:
			activity.startActivity(new Intent(activity, List_Activity.class));
			break;
		case 1:
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Technosys")));
			break;
		case 2:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
			// The shared text is the app name, a space, then the store listing address built from
			// this package's name, so it names whatever package the app is installed as.
			shareIntent.putExtra(Intent.EXTRA_TEXT, appName
					+ " https://play.google.com/store/apps/details?id="
					+ activity.getPackageName());
			activity.startActivity(Intent.createChooser(shareIntent,
					"Share with Friends"));
			break;
		case 3:
			// Uses the same method as the quit dialog's rate button, so both open the same page.
			RateAppListener.openStorePage(activity);
			break;
		case 4:
			// ACTION_SENDTO with a bare mailto URI lets only email apps answer, and no recipient
			// is filled in.
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:"));
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
			activity.startActivity(mailIntent);
			break;
		default:
			break;
		}
	}
}
