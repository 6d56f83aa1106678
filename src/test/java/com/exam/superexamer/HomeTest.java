/*
 * Checks the home buttons. Exam and help open their screens, and the review button only toasts on
 * a fresh bank. Exit, by button or by back key, raises the same confirm dialog. Confirming
 * finishes home and the help screen it opened, and cancelling leaves home running.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void buttonsOpenTheirScreens() {
		HomeActivity home = Screens.start();
		home.findViewById(R.id.home_btn_exam).performClick();
		assertTrue(Screens.next(home) instanceof Select1Activity);
		home.findViewById(R.id.home_btn_help).performClick();
		assertTrue(Screens.next(home) instanceof HelpActivity);
		home.findViewById(R.id.home_btn_PK).performClick();
		// No question has been answered wrong yet, so review has nothing to open and only toasts.
		assertEquals("没有错误题目！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitConfirmedFinishesEveryRegisteredScreen() {
		HomeActivity home = Screens.start();
		home.findViewById(R.id.home_btn_help).performClick();
		Activity help = Screens.next(home);
		home.findViewById(R.id.home_btn_exit).performClick();
		exitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
		// The help screen was started by home yet finishes too, so exit reaches screens other than
		// the one it runs on.
		assertTrue(help.isFinishing());
	}

	@Test
	public void backKeyAsksToExitAndCancelKeepsScreensOpen() {
		HomeActivity home = Screens.start();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());
	}

	/**
	 * Shared by both exit paths: asserts the prompt text, presses the given button, then runs the
	 * main looper so the click's work takes effect before the caller's checks.
	 */
	private static void exitDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Idling for zero milliseconds still runs the tasks that are already due.
		Screens.idle(0);
	}
}
