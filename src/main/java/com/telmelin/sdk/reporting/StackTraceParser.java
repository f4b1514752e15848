/*
 * Builds the exception text that Logger reports: the root cause's simple class name, the thread
 * name in braces, then one line per stack frame. Frames start at the best frame chosen by
 * StandardExceptionParser and run to the bottom. The SDK's own package is registered as an extra
 * package for that choice. create also stores the context in a static field, so describeFrame
 * keeps line numbers only for frames from the SDK or the host app.
 */
package com.telmelin.sdk.reporting;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;
import com.telmelin.sdk.Sdk;
import com.telmelin.sdk.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class StackTraceParser extends StandardExceptionParser {

	private static ArrayList<String> packageNames = new ArrayList<String>();
	private static Context context = null;

	static {
		packageNames.add(Sdk.class.getPackage().getName());
	}

	public static StackTraceParser create(final Context context) {
		StackTraceParser.context = context;
		return new StackTraceParser(context, StackTraceParser.packageNames);
	}

	public StackTraceParser(final Context context, final Collection<String> additionalPackages) {
		super(context, additionalPackages);
	}

	@Override
	public String getDescription(final String threadName, final Throwable thrown) {
		return getDescription(getCause(thrown), getBestStackTraceElement(getCause(thrown)), threadName);
	}

	@Override
	protected String getDescription(final Throwable thrown, final StackTraceElement origin, final String threadName) {

		final StringBuilder desc = new StringBuilder();

		desc.append(thrown.getClass().getSimpleName());
		if (threadName != null) {
			desc.append(String.format(Locale.US, " {%s}", threadName));
		}

		if (thrown == null && origin != null) {
			desc.append(StackTraceParser.describeFrame(origin));
		} else if (thrown != null) {
			final StackTraceElement[] elements = thrown.getStackTrace();
			boolean boundToOriginFound = false;

			for (final StackTraceElement element : elements) {
				// A null origin starts output at the first frame; otherwise output starts at the
				// frame identical to origin and includes every frame after it.
				if (origin == null || element == origin) {
					boundToOriginFound = true;
				}
				if (boundToOriginFound) {
					desc.append("\n" + StackTraceParser.describeFrame(element));
				}
			}

			// If the origin frame never matched, the library's default description is returned
			// instead.
			if (!boundToOriginFound) {
				return super.getDescription(thrown, origin, threadName);
			}
		}

		return desc.toString();
	}

	private static String describeFrame(final StackTraceElement frame) {

		String line = "";
		if (frame.getClassName().contains(Sdk.class.getPackage().getName())) {
			try {
				line = Integer.toString(frame.getLineNumber());
			} catch (final Exception ex) {
				Logger.report(ex);
			}
		} else if (StackTraceParser.context != null && frame.getClassName().contains(StackTraceParser.context.getPackageName())) {
			try {
				line = Integer.toString(frame.getLineNumber());
			} catch (final Exception ex) {
				Logger.report(ex);
			}
		}

		// Produces (@class:method:line), for example (@com.example.Foo:run:) when no line number
		// was kept for that frame.
		return String.format(Locale.US, "(@%s:%s:%s)", frame.getClassName(), frame.getMethodName(), line);
	}

}
