/*
 * Opens EulaActivity from the manager's activity when the terms line of the EULA dialog is tapped,
 * showing the full bundled terms text.
 */
package com.telmelin.sdk.eula;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class TermsSpan extends ClickableSpan {

	final EulaManager manager;

	TermsSpan(final EulaManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(final View widget) {
		final Intent i = new Intent(manager.activity, EulaActivity.class);
		manager.activity.startActivity(i);
	}
}
