/*
 * Checks the SDK as the app runs it: the EULA dialog on first start, its two links, carrying over
 * an older acceptance, reports and log lines, stack-trace descriptions, and the message cache with
 * its pruning. Sent hits are read back as log lines under the Tracker class name, so each check is
 * a substring search. newProcess resets the static state so that every test starts the SDK afresh.
 */
package com.telmelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.demoapp.MainActivity;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.f;
import com.j256.ormlite.android.Message;
import com.technosys.TipsforHairCareinUrdu.R;
import com.telmelin.sdk.cache.MessageStore;
import com.telmelin.sdk.eula.EulaActivity;
import com.telmelin.sdk.eula.EulaManager;
import com.telmelin.sdk.logging.Logger;
import com.telmelin.sdk.reporting.StackTraceParser;
import com.telmelin.sdk.service.AnalyticsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	private Application app;

	// Each test is a new process for the SDK: not started, no message store.
	@Before
	public void newProcess() throws ReflectiveOperationException {
		app = RuntimeEnvironment.getApplication();
		AnalyticsService.context = null;
		AnalyticsService.tracker = null;
		// Reflection clears MessageStore's private static instance field, so no store carries over
		// from an earlier test.
		Field store = MessageStore.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, null);
	}

	private static List<String> logged(Class<?> tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag.getName())) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static boolean hitSent(String text) {
		// True if any line logged under Tracker's class name contains the text, for example
		// action=Deleted.
		return logged(Tracker.class).stream().anyMatch(line -> line.contains(text));
	}

	private static AlertDialog startMainMenu() {
		// Built without an intent; setup runs the whole start, which can show the EULA dialog.
		Robolectric.buildActivity(MainActivity.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static ClickableSpan link(AlertDialog eula, String words) {
		// The EULA text is a Spanned, with ClickableSpans over its link words.
		Spanned text = (Spanned) ((TextView) eula.findViewById(R.id.eula_dialog_text)).getText();
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			// Matches only a span whose covered text equals words exactly.
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(words)) {
				return span;
			}
		}
		// Fails the test when no link covers those words.
		throw new AssertionError("no link on " + words);
	}

	@Test
	public void eulaAgreeIsStoredTrackedAndNotAskedAgain() {
		AlertDialog eula = startMainMenu();
		assertTrue(eula.isShowing());
		assertEquals("License Agreement", shadowOf(eula).getTitle());
		// Not cancelable, so back cannot dismiss it; only the button can.
		assertFalse(shadowOf(eula).isCancelable());
		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(eula.isShowing());
		// The agreement is recorded both where isAgreed reads it and in a flag file.
		assertTrue(EulaManager.isAgreed(app) && EulaManager.hasFlagFile(app));
		assertTrue(hitSent("EulaAccepted_v2"));
		startMainMenu();
		// A second start shows no new dialog: the list of shown dialogs still holds only the first
		// one.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void termsLinkShowsTheLicenceText() {
		AlertDialog eula = startMainMenu();
		link(eula, "Terms and Conditions").onClick(null);
		// The span starts its activity from the application, so the application's shadow records
		// the intent.
		Intent intent = shadowOf(app).getNextStartedActivity();
		EulaActivity terms = Robolectric.buildActivity(EulaActivity.class, intent).setup().get();
		// EulaActivity's content is a TextView holding the agreement text.
		TextView text = (TextView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("END USER LICENSE AGREEMENT"));
		assertTrue(hitSent("EulaViewed_v2"));
	}

	@Test
	public void privacyLinkOpensThePolicyInABrowser() {
		AlertDialog eula = startMainMenu();
		link(eula, "Privacy Policy").onClick(null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The browser target is the privacy_url string resource.
		assertEquals(Uri.parse(app.getString(R.string.privacy_url)), intent.getData());
		assertTrue(hitSent("PrivacyPolicyViewed"));
	}

	@Test
	public void startCarriesOverAnOldAcceptance() {
		// Stores an acceptance the older way, before the SDK starts.
		EulaManager.setAccepted(app, true);
		AnalyticsService.a(app);
		assertTrue(EulaManager.hasFlagFile(app));
		// Starting the SDK moves it to the flag file and clears the older setting.
		assertFalse(EulaManager.isAccepted(app));
	}

	@Test
	public void reportsAreSentWithDimensionsOnceStartedAndFatalOnesAtOnce() {
		Exception problem = new IllegalStateException("broken");
		Logger.report(problem);
		// Before a(Context) the tracker is null, so the report sends nothing.
		assertTrue(logged(Tracker.class).isEmpty());
		AnalyticsService.a(app);
		Logger.report(problem);
		// Report fields appear as name=value pairs; the package name and the version name fill
		// dimensions 1 and 2.
		assertTrue(hitSent("fatal=false"));
		assertTrue(hitSent("dimension1=com.technosys.TipsforHairCareinUrdu"));
		assertTrue(hitSent("dimension2=1.0"));
		assertTrue(logged(f.class).isEmpty());
		Logger.logErrorWithMessage("Saving failed", problem);
		// The description starts with the given message, then the exception's simple class name.
		assertTrue(hitSent("description=Saving failed: IllegalStateException"));
		Logger.reportFatal(problem);
		// Only the fatal report appears under that other tag, and it carries fatal=true.
		assertTrue(logged(f.class).stream().anyMatch(line -> line.contains("fatal=true")));
	}

	@Test
	public void logLinesCarryTheirText() {
		Logger.logInfo("info text");
		Logger.logWarning("warning text");
		Logger.logError(new IllegalStateException("error text"));
		// Each level logs its text under Logger's tag, and an exception logs as its toString.
		assertEquals(List.of("info text", "warning text", "java.lang.IllegalStateException: error text"),
				logged(Logger.class));
	}

	@Test
	public void descriptionNamesTheCauseAndThreadWithLinesOnlyForOwnFrames() {
		Exception cause = new IllegalStateException();
		// A library frame, then an SDK frame, a host-app frame and two Thread frames.
		cause.setStackTrace(new StackTraceElement[] {
				new StackTraceElement("java.util.ArrayList", "get", "ArrayList.java", 9),
				new StackTraceElement("com.telmelin.sdk.cache.MessageStore", "prune", "MessageStore.java", 12),
				new StackTraceElement("com.technosys.TipsforHairCareinUrdu.Host", "run", "Host.java", 34),
				new StackTraceElement("java.lang.Thread", "run", "Thread.java", 56),
				new StackTraceElement("java.lang.Thread", "start", "Thread.java", 78) });
		// The cause is wrapped in a RuntimeException, yet the description names the root
		// IllegalStateException, then the thread in braces. Frames from the SDK and host packages
		// keep their line numbers; the Thread frames show an empty line field.
		String description = StackTraceParser.create(app).getDescription("main", new RuntimeException(cause));
		// Frames start at the chosen one, each once, through the last.
		assertEquals("IllegalStateException {main}\n(@com.telmelin.sdk.cache.MessageStore:prune:12)"
				+ "\n(@com.technosys.TipsforHairCareinUrdu.Host:run:34)\n(@java.lang.Thread:run:)"
				+ "\n(@java.lang.Thread:start:)", description);
	}

	private static List<Long> timestamps(MessageStore store) throws Exception {
		List<Long> timestamps = new ArrayList<Long>();
		// getMessages lists rows newest first by timestamp.
		for (Message message : store.getMessages()) {
			timestamps.add(message.timestamp);
		}
		return timestamps;
	}

	@Test
	public void storeListsNewestFirstAndRemoves() throws Exception {
		AnalyticsService.a(app);
		MessageStore store = MessageStore.getInstance();
		// Inserted out of order, so the check covers sorting, not insertion order.
		for (long timestamp : new long[] { 1, 3, 2 }) {
			store.addMessage(new Message(timestamp));
		}
		assertEquals(List.of(3L, 2L, 1L), timestamps(store));
		// Removing the first listed row, timestamp 3, leaves 2 and 1.
		store.removeMessage(store.getMessages().get(0));
		assertEquals(List.of(2L, 1L), timestamps(store));
		// getSize stays above zero while rows remain.
		assertTrue(store.getSize() > 0);
	}

	@Test
	public void pruneDeletesTheOldestOnlyOverTheLimitMoreEachPass() throws Exception {
		AnalyticsService.a(app);
		MessageStore store = MessageStore.getInstance();
		for (long timestamp = 1; timestamp <= 250; timestamp++) {
			store.addMessage(new Message(timestamp));
		}
		// Under the size limit prune deletes nothing, even with 250 rows.
		store.prune();
		assertEquals(250, store.getMessages().size());

		// Fill the file past 50,000,000 bytes with data that the vacuum can't free.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("store.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		database.execSQL("CREATE TABLE padding (data BLOB)");
		// One zero-filled blob of 50,000,001 bytes puts the file one byte past the 50,000,000
		// limit by itself.
		database.execSQL("INSERT INTO padding VALUES (zeroblob(?))", new Object[] { 50000001L });
		database.close();

		store.prune();
		List<Long> left = timestamps(store);
		// Over the limit, the first pass deletes the 200 oldest and leaves timestamps 201 to 250.
		assertEquals(50, left.size());
		assertEquals(201L, (long) left.get(left.size() - 1));
		// The deletion is also sent as a hit whose value is the count, 200.
		assertTrue(hitSent("action=Deleted") && hitSent("value=200"));
		store.prune();
		// The padding is still there, so this second pass is over the limit too, and oai_del now
		// reads 2.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("oai_del", 0));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("oai_del", 10).commit();
		store.prune();
		// Set to 10 beforehand, it is still 10 after another pass over the limit, so it does not
		// grow past 10.
		assertEquals(10, PreferenceManager.getDefaultSharedPreferences(app).getInt("oai_del", 0));
	}
}
