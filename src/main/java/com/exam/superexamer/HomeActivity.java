/*
 * Home screen that leads to practice, help and a review of wrongly answered subjects, and asks
 * before quitting. A DBAccess opened in onCreate serves the review button and is closed in
 * onDestroy. The review button reads a subject list from the database and hands it to
 * PKSubjectListActivity as a serialized extra under PK_SUBJECT_LIST. The exit button and the back
 * key both go through the same confirmation dialog, whose confirm button asks the shared
 * SysApplication instance to exit.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.exam.superexamer.data.Subject;
import com.exam.superexamer.dbAccess.DBAccess;

import java.util.ArrayList;

public class HomeActivity extends Activity {
	//主界面的按钮
	private ImageButton btn_Exam = null;//练习
	private ImageButton btn_PK = null;//错题模拟
	private ImageButton btn_help = null;//帮助
	private ImageButton btn_exit = null;//退出程序
		
	private String rootDirectory = "/data/data/com.exam.superexamer/databases/";
	private final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examdata";
	private final String DATABASE_FILENAME = "examdata.db";

	private DBAccess mgr = null;
	private ArrayList<Subject> subjects = null;
	
	/**
	 * Extra key shared with PKSubjectListActivity, which reads the list back with this same key.
	 */
	public static final String PK_SUBJECT_LIST = "PKSubjectList";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		//加入activity管理
		SysApplication.getInstance().addActivity(this);
				
		// Stays open for the activity's whole life and is closed in onDestroy.
		mgr = new DBAccess(this);
		subjects = new ArrayList<Subject>();
		
		//练习
		btn_Exam = (ImageButton) super.findViewById(R.id.home_btn_exam);
		btn_Exam.setOnClickListener(new examOnClickListener());
		
		//退出程序
		btn_exit = (ImageButton)super.findViewById(R.id.home_btn_exit);
		btn_exit.setOnClickListener(new exitOnClickListener());
		
		//帮助
		btn_help = (ImageButton)super.findViewById(R.id.home_btn_help);
		btn_help.setOnClickListener(new helpOnClickListener());
		
		//错题模拟
		btn_PK = (ImageButton)super.findViewById(R.id.home_btn_PK);
		btn_PK.setOnClickListener(new pkOnClickListener());
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mgr != null){
			mgr.closeDB();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Results from the practice, help and review screens arrive here, but neither case changes
		// any state.
		switch(resultCode){
			case RESULT_CANCELED:
				break;
			case RESULT_OK:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下返回键
		boolean res = false;
		// The first back press shows the exit prompt instead of leaving. super is not called for
		// it, so the activity is not finished directly, and the method returns false.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){			
			//提示用户是否退出
			showTips();
			
		}else{
			res = super.onKeyDown(keyCode, event);
		}		
		
		return res;
	}	
	
	private class examOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			//进入练习
			Intent intent;
			try{
				intent = new Intent(HomeActivity.this, Select1Activity.class);
				// Every screen started from here uses request code 0, so results cannot be told
				// apart by request code.
				startActivityForResult(intent, 0);
			}catch (ActivityNotFoundException e) {
				e.printStackTrace();			
			}
		}
	}
	
	private class exitOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			//提示用户是否退出程序
			showTips();			
		}
	}
	
	private class helpOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(HomeActivity.this, HelpActivity.class);
			startActivityForResult(intent, 0);
		}
	}
	
	private class pkOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			//错题模拟
			if(mgr == null){
				Toast.makeText(HomeActivity.this, "没有错误题目！", Toast.LENGTH_SHORT).show();
			}
			// The list is queried again on each click rather than kept from an earlier one.
			subjects = mgr.queryPKList();
			
			// The review screen opens only for a non-empty list; an empty list shows the
			// no-wrong-subjects toast instead.
			if(subjects.size() > 0){		
				//new一个bundle对象，用来传递数据
				Bundle bundle = new Bundle();
				bundle.putSerializable(PK_SUBJECT_LIST, subjects);
				//进入PK练习
				Intent intent = new Intent(HomeActivity.this, PKSubjectListActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}else{
				Toast.makeText(HomeActivity.this, "没有错误题目！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void showTips(){
		//提示用户
		AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this)
		.setTitle("提醒")
		.setMessage("是否退出程序?")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					
					// Confirming hands the exit to the SysApplication instance, which each
					// activity here registers with in onCreate.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//退出程序
						SysApplication.getInstance().exit();
					}
				})	
		.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					
					// Cancel only closes the dialog and leaves the home screen as it was.
					@Override
					public void onClick(DialogInterface dialog, int which) {						
					}
				})
		.create();
		alertDialog.show();	
	}
}
