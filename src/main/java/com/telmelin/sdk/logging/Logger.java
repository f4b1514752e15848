/*
 * Routes log calls to Android's log and error reports to AnalyticsService.tracker. Each report
 * turns the throwable into text with StackTraceParser and adds the first and second dimensions
 * from AnalyticsService before passing it on. Nothing is sent until both the tracker and the
 * context are set. Fatal reports also make an extra call through f with the context, which other
 * reports skip.
 */
package com.telmelin.sdk.logging;

import android.os.Environment;
import android.util.Log;

import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;
import com.telmelin.sdk.reporting.StackTraceParser;
import com.telmelin.sdk.service.AnalyticsService;

import java.io.File;

public class Logger {

	private static final String logDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "loc";

	public static void logInfo(final String msg) {
		Log.i(Logger.class.getName(), msg);
	}

	public static void logWarning(final String msg) {
		Log.w(Logger.class.getName(), msg);
	}

	public static void logError(Throwable t) {
		// The throwable's string form is used as the message, and the full trace also goes to
		// logcat.
		Log.e(Logger.class.getName(), String.valueOf(t), t);
	}

	public static void logErrorWithMessage(final String msg, final Throwable t) {
		reportErrorWithMessage(msg, t, true);
	}

	public static void report(final Throwable t) {
		// Goes through reportException and reportNonFatal to sendException with isFatal false.
		reportException(t, true);
	}

	public static void reportErrorWithMessage(final String msg, final Throwable t, final boolean rethrow) {
		sendMessage(msg, t);
	}

	public static void reportException(final Throwable t, final boolean whatIsThisFor) {
		reportNonFatal(t);
	}

	public static void reportFatal(final Throwable t) {
		sendException(t, true);
	}

	private static void sendMessage(final String msg, final Throwable t) {
		final String exceptionString = StackTraceParser.create(AnalyticsService.context).getDescription(Thread.currentThread().getName(), t);
		// The message is prefixed to the parsed trace, separated by a colon and a space.
		final i builder = new i().a(msg + ": " + exceptionString).a(false);
		sendHit(builder);
	}

	private static void reportNonFatal(final Throwable t) {
		sendException(t, false);
	}

	private static void sendException(final Throwable t, final boolean isFatal) {
		final String exceptionString = StackTraceParser.create(AnalyticsService.context).getDescription(Thread.currentThread().getName(), t);
		final i builder = new i().a(exceptionString).a(isFatal);
		dispatchHit(builder, isFatal);
	}

	private static void sendHit(final i builder) {
		dispatchHit(builder, false);
	}

	private static void dispatchHit(final i builder, final boolean dispatchNow) {
		// Both fields must be set, so reports made before AnalyticsService is ready are dropped.
		if (AnalyticsService.tracker != null && AnalyticsService.context != null) {
			builder.a(1, AnalyticsService.getFirstDimension());
			builder.a(2, AnalyticsService.getSecondDimension());
			AnalyticsService.tracker.a(builder.a());
			if (dispatchNow) {
				f.a(AnalyticsService.context).i();
			}
		}
	}
}
