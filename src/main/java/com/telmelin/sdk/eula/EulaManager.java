/*
 * Decides whether to show the EULA dialog and keeps the acceptance state it depends on. Acceptance
 * counts only when the eula_2 preference is true and an empty analytics_flag file exists in the
 * app's files directory. If either is missing, show2 deletes the file and shows a non-cancelable
 * dialog whose only button, through AgreeListener, sets both again. The dialog ends with two
 * clickable lines handled by TermsSpan and PrivacySpan, which reach back to this manager's
 * activity.
 */
package com.telmelin.sdk.eula;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmelin.sdk.Layouts;
import com.telmelin.sdk.Strings;
import com.telmelin.sdk.ViewIds;
import com.telmelin.sdk.logging.Logger;

import java.io.File;

public class EulaManager {

	private PackageInfo packageInfo;
	private boolean showDialog = false;
	Activity activity;

	private EulaManager(final Activity activity, final boolean showDialog) {
		this.activity = activity;
		packageInfo = loadPackageInfo();
		this.showDialog = showDialog;
	}

	public static void show2(final Activity activity, final boolean showDialog) {
		new EulaManager(activity, showDialog).showEulaDialog();
	}

	public static void refreshFlags(final Context context) {
		EulaManager.getPrefs(context);
		// A true eula_1 becomes the flag file and is then cleared, so this move happens at most
		// once. It does not set eula_2, so the dialog still appears until that is agreed too.
		if (EulaManager.isAccepted(context)) {
			setFlagFile(context, true);
			setAccepted(context, false);
		}
	}

	private static File getFlagFile(final Context context) {
		final File filesDir = context.getFilesDir();
		// Makes sure the directory exists before the flag file is created in it.
		filesDir.mkdirs();
		return new File(filesDir, "analytics_flag");
	}

	static void setFlagFile(final Context context, final boolean set) {
		final File flagFile = getFlagFile(context);
		try {
			if (set) flagFile.createNewFile();
			else flagFile.delete();
		} catch (final Exception e) {
			Logger.report(e);
		}
	}

	static void setAgreedFlag(final Context context, final boolean set) {
		final SharedPreferences.Editor editor = EulaManager.getPrefs(context).edit();
		editor.putBoolean("eula_2", set);
		// apply writes asynchronously, so the value is visible in memory at once but may not yet
		// be on disk.
		editor.apply();
	}

	public static boolean isAccepted(final Context context) {
		return EulaManager.getPrefs(context).getBoolean("eula_1", false);
	}

	public static void setAccepted(final Context context, final boolean set) {
		final SharedPreferences.Editor editor = EulaManager.getPrefs(context).edit();
		editor.putBoolean("eula_1", set);
		editor.apply();
	}

	public static boolean hasFlagFile(final Context context) {
		final File flagFile = EulaManager.getFlagFile(context);
		return flagFile.exists();
	}

	public static boolean isAgreed(final Context context) {
		return EulaManager.getPrefs(context).getBoolean("eula_2", false);
	}

	private static SharedPreferences getPrefs(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private PackageInfo loadPackageInfo() {

		PackageInfo packageInfo = null;

		try {
			packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (final PackageManager.NameNotFoundException e) {
			Logger.report(e);
		}
		return packageInfo;
	}

	private void showEulaDialog() {
		// Both checks must pass to skip the dialog. The flag file is deleted first, so only an
		// explicit agree recreates it.
		if (!isAgreed(activity) || !hasFlagFile(activity)) {
			setFlagFile(activity, false);
			final LayoutInflater inflater = activity.getLayoutInflater();
			final View layout = inflater.inflate(Layouts.eula_dialog, null);

			final TextView eulaDialogText = (TextView) layout.findViewById(ViewIds.eula_dialog_text);
			final String termsName = activity.getText(Strings.eula_terms_and_conditions).toString();
			final String privacyName = activity.getText(Strings.eula_privacy).toString();

			final String eulaAllText = activity.getText(Strings.eula_message).toString();
			// Offsets follow the joined string: message, two newlines, terms label, one newline,
			// privacy label. With a 10-character message and a 5-character terms label, terms
			// covers 12 to 17 and privacy starts at 10 + 3 + 5 = 18.
			final int termsIndex = eulaAllText.length() + 2;
			final int privacyIndex = eulaAllText.length() + 3 + termsName.length();
			final String eulaDialogTextStr = eulaAllText + '\n' + '\n' + termsName + '\n' + privacyName;
			final SpannableString eulaDialogTextSpan = new SpannableString(eulaDialogTextStr);
			final TermsSpan termsSpan = new TermsSpan(this);
			final PrivacySpan privacySpan = new PrivacySpan(this);
			eulaDialogTextSpan.setSpan(termsSpan, termsIndex, termsIndex + termsName.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
			eulaDialogTextSpan.setSpan(privacySpan, privacyIndex, privacyIndex + privacyName.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

			eulaDialogText.setText(eulaDialogTextSpan);
			// LinkMovementMethod is needed for the ClickableSpan handlers to receive taps.
			eulaDialogText.setMovementMethod(LinkMovementMethod.getInstance());
			final String title = activity.getString(Strings.eula_title);

			// The dialog is not cancelable, so back or an outside tap cannot dismiss it; agreeing
			// is the only way out.
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
					.setTitle(title)
					.setView(layout)
					.setCancelable(false)
					.setPositiveButton(Strings.eula_agree, new AgreeListener(this));

			builder.create().show();
		}
	}

}
