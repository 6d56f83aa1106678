/*
 * Steps the splash along the main looper's clock. At 0.3 s it shows the logo. By 3 s it shows the
 * ad, has copied both guides to external storage and has removed an older file. At 6 s it starts
 * home and finishes. The second test checks that a splash stopped early starts nothing, and that
 * once restarted it starts home a single time. Native graphics mode lets the first test draw home
 * into a real bitmap.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/* The start: also the README's command to run the app; it prints the screen shown and saves it as target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void splashShowsLogoThenAdThenOpensHomeWithFilesCopied() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "superexamer");
		dir.mkdirs();
		File old = new File(dir, "hushi1.pdf");
		// An older guide file is put in place so the test can show that the splash deletes it.
		old.createNewFile();

		SplashActivity splash = Screens.launch();
		ImageView image = splash.findViewById(R.id.imageview_splash);
		Screens.idle(300);
		assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
		Screens.idle(2700);
		assertEquals(R.drawable.direction_ad, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertTrue(new File(dir, "考试指南一.pdf").length() > 0);
		assertTrue(new File(dir, "考试指南二.pdf").length() > 0);
		assertFalse(old.exists());
		// Nothing has been started yet, because home waits for the full splash time.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Three more seconds bring the total to six, the point where the splash hands off to home.
		Screens.idle(3000);
		Activity home = Screens.next(splash);
		assertTrue(splash.isFinishing());
		assertTrue(home instanceof HomeActivity);
		System.out.println("screen: " + home.getClass().getSimpleName());
		save(home, new File("target/home.png"));
	}

	@Test
	public void leavingTheSplashOpensNoHomeAndComingBackOpensItOnce() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		Screens.idle(3000);
		// Stopped at 3 s, before the hand-off, so the six seconds of idling that follow must start
		// nothing.
		splash.pause().stop();
		Screens.idle(6000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		// After the restart, home opens once, and the following null shows that no second start
		// was queued.
		splash.restart().resume();
		Screens.idle(6000);
		assertTrue(Screens.next(splash.get()) instanceof HomeActivity);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	private static void save(Activity activity, File png) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Measures and lays out at a fixed 480 by 800 so that the window draws at a known size
		// without a real display.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved: " + png.getPath());
	}
}
