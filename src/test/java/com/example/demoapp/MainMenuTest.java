/*
 * Drives MainActivity under Robolectric. Each test opens the menu, acts on it, and reads the
 * outcome from the shadow's record of started activities, so nothing is actually launched.
 * clickRow links a row position to the intent it fires, and pressBack returns the dialog the back
 * key raised. The expected texts come from the app's resources: the app name and the package name.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.technosys.TipsforHairCareinUrdu.R;
import com.telmelin.sdk.service.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Contains the package name, so it must match the built application id.
	 */
	private static final String STORE_PAGE = "market://details?id=com.technosys.TipsforHairCareinUrdu";

	// Opens the main menu as SplashThread does.
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
	}

	private Intent clickRow(int position) {
		MainActivity main = start();
		ListView menu = main.findViewById(R.id.home_gridview);
		// The position is also passed as the row id; getChildAt works because setup lays out all
		// five rows.
		menu.performItemClick(menu.getChildAt(position), position, position);
		// Reads this activity's own record, so each call sees only its own click.
		return shadowOf(main).getNextStartedActivity();
	}

	private AlertDialog pressBack(MainActivity main) {
		// onKeyDown must report the back key as handled; the dialog it shows is then the latest
		// alert dialog.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void splashOpensMainMenuAfterItsWaitAndCloses() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		long started = System.nanoTime();
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(20);
		}
		// Polled every 20 ms; at least 1900 ms must pass between setup and the started intent, so
		// the wait is not skipped.
		assertTrue((System.nanoTime() - started) / 1000000 >= 1900);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuShowsFiveCaptionedRowsAsksForAnAdAndStartsTheSdk() {
		MainActivity main = start();
		ListView menu = main.findViewById(R.id.home_gridview);
		String[] captions = { "Hair Care Tips", "More Apps", "Share with Friends", "Rate Us 5 Stars", "Feedback" };
		// Five children means every row is laid out at once in the test window.
		assertEquals(5, menu.getChildCount());
		for (int i = 0; i < 5; i++) {
			// Captions are compared trimmed, so surrounding whitespace in the row text does not
			// matter.
			assertEquals(captions[i], ((TextView) menu.getChildAt(i).findViewById(R.id.icon_text)).getText().toString().trim());
		}
		// The ad request shows up as a log line under AdView's class name, and it must be the
		// first one there.
		assertEquals("ad requested", ShadowLog.getLogsForTag(AdView.class.getName()).get(0).msg);
		// Opening the menu must have started the SDK, which stores the application context.
		assertEquals(main.getApplicationContext(), AnalyticsService.context);
	}

	@Test
	public void tipsRowOpensTheList() {
		assertEquals(List_Activity.class.getName(), clickRow(0).getComponent().getClassName());
	}

	@Test
	public void moreAppsRowOpensTheMakersApps() {
		Intent intent = clickRow(1);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://search?q=pub:Technosys"), intent.getData());
	}

	@Test
	public void shareRowOffersTheAppsStoreLink() {
		Intent chooser = clickRow(2);
		// The share row wraps its send intent in a chooser, and the inner intent is the chooser's
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Expected text: the app name, a space, then the listing address with this package.
		assertEquals("Hair Care Tips https://play.google.com/store/apps/details?id=com.technosys.TipsforHairCareinUrdu",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateRowOpensTheStorePage() {
		Intent intent = clickRow(3);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(STORE_PAGE), intent.getData());
	}

	@Test
	public void feedbackRowComposesAnEmail() {
		Intent intent = clickRow(4);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		// Only the scheme is checked, because the URI carries no recipient.
		assertEquals("mailto", intent.getData().getScheme());
		assertEquals("Hair Care Tips", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitButtonCloses() {
		MainActivity main = start();
		// Exit is a separate button, outside the menu list.
		main.findViewById(R.id.button_exit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeQuittingAndYesCloses() {
		MainActivity main = start();
		AlertDialog dialog = pressBack(main);
		assertTrue(dialog.isShowing());
		assertEquals("Hair Care Tips", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted, before the finish is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void quitDialogRateAppOpensTheStorePage() {
		MainActivity main = start();
		// The negative button is the rate choice, and it must open the same page as the rate row.
		pressBack(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(STORE_PAGE), shadowOf(main).getNextStartedActivity().getData());
	}
}
