/*
 * Scan-completion callback that does nothing with the path or URI it receives; the activity
 * reference is only stored.
 */
package com.example.demoapp;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final ViewPager_Activity activity;

	MediaScanListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}

}
