/*
 * Holds the SDK's process-wide static state: the application context and a tracker, both null
 * until a(Context) runs. The dimension getters dereference that context, so calling them earlier
 * throws NullPointerException. The event methods instead drop hits while tracker is null.
 */
package com.telmelin.sdk.service;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.f;
import com.telmelin.sdk.cache.MessageStore;
import com.telmelin.sdk.eula.EulaManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's start and its analytics. Nothing is sent before a(Context) has run.
 */
public class AnalyticsService {

	public static Context context;
	public static Tracker tracker;

	/**
	 * Starts the SDK: keeps the application context, gets the tracker, opens the message cache and
	 * carries over an older EULA acceptance.
	 */
	public static void a(final Context context) {
		// The application context is kept, not the caller's activity, so the static field never
		// holds an activity; the later steps receive the same context.
		AnalyticsService.context = context.getApplicationContext();
		tracker = f.a(AnalyticsService.context).newTracker();
		MessageStore.init(AnalyticsService.context);
		EulaManager.refreshFlags(AnalyticsService.context);
	}

	/** The app's package name. */
	public static String getFirstDimension() {
		return context.getPackageName();
	}

	/** The app's version name, or an empty string when it can't be read. */
	public static String getSecondDimension() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void trackEvent(final String name) {
		trackCount(name, 1);
	}

	public static void trackCount(final String name, final int count) {
		// Hits sent before a(Context) are dropped, not queued.
		if (tracker != null) {
			final Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "event");
			hit.put("action", name);
			// The count is sent as a decimal string, for example 200 becomes "200".
			hit.put("value", Integer.toString(count));
			tracker.a(hit);
		}
	}
}
