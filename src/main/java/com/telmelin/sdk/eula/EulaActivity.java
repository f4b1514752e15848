/*
 * Shows the bundled eula.txt asset as scrollable plain text and tracks a view event once it is on
 * screen.
 */
package com.telmelin.sdk.eula;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.telmelin.sdk.service.AnalyticsService;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class EulaActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AssetManager am = this.getAssets();
		InputStream stream = null;
		String text = "";
		try {
			stream = am.open("eula.txt");
			final StringWriter writer = new StringWriter();
			// The asset is decoded explicitly as UTF-8 rather than with the platform default
			// charset.
			IOUtils.copy(stream, writer, Charset.forName("UTF-8"));
			text = writer.toString();
		} catch (final IOException e) {
			e.printStackTrace();
			// On a read failure the activity returns with no content view set and tracks no view
			// event.
			return;
		} finally {
			// The stream is null if open itself threw, so only a stream that was actually opened
			// gets closed.
			if (stream != null) {
				try {
					stream.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

		final TextView textView = new TextView(this);
		textView.setText(text);
		textView.setMovementMethod(new ScrollingMovementMethod());
		this.setContentView(textView);

		AnalyticsService.trackEvent("EulaViewed_v2");

	}

}
