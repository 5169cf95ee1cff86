/*
 * Robolectric tests of the launcher and its sub-screens. launch() starts the first screen from the
 * manifest's launch intent. The tests then check its rows, banner, page view and the intents its
 * taps send, and the band of marks that a timer grows. They also check that a sub-screen closed by
 * button, fling or back key cancels its timer. assertTimerStopped detects the cancelled timer
 * through the exception java.util.Timer throws. The band test sets the activity's count and gara
 * fields directly to jump ahead in the cycle.
 */
package com.cydavik.namae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Starts the launcher activity that the manifest names, as the host starts the app. */
	static AdanaActivity launch() {
		// The intent comes from the manifest's launcher entry rather than being built by hand.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cydavik.namae");
		return (AdanaActivity) Robolectric.buildActivity(AdanaActivity.class, intent).setup().get();
	}

	static String rowText(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, and the cast assumes that row is
		// itself a TextView.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	// Title, the NONAME line then the ten rows of FGYOU_TBL, the banner and the page view;
	// a tap on NONAME and on か starts the right screen.
	@Test
	public void launcherShowsRowsBannerAndStartsNextScreens() {
		AdanaActivity activity = launch();
		assertEquals("1文字目の行を選んでください。",
				((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
		ListView list = activity.findViewById(R.id.lstContents);
		// 11 is the NONAME row plus the ten FGYOU_TBL rows, so table row i sits at list position i
		// + 1.
		assertEquals(11, list.getCount());
		assertEquals("あえて名前を呼ばない定番着メロ　＞", rowText(list, 0));
		String[] rows = { "あ", "か", "さ", "た", "な", "は", "ま", "や", "ら", "わ" };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i] + "行　＞", rowText(list, i + 1));
		}
		LinearLayout banner = activity.findViewById(R.id.linearLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(GoogleAnalyticsTracker.getInstance().pageViews.contains("/NamaeActivity_haisin_01"));

		list.performItemClick(null, 0, 0);
		assertEquals(AdanaActivity0000.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Position 2 is か (position 1 is あ), so ka must be passed on as FGYOU_CD while the later
		// codes are still empty strings.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdanaActivity0010.class.getName(), next.getComponent().getClassName());
		assertEquals("ka", next.getStringExtra("FGYOU_CD"));
		assertEquals("", next.getStringExtra("SMOJI_CD"));
	}

	/** Lets real time pass until the band changes, then returns it. */
	static String nextBand(Activity activity) throws InterruptedException {
		TextView band = activity.findViewById(R.id.TextView100);
		String before = band.getText().toString();
		// Polls at most 60 times 50 ms, about three seconds of real time; each idle() runs
		// whatever was queued on the main looper meanwhile.
		for (int i = 0; i < 60 && band.getText().toString().equals(before); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After each change both band views must show the same marks.
		assertEquals(band.getText(), ((TextView) activity.findViewById(R.id.TextView200)).getText());
		return band.getText().toString();
	}

	// The band grows by one mark per tick; after 15 marks the next mark starts, and ◆ wraps to ★.
	@Test
	public void markBandGrowsAndCyclesMarks() throws InterruptedException {
		AdanaActivity activity = launch();
		assertEquals("★", nextBand(activity));
		assertEquals("★★", nextBand(activity));
		// Setting count to 15 jumps ahead: the next tick shows the full band of 15 ★, and the tick
		// after that starts over with one ●.
		activity.count = 15;
		assertEquals("★★★★★★★★★★★★★★★", nextBand(activity));
		assertEquals("●", nextBand(activity));
		// With gara at 4 the band shows ◆, and after its 15 marks the cycle wraps back to ★.
		activity.gara = 4;
		activity.count = 15;
		assertEquals("◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆", nextBand(activity));
		assertEquals("★", nextBand(activity));
	}

	static void fling(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// A down, two moves and an up, 20 ms apart, make a quick horizontal gesture; the moves sit
		// one and two thirds of the way, so 400 to 100 passes 300 and 200.
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX * 2 + toX) / 3, 310, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (fromX + toX * 2) / 3, 320, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 320, 0));
	}

	static void assertTimerStopped(Timer timer) {
		// A cancelled java.util.Timer rejects new tasks with IllegalStateException, so the throw
		// shows the timer was cancelled; the empty task is never run.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1000));
	}

	// The button closes a sub-screen and stops its timer; so does a left-to-right fling,
	// and a right-to-left one does not.
	@Test
	public void backButtonAndRightSwipeCloseSubScreen() {
		Intent intent = new Intent().putExtra("FGYOU_CD", "ka");
		AdanaActivity0010 byButton = Robolectric.buildActivity(AdanaActivity0010.class, intent).setup().get();
		byButton.findViewById(R.id.button).performClick();
		assertTrue(byButton.isFinishing());
		assertTimerStopped(byButton.timer);

		AdanaActivity0070 bySwipe = Robolectric.buildActivity(AdanaActivity0070.class, NameFlowTest.lineIntent("cha"))
				.setup().get();
		// Right to left (400 to 100) must leave the screen open, and left to right (100 to 400)
		// must close it.
		fling(bySwipe, 400, 100);
		assertFalse(bySwipe.isFinishing());
		fling(bySwipe, 100, 400);
		assertTrue(bySwipe.isFinishing());
		assertTimerStopped(bySwipe.timer);
	}

	// A sub-screen left with the back key stops its timer once it is destroyed.
	@Test
	public void backKeyStopsEverySubScreensTimer() throws ReflectiveOperationException {
		Class<?>[] screens = { AdanaActivity0000.class, AdanaActivity0010.class, AdanaActivity0020.class,
				AdanaActivity0030.class, AdanaActivity0040.class, AdanaActivity0050.class, AdanaActivity0060.class,
				AdanaActivity0070.class };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric
					.buildActivity(screen.asSubclass(Activity.class), NameFlowTest.lineIntent("cha")).setup();
			// onBackPressed only starts finishing; the explicit pause, stop and destroy drive the
			// screen through onDestroy before the timer is checked.
			controller.get().onBackPressed();
			controller.pause().stop().destroy();
			// screen is only known as a Class, so the field is read by reflection; each class must
			// declare its own field named timer, since getDeclaredField does not search
			// superclasses.
			assertTimerStopped((Timer) screen.getDeclaredField("timer").get(controller.get()));
		}
	}
}
