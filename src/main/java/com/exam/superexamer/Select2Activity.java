/*
 * Second-level picker between two groups: the tapped button becomes group id 1 or 2, which is sent
 * to SectionlistActivity for a result, and back finishes with RESULT_OK and an intent naming
 * Select1Activity as result data.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/* 选择习题分组--选择维或护 */
public class Select2Activity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select2);
		SysApplication.getInstance().addActivity(this);
	}
	public void onClick(View v) {
		// 从当前Activity跳转到新的Activity
		int selectId = 1;
		// selectId starts at 1, so a view matching no case still opens group 1.
		switch (v.getId()) {
		case R.id.select2_btn_1:
		{
			selectId = 1;
			break;
		}
		case R.id.select2_btn_2:
		{
			selectId = 2;
			break;
		}
		}
		Intent intent = new Intent(this, SectionlistActivity.class);
		intent.putExtra(Select1Activity.SELECT, selectId);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Handles only the first back event of a press and returns false so the default handling does
	 * not also run after finish.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			//back键逻辑处理，退到上一页面
			Intent intent  = new Intent(this, Select1Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			setResult(RESULT_OK, intent);
			finish();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			

			break;

		}
	}
}
