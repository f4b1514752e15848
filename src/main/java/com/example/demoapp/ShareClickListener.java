/*
 * Shares a fresh screenshot. The activity caches and saves it, then a chooser opens for an
 * image/jpeg ACTION_SEND intent carrying the file's URI as the stream.
 */
package com.example.demoapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	ShareClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.cacheScreenshot();
		File screenshotFile = new File(this.activity.saveBitmap(
				this.activity.fileNamePrefix, 100, this.activity.screenshot));
		// If no file was written, the stream extra is null but the chooser still opens.
		Uri screenshotUri = screenshotFile.exists() ? Uri
				.fromFile(screenshotFile) : null;

		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		this.activity.startActivity(Intent.createChooser(shareIntent,
				"Share Image"));
	}
}
