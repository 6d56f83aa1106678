/*
 * Shows up to thirty section buttons for one question type and opens a quiz with the chosen
 * section's subjects. The type id comes from Select1Activity's SELECT extra, defaulting to 1, and
 * drives both which buttons are visible and how a button number maps to a database section id.
 * onSelect loads that section through DBAccess and passes the list and the id to SubjectActivity;
 * the DBAccess opened in onCreate is closed in onDestroy. Back returns a result intent naming
 * Select2Activity or Select3Activity, chosen by the type.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.exam.superexamer.data.Subject;
import com.exam.superexamer.dbAccess.DBAccess;

import java.util.ArrayList;

public class SectionlistActivity extends Activity{
	
	public static final String SUBJECTLIST = "subjects";
	public static final String SECTION_ID = "sectionId";
	
	private DBAccess mgr = null;
	private Button btn_29 = null;
	private Button btn_30 = null;
	
	/**
	 * Question type read from the starting intent; onSelect and the back handler both depend on
	 * it.
	 */
	private int ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sectionlist);
		SysApplication.getInstance().addActivity(this);
		mgr = new DBAccess(this);
		ID = getIntent().getIntExtra(Select1Activity.SELECT, 1);
		btn_29 = (Button) super.findViewById(R.id.section_btn29);
		btn_30 = (Button) super.findViewById(R.id.section_btn30);	
		setView(ID);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing here ties the database's lifetime to this screen.
		if(mgr != null) {
			mgr.closeDB();
		}
	}
	
	// 返回键回到类型选择页面
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				Intent intent = null;
				// Types 1 and 2 lead to Select2Activity; every other value, including out-of-range
				// ones, leads to Select3Activity.
				if (ID == 1 || ID == 2) {
					intent = new Intent(this, Select2Activity.class);
				} else {
					intent = new Intent(this, Select3Activity.class);
				}
				// The intent is handed to setResult rather than started here, then the activity
				// finishes.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				setResult(RESULT_OK, intent);
				finish();
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		private void setView(int id) {
			// Types 1 and 2 hide buttons 29 and 30 and keep their space; any other id, including 0
			// or a negative value, shows them.
			if(id > 0 && id < 3){
				btn_29.setVisibility(View.INVISIBLE);
				btn_30.setVisibility(View.INVISIBLE);
			}else{
				btn_29.setVisibility(View.VISIBLE);
				btn_30.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * Maps a type and a 1-based button number to a section id: the first block of each type
		 * fills ids 1 to 70 in type order (type 1 gets 1-15, type 2 16-30, types 3 to 6 ten each),
		 * and the remaining buttons continue in a second block. For example type 3, button 12: 12
		 * > 10, so 12 - 10 + 96 = 98; type 1, button 16 gives 16 - 15 + 83 = 84. A type outside 1
		 * to 6 matches no case and returns 1.
		 */
		private int getSectionID(int typeID, int partID) {
			int sectionID = 1;
			switch(typeID) {
			case 1:
				if(partID <= 15){
					sectionID = partID;
				}else{
					sectionID = partID - 15 + 83;
				}
				break;
			case 2:
				if(partID <= 15) {
					sectionID = partID + 15;
				}else{
					sectionID = partID - 15 + 70;
				}
				break;
			case 3:
				if(partID <= 10) {
					sectionID = partID + 30;
				}else{
					sectionID = partID - 10 + 96;
				}
				break;
			case 4:
				if(partID <= 10){
					sectionID = partID + 40;
				}else{
					sectionID = partID - 10 + 116;
				}
				break;
			case 5: 
				if(partID <= 10){
					sectionID = partID + 50;
				}else{
					sectionID = partID - 10 + 156;
				}
				break;
			case 6:
				if(partID <= 10){
					sectionID = partID + 60;
				}else{
					sectionID = partID - 10 + 136;
				}
				break;
			}
			return sectionID;
		}

		public void onSelect(View view) {
			// An unmatched view id leaves the default, so it behaves like button 1.
			int btnID = 1;
			
			switch(view.getId()) {
			case R.id.section_btn1:
				btnID = 1;
				break;
			case R.id.section_btn2:
				btnID = 2;
				break;
			case R.id.section_btn3:
				btnID = 3;
				break;
			case R.id.section_btn4:
				btnID = 4;
				break;
			case R.id.section_btn5:
				btnID = 5;
				break;
			case R.id.section_btn6:
				btnID = 6;
				break;
			case R.id.section_btn7:
				btnID = 7;
				break;
			case R.id.section_btn8:
				btnID = 8;
				break;
			case R.id.section_btn9:
				btnID = 9;
				break;
			case R.id.section_btn10:
				btnID = 10;
				break;
			case R.id.section_btn11:
				btnID = 11;
				break;
			case R.id.section_btn12:
				btnID = 12;
				break;
			case R.id.section_btn13:
				btnID = 13;
				break;
			case R.id.section_btn14:
				btnID = 14;
				break;
			case R.id.section_btn15:
				btnID = 15;
				break;
			case R.id.section_btn16:
				btnID = 16;
				break;
			case R.id.section_btn17:
				btnID = 17;
				break;
			case R.id.section_btn18:
				btnID = 18;
				break;
			case R.id.section_btn19:
				btnID = 19;
				break;
			case R.id.section_btn20:
				btnID = 20;
				break;
			case R.id.section_btn21:
				btnID = 21;
				break;
			case R.id.section_btn22:
				btnID = 22;
				break;
			case R.id.section_btn23:
				btnID = 23;
				break;
			case R.id.section_btn24:
				btnID = 24;
				break;
			case R.id.section_btn25:
				btnID = 25;
				break;
			case R.id.section_btn26:
				btnID = 26;
				break;
			case R.id.section_btn27:
				btnID = 27;
				break;
			case R.id.section_btn28:
				btnID = 28;
				break;
			case R.id.section_btn29:
				btnID = 29;
				break;
			case R.id.section_btn30:
				btnID = 30;
				break;
				}
			
			//得到章节ID
			int sectionId = getSectionID(ID, btnID);
			if(mgr == null){
				Toast.makeText(this, "没有题目！", Toast.LENGTH_SHORT).show();
			}
			ArrayList<Subject> subjectList = mgr.querySection(sectionId);
			// An empty section shows a toast instead of opening an empty quiz.
			if(subjectList.size() > 0) {
				Bundle bundle = new Bundle();
				// The section id and its subject list travel together in one bundle under
				// SECTION_ID and SUBJECTLIST.
				bundle.putInt(SECTION_ID, sectionId);
				bundle.putSerializable(SUBJECTLIST, subjectList);
				Intent intent = new Intent(this, SubjectActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}else {
				Toast.makeText(this, "没有题目！", Toast.LENGTH_SHORT).show();
			}
		}
}
