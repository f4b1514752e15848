/*
 * Home screen: five ImageItems, each pairing a decoded drawable with a fixed label, are shown
 * through an ImageAdapter in a ListView. Row clicks go to GridItemClickListener and the exit
 * button to FinishClickListener, each given this activity. The back key is intercepted, so that
 * leaving goes through a confirmation dialog instead of closing the screen at once.
 */
package com.example.demoapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.telmelin.sdk.service.AnalyticsService;
import com.technosys.TipsforHairCareinUrdu.R;

import java.util.ArrayList;

public class MainActivity extends Activity {

	ListView gridView;
	ImageAdapter adapter;
	Button exitButton;
	private AdView adView;
	/**
	 * Filled in onCreate; the order of the adds is the order of the rows, and so the position each
	 * click reports.
	 */
	ArrayList<ImageItem> items = new ArrayList<ImageItem>();
	boolean dialogShown = false;

	private final long periodMillis = 120000L; // 2 Min
	private final long stepMillis = 1000L; // 1 Sec

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_grid);
		adView = (AdView) this.findViewById(R.id.adView);
		adView.a(new com.google.android.gms.ads.f().a());

		exitButton = (Button) findViewById(R.id.button_exit);

		Bitmap bm1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.tohfa);
		Bitmap bm2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_ourwork);
		Bitmap bm3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_send2friend);
		Bitmap bm4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_rateus);
		Bitmap bm5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_sendfeedback);

		// Every label is padded with trailing spaces to 18 characters, e.g. "Feedback" is 8
		// letters plus 10 spaces.
		items.add(new ImageItem(bm1, "Hair Care Tips    "));
		items.add(new ImageItem(bm2, "More Apps         "));
		items.add(new ImageItem(bm3, "Share with Friends"));
		items.add(new ImageItem(bm4, "Rate Us 5 Stars   "));
		items.add(new ImageItem(bm5, "Feedback          "));

		gridView = (ListView) findViewById(R.id.home_gridview);
		adapter = new ImageAdapter(this, R.layout.home_grid_item, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		exitButton.setOnClickListener(new FinishClickListener(this));

		AnalyticsService.a(this);
		com.telmelin.sdk.eula.EulaManager.show2(this, true); // EULA Dialog show
	}

	/**
	 * Back returns true after showing the dialog, so the default back handling never runs; "Yes"
	 * goes to ExitDialogListener and "Rate App" to RateAppListener. All other keys fall through to
	 * the superclass, whose result is returned directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.app_name));
			builder.setIcon(R.drawable.app_icon);

			builder.setMessage("Are You Sure You Want To Quit?");

			builder.setPositiveButton("Yes", new ExitDialogListener(this));
			builder.setNegativeButton("Rate App", new RateAppListener(this));
			builder.show();

			handled = true;
			break;

		default:
			return super.onKeyDown(keyCode, event);
		}

		return handled;
	}

}
