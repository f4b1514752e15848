/*
 * List adapter showing each FileEntry's name in one text view per row, with ".jpg" removed. Rows
 * are inflated only when no recycled view is passed, and the text view is cached in a
 * TextViewHolder set as the row tag.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.technosys.TipsforHairCareinUrdu.R;

import java.util.ArrayList;

public class NameListAdapter extends ArrayAdapter <FileEntry>{
	ArrayList<FileEntry> items=new ArrayList<FileEntry>();
	int layoutId;
	Context context;
	public NameListAdapter(Context context, int layoutResourceId,
			ArrayList<FileEntry> items) {

		super(context, layoutResourceId, items);
		this.layoutId=layoutResourceId;
		this.context=context;
		this.items=items;
	
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		TextViewHolder holder = null;
		if (row == null) {
			// The context must be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);

			holder = new TextViewHolder();
			holder.text = (TextView) row.findViewById(R.id.icon_textlist);
			row.setTag(holder);
		} else {
			holder = (TextViewHolder) row.getTag();
		}
		FileEntry item = items.get(position);
		// Every occurrence is removed, so "a.jpg.jpg" shows as "a"; a null name throws
		// NullPointerException.
		holder.text.setText(item.getName().replace(".jpg",""));
		return row;
	
	}
}
