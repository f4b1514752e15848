// Stand-in for the analytics SDK's entry point (the analytics library is not served here): one
// instance a process, holding the hits that wait for dispatch.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class f {

	private static f instance;

	final List<Map<String, String>> pending = new ArrayList<Map<String, String>>();

	/** The instance for this process. */
	public static synchronized f a(Context context) {
		if (instance == null) instance = new f();
		return instance;
	}

	/** A tracker whose hits wait here for dispatch. */
	public Tracker newTracker() {
		return new Tracker(this);
	}

	/** Dispatches the hits that wait. */
	public synchronized void i() {
		for (Map<String, String> hit : pending) {
			// Only logged here, where the SDK sends the waiting hits to its service.
			Log.i(f.class.getName(), "dispatched " + hit);
		}
		pending.clear();
	}
}
