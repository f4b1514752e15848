/*
 * Builds a list screen from the file names in the "imagefolder" asset directory. Each name becomes
 * a FileEntry, the entries feed a NameListAdapter bound to the ListView, and item clicks go to a
 * ListItemClickListener that is given this activity.
 */
package com.example.demoapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.technosys.TipsforHairCareinUrdu.R;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {
	ListView listView;
	ArrayList<FileEntry> items;
	NameListAdapter adapter;
	private String[] imageNames;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		adView = (AdView) this.findViewById(R.id.adView);
		adView.a(new com.google.android.gms.ads.f().a());

		listView = (ListView) findViewById(R.id.home_gridview);
		items = new ArrayList<FileEntry>();
		imageNames = listAssets("imagefolder");
		for (int i = 0; i < imageNames.length; i++) {
			FileEntry item = new FileEntry();
			item.setName(imageNames[i]);
			items.add(item);
		}
		adapter = new NameListAdapter(this, R.layout.list_item, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Returns the asset names under assetFolder when there is at least one; an empty folder or an
	 * IOException from the asset manager gives null.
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
}
