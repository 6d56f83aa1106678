/*
 * Runs the question bank's reads and writes against the seeded data that starting the app puts in
 * place. The first test pins down the paper types, each paper's section array, single subjects and
 * the total row count. The second test saves answers in two ways and checks that clearing one
 * section keeps the answers of questions outside it.
 */
package com.exam.superexamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.exam.superexamer.data.Paper;
import com.exam.superexamer.data.Subject;
import com.exam.superexamer.dbAccess.DBAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/* The question bank calls, on the bank that the splash copies. */
@RunWith(RobolectricTestRunner.class)
public class DBAccessTest {
	private DBAccess bank;

	@Before
	public void copyTheBank() {
		// Screens.start must run before the DBAccess constructor so that the copied bank is there
		// to open.
		Screens.start();
		bank = new DBAccess(RuntimeEnvironment.getApplication());
	}

	@Test
	public void readsPapersSectionsAndSubjects() {
		ArrayList<Paper> papers = bank.queryPapers();
		assertEquals(2, papers.size());
		assertEquals(1, papers.get(0).type);
		assertEquals(3, papers.get(1).type);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, bank.querySectionList(1));
		assertArrayEquals(new int[] { 97, 0, 0, 0, 0, 0, 0 }, bank.querySectionList(2));
		// An unknown id still yields a Subject, with id -1, rather than null.
		assertEquals(-1, bank.querySubject(999).getId());
		assertEquals(97, bank.querySubject(18).getSectionId());
		assertEquals(5, bank.querySubject(18).getRightAnswer());
		Cursor all = bank.queryTheCursor();
		assertEquals(19, all.getCount());
		all.close();
	}

	@Test
	public void savesAndClearsAnswersBySection() {
		Subject subject = bank.querySubject(3);
		subject.setSelectAnswer(5);
		bank.updateSelectedAnswer(subject);
		// The overload that takes an id and an answer saves without a Subject object.
		bank.updateSelectedAnswer(1, 2);
		bank.updateSelectedAnswer(11, 4);
		assertEquals(5, bank.querySubject(3).getSelectAnswer());

		bank.clearAnswers(1);
		for (Subject saved : bank.querySection(1)) {
			assertEquals(0, saved.getSelectAnswer());
		}
		// Subject 11 keeps its answer of 4, so it lies outside section 1, which clearAnswers(1)
		// reset above.
		assertEquals(4, bank.querySubject(11).getSelectAnswer());
	}
}
