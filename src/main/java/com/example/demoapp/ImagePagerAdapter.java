/*
 * Pager adapter with one page per entry of the activity's imageNames. Each page is a new
 * TouchImage_Activity view whose drawable is decoded from the matching file under the imagefolder
 * assets. Pages are the view objects themselves, so isViewFromObject compares identity and
 * destroyItem removes the view. Each new page also replaces activity.touchImage, so that field
 * holds the page built most recently, not necessarily the one on screen.
 */
package com.example.demoapp;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImagePagerAdapter extends PagerAdapter {

	final ViewPager_Activity activity;

	public ImagePagerAdapter(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.imageNames.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createImageView(container, position);
	}

	public View createImageView(ViewGroup container, int position) {
		activity.touchImage = new TouchImage_Activity(container.getContext());
		InputStream is = null;
		try {
			is = activity.getAssets().open(
					"imagefolder/" + activity.imageNames[position]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, null);
		IOUtils.closeQuietly(is);
		activity.touchImage.setImageDrawable(d);
		// The page is added to the container at full size before returning, as the pager expects.
		container.addView(activity.touchImage, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return activity.touchImage;
	}
}
