/*
 * Walks through a list of previously missed subjects one at a time, records each choice and shows
 * whether it was right. The list arrives as a serialized extra from HomeActivity. After a subject
 * is shown, subjectIndex is one past it, so the checked-change listener works on subjectIndex - 1.
 * Picking an option stores the choice, shows ResultDialog, and writes to the database through
 * DBAccess: the choice always, and a PK reset on a correct answer. One second later updateNext
 * shows the next subject, or finishes after the last one. Back asks for confirmation before
 * returning to the home screen.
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

public class PKSubjectListActivity extends Activity {
	/**
	 * Index of the next subject to show, not the current one, because it is incremented right
	 * after each SetSubjectText call. With three subjects it reads 1 while the first is shown and
	 * 3 while the last is shown.
	 */
	private int subjectIndex = 0;
	private DBAccess mgr = null;
	
	private TextView NOTextView = null;
	private TextView titleTextView = null;
	private LinearLayout selectionsLayout = null;
	private RadioGroup selectionsGroup = null;
	private RadioButton rbtn_A = null;
	private RadioButton rbtn_B = null;
	private RadioButton rbtn_C = null;
	private RadioButton rbtn_D = null;
	private RadioButton rbtn_E = null;
	private ImageView imgView = null;
	
	private ArrayList<Subject> subjectList = new ArrayList<Subject>();	
	private int sectionID = 1;
	
	//showresult
	private ResultDialog dialog = null;
	
	public static final String ANSWER_SUBJECTLIST = "answerSubjects";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pk_subjectlist);
		
		SysApplication.getInstance().addActivity(this);
		
		mgr = new DBAccess(this);
		
		//传递题目列表
		subjectList = (ArrayList<Subject>)getIntent().getExtras().getSerializable(HomeActivity.PK_SUBJECT_LIST);		
		
		//存放题目和答案
		selectionsGroup = (RadioGroup)super.findViewById(R.id.rg_PKsubject);
		rbtn_A = (RadioButton)super.findViewById(R.id.PK_rbtn_A);
		rbtn_B = (RadioButton)super.findViewById(R.id.PK_rbtn_B);
		rbtn_C = (RadioButton)super.findViewById(R.id.PK_rbtn_C);
		rbtn_D = (RadioButton)super.findViewById(R.id.PK_rbtn_D);
		rbtn_E = (RadioButton)super.findViewById(R.id.PK_rbtn_E);
		
		//单选项实现监听
		selectionsGroup.setOnCheckedChangeListener(new onCheckedlistener());
		
		NOTextView = (TextView)super.findViewById(R.id.textView_PKsubjectNO);
		titleTextView = (TextView)super.findViewById(R.id.textView_PKsubjectTitle);
		selectionsLayout = (LinearLayout)super.findViewById(R.id.LinearLayout_PKsubject);
		imgView = (ImageView)super.findViewById(R.id.pk_subjectlist_imageview);
		
		//显示第一道题目
		if(subjectList.size() > 0){
			// Shows the first subject and then moves subjectIndex to 1, so the listener's
			// subjectIndex - 1 refers to index 0. An empty list leaves subjectIndex at 0 and shows
			// nothing.
			SetSubjectText(subjectList.get(subjectIndex));
			subjectIndex++;
		}
		
		//初始化dialog
		dialog = new ResultDialog(this);
	}	
	
	private void showResult(final boolean res){
		try{
			//开启提示框,显示结果
			dialog.show(res);
			//dialog显示的时间
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					updateNext();
					if(subjectIndex <= subjectList.size()){
						dialog.hide();
					}
				}
			};
			// The delay keeps the result dialog visible for 1000 ms before updateNext replaces the
			// subject. The Handler is created on the UI thread, so the runnable runs there as
			// well.
			handler.postDelayed(runnable, 1000);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateNext(){		
		// Equality means the last subject has just been answered, so the screen closes with
		// RESULT_OK. With three subjects this happens on the third answer, when subjectIndex is 3.
		if(subjectIndex == subjectList.size()){
			try{
				//返回主页面
				Intent intent = new Intent(this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				setResult(RESULT_OK, intent);
				dialog.dismiss();
				finish();			
				
			}catch (Exception e) {
				e.printStackTrace();
			}			
		}else if(subjectIndex < subjectList.size()){
			// Shows the subject at subjectIndex before subjectIndex advances, so its counter reads
			// subjectIndex + 1.
			SetSubjectText(subjectList.get(subjectIndex));
			//先将监听事件设为null，再清除选项，之后再重新设定监听事件
			//否则onchecked会被调用两次，这样会存在一个问题，会跳过一道题目
			selectionsGroup.setOnCheckedChangeListener(null);
			selectionsGroup.clearCheck();
			selectionsGroup.setOnCheckedChangeListener(new onCheckedlistener());
			subjectIndex++;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mgr != null){
			mgr.closeDB();
		}
	}
	
	/**
	 * Converts a radio button id to a 1-based option number, from A=1 through E=5. Any other id
	 * gives 0, including the -1 that RadioGroup reports when nothing is checked.
	 */
	private int GetIndexById(int id){
		int res = 0;
		switch(id){
			case R.id.PK_rbtn_A:
				res = 1;
				break;
			case R.id.PK_rbtn_B:
				res = 2;
				break;
			case R.id.PK_rbtn_C:
				res = 3;
				break;
			case R.id.PK_rbtn_D:
				res = 4;
				break;
			case R.id.PK_rbtn_E:
				res = 5;
				break;
		}		
		return res;
	}
	
	private void SetSubjectText(Subject sub){		
		// subjectIndex has not yet advanced here, so adding 1 gives the 1-based position; the
		// first subject shows "1/N".
		NOTextView.setText(String.valueOf(subjectIndex + 1) + "/" + subjectList.size());
		titleTextView.setText(sub.getSubjectTitle());
		
		rbtn_A.setText(sub.getSelectionA());
		rbtn_B.setText(sub.getSelectionB());
		rbtn_C.setText(sub.getSelectionC());
		rbtn_D.setText(sub.getSelectionD());
		rbtn_E.setText(sub.getSelectionE());
		
		setImage(sub.getId());
	}
	
	/**
	 * The image is hidden first, so a subject without a picture does not keep the previous
	 * subject's one. Only the listed ids show an image, and ids 131, 132 and 133 share a single
	 * drawable.
	 */
	private void setImage(int id){
		//统一将  不显示
		imgView.setVisibility(View.GONE);			
		
		switch(id){
			case 5:
				imgView.setImageResource(R.drawable.id5);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 6:
				imgView.setImageResource(R.drawable.id6);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 54:
				imgView.setImageResource(R.drawable.id54);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 60:
				imgView.setImageResource(R.drawable.id60);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 90:
				imgView.setImageResource(R.drawable.id90);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 175:
				imgView.setImageResource(R.drawable.id175);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 191:
				imgView.setImageResource(R.drawable.id191);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 213:
				imgView.setImageResource(R.drawable.id213);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 233:
				imgView.setImageResource(R.drawable.id233);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 131:
				imgView.setImageResource(R.drawable.id131_132_133);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 132:
				imgView.setImageResource(R.drawable.id131_132_133);
				imgView.setVisibility(View.VISIBLE);
				break;
			case 133:
				imgView.setImageResource(R.drawable.id131_132_133);
				imgView.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下返回键
		boolean res = false;
		// As on the home screen, the first back press opens a prompt instead of leaving.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){			
			//提示用户是否退出
			showTips();
			
		}else{
			res = super.onKeyDown(keyCode, event);
		}		
		
		return res;
	}	
	
	private void showTips(){
		//提示用户
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		.setTitle("提醒")
		.setMessage("是否返回主页面?")
		.setPositiveButton("确定",
			new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//返回主页面
						backToFront();
					}
			})	
		.setNegativeButton("取消",
			new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {						
					}
			})
		.create();
		alertDialog.show();	
	}
	
	/**
	 * Leaves with RESULT_OK. Choices already made were written to the database at the moment they
	 * were picked.
	 */
	private void backToFront(){
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Fires once per choice, because updateNext detaches it while clearing the check for the next
	 * subject.
	 */
	private class onCheckedlistener implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			//将用户的选项记录下来，可以写到数据库里面
			subjectList.get(subjectIndex - 1).setSelectAnswer(GetIndexById(checkedId));			
			
			// Read after setSelectAnswer, so the check sees the choice just made.
			boolean res = subjectList.get(subjectIndex - 1).isCorrect();
			
			//显示结果
			showResult(res);
			
			// These writes run now, before the delayed updateNext advances subjectIndex, so
			// subjectIndex - 1 still names the subject just answered. Only a correct answer sets
			// the PK value to 0. The chosen option is stored whether the answer is right or wrong.
			if(res){
				//如果本次回答正确，将PK字段置为0
				mgr.updatePK(subjectList.get(subjectIndex - 1).getId(), 0);
			}			
			
			//更新用户选项
			mgr.updateSelectedAnswer(subjectList.get(subjectIndex - 1).getId(), GetIndexById(checkedId));
		}
	}
}
