/*
 * Exercises TouchImage_Activity inside a real pager page by dispatching synthetic MotionEvents and
 * stepping time. touch and twoFingers stamp events relative to base, and down keeps the last
 * ACTION_DOWN time so every event of a gesture shares it. runFrames advances both the wall clock
 * and the looper until a condition holds. Tests read the page's package-level state directly: the
 * matrix, currentZoom and touchState.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TouchImageTest {

	private ViewPager_Activity activity;
	private TouchImage_Activity page;
	private float centerX;
	private float centerY;
	private long base;
	private long down;

	@Before
	public void openThePager() {
		activity = PagerTest.open(0);
		// The pager adds the shown page first.
		page = (TouchImage_Activity) activity.pager.getChildAt(0);
		// Centre of the view in view pixels; setup has measured the page, so these are nonzero.
		centerX = page.viewWidth / 2f;
		centerY = page.viewHeight / 2f;
		// Event times are offsets from this base, so each gesture starts near the current uptime.
		base = SystemClock.uptimeMillis();
	}

	private void touch(View target, int action, float x, float y, long at) {
		// Later events of the same gesture reuse this down time, as real event streams do;
		// GestureDetector compares event times against it for taps and long presses.
		if (action == MotionEvent.ACTION_DOWN) down = base + at;
		MotionEvent event = MotionEvent.obtain(down, base + at, action, x, y, 0);
		target.dispatchTouchEvent(event);
		// Recycled after dispatch because obtain takes events from a pool.
		event.recycle();
	}

	// Two fingers above and below the centre, span apart.
	private void twoFingers(int action, float span, long at) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = centerX;
			// Example: span 200 puts the fingers 100 px above and 100 px below the centre.
			coords[i].y = centerY + (i == 0 ? -span : span) / 2;
		}
		// Both pointers carry the gesture's down time, so the detectors treat them as one gesture
		// with the first finger.
		MotionEvent event = MotionEvent.obtain(down, base + at, action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		page.dispatchTouchEvent(event);
		event.recycle();
	}

	private void runFrames(BooleanSupplier done) throws InterruptedException {
		// Stops after at most 300 frames, and the assertion then fails instead of the loop running
		// forever.
		for (int frame = 0; frame < 300 && !done.getAsBoolean(); frame++) {
			// The zoom animation follows the wall clock, the fling the looper's.
			Thread.sleep(5);
			// 17 ms of looper time per frame is roughly 60 Hz.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
		}
		assertTrue(done.getAsBoolean());
	}

	private void doubleTapCenter() throws InterruptedException {
		// A new base for each double tap keeps event times from going backwards between calls.
		base = SystemClock.uptimeMillis();
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
		touch(page, MotionEvent.ACTION_UP, centerX, centerY, 10);
		// The second down comes 100 ms after the first, well inside the standard 300 ms double-tap
		// timeout, so the pair counts as a double tap.
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 100);
		touch(page, MotionEvent.ACTION_UP, centerX, centerY, 110);
		// A double tap starts an animated zoom instead of jumping to the new zoom.
		assertEquals(TouchState.ANIMATE_ZOOM, page.touchState);
		runFrames(() -> page.touchState == TouchState.NONE);
		// Re-based after the animation, so the following gestures start at the current time.
		base = SystemClock.uptimeMillis();
	}

	private float translation(int index) {
		// Refreshes the page's scratch array before reading one entry.
		page.matrix.getValues(page.matrixValues);
		return page.matrixValues[index];
	}

	private void assertFitsCentred() {
		assertEquals(page.minZoom, page.currentZoom, 0.001f);
		float width = page.getImageWidth();
		float height = page.getImageHeight();
		// The fitted image meets the view on at least one axis, within half a pixel.
		assertTrue(Math.abs(width - page.viewWidth) < 0.5f || Math.abs(height - page.viewHeight) < 0.5f);
		// Centred means equal margins: twice the offset plus the image size equals the view size.
		assertEquals(page.viewWidth, 2 * translation(Matrix.MTRANS_X) + width, 0.5f);
		assertEquals(page.viewHeight, 2 * translation(Matrix.MTRANS_Y) + height, 0.5f);
	}

	@Test
	public void imageFitsTheViewCentred() {
		assertTrue(page.viewWidth > 0 && page.viewHeight > 0);
		assertFitsCentred();
	}

	@Test
	public void doubleTapZoomsToTheMaximumAndBack() throws InterruptedException {
		float fittedWidth = page.getImageWidth();
		doubleTapCenter();
		assertEquals(page.maxZoom, page.currentZoom, 0.001f);
		// Width grows linearly with zoom, so it is the fitted width times 3.
		assertEquals(fittedWidth * page.maxZoom, page.getImageWidth(), 0.5f);
		// A second double tap at full zoom returns to the fitted, centred image.
		doubleTapCenter();
		assertFitsCentred();
	}

	@Test
	public void pinchMayPassTheMaximumAndBouncesBack() throws InterruptedException {
		// The first finger is 100 px above the centre, where twoFingers puts its top pointer at
		// span 200.
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY - 100, 0);
		// Pointer index 1 goes into the action bits, as a second finger's down and up events need.
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | secondFinger, 200, 10);
		twoFingers(MotionEvent.ACTION_MOVE, 260, 20);
		// The span grows from 200 to 260 to 1200, a factor of 6 in all, which is enough to pass
		// maxZoom while the fingers are down.
		twoFingers(MotionEvent.ACTION_MOVE, 1200, 30);
		assertTrue(page.currentZoom > page.maxZoom);
		twoFingers(MotionEvent.ACTION_POINTER_UP | secondFinger, 1200, 40);
		// Lifting the last finger ends the pinch, and the zoom then animates back to maxZoom.
		touch(page, MotionEvent.ACTION_UP, centerX, centerY - 600, 50);
		runFrames(() -> page.touchState == TouchState.NONE);
		assertEquals(page.maxZoom, page.currentZoom, 0.001f);
	}

	@Test
	public void oneFingerPansAZoomedImageInsideItsBounds() throws InterruptedException {
		doubleTapCenter();
		// At full zoom the image is wider than the view, so a horizontal drag moves it.
		float start = translation(Matrix.MTRANS_X);
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
		touch(page, MotionEvent.ACTION_MOVE, centerX - 50, centerY, 100);
		// A 50 px drag to the left shifts the translation by exactly 50.
		assertEquals(start - 50, translation(Matrix.MTRANS_X), 0.5f);
		touch(page, MotionEvent.ACTION_MOVE, centerX - 5000, centerY, 200);
		// A very long drag to the left stops where the image's right edge meets the view's: the
		// view width minus the image width.
		assertEquals(page.viewWidth - page.getImageWidth(), translation(Matrix.MTRANS_X), 0.5f);
		touch(page, MotionEvent.ACTION_MOVE, centerX + 5000, centerY, 300);
		// A very long drag to the right stops with the left edge at 0.
		assertEquals(0, translation(Matrix.MTRANS_X), 0.5f);
	}

	@Test
	public void flingGlidesWithinTheBounds() throws InterruptedException {
		doubleTapCenter();
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
		touch(page, MotionEvent.ACTION_MOVE, centerX - 20, centerY, 10);
		touch(page, MotionEvent.ACTION_MOVE, centerX - 40, centerY, 20);
		// Moving 40 px in 30 ms before the release gives the fling its starting speed.
		touch(page, MotionEvent.ACTION_UP, centerX - 40, centerY, 30);
		float released = translation(Matrix.MTRANS_X);
		// Done once no scroller exists or the scroller has finished.
		runFrames(() -> page.flingRunnable.scroller == null || page.flingRunnable.scroller.isFinished());
		float stopped = translation(Matrix.MTRANS_X);
		// After the release the image kept moving left by more than a pixel, and never past the
		// right bound.
		assertTrue(stopped < released - 1);
		assertTrue(stopped >= page.viewWidth - page.getImageWidth() - 0.5f);
	}

	@Test
	public void singleTapClicksAndLongPressLongClicks() {
		boolean[] clicked = new boolean[2];
		// The page must pass single taps and long presses on to the standard click listeners.
		page.setOnClickListener(view -> clicked[0] = true);
		page.setOnLongClickListener(view -> clicked[1] = true);
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
		touch(page, MotionEvent.ACTION_UP, centerX, centerY, 50);
		// Idles 500 ms so that any delayed tap confirmation has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(clicked[0] && !clicked[1]);
		base = SystemClock.uptimeMillis();
		touch(page, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
		// With the finger still down, 1000 ms passes the long-press timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(clicked[1]);
	}

	@Test
	public void zoomedPagePansBeforeThePagerTurns() throws InterruptedException {
		doubleTapCenter();
		float start = translation(Matrix.MTRANS_X);
		float x = page.viewWidth - 10;
		// Events go to the pager, which must decide whether to hand them to the page.
		touch(activity.pager, MotionEvent.ACTION_DOWN, x, centerY, 0);
		for (int step = 1; step <= 3; step++) {
			// Three 30 px steps move the finger 90 px to the left.
			touch(activity.pager, MotionEvent.ACTION_MOVE, x - 30 * step, centerY, 10 * step);
		}
		// All 90 px went to the image and the pager did not scroll, because the pager's canScroll
		// asked the zoomed page.
		assertEquals(start - 90, translation(Matrix.MTRANS_X), 0.5f);
		assertEquals(0, activity.pager.getScrollX());
		// Nine more steps pin the image at its right bound; from there the page can no longer pan,
		// so the pager takes the drag.
		for (int step = 4; step <= 12; step++) {
			touch(activity.pager, MotionEvent.ACTION_MOVE, x - 30 * step, centerY, 10 * step);
		}
		assertEquals(page.viewWidth - page.getImageWidth(), translation(Matrix.MTRANS_X), 0.5f);
		touch(activity.pager, MotionEvent.ACTION_UP, x - 360, centerY, 130);
		// The release after the pager took over settles on the next page.
		assertEquals(1, activity.pager.getCurrentItem());
	}
}
