/*
 * Shows the splash layout without a title bar, then starts a SplashThread built with this
 * activity, so onCreate returns without waiting on it.
 */
package com.example.demoapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.technosys.TipsforHairCareinUrdu.R;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		SplashThread splashThread = new SplashThread(this);
		splashThread.start();

	}

}
