// Stand-in for the analytics SDK's tracker (the analytics library is not served here): it logs each
// hit and keeps it for the next dispatch.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final f analytics;

	Tracker(f analytics) {
		this.analytics = analytics;
	}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {
		Log.i(Tracker.class.getName(), "hit " + hit);
		synchronized (analytics) {
			// Kept until f.i() runs; this stub sends nothing over the network.
			analytics.pending.add(hit);
		}
	}
}
