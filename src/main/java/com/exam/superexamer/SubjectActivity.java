/*
 * Quiz screen that steps through the subject list passed in the launching intent, one question at
 * a time with five radio options. Each pick stores the answer on the Subject and in the database
 * through DBAccess, marks wrong answers, shows ResultDialog for one second and then moves to the
 * next question. After the last question the answered list goes to ResultListActivity and the
 * screen finishes. subjectIndex ties these steps together: it counts the questions shown, so the
 * one on screen sits at subjectIndex - 1.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.exam.superexamer.data.Subject;
import com.exam.superexamer.dbAccess.DBAccess;

import java.util.ArrayList;

/* 答题界面 */
public class SubjectActivity extends Activity {
	/**
	 * Extra key for the answered subject list sent to ResultListActivity.
	 */
	public final static String ANSWER_SUBJECTLIST = "answerSubjects";
	
	/**
	 * Number of questions shown so far; the question on screen is subjectList.get(subjectIndex -
	 * 1).
	 */
	private int subjectIndex = 0;
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	private DBAccess mgr = null;   //数据库处理
	
	private TextView NOTextView = null;
	private TextView titleTextView = null;
	private TextView sectionTitle = null;
	private LinearLayout selectionsLayout = null;
	
	private RadioGroup selectionsGroup = null;
	private RadioButton  rbtn_A = null;
	private RadioButton  rbtn_B = null;
	private RadioButton  rbtn_C = null;
	private RadioButton  rbtn_D = null;
	private RadioButton  rbtn_E = null;
	
	private ImageView imgView = null;
	
	private ArrayList<Subject> subjectList = new ArrayList<Subject>();
	private int sectionID = 1;
	private ResultDialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_subject);
		SysApplication.getInstance().addActivity(this);
		mgr = new DBAccess(this);
		Bundle bundle  = this.getIntent().getExtras();
		// The launching intent must carry both the section id and the serialized subject list
		// under the keys defined in SectionlistActivity.
		sectionID = bundle.getInt(SectionlistActivity.SECTION_ID);
		subjectList = (ArrayList<Subject>)bundle.getSerializable(SectionlistActivity.SUBJECTLIST);
		
		sectionTitle =(TextView)super.findViewById(R.id.textView_subject);
		setTVTitle(sectionID);
		
		selectionsGroup = (RadioGroup)super.findViewById(R.id.rg_subject);
		rbtn_A =(RadioButton)super.findViewById(R.id.rbtn_A);
		rbtn_B =(RadioButton)super.findViewById(R.id.rbtn_B);
		rbtn_C =(RadioButton)super.findViewById(R.id.rbtn_C);
		rbtn_D =(RadioButton)super.findViewById(R.id.rbtn_D);
		rbtn_E =(RadioButton)super.findViewById(R.id.rbtn_E);
		selectionsGroup.setOnCheckedChangeListener(new onCheckedlistener());
		
		NOTextView = (TextView)super.findViewById(R.id.textView_NO);
		titleTextView = (TextView)super.findViewById(R.id.textView_subjectTitle);
		selectionsLayout = (LinearLayout)super.findViewById(R.id.LinearLayout_subject);
		imgView = (ImageView)super.findViewById(R.id.subject_imageview);
		// An empty list shows no question and leaves subjectIndex at 0; otherwise the first
		// question is shown and subjectIndex becomes 1.
		if(subjectList.size()>0)
		{
			SetSubjectText(subjectList.get(subjectIndex));
			subjectIndex++;
		}
		
		dialog = new ResultDialog(this);
	}
	/**
	 * Turns a global section id into its number within its block, then into a title through
	 * getSection. For example, 20 gives 20 - 15 = 5, 75 gives 75 - 70 + 15 = 20 and 100 gives 100
	 * - 96 + 10 = 14. Ids above 176 keep newID at 0, and ids of 0 or less pass through unchanged;
	 * both fall to the default title.
	 */
	private void setTVTitle(int id)
	{
		int newID = 0;
		if(id<=15){
			newID=id;
		}else if(id<=30){
			newID=id-15;
		}else if(id<=40){
			newID=id-30;
		}else if(id<=50){
			newID=id-40;
		}else if(id<=60){
			newID=id-50;
		}else if(id<=70){
			newID=id-60;
		}else if(id<=83){
			newID=id-70+15;
		}else if(id<=96){
			newID=id-83+15;
		}else if(id<=116){
			newID=id-96+10;
		}else if(id<=136){
			newID=id-116+10;
		}else if(id<=156){
			newID=id-136+10;
		}else if(id<=176){
			newID=id-156+10;
		}
		sectionTitle.setText(getSection(newID));
	}
	/**
	 * Appends the Chinese numeral for 1 to 30 to the prefix; any other number gets the same text
	 * as 1.
	 */
	public static String getSection(int i)
	{
		String title = "练";
		switch(i)
		{
		case 1: {  title += "一";   break;  }
		case 2: {  title += "二";   break;  }
		case 3: {  title += "三";   break;  }
		case 4: {  title += "四";   break;  }
		case 5: {  title += "五";   break;  }
		case 6: {  title += "六";   break;  }
		case 7: {  title += "七";   break;  }
		case 8: {  title += "八";   break;  }
		case 9:{   title += "九";   break;  }
		case 10:{  title += "十";   break;  }
		case 11:{  title += "十一";   break;  }
		case 12:{  title += "十二";   break;  }
		case 13:{  title += "十三";   break;  }
		case 14:{  title += "十四";   break;  }
		case 15:{  title += "十五";   break;  }
		case 16:{  title += "十六";   break;  }
		case 17:{  title += "十七";   break;  }
		case 18:{  title += "十八";   break;  }
		case 19:{  title += "十九";   break;  }
		case 20:{  title += "二十";   break;  }
		case 21:{  title += "二十一";   break;  }
		case 22:{  title += "二十二";   break;  }
		case 23:{  title += "二十三";   break;  }
		case 24:{  title += "二十四";   break;  }
		case 25:{  title += "二十五";   break;  }
		case 26:{  title += "二十六";   break;  }
		case 27:{  title += "二十七";   break;  }
		case 28:{  title += "二十八";   break;  }
		case 29:{  title += "二十九";   break;  }
		case 30:{  title += "三十";   break;  }
		default: { title += "一"; break; }
		}
		return title;
	}
	/**
	 * The dialog stays up for 1000 ms, then the posted step advances through updateNext and hides
	 * it. Exceptions are only printed, so if showing fails, no advance is posted.
	 */
	private void showResult(boolean res)
	{
		try {
			dialog.show(res);
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					updateNext();
					if(subjectIndex <= subjectList.size())
						dialog.hide();
				}
			};
			handler.postDelayed(runnable, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	//切换到下一题
	private void updateNext(){
		// subjectIndex now counts the question just answered. If it equals the list size, every
		// question is done and the results open; if it is smaller, the next question is shown and
		// counted.
		if(subjectIndex == subjectList.size())//提交答题结果
		{
			try {
				Bundle bundle = new Bundle();
				bundle.putSerializable(ANSWER_SUBJECTLIST,subjectList);
				Intent intent = new Intent(this,ResultListActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				
				dialog.dismiss();
				this.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(subjectIndex<subjectList.size())
		{
			SetSubjectText(subjectList.get(subjectIndex));
			
			// The listener is detached while clearing, because clearCheck reports the change with
			// id -1 and would otherwise record an answer of 0 for the question just answered.
			selectionsGroup.setOnCheckedChangeListener(null);
			selectionsGroup.clearCheck();
			selectionsGroup.setOnCheckedChangeListener(new onCheckedlistener());
			
			subjectIndex++;
		}
	}
	/**
	 * Handles a pick for the question at subjectIndex - 1. showResult only posts the advance for
	 * later, so subjectIndex is unchanged when the two database updates below run for the same
	 * question.
	 */
	private class onCheckedlistener implements RadioGroup.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			subjectList.get(subjectIndex-1).setSelectAnswer(GetIndexById(checkedId));
			boolean res = subjectList.get(subjectIndex-1).isCorrect();
			showResult(res);
			
			//记录答错的题目
			if (res == false) {
				// updatePK is called with 1 only for wrong answers; a right answer leaves that
				// record untouched here.
				mgr.updatePK(subjectList.get(subjectIndex - 1).getId(), 1);
			}

			mgr.updateSelectedAnswer(
					subjectList.get(subjectIndex - 1).getId(),
					GetIndexById(checkedId));
		
		}
		
	}
	/**
	 * Maps options A to E to answers 1 to 5; any other id, such as -1 from a cleared group, gives
	 * 0.
	 */
	private int GetIndexById(int id)
	{
		int resId = 0;
		switch ( id) {
		case R.id.rbtn_A: 
			resId = 1;
			break;
		case R.id.rbtn_B:
			resId = 2;
			break;
		case R.id.rbtn_C: 
			resId = 3;
			break;
		case R.id.rbtn_D: 
			resId = 4;
			break;
		case R.id.rbtn_E:
			resId = 5;
			break;
		}
		return resId;
	}
	private void SetSectionState(int sectionId)
	{
	}
	private void SetSubjectText(Subject subject)
	{
		// Runs before subjectIndex is incremented, so subjectIndex + 1 is the 1-based number; the
		// first of ten questions shows 1/10.
		NOTextView.setText(String.valueOf(subjectIndex+1)+"/"+subjectList.size());
		titleTextView.setText(subject.getSubjectTitle());
		rbtn_A.setText(subject.getSelectionA());
		rbtn_B.setText(subject.getSelectionB());
		rbtn_C.setText(subject.getSelectionC());
		rbtn_D.setText(subject.getSelectionD());
		rbtn_E.setText(subject.getSelectionE());
		setImage(subject.getId());
	}
	private void setImage(int id)
	{
		// The image is hidden first so a question without a picture does not keep the previous
		// one. Only the listed subject ids show an image, and 131 to 133 share one.
		imgView.setVisibility(View.GONE);
		switch(id)
		{
		case 5:
		{
			imgView.setImageResource(R.drawable.id5);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 6:
		{
			imgView.setImageResource(R.drawable.id6);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 54:
		{
			imgView.setImageResource(R.drawable.id54);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 60:
		{
			imgView.setImageResource(R.drawable.id60);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 90:
		{
			imgView.setImageResource(R.drawable.id90);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 131:
		{
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 132:
		{
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 133:
		{
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 175:
		{
			imgView.setImageResource(R.drawable.id175);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 191:
		{
			imgView.setImageResource(R.drawable.id191);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 213:
		{
			imgView.setImageResource(R.drawable.id213);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		case 233:
		{
			imgView.setImageResource(R.drawable.id233);
			imgView.setVisibility(View.VISIBLE);
			break;
		}
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		if(mgr!=null)
		{
			mgr.closeDB();
		}
	}
	/**
	 * The first back event opens a reminder instead of leaving; returning false skips the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			showTips();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void showTips()
	{
		// The only button is cancel, whose empty handler just lets the dialog close, so the quiz
		// stays open.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("提醒")
				.setMessage("加油，请坚持练完！练完这一组就可以看到答案了哟~")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}
}
