/*
 * Opens one of two help PDFs stored on external storage in an external viewer, and returns to the
 * home screen on back. Each button click builds a file path and passes it to viewPDF. viewPDF
 * checks that storage is readable and that the file exists, showing a toast for each failure,
 * before it fires a view intent.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class HelpActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Maps the two help buttons to their PDFs. The path is the external storage root, then the
	 * apk_name folder, then the file name from string resources. Clicks from any other view fall
	 * to default and do nothing.
	 */
	public void onClick(View v){
		switch(v.getId()){
		case R.id.help_btn_1:
			viewPDF(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"
					+getString(R.string.apk_name)+"/"+getString(R.string.pdf_hushi1));
			break;
		case R.id.help_btn_2:
			viewPDF(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"
					+getString(R.string.apk_name)+"/"+getString(R.string.pdf_hushi2));
			break;
		default:
			break;
		}
	}

	public void viewPDF(String dir){
		// Checked before the file, so unreadable storage gets its own message rather than the
		// missing-file one.
		if(!Environment.getExternalStorageDirectory().canRead()){
			Toast.makeText(HelpActivity.this, getString(R.string.home_help_refusesdcard), Toast.LENGTH_SHORT).show();
		}else{
			File file = new File(dir);
			if(!file.exists()){
				Toast.makeText(HelpActivity.this, getString(R.string.home_help_miss), Toast.LENGTH_SHORT).show();
			}else{
				Uri path = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, "application/pdf");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try{
					startActivity(intent);
				}catch (ActivityNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(HelpActivity.this, getString(R.string.home_help_launch), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Only the first back event is handled here; repeats from a held key go to the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){			
			//返回主页面
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			setResult(RESULT_OK, intent);
			finish();
			
		}else{
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
