/*
 * Mirrors a host R layout id in the SDK's package, for SDK code to read.
 */
package com.telmelin.sdk;

import com.technosys.TipsforHairCareinUrdu.R;

/**
 * The host app's layout resources that the SDK uses.
 */
public final class Layouts {

	public static final int eula_dialog = R.layout.eula_dialog;

	private Layouts() {
	}
}
