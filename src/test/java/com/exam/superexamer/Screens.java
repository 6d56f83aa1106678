package com.exam.superexamer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/* Moves through the app's screens as Android would: the launcher intent, then each started intent. */
final class Screens {
	/* Section 1's right answers are 1 2 3 4 2 3 2 4 3 3: these answer questions 2 and 6 wrong. */
	static final int[] SECTION1_ANSWERS = { 1, 3, 3, 4, 2, 1, 2, 4, 3, 3 };

	private Screens() {
	}

	static SplashActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent, so the splash gets what a real launch sends.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	/* Launches the app and waits out the splash. */
	static HomeActivity start() {
		SplashActivity splash = launch();
		// The logo shows until about 3000 ms and the ad until 6000 ms, when home is started.
		idle(6000);
		return (HomeActivity) next(splash);
	}

	/* Creates and shows the screen that the given one started last. */
	static Activity next(Activity from) {
		// This takes the intent off the queue, so a second call on the same screen gets the next
		// one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start and resume, as a real launch does.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/* From home: 练习, then each button in turn, each on the screen that the one before opened. */
	static Activity practice(HomeActivity home, int... buttons) {
		home.findViewById(R.id.home_btn_exam).performClick();
		Activity screen = next(home);
		for (int button : buttons) {
			screen.findViewById(button).performClick();
			screen = next(screen);
		}
		return screen;
	}

	/* Answers the questions in turn (1-5 for A-E), each after its result image; returns the result list. */
	static ResultListActivity answer(SubjectActivity subject, int... answers) {
		int[] options = { R.id.rbtn_A, R.id.rbtn_B, R.id.rbtn_C, R.id.rbtn_D, R.id.rbtn_E };
		for (int answer : answers) {
			// answer - 1 picks the button: 1 gives A, 5 gives E, and anything outside 1..5 throws.
			subject.findViewById(options[answer - 1]).performClick();
			// 1000 ms lets the result dialog close and the next question load.
			idle(1000);
		}
		return (ResultListActivity) next(subject);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock and runs every task due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
