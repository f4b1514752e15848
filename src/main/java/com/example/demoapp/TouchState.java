/*
 * Gesture states of the touch image; drag handling runs only in NONE, DRAG or FLING.
 */
package com.example.demoapp;

enum TouchState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM;
}
