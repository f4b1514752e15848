/*
 * Caches a NameListAdapter row's text view; it is stored as the row tag.
 */
package com.example.demoapp;

import android.widget.TextView;

class TextViewHolder {
	TextView text;
}
