/*
 * List adapter that shows each ImageItem as a row of caption text and bitmap. It inflates the row
 * layout only when no recycled view is given, and caches the two child views in an ImageViewHolder
 * stored as the row's tag.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.technosys.TipsforHairCareinUrdu.R;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<ImageItem> {

	ArrayList<ImageItem> items=new ArrayList<ImageItem>();
	int layoutId;
	Context context;
	public ImageAdapter(Context context, int layoutResourceId,
			ArrayList<ImageItem> items) {

		super(context, layoutResourceId, items);
		this.layoutId=layoutResourceId;
		this.context=context;
		this.items=items;
	
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ImageViewHolder holder = null;
		if (row == null) {
			// The cast requires the context passed in to be an Activity, or getView throws
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);

			holder = new ImageViewHolder();
			holder.text = (TextView) row.findViewById(R.id.icon_text);
			holder.image = (ImageView) row.findViewById(R.id.icon_image);
			row.setTag(holder);
		} else {
			// Recycled rows already carry their holder, so findViewById runs once per inflated
			// row.
			holder = (ImageViewHolder) row.getTag();
		}
		ImageItem item = items.get(position);
		holder.text.setText(item.getCaption());
		holder.image.setImageBitmap(item.getBitmap());
		return row;
	
	}
}
