/*
 * Checks ViewPager_Activity, and the list that opens it, through the views a user touches: list
 * rows, the pager header, the navigation buttons, share, download and wallpaper. open builds the
 * pager with the same "position" extra the list sends, so a test can start on any of the three
 * pages. The saving tests look for the files in a folder under external storage.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.technosys.TipsforHairCareinUrdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

	// Opens the pager as ListItemClickListener does.
	static ViewPager_Activity open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPager_Activity.class)
				.putExtra("position", position);
		// setup runs the lifecycle through resume, so the views exist and the header is set before
		// a test reads it.
		return Robolectric.buildActivity(ViewPager_Activity.class, intent).setup().get();
	}

	private static String header(ViewPager_Activity pager) {
		return ((TextView) pager.findViewById(R.id.text_countdetal)).getText().toString();
	}

	@Test
	public void listShowsOneRowPerImageAndTapOpensThePagerThere() {
		List_Activity list = Robolectric.buildActivity(List_Activity.class).setup().get();
		ListView rows = list.findViewById(R.id.home_gridview);
		// Three rows, one per image, with two-digit captions from 01 to 03.
		assertEquals(3, rows.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("0" + (i + 1), ((TextView) rows.getChildAt(i)).getText().toString());
		}
		// A tap on the third row must carry position 2 to the pager, which the header shows as 03
		// after the app name.
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		ViewPager_Activity pager = Robolectric.buildActivity(ViewPager_Activity.class, intent).setup().get();
		assertEquals(2, pager.pager.getCurrentItem());
		assertEquals("Hair Care Tips/03", header(pager));
	}

	@Test
	public void turningThePageUpdatesTheHeader() {
		ViewPager_Activity pager = open(0);
		assertEquals(3, pager.pager.getAdapter().getCount());
		assertEquals("Hair Care Tips/01", header(pager));
		// setCurrentItem calls the page-change callback right away, so the header is already
		// updated.
		pager.pager.setCurrentItem(1);
		assertEquals("Hair Care Tips/02", header(pager));
	}

	@Test
	public void nextAndPreviousWrapAround() {
		// Starts on the last of three pages: next wraps to 0, previous from 0 wraps to 2, and
		// previous again steps to 1.
		ViewPager_Activity pager = open(2);
		pager.findViewById(R.id.next_image).performClick();
		assertEquals(0, pager.pager.getCurrentItem());
		pager.findViewById(R.id.prev_image).performClick();
		assertEquals(2, pager.pager.getCurrentItem());
		pager.findViewById(R.id.prev_image).performClick();
		assertEquals(1, pager.pager.getCurrentItem());
	}

	@Test
	public void goToDialogMovesToTheChosenPage() {
		ViewPager_Activity pager = open(0);
		pager.findViewById(R.id.goto_image).performClick();
		NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker1);
		ShadowNumberPicker shadowPicker = Shadow.extract(picker);
		// Calls the listener the app registered, with old value 0 and new value 2, as a spin of
		// the picker would; the pager must go to the picker's value as the page index.
		shadowPicker.getOnValueChangeListener().onValueChange(picker, 0, 2);
		assertEquals(2, pager.pager.getCurrentItem());
	}

	@Test
	public void shareSavesTheShownPageAndOffersIt() {
		ViewPager_Activity pager = open(0);
		pager.findViewById(R.id.share_image).performClick();
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", share.getType());
		// The stream extra is a file URI, and its path names the saved JPEG.
		File saved = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Tohfa"), saved.getParentFile());
		// Decoding must succeed, so the file holds a real image.
		assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
	}

	@Test
	public void downloadSavesTheShownPageAndSaysSo() {
		ViewPager_Activity pager = open(0);
		pager.findViewById(R.id.setwall_down).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Tohfa").listFiles();
		// One press saves exactly one .jpg file.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		assertEquals("Image Download", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperButtonSetsTheShownPage() {
		ViewPager_Activity pager = open(0);
		pager.findViewById(R.id.setwall_image).performClick();
		// Reads, through the shadow WallpaperManager, the bitmap set as the system wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(pager)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Only the width is checked: it must equal the display width, so the page is scaled to the
		// screen before it is set.
		assertEquals(pager.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}
}
