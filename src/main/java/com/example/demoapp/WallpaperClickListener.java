/*
 * Sets the device wallpaper from what the pager currently draws. It takes the pager's drawing
 * cache, scales it to the display's pixel size, and hands it to WallpaperManager with matching
 * desired dimensions. A toast reports success or an IOException.
 */
package com.example.demoapp;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class WallpaperClickListener implements View.OnClickListener {

	final ViewPager_Activity activity;

	WallpaperClickListener(ViewPager_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pager.buildDrawingCache();
		  Bitmap workingBitmap = activity.pager.getDrawingCache();
		  
	      WallpaperManager manager = WallpaperManager.getInstance(activity.getApplicationContext());
	      
	      DisplayMetrics metrics = new DisplayMetrics();
	      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	      int height = metrics.heightPixels;
	      int width = metrics.widthPixels;
	      
	      int wallpaperWidth = width;
	      // Scaling ignores aspect ratio, so a 600x800 cache on a 1080x1920 display is stretched
	      // to exactly 1080x1920.
	      Bitmap resizedImage = Bitmap.createScaledBitmap(workingBitmap, wallpaperWidth, height, true);
	      
	      try{
		      manager.setBitmap(resizedImage);		    	  		    	  
		      manager.suggestDesiredDimensions(wallpaperWidth, height);
		      Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
	      }catch(IOException e){
	    	  Toast.makeText(activity, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
	      }
	}
}
