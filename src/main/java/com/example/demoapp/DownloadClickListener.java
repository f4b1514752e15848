/*
 * Handles a click by having the activity cache its screenshot, saving that bitmap to the file path
 * returned by saveBitmap, and showing a short toast only when that file exists.
 */
package com.example.demoapp;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	DownloadClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.cacheScreenshot();
		File screenshotFile = new File(this.activity.saveBitmap(
				this.activity.fileNamePrefix, 100, this.activity.screenshot));
		// If saving left no file, nothing is shown to the user.
		if (screenshotFile.exists()) {
			Toast.makeText(activity.getApplicationContext(),"Image Download", Toast.LENGTH_SHORT).show();
		}
	}
}
