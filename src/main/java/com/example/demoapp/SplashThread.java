package com.example.demoapp;

import android.content.Intent;

class SplashThread extends Thread {

	final Splash activity;

	SplashThread(Splash activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Waits about two seconds, then always opens the main screen
		try {
			// Twenty 100 ms sleeps make up the 2000 ms wait.
			int delay = 0;
			while (delay < 2000) {
				sleep(100);
				delay = delay + 100;
			}
		} catch (InterruptedException e) {
			// interrupted: open the main screen early
		} finally {
			// The finally block runs on both paths, so the main screen opens even if interrupted.
			activity.finish();
			Intent i = new Intent(activity.getApplicationContext(),
					MainActivity.class);
			activity.startActivity(i);
		}
	}
}
