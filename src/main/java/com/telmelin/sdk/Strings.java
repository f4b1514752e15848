/*
 * Mirrors the host's R string ids in the SDK package, and the private constructor keeps it a pure
 * constant holder. Each value is whatever the host's R holds when it is built.
 */
package com.telmelin.sdk;

import com.technosys.TipsforHairCareinUrdu.R;

/**
 * The host app's string resources that the SDK uses.
 */
public final class Strings {

	public static final int privacy_url = R.string.privacy_url;
	public static final int eula_terms_and_conditions = R.string.eula_terms_and_conditions;
	public static final int eula_privacy = R.string.eula_privacy;
	public static final int eula_message = R.string.eula_message;
	public static final int eula_title = R.string.eula_title;
	public static final int eula_agree = R.string.eula_agree;

	private Strings() {
	}
}
