/*
 * Lists the answered subjects as numbered buttons and opens the chosen one in a detail screen.
 * onCreate reads the list from the extra named by SubjectActivity's ANSWER_SUBJECTLIST, hides the
 * fourth table row for short lists and registers with SysApplication. onSelect turns a button id
 * into a 1-based subject number, then hands that subject to SubjectDetailActivity under the
 * SUBJECT key.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;

import com.exam.superexamer.data.Subject;

import java.util.ArrayList;

public class ResultListActivity extends Activity{
	
	public final static String SUBJECT = "subject";
	
	private TableRow tr_4 = null;
	private ArrayList<Subject> subjectList = new ArrayList<Subject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resultlist);
		subjectList = (ArrayList<Subject>) getIntent().getSerializableExtra(SubjectActivity.ANSWER_SUBJECTLIST);
		
		tr_4 = (TableRow) super.findViewById(R.id.resultlist_TableRow4);
		setView(subjectList.size());
		SysApplication.getInstance().addActivity(this);
	}
	
	/**
	 * Fewer than ten subjects hides the fourth row; INVISIBLE keeps its layout space, so the rows
	 * above do not shift.
	 */
	private void setView(int size) {
		if(size < 10) {
			tr_4.setVisibility(View.INVISIBLE);
		}else{
			tr_4.setVisibility(View.VISIBLE);
		}
	}
	
	public void onSelect(View view) {
		int subjectNO = 1;
		switch(view.getId()) {
		case R.id.resultlist_btn1:
			subjectNO = 1;
			break;
		case R.id.resultlist_btn2:
			subjectNO = 2;
			break;
		case R.id.resultlist_btn3:
			subjectNO = 3;
			break;
		case R.id.resultlist_btn4:
			subjectNO = 4;
			break;
		case R.id.resultlist_btn5:
			subjectNO = 5;
			break;
		case R.id.resultlist_btn6:
			subjectNO = 6;
			break;
		case R.id.resultlist_btn7:
			subjectNO = 7;
			break;
		case R.id.resultlist_btn8:
			subjectNO = 8;
			break;
		case R.id.resultlist_btn9:
			subjectNO = 9;
			break;
		case R.id.resultlist_btn10:
			// With nine or fewer subjects subjectNO stays at its default of 1, so this button then
			// opens the first subject.
			if(subjectList.size() > 9){
				subjectNO = 10;
			}
			break;
		case R.id.resultlist_btn11:
			subjectNO = 11;
			break;
		case R.id.resultlist_btn12:
			subjectNO = 12;
			break;
		}
		// A button past the last answered subject has no subject to open.
		if(subjectNO > subjectList.size()) {
			return;
		}
		// subjectNO is 1-based, so button 3 sends subjectList.get(2).
		Bundle bundle = new Bundle();
		bundle.putSerializable(SUBJECT, subjectList.get(subjectNO - 1));
		Intent intent = new Intent(this, SubjectDetailActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode) {
		
		}
	}
	
		
	// 返回键关闭当前页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this activity and returns to whatever started it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

		

}
