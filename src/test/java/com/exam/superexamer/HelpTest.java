/*
 * Opens the help screen from home and checks its guide buttons. With activity checking off, the
 * first button starts a PDF view intent for the guide the splash copied to external storage. With
 * checking on, each failure shows its own toast: no viewer, missing file or unreadable storage.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	/**
	 * This is the path the splash copies the first guide to. It is a field so that the failure
	 * test can delete it.
	 */
	private final File guide = new File(Environment.getExternalStorageDirectory(), "superexamer/考试指南一.pdf");

	private HelpActivity openHelp() {
		HomeActivity home = Screens.start();
		home.findViewById(R.id.home_btn_help).performClick();
		return (HelpActivity) Screens.next(home);
	}

	@Test
	public void guideButtonViewsItsPdf() {
		HelpActivity help = openHelp();
		help.findViewById(R.id.help_btn_1).performClick();
		Intent view = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(guide), view.getData());
	}

	@Test
	public void eachFailureToastsItsReason() {
		HelpActivity help = openHelp();
		// With this on, startActivity fails when no activity resolves the intent, as on a device
		// without a PDF viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		help.findViewById(R.id.help_btn_1).performClick();
		assertEquals("没有可以打开PDF的程序", ShadowToast.getTextOfLatestToast());

		// Once the file is deleted, the missing-file toast replaces the no-viewer toast, so the
		// file is checked before any viewer is started.
		guide.delete();
		help.findViewById(R.id.help_btn_1).performClick();
		assertEquals("帮助文件不存在", ShadowToast.getTextOfLatestToast());

		// Points storage at a directory that does not exist so that the second button hits the
		// storage failure.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent"));
		help.findViewById(R.id.help_btn_2).performClick();
		assertEquals("无法读取存储卡", ShadowToast.getTextOfLatestToast());
	}
}
