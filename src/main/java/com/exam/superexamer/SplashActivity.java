/*
 * Runs a timed splash: a logo fades in, a second image replaces it, and a timer marks the splash
 * done, while onStart also copies the bundled database and two PDFs out of the assets and deletes
 * two older PDFs. next() reads both copyFinish and splashFinish and opens HomeActivity only when
 * both are true. Because copy() runs synchronously inside onStart, its flag is normally set first,
 * and the timer's call to next() does the launch.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SplashActivity extends Activity {
	
	private ImageView imgView = null;
	/**
	 * Base delay in milliseconds; onStart multiplies it by a running index to space the steps.
	 */
	private int onShowTime = 3000;
	private boolean copyFinish = false;
	private boolean splashFinish = false;
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		imgView = (ImageView)super.findViewById(R.id.imageview_splash);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// With onShowTime at 3000, the logo fades in at 300 ms, the second image at 3000 ms (index
		// 1, then 2) and the launch check runs at 6000 ms (index 2, then 3).
		int index=0;
		showImg(0.2f, R.drawable.logo, 300);
		index++;
		showImg(0.2f, R.drawable.direction_ad, onShowTime*index++);
		
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				splashFinish = true;
				next();
			}
		};
		handler.postDelayed(runnable, onShowTime*index++);
		
		// Runs on every start; files that already exist are skipped by copyAssetsFile.
		copy();
	}
	
	/* Leaving the splash drops its timers; onStart posts them again on coming back. */
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacksAndMessages(null);
	}
	
	/* 下一activity */
	private void next()
	{
		if(copyFinish&&splashFinish)
		{
			Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
			startActivity(mainIntent);
			this.finish();
		}
	}
	
	/* 显示图片 */
	private void showImg(final float oldAlpha,final int drawableID, int time)
	{
		// Each call posts its own fade from oldAlpha to full opacity over 1000 ms on the shared
		// handler, so onStop can cancel it.
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				imgView.setImageResource(drawableID);
				AlphaAnimation aa = new AlphaAnimation(oldAlpha, 1.0f);
				aa.setDuration(1000);
				imgView.startAnimation(aa);
			}
		};
		handler.postDelayed(runnable, time);
	}
	
	/* 拷贝指定文件到指定路径 */
	private void copy()
	{
		copyAssetsFile("examdata.db",getDatabasePath("examdata.db").getParent(),"examdata.db");
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/"+getString(R.string.apk_name);
		copyAssetsFile("hushi1.pdf",path,getString(R.string.pdf_hushi1));
		copyAssetsFile("hushi2.pdf",path,getString(R.string.pdf_hushi2));
		
		clearOldFile();
		
		copyFinish = true;
		next();
	}
	
	/**
	 * Copies an asset only when the target file is missing, and returns true only after a new copy
	 * completes; an existing file, a failed mkdir or an exception all give false. mkdir creates
	 * only the last folder, so the parent of targetPath must already exist.
	 */
	private boolean copyAssetsFile(
			String fileName,String targetPath, String targetName) { 
        String fullpath = targetPath + "/" + targetName;
        try { 
            
            File dir = new File(targetPath);
                if (!dir.exists()&&!dir.mkdir()) {
                        return false;
                }
                File file = new File(fullpath); 
                if (!file.exists()) { 
                        // try-with-resources closes both streams before the return; read gives -1
                        // at the end of the stream, which ends the loop.
                        try (InputStream is = getResources().getAssets().open(fileName); 
                                FileOutputStream fos = new FileOutputStream(fullpath)) { 
                                byte[] buffer = new byte[7168]; 
                                int count = 0; 
                                while ((count = is.read(buffer)) > 0) { 
                                        fos.write(buffer, 0, count); 
                                } 
                        } 
                        return true;
                } 
        } catch (Exception e) { 
                e.printStackTrace();
                // A copy that failed part way is removed, so that the next start copies it again.
                new File(fullpath).delete();
        } 
        return false;
   } 
	
	/**
	 * Always returns false.
	 */
	private boolean clearOldFile()
	{
		// Removes the two older PDF names from the same folder the new PDFs are copied into.
		String oldbookPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/"+getString(R.string.apk_name)+ "/"+getString(R.string.pdf_hushi1_old);
		String sectionbookPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/"+getString(R.string.apk_name)+ "/"+getString(R.string.pdf_hushi2_old);
		delFile(oldbookPath);
		delFile(sectionbookPath);
		
		return false;
	}
	/**
	 * Returns true only when path names an existing regular file and delete has been called on it;
	 * missing paths and folders give false.
	 */
	private boolean delFile(String path) {
	    try {
	        File tempFile = new File(path);
	        if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
	            tempFile.delete();

	            return true;
	        }
	    }catch(Exception e){
	        e.printStackTrace();
	    }

	    return false;
	}
}
