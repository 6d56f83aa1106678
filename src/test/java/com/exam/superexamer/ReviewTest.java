/*
 * Checks the review of wrongly answered questions. After section 1 is practised with questions 2
 * and 6 wrong, the review shows both in order. A right answer clears a question's mark and a wrong
 * one keeps it. The review returns to home after its last question, or when back is pressed and
 * confirmed.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.exam.superexamer.dbAccess.DBAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
	/* Practises section 1 with questions 2 and 6 wrong, then opens 错题模拟. */
	private static PKSubjectListActivity review(HomeActivity home) {
		Screens.answer((SubjectActivity) Screens.practice(home, R.id.select1_btn_1, R.id.select2_btn_1, R.id.section_btn1),
				Screens.SECTION1_ANSWERS);
		home.findViewById(R.id.home_btn_PK).performClick();
		return (PKSubjectListActivity) Screens.next(home);
	}

	@Test
	public void reviewReplaysWrongQuestionsUntilAnsweredRight() {
		HomeActivity home = Screens.start();
		PKSubjectListActivity review = review(home);
		// Two questions are marked, so the counter starts at 1/2, with question 2 first.
		assertEquals("1/2", Screens.text(review, R.id.textView_PKsubjectNO));
		assertEquals("成人在安静状态下的正常脉率为", Screens.text(review, R.id.textView_PKsubjectTitle));
		// B is question 2's right answer, so the review shows the right image, and the mark on
		// question 2 is cleared, as checked below.
		review.findViewById(R.id.PK_rbtn_B).performClick();
		ImageView result = ShadowDialog.getLatestDialog().findViewById(R.id.imageview_result);
		assertEquals(R.drawable.right, Screens.imageOf(result));
		Screens.idle(1000);
		assertEquals("2/2", Screens.text(review, R.id.textView_PKsubjectNO));
		// Question 6 shows its picture in the review as well.
		assertEquals(R.drawable.id6, Screens.imageOf(review.findViewById(R.id.pk_subjectlist_imageview)));
		// A is wrong for question 6, whose right answer is C, so its mark stays.
		review.findViewById(R.id.PK_rbtn_A).performClick();
		assertEquals(R.drawable.wrong, Screens.imageOf(result));
		Screens.idle(1000);
		// After the last question, the review finishes with home as its result, even though that
		// answer was wrong.
		assertTrue(review.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(review).getResultIntent().getComponent().getClassName());
		DBAccess bank = new DBAccess(RuntimeEnvironment.getApplication());
		assertEquals(0, bank.querySubject(2).getPk());
		assertEquals(1, bank.querySubject(6).getPk());

		home.findViewById(R.id.home_btn_PK).performClick();
		review = (PKSubjectListActivity) Screens.next(home);
		// Only question 6 is still marked; answering C clears it, after which home only toasts.
		assertEquals("1/1", Screens.text(review, R.id.textView_PKsubjectNO));
		review.findViewById(R.id.PK_rbtn_C).performClick();
		Screens.idle(1000);
		home.findViewById(R.id.home_btn_PK).performClick();
		assertEquals("没有错误题目！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksAndConfirmReturnsHome() {
		PKSubjectListActivity review = review(Screens.start());
		review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否返回主页面?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dialog's click work before checking that the review finished.
		Screens.idle(0);
		assertTrue(review.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(review).getResultIntent().getComponent().getClassName());
	}
}
