/*
 * Top-level picker for exercise groups: each of two buttons opens a further picker for a result,
 * and the back key finishes this screen with RESULT_OK and an intent naming HomeActivity as its
 * result data.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/* 选择习题分组--顶层 */
public class Select1Activity extends Activity{
	/**
	 * Extra key under which Select2Activity and Select3Activity pass the chosen int group id to
	 * SectionlistActivity.
	 */
	public final static String SELECT = "section";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select1);
		SysApplication.getInstance().addActivity(this);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select1_btn_1:
		{
			Intent intent = new Intent(this, Select2Activity.class);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.select1_btn_2:
		{
			Intent intent = new Intent(this, Select3Activity.class);
			startActivityForResult(intent, 0);
			break;
		}
		}
	}
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			
			
			break;

		}
	}
	/**
	 * Only the first back event of a press is handled, so a held key cannot finish twice;
	 * returning false skips the default back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			// back键逻辑处理，退到首页面
			Intent intent = new Intent(this,
					HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			setResult(RESULT_OK, intent);
			finish();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
