/*
 * Shows a full-screen dialog with a right or wrong image for one answer result. The constructor
 * inflates the layout, keeps the image view and stretches the window over the display, so
 * show(boolean) only has to pick the image and call the base show().
 */
package com.exam.superexamer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ResultDialog extends Dialog{
	
	Context parent = null;
	private ImageView imgView = null;

	public ResultDialog(Context context) {
		super(context,R.style.myDialogTheme);
		parent = context;
		setContentView(R.layout.layout_result);
		imgView = (ImageView) super.findViewById(R.id.imageview_result);
		setFullScreen(context);
		
	}
	
	/**
	 * Anchors the window at the top-left corner with zero offset and gives it the display's full
	 * width and height, so the result image covers the whole screen.
	 */
	private void setFullScreen(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		int mScreenWidth = wm.getDefaultDisplay().getWidth();
		int mScreenHeight = wm.getDefaultDisplay().getHeight();

		Window dialogWindow = getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.width = mScreenWidth; // 宽度
		lp.height = mScreenHeight; // 高度

		dialogWindow.setAttributes(lp);
	}
	
	public void show(boolean result) {
		// The image is set before show() so the dialog never appears with the previous result's
		// image.
		setImage(result);
		show();
	}
	
	private void setImage(boolean result) {
		if(result == true) {
			imgView.setImageResource(R.drawable.right);
		}else {
			imgView.setImageResource(R.drawable.wrong);
		}
	}
	
	// 将返回键失效
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Only the first back press (repeat count zero) is kept from the base class;
				// held-down repeats still reach super.onKeyDown.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}

}
