/*
 * Callback fired after drags, flings, pinches and zoom animations change the touch image's matrix.
 */
package com.example.demoapp;

public interface OnTransformChangeListener {

	 public void onTransformChanged();
}
