/*
 * Holds one exam question with the user's answer and mark, as stored in a row of the subject table
 * read by DBAccess. It is Serializable, so a whole question can travel in an Intent extra to
 * SubjectDetailActivity. Answers are int codes: 1 to 5 stand for options A to E and 0 for none,
 * matching idToString in SubjectDetailActivity and clearAnswers in DBAccess.
 */
package com.exam.superexamer.data;

import java.io.Serializable;

public class Subject implements Serializable{
	private int id; // 题id
	private int sectionId; // 分页id
	private int NOInPaper; // 题在卷中序号
	private int rightAnswer; // 正确答案
	private int selectAnswer; // 用户选择答案

	private String subjectTitle; // 题干
	private String selectionA, selectionB, selectionC, selectionD, selectionE; // 选项
	private String description; // 题的解析
	private int pk; // 用户对题是否已经作过标记 1=yes, 0=no

	/**
	 * The -1 ids mark an object not backed by a row; DBAccess.querySubject returns exactly this
	 * when no row has the asked id.
	 */
	public Subject() {
		id = -1;
		sectionId = -1;
		NOInPaper = -1;

		// 0 means no option chosen, the same value clearAnswers writes to the table.
		rightAnswer = 0;
		selectAnswer = 0;

		subjectTitle = null;
		selectionA = null;
		selectionB = null;
		selectionC = null;
		selectionD = null;
		selectionE = null;
		description = null;
		pk = 0;
	}

	/**
	 * Parameter order matches the order DBAccess reads the columns in; swapping two String or int
	 * arguments still compiles but fills the wrong fields.
	 */
	public Subject(int id, int sectionId, int NOInPaper, int rightAnswer,
			int selectAnswer, String subjectTitle, String sa, String sb,
			String sc, String sd, String se, String description, int pk) {

		this.id = id;
		this.sectionId = sectionId;
		this.NOInPaper = NOInPaper;

		this.rightAnswer = rightAnswer;
		this.selectAnswer = selectAnswer;

		this.subjectTitle = subjectTitle;
		this.selectionA = sa;
		this.selectionB = sb;
		this.selectionC = sc;
		this.selectionD = sd;
		this.selectionE = se;
		this.description = description;
		this.pk = pk;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getNOInPaper() {
		return NOInPaper;
	}

	public void setNOInPaper(int NOInPaper) {
		this.NOInPaper = NOInPaper;
	}

	public int getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(int rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public int getSelectAnswer() {
		return selectAnswer;
	}

	public void setSelectAnswer(int selectAnswer) {
		this.selectAnswer = selectAnswer;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getSelectionA() {
		return selectionA;
	}

	public void setSelectionA(String selectionA) {
		this.selectionA = selectionA;
	}

	public String getSelectionB() {
		return selectionB;
	}

	public void setSelectionB(String selectionB) {
		this.selectionB = selectionB;
	}

	public String getSelectionC() {
		return selectionC;
	}

	public void setSelectionC(String selectionC) {
		this.selectionC = selectionC;
	}

	public String getSelectionD() {
		return selectionD;
	}

	public void setSelectionD(String selectionD) {
		this.selectionD = selectionD;
	}

	public String getSelectionE() {
		return selectionE;
	}

	public void setSelectionE(String selectionE) {
		this.selectionE = selectionE;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPk() {
		return pk;
	}

	public void setPk(int pk) {
		this.pk = pk;
	}

	/**
	 * Copies every field from the given Subject into this one; a null argument throws
	 * NullPointerException.
	 */
	public void setSubject(Subject subject) {
		this.id = subject.id;
		this.sectionId = subject.sectionId;
		this.NOInPaper = subject.NOInPaper;

		this.rightAnswer = subject.rightAnswer;
		this.selectAnswer = subject.selectAnswer;

		this.subjectTitle = subject.subjectTitle;
		this.selectionA = subject.selectionA;
		this.selectionB = subject.selectionB;
		this.selectionC = subject.selectionC;
		this.selectionD = subject.selectionD;
		this.selectionE = subject.selectionE;
		this.description = subject.description;
		this.pk = subject.pk;
	}

	/**
	 * Builds a new array on each call, index 0 to 4 for A to E, so answer code n sits at index
	 * n-1; rightAnswer 3 gives selections[2], selectionC.
	 */
	public String[] getSelections()
	{
		String[] selections = {selectionA, selectionB, selectionC, selectionD, selectionE};
		
		return selections;
	}
	
	/**
	 * Compares codes only; an unanswered question (selectAnswer 0) counts as wrong whenever
	 * rightAnswer is 1 to 5.
	 */
	public boolean isCorrect()
	{
		return selectAnswer == rightAnswer ;
	}
}
