/*
 * A manual run, not a check: it asserts nothing and only prints the menu captions and the title of
 * the latest alert dialog.
 */
package com.example.demoapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.technosys.TipsforHairCareinUrdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host here, Robolectric, and prints what the main screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Splash's own thread opens the main screen after its wait.
		Intent next;
		// Polls every 100 ms with no cap, so it waits as long as Splash takes.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		// Builds MainActivity from the very intent Splash sent, so it gets whatever Splash passed.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView menu = main.findViewById(R.id.home_gridview);
		for (int i = 0; i < menu.getChildCount(); i++) {
			System.out.println(((TextView) menu.getChildAt(i).findViewById(R.id.icon_text)).getText());
		}
		// Prints the title of whichever alert dialog was shown most recently during setup.
		System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
