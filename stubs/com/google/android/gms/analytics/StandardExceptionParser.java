// Stand-in for the analytics SDK's exception parser (the analytics library is not served here): it
// describes an exception by its innermost cause and the first frame in the app's packages.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class StandardExceptionParser {

	private final Set<String> packages = new HashSet<String>();

	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
		if (context != null) packages.add(context.getPackageName());
		if (additionalPackages != null) packages.addAll(additionalPackages);
	}

	public String getDescription(String threadName, Throwable thrown) {
		return getDescription(getCause(thrown), getBestStackTraceElement(getCause(thrown)), threadName);
	}

	protected String getDescription(Throwable cause, StackTraceElement element, String threadName) {
		StringBuilder desc = new StringBuilder(cause.getClass().getSimpleName());
		if (element != null) {
			desc.append(" (@").append(element.getClassName()).append(':')
					.append(element.getMethodName()).append(':').append(element.getLineNumber()).append(')');
		}
		if (threadName != null) desc.append(" {").append(threadName).append('}');
		return desc.toString();
	}

	/** The innermost cause. */
	protected Throwable getCause(Throwable thrown) {
		Throwable cause = thrown;
		while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
		return cause;
	}

	/** The first frame in one of the packages, else the first frame. */
	protected StackTraceElement getBestStackTraceElement(Throwable thrown) {
		StackTraceElement[] elements = thrown.getStackTrace();
		if (elements == null || elements.length == 0) return null;
		for (StackTraceElement element : elements) {
			for (String name : packages) {
				if (element.getClassName().startsWith(name)) return element;
			}
		}
		return elements[0];
	}
}
