// Stand-in for the ad SDK's banner view (the ad library is not served here): it logs each ad
// request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad with the request that f.a() built. */
	public void a(f.Request request) {
		// Only logs; the SDK's banner view loads and shows an ad.
		Log.i(AdView.class.getName(), "ad requested");
	}
}
