/*
 * Handles the EULA dialog's agree button by recording agreement in both places EulaManager checks,
 * the preference flag and the flag file, then closing the dialog and tracking an event.
 */
package com.telmelin.sdk.eula;

import android.content.DialogInterface;

import com.telmelin.sdk.service.AnalyticsService;

class AgreeListener implements DialogInterface.OnClickListener {

	final EulaManager manager;

	AgreeListener(final EulaManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		EulaManager.setAgreedFlag(manager.activity, true);
		EulaManager.setFlagFile(manager.activity, true);
		dialog.dismiss();
		AnalyticsService.trackEvent("EulaAccepted_v2");
	}
}
