/*
 * Pages through the images in the "imagefolder" assets, starting at the page given by the
 * "position" intent extra. The previous, next, goto, share, wallpaper and download buttons, and
 * page changes, each get a listener built with this activity. The class also shows a page-number
 * dialog, reads the pager's drawing cache into screenshot, and writes a bitmap to external storage
 * as a JPEG, then asks the media scanner to index it.
 */
package com.example.demoapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.technosys.TipsforHairCareinUrdu.R;

import org.apache.commons.io.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ViewPager_Activity extends Activity {
	ExtendedViewPager pager;
	ImageView prevButton, gotoButton, shareButton, nextButton;
	ImageView setWallButton, setWallDownButton;
	TextView countText;
	int position;
	String assetFolder;
	private AdView adView;
	int pickedPage = 0;

	/**
	 * These are static, so one copy is held for the class rather than per instance. lastIndex is
	 * set in onCreate to the highest page index: for example, 12 images give 11.
	 */
	static int lastIndex;
	static String[] imageNames;
	static TouchImage_Activity touchImage;

	Bitmap screenshot;
	String fileNamePrefix = "Tohfa";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_viewpager);

		adView = (AdView) this.findViewById(R.id.adView);
		adView.a(new com.google.android.gms.ads.f().a());

		pager = (ExtendedViewPager) findViewById(R.id.view_pager);
		prevButton = (ImageView) findViewById(R.id.prev_image);
		gotoButton = (ImageView) findViewById(R.id.goto_image);
		shareButton = (ImageView) findViewById(R.id.share_image);
		nextButton = (ImageView) findViewById(R.id.next_image);
		countText = (TextView) findViewById(R.id.text_countdetal);
		setWallButton = (ImageView) findViewById(R.id.setwall_image);
		setWallDownButton = (ImageView) findViewById(R.id.setwall_down);
		// Defaults to 0 when the intent has no "position" extra; it is used both as the starting
		// page and to index imageNames for the title.
		position = getIntent().getIntExtra("position", 0);
		imageNames = listAssets("imagefolder");
		// The adapter is set before setCurrentItem, because the pager can only move to a page once
		// it has pages.
		pager.setAdapter(new ImagePagerAdapter(this));
		pager.setCurrentItem(position);
		lastIndex = imageNames.length - 1;
		// Every ".jpg" is stripped from the name, so "tip3.jpg" shows as "Hair Care Tips/tip3".
		countText.setText("Hair Care Tips/"
				+ imageNames[position].replace(".jpg", ""));
		Picasso.with(getApplicationContext()).load(
				Uri.parse("file:///android_asset/" + assetFolder + "/"
						+ pager));

		pager.setOnPageChangeListener(new PageChangeListener(this));
		prevButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		gotoButton.setOnClickListener(new RefreshClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		setWallButton.setOnClickListener(new WallpaperClickListener(this));
		setWallDownButton.setOnClickListener(new DownloadClickListener(this));
	}

	/**
	 * Returns the asset names when the folder holds any; an empty folder or an IOException gives
	 * null.
	 */
	private String[] listAssets(String assetFolder) {
		try {
			String[] files = getAssets().list(assetFolder);
			if (files.length > 0) {
				System.out.println(files.length);
				return files;
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * pickedPage is set to the current page before the dialog opens. The picker range is fixed at
	 * 0 to 50 without wrapping, whatever the image count, and each value change goes to
	 * PageNumberChangeListener.
	 */
	public void showPageDialog() {
		pickedPage = pager.getCurrentItem();
		Dialog dialog = new Dialog(this);

		dialog.setTitle(R.string.app_name);
		dialog.setContentView(R.layout.dialog);

		NumberPicker numberPicker = (NumberPicker) dialog
				.findViewById(R.id.numberPicker1);
		numberPicker.setMaxValue(50);
		numberPicker.setMinValue(0);
		numberPicker.setSelected(true);
		numberPicker.setWrapSelectorWheel(false);
		numberPicker.setOnValueChangedListener(new PageNumberChangeListener(
				this));
		dialog.show();

	}

	/**
	 * The drawing cache has to be enabled first for getDrawingCache to build a bitmap of the
	 * pager's current contents.
	 */
	final void cacheScreenshot() {
		pager.setDrawingCacheEnabled(true);
		this.screenshot = pager.getDrawingCache();
	}

	/**
	 * fileName names a directory directly under the external storage root. The file inside it gets
	 * a random UUID name, e.g. <root>/Tohfa/<uuid>.jpg, and savedPath is returned whether or not
	 * the write succeeded.
	 */
	final String saveBitmap(String fileName, int quality, Bitmap image) {
		String dirPath = Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ fileName + File.separator;
		File fileDir = new File(dirPath);
		fileDir.mkdirs();
		String imageFileName = UUID.randomUUID().toString();
		this.savedPath = dirPath + imageFileName + ".jpg";

		File f = new File(this.savedPath);
		String[] paths = null;
		BufferedOutputStream bos = null;

		try {
			// Any existing file at the path is replaced by a new empty one before writing.
			if (f.exists()) {
				f.delete();
				f.createNewFile();
			} else {
				f.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(f);
			bos = new BufferedOutputStream(fos);
			// quality is passed straight to Bitmap.compress, which expects 0 to 100.
			image.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			bos.flush();
			bos.close();
			// paths is only set once compress, flush and close have all finished without an
			// exception, so the media scan below runs only for a completed file.
			paths = new String[1];
			paths[0] = f.toString();
		} catch (NullPointerException ex) {
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// closeQuietly swallows errors, and it covers the exception path, where bos was opened
			// but never closed.
			IOUtils.closeQuietly(bos);
		}
		// Scanning adds the new JPEG to the media store; MediaScanListener receives the scan
		// callback.
		if (paths != null) {
			MediaScannerConnection.scanFile(this, paths, null,
					new MediaScanListener(this));
		}
		return this.savedPath;
	}

	/**
	 * Holds the path built by the latest saveBitmap call, and stays null until the first call.
	 */
	private String savedPath = null;

}
