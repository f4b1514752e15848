/*
 * Mirrors one host view id in the SDK package; it is never instantiated.
 */
package com.telmelin.sdk;

import com.technosys.TipsforHairCareinUrdu.R;

/**
 * The host app's view ids that the SDK uses.
 */
public final class ViewIds {

	public static final int eula_dialog_text = R.id.eula_dialog_text;

	private ViewIds() {
	}
}
