/*
 * Opens ViewPager_Activity when a list item is clicked, passing the clicked position as the int
 * extra "position"; the id argument is not used.
 */
package com.example.demoapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final List_Activity activity;

	ListItemClickListener(List_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ViewPager_Activity.class);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}

}
