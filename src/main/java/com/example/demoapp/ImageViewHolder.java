/*
 * Caches one ImageAdapter row's caption and image views; it is kept as the row's tag.
 */
package com.example.demoapp;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
	TextView text;
	ImageView image;
}
