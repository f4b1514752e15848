// Stand-in for the ad SDK's request builder (the ad library is not served here).
package com.google.android.gms.ads;

public class f {

	/** An ad request; the stand-in carries no targeting. */
	public static final class Request {
	}

	/** Builds the request. */
	public Request a() {
		return new Request();
	}
}
