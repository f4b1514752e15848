// Stand-in for the analytics SDK's exception hit builder (the analytics library is not served here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {

	private final Map<String, String> hit = new HashMap<String, String>();

	public i() {
		// Plain keys here; the SDK's hit builders use their own parameter names.
		hit.put("type", "exception");
	}

	/** The exception's description. */
	public i a(String description) {
		hit.put("description", description);
		return this;
	}

	/** Whether the exception was fatal. */
	public i a(boolean fatal) {
		hit.put("fatal", Boolean.toString(fatal));
		return this;
	}

	/** A custom dimension by its index. */
	public i a(int index, String value) {
		hit.put("dimension" + index, value);
		return this;
	}

	/** The hit. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
