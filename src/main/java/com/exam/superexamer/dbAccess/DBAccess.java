/*
 * Wraps the examdata.db SQLite database behind typed calls. The constructor opens one writable
 * handle through DBHelper that every method shares. Queries turn rows of the subject, section and
 * paper tables into Subject objects, Paper objects or an array of section ids, and updates write
 * back a chosen answer or mark by id or clear a whole section's answers. closeDB ends use of the
 * object, so it must come after all other calls.
 */
package com.exam.superexamer.dbAccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.exam.superexamer.data.Paper;
import com.exam.superexamer.data.Subject;

import java.util.ArrayList;

public class DBAccess {
	private SQLiteDatabase db;
	private DBHelper helper;

	/**
	 * Opening here runs DBHelper.onCreate on first use to create the tables; an SQLiteException
	 * from opening is thrown out of this constructor.
	 */
	public DBAccess(Context context) {
		helper = new DBHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * 根据每个题所在分页的id查询所有题
	 * @param sectionId
	 * @return
	 */
	public ArrayList<Subject> querySection(int sectionId) {
		ArrayList<Subject> subjects = new ArrayList<Subject>();

		// Filtering by sectionId and ordering by NOInPaper gives the section's questions in paper
		// order; a section with no rows yields an empty list, never null.
		String selection = "sectionId=?";
		String[] selectionArgs = { Integer.toString(sectionId) };
		String orderBy = "NOInPaper"; // 默认升序

		Cursor c = db.query("subject", null, selection, selectionArgs, null,
				null, orderBy);

		// Columns are found by name on each row; "sujbectTitle" is spelled as in DBHelper's
		// schema, and both must change together.
		while (c.moveToNext()) {
			// 组装结果
			Subject subject = new Subject(c.getInt(c.getColumnIndex("id")),
					c.getInt(c.getColumnIndex("sectionId")), c.getInt(c.getColumnIndex("NOInPaper")),
					c.getInt(c.getColumnIndex("rightAnswer")), c.getInt(c.getColumnIndex("selectAnswer")), 
					c.getString(c.getColumnIndex("sujbectTitle")), c.getString(c.getColumnIndex("selectionA")), 
					c.getString(c.getColumnIndex("selectionB")), c.getString(c.getColumnIndex("selectionC")), 
					c.getString(c.getColumnIndex("selectionD")), c.getString(c.getColumnIndex("selectionE")), 
					c.getString(c.getColumnIndex("description")), c.getInt(c.getColumnIndex("pk")));

			subjects.add(subject);
		}

		c.close();

		return subjects;
	}

	/**
	 * 查询所有已标记的题(pk=1)
	 * @return
	 */
	public ArrayList<Subject> queryPKList() {
		ArrayList<Subject> subjects = new ArrayList<Subject>();

		// Only rows whose pk is exactly 1 count as marked; updatePK writes whatever int it is
		// given, and other values are left out here.
		String selection = "pk=?";
		String[] selectionArgs = { Integer.toString(1) };
		String orderBy = "NOInPaper"; // 默认升序

		Cursor c = db.query("subject", null, selection, selectionArgs, null,
				null, orderBy);

		while (c.moveToNext()) {
			// 组装结果
			Subject subject = new Subject(c.getInt(c.getColumnIndex("id")),
					c.getInt(c.getColumnIndex("sectionId")), c.getInt(c.getColumnIndex("NOInPaper")),
					c.getInt(c.getColumnIndex("rightAnswer")), c.getInt(c.getColumnIndex("selectAnswer")), 
					c.getString(c.getColumnIndex("sujbectTitle")), c.getString(c.getColumnIndex("selectionA")), 
					c.getString(c.getColumnIndex("selectionB")), c.getString(c.getColumnIndex("selectionC")), 
					c.getString(c.getColumnIndex("selectionD")), c.getString(c.getColumnIndex("selectionE")), 
					c.getString(c.getColumnIndex("description")), c.getInt(c.getColumnIndex("pk")));

			subjects.add(subject);
		}

		c.close();

		return subjects;
	}

	/**根据id更新db中对应题目选中的答案
	 * @param subject 题目
	 */
	public void updateSelectedAnswer(Subject subject) {
		ContentValues cv = new ContentValues();
		cv.put("selectAnswer", subject.getSelectAnswer());

		// Only selectAnswer changes; an id with no row updates nothing, and the row count returned
		// by update is not checked.
		db.update("subject", cv, "id = ?", new String[] {String.valueOf(subject.getId()) });
	}

	/**根据id更新db中对应题目选中的答案
	 * @param subjectId id
	 * @param answer 答案
	 */
	public void updateSelectedAnswer(int subjectId, int answer) {
		ContentValues cv = new ContentValues();
		
		cv.put("selectAnswer", answer);

		db.update("subject", cv, "id = ?", new String[] {String.valueOf(subjectId) });
	}
	
	/**根据id更新db中对应题目的收藏状态
	 * @param subjectId id
	 * @param isPK 收藏状态
	 */
	public void updatePK(int subjectId, int isPK) {
		ContentValues cv = new ContentValues();
		
		cv.put("pk", isPK);

		db.update("subject", cv, "id = ?", new String[] {String.valueOf(subjectId) });
	}
	
	public void clearAnswers(int sectionId) {
		ContentValues cv = new ContentValues();
		
		// 0 is the no-answer code, so every question in the section reads as unanswered afterwards
		// while rightAnswer and pk stay as they were.
		cv.put("selectAnswer", 0);

		db.update("subject", cv, "sectionId = ?", new String[] {String.valueOf(sectionId) });
	}

	/**
	 * 查询给定id的每张卷里包含分页的id,最多7个
	 * @param paperId
	 * @return
	 */
	public int[] querySectionList(int paperId) {
		// Fixed at 7 slots: sections past the seventh are dropped, and unused slots keep 0; a
		// paper with three sections gives their three ids, then four zeros.
		int sectionIds[] = new int[7];

		String selection = "paperId=?";
		String[] selectionArgs = { Integer.toString(paperId) };
		String orderBy = "id"; // 默认升序

		Cursor c = db.query("section", null, selection, selectionArgs, null,
				null, orderBy);

		for (int i = 0; i < 7; i++) {
			if (c.moveToNext()) {
				sectionIds[i] = c.getInt(c.getColumnIndex("id"));
			}
		}

		c.close();

		return sectionIds;
	}

	/**
	 * 根据题的id查询题目
	 * @param id 题的id
	 * @return subject
	 */
	public Subject querySubject(int id) {
		String selection = "id=?";
		String[] selectionArgs = { Integer.toString(id) };

		Cursor c = db.query("subject", null, selection, selectionArgs, null,
				null, null);

		// If no row matches, this default Subject with id -1 is returned instead of null.
		Subject subject = new Subject();

		if (c.moveToNext()) {
			// 组装结果
			subject = new Subject(c.getInt(c.getColumnIndex("id")),
					c.getInt(c.getColumnIndex("sectionId")), c.getInt(c.getColumnIndex("NOInPaper")),
					c.getInt(c.getColumnIndex("rightAnswer")), c.getInt(c.getColumnIndex("selectAnswer")), 
					c.getString(c.getColumnIndex("sujbectTitle")), c.getString(c.getColumnIndex("selectionA")), 
					c.getString(c.getColumnIndex("selectionB")), c.getString(c.getColumnIndex("selectionC")), 
					c.getString(c.getColumnIndex("selectionD")), c.getString(c.getColumnIndex("selectionE")), 
					c.getString(c.getColumnIndex("description")), c.getInt(c.getColumnIndex("pk")));
		}

		c.close();

		return subject;
	}

	/**
	 * 查询所有卷
	 * @return
	 */
	public ArrayList<Paper> queryPapers() {
		ArrayList<Paper> papers = new ArrayList<Paper>();

		// There is no ORDER BY, so papers come back in whatever order SQLite returns them.
		Cursor c = db.rawQuery("SELECT * FROM paper", null);

		while (c.moveToNext()) {
			Paper paper = new Paper(c.getInt(c.getColumnIndex("id")),
					c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("type")), c.getInt(c.getColumnIndex("NO")));

			papers.add(paper);
		}

		c.close();

		return papers;
	}

	/**
	 * 返回subject表的游标，由调用者负责关闭
	 * @return 直接返回数据库中的信息
	 */
	public Cursor queryTheCursor() {
		return db.rawQuery("SELECT * FROM subject", null);
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		// Every later call on this object uses the closed handle and fails.
		db.close();
	}	
}
