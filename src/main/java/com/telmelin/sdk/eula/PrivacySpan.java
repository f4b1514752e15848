/*
 * Opens the privacy policy address from the Strings resources in whatever app handles ACTION_VIEW
 * for it, tracking the click just before the launch.
 */
package com.telmelin.sdk.eula;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telmelin.sdk.Strings;
import com.telmelin.sdk.service.AnalyticsService;

class PrivacySpan extends ClickableSpan {

	final EulaManager manager;

	PrivacySpan(final EulaManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(final View widget) {
		// The span holds no context of its own, so it reads the address through the manager's
		// activity.
		final String url = manager.activity.getText(Strings.privacy_url).toString();
		final Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		AnalyticsService.trackEvent("PrivacyPolicyViewed");
		manager.activity.startActivity(i);
	}
}
