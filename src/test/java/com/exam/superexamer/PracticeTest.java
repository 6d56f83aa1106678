/*
 * Walks the practice path from home. Picking a paper type and a subtype opens a grid of part
 * buttons. A part shows its questions one at a time, and answering the last one opens a result
 * list whose buttons open each question's detail. The tests read the bank directly to confirm the
 * saved answers and wrong marks. They also build the result list straight from an intent, to reach
 * list sizes that the practice path does not give.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.exam.superexamer.data.Subject;
import com.exam.superexamer.dbAccess.DBAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	@Test
	public void typesLeadToTheirPartsAndBackToTheScreenBefore() {
		HomeActivity home = Screens.start();
		Activity parts = Screens.practice(home, R.id.select1_btn_1, R.id.select2_btn_1);
		// On this grid, part buttons 29 and 30 are hidden; on the grid for the second path below,
		// button 30 shows.
		assertEquals(View.INVISIBLE, parts.findViewById(R.id.section_btn29).getVisibility());
		assertEquals(View.INVISIBLE, parts.findViewById(R.id.section_btn30).getVisibility());
		// Part 2 of this paper holds no questions, so its button toasts instead of opening a
		// screen.
		parts.findViewById(R.id.section_btn2).performClick();
		assertEquals("没有题目！", ShadowToast.getTextOfLatestToast());
		parts.findViewById(R.id.section_btn1).performClick();
		// Part 1 passes its section id to the question screen through the SECTION_ID extra.
		assertEquals(1, shadowOf(parts).getNextStartedActivity().getIntExtra(SectionlistActivity.SECTION_ID, 0));
		parts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(parts.isFinishing());
		// Back finishes the grid and sets as its result an intent naming the screen it came from:
		// Select2 here, Select3 on the second path.
		assertEquals(Select2Activity.class.getName(), shadowOf(parts).getResultIntent().getComponent().getClassName());

		parts = Screens.practice(home, R.id.select1_btn_2, R.id.select3_btn_1);
		assertEquals(View.VISIBLE, parts.findViewById(R.id.section_btn30).getVisibility());
		parts.findViewById(R.id.section_btn11).performClick();
		// On this grid, button 11 opens section 97, so a button's number and its section id need
		// not match.
		assertEquals(97, shadowOf(parts).getNextStartedActivity().getIntExtra(SectionlistActivity.SECTION_ID, 0));
		parts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Select3Activity.class.getName(), shadowOf(parts).getResultIntent().getComponent().getClassName());
	}

	@Test
	public void practisingAPartShowsEachResultAndSavesTheAnswers() {
		SubjectActivity subject = (SubjectActivity) Screens.practice(Screens.start(),
				R.id.select1_btn_1, R.id.select2_btn_1, R.id.section_btn1);
		assertEquals("练一", Screens.text(subject, R.id.textView_subject));
		assertEquals("1/10", Screens.text(subject, R.id.textView_NO));
		assertEquals("成人腋下体温的正常范围是", Screens.text(subject, R.id.textView_subjectTitle));
		assertEquals("E. 37.5~38.5℃", Screens.text(subject, R.id.rbtn_E));
		ImageView image = subject.findViewById(R.id.subject_imageview);
		assertEquals(View.GONE, image.getVisibility());

		// A is question 1's right answer (section 1's answers are 1 2 3 4 2 3 2 4 3 3), so the
		// dialog shows the right image. The same image view is checked again for later answers.
		subject.findViewById(R.id.rbtn_A).performClick();
		ImageView result = ShadowDialog.getLatestDialog().findViewById(R.id.imageview_result);
		assertEquals(R.drawable.right, Screens.imageOf(result));
		// Idling one second lets the result dialog run its course and the screen move to question
		// 2.
		Screens.idle(1000);
		assertEquals("2/10", Screens.text(subject, R.id.textView_NO));
		// C on question 2, whose right answer is B, shows the wrong image.
		subject.findViewById(R.id.rbtn_C).performClick();
		assertEquals(R.drawable.wrong, Screens.imageOf(result));
		Screens.idle(1000);
		subject.findViewById(R.id.rbtn_C).performClick();
		Screens.idle(1000);
		subject.findViewById(R.id.rbtn_D).performClick();
		Screens.idle(1000);
		// After C on question 3 and D on question 4, question 5 is showing, and it carries a
		// picture, so the image view turns visible with id5.
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(R.drawable.id5, Screens.imageOf(image));

		// The six answers 2 1 2 4 3 3 complete SECTION1_ANSWERS after the four already given, so
		// questions 2 and 6 end up wrong. The last answer opens the result list and finishes the
		// question screen.
		ResultListActivity results = Screens.answer(subject, 2, 1, 2, 4, 3, 3);
		assertTrue(subject.isFinishing());
		// Ten results need the fourth row of result buttons; section 97's nine results below leave
		// it hidden.
		assertEquals(View.VISIBLE, results.findViewById(R.id.resultlist_TableRow4).getVisibility());
		ArrayList<Subject> saved = new DBAccess(RuntimeEnvironment.getApplication()).querySection(1);
		for (int i = 0; i < Screens.SECTION1_ANSWERS.length; i++) {
			assertEquals(Screens.SECTION1_ANSWERS[i], saved.get(i).getSelectAnswer());
			// Pk is 1 only at indices 1 and 5, which are the wrongly answered questions 2 and 6.
			assertEquals(i == 1 || i == 5 ? 1 : 0, saved.get(i).getPk());
		}
	}

	@Test
	public void resultButtonsOpenEachQuestionsDetail() {
		SubjectActivity subject = (SubjectActivity) Screens.practice(Screens.start(),
				R.id.select1_btn_1, R.id.select2_btn_1, R.id.section_btn1);
		ResultListActivity results = Screens.answer(subject, Screens.SECTION1_ANSWERS);
		// Question 2 was answered C against the right answer B, so the detail gives both and then
		// the explanation.
		results.findViewById(R.id.resultlist_btn2).performClick();
		Activity detail = Screens.next(results);
		assertEquals("成人在安静状态下的正常脉率为", Screens.text(detail, R.id.textView_detailSubjectTitle));
		assertTrue(Screens.text(detail, R.id.textView_detailSubjectAnswer)
				.startsWith("正确答案 : B\n你的答案 : C\n解析 : 成人安静时脉率为60~100次/分"));
		results.findViewById(R.id.resultlist_btn10).performClick();
		detail = Screens.next(results);
		// An exact match: for question 10 the text stops after the two answers, and no picture is
		// shown.
		assertEquals("正确答案 : C\n你的答案 : C", Screens.text(detail, R.id.textView_detailSubjectAnswer));
		assertEquals(View.GONE, detail.findViewById(R.id.subjectetail_imageview).getVisibility());
		results.findViewById(R.id.resultlist_btn6).performClick();
		assertEquals(R.drawable.id6, Screens.imageOf(Screens.next(results).findViewById(R.id.subjectetail_imageview)));

		subject = (SubjectActivity) Screens.practice(Screens.start(),
				R.id.select1_btn_2, R.id.select3_btn_1, R.id.section_btn11);
		assertEquals("练十一", Screens.text(subject, R.id.textView_subject));
		// Nine answers, one for each of section 97's nine questions.
		results = Screens.answer(subject, 3, 4, 2, 1, 3, 2, 4, 5, 3);
		assertEquals(View.INVISIBLE, results.findViewById(R.id.resultlist_TableRow4).getVisibility());
	}

	@Test
	public void resultButtonsPastTheLastQuestionOpenNothingAndElevenAndTwelveOpenTheirOwn() {
		// Started only so that the splash copies the bank; the home screen itself is not used.
		Screens.start();
		DBAccess bank = new DBAccess(RuntimeEnvironment.getApplication());
		ArrayList<Subject> twelve = bank.querySection(1);
		// Section 1's ten questions plus two from section 97 make twelve, enough to reach result
		// buttons 11 and 12.
		twelve.addAll(bank.querySection(97).subList(0, 2));
		ResultListActivity results = results(twelve);
		results.findViewById(R.id.resultlist_btn11).performClick();
		assertEquals(twelve.get(10).getSubjectTitle(),
				Screens.text(Screens.next(results), R.id.textView_detailSubjectTitle));
		results.findViewById(R.id.resultlist_btn12).performClick();
		assertEquals(twelve.get(11).getSubjectTitle(),
				Screens.text(Screens.next(results), R.id.textView_detailSubjectTitle));

		// With three results, button 4 has nothing behind it, so clicking it starts no activity.
		results = results(new ArrayList<Subject>(twelve.subList(0, 3)));
		results.findViewById(R.id.resultlist_btn4).performClick();
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	/* The result list as SubjectActivity opens it, for the given answered questions. */
	private static ResultListActivity results(ArrayList<Subject> answered) {
		// Puts the list under SubjectActivity's own extra key, which is where the result list
		// reads it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultListActivity.class);
		intent.putExtra(SubjectActivity.ANSWER_SUBJECTLIST, answered);
		// setup runs create, start and resume, so the buttons are bound before the test clicks
		// them.
		return Robolectric.buildActivity(ResultListActivity.class, intent).setup().get();
	}
}
