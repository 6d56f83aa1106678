/*
 * Picker among four groups: buttons one to four send group ids 3 to 6 to SectionlistActivity for a
 * result, and back finishes with RESULT_OK and an intent naming Select1Activity as result data.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/* 选择习题分组 */
public class Select3Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select3);
		SysApplication.getInstance().addActivity(this);

	}

	public void onClick(View v) {
		// 从当前Activity跳转到新的Activity
		int selectId = 1;
		// The default of 1 is sent when the tapped view matches none of the four cases, so ids 3
		// to 6 come only from these buttons.
		switch (v.getId()) {
		case R.id.select3_btn_1: {
			selectId = 3;
			break;
		}
		case R.id.select3_btn_2: {
			selectId = 4;
			break;
		}
		case R.id.select3_btn_3: {
			selectId = 5;
			break;
		}
		case R.id.select3_btn_4: {
			selectId = 6;
			break;
		}
		}
		Intent intent = new Intent(this, SectionlistActivity.class);
		intent.putExtra(Select1Activity.SELECT, selectId);
		startActivityForResult(intent, 0);
	}

	/**
	 * Only the first back event of a press is handled; returning false keeps the default handling
	 * from running after finish.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// back键逻辑处理，退到上一页面
			Intent intent = new Intent(this, Select1Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			setResult(RESULT_OK, intent);
			finish();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:

			break;

		}
	}
}
